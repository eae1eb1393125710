/*
 * Holds the timer layout's root and its seventeen child views: ten digit images, an empty-digit
 * image, gray and red segment images, a background, first and second timer images and an inner
 * container. Both inflate overloads pass the inflated view to bind. bind looks up each required
 * view in a fixed order and throws on the first one that is absent. timerInnerContainer is not
 * searched for; bind sets it to the root itself, so it and getRoot() return the same object.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class TimerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView digit0;

  @NonNull
  public final AppCompatImageView digit1;

  @NonNull
  public final AppCompatImageView digit2;

  @NonNull
  public final AppCompatImageView digit3;

  @NonNull
  public final AppCompatImageView digit4;

  @NonNull
  public final AppCompatImageView digit5;

  @NonNull
  public final AppCompatImageView digit6;

  @NonNull
  public final AppCompatImageView digit7;

  @NonNull
  public final AppCompatImageView digit8;

  @NonNull
  public final AppCompatImageView digit9;

  @NonNull
  public final AppCompatImageView digitEmpty;

  @NonNull
  public final AppCompatImageView segmentGray;

  @NonNull
  public final AppCompatImageView segmentRed;

  @NonNull
  public final AppCompatImageView timerBackground;

  @NonNull
  public final AppCompatImageView timerFirst;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of looking
   * up a child view.
   */
  @NonNull
  public final RelativeLayout timerInnerContainer;

  @NonNull
  public final AppCompatImageView timerSecond;

  /**
   * Arguments follow the field order. bind passes the root twice, once as rootView and once as
   * timerInnerContainer.
   */
  private TimerViewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView digit0,
      @NonNull AppCompatImageView digit1, @NonNull AppCompatImageView digit2,
      @NonNull AppCompatImageView digit3, @NonNull AppCompatImageView digit4,
      @NonNull AppCompatImageView digit5, @NonNull AppCompatImageView digit6,
      @NonNull AppCompatImageView digit7, @NonNull AppCompatImageView digit8,
      @NonNull AppCompatImageView digit9, @NonNull AppCompatImageView digitEmpty,
      @NonNull AppCompatImageView segmentGray, @NonNull AppCompatImageView segmentRed,
      @NonNull AppCompatImageView timerBackground, @NonNull AppCompatImageView timerFirst,
      @NonNull RelativeLayout timerInnerContainer, @NonNull AppCompatImageView timerSecond) {
    this.rootView = rootView;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.digitEmpty = digitEmpty;
    this.segmentGray = segmentGray;
    this.segmentRed = segmentRed;
    this.timerBackground = timerBackground;
    this.timerFirst = timerFirst;
    this.timerInnerContainer = timerInnerContainer;
    this.timerSecond = timerSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point. Attaching happens below, and a
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.timer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    // Lookups run from digit_0 to timerSecond. If several views are absent, the message names the
    // first in this order; for example, with digit_3 and segment_red both missing, it reports
    // digit_3.
    missingId: {
      // This id and most that follow are read from ru.zenrodor.velorent.official.R, while the
      // layout is inflated from ru.zenrodor.velorent.R. findViewById compares only the int values,
      // so a lookup succeeds only when those values match the ids in the inflated layout.
      id = ru.zenrodor.velorent.official.R.id.digit_0;
      AppCompatImageView digit0 = rootView.findViewById(id);
      if (digit0 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_1;
      AppCompatImageView digit1 = rootView.findViewById(id);
      if (digit1 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_2;
      AppCompatImageView digit2 = rootView.findViewById(id);
      if (digit2 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_3;
      AppCompatImageView digit3 = rootView.findViewById(id);
      if (digit3 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_4;
      AppCompatImageView digit4 = rootView.findViewById(id);
      if (digit4 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_5;
      AppCompatImageView digit5 = rootView.findViewById(id);
      if (digit5 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_6;
      AppCompatImageView digit6 = rootView.findViewById(id);
      if (digit6 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_7;
      AppCompatImageView digit7 = rootView.findViewById(id);
      if (digit7 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_8;
      AppCompatImageView digit8 = rootView.findViewById(id);
      if (digit8 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_9;
      AppCompatImageView digit9 = rootView.findViewById(id);
      if (digit9 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.digit_empty;
      AppCompatImageView digitEmpty = rootView.findViewById(id);
      if (digitEmpty == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.segment_gray;
      AppCompatImageView segmentGray = rootView.findViewById(id);
      if (segmentGray == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.segment_red;
      AppCompatImageView segmentRed = rootView.findViewById(id);
      if (segmentRed == null) {
        break missingId;
      }

      // Unlike its neighbours, this one id is taken from ru.zenrodor.velorent.R, the same class
      // that supplies the layout.
      id = R.id.timerBackground;
      AppCompatImageView timerBackground = rootView.findViewById(id);
      if (timerBackground == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.timerFirst;
      AppCompatImageView timerFirst = rootView.findViewById(id);
      if (timerFirst == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The cast throws ClassCastException if the root
      // is not a RelativeLayout, and it does so before timerSecond is searched.
      RelativeLayout timerInnerContainer = (RelativeLayout) rootView;

      id = ru.zenrodor.velorent.official.R.id.timerSecond;
      AppCompatImageView timerSecond = rootView.findViewById(id);
      if (timerSecond == null) {
        break missingId;
      }

      // This repeats the cast on the same root. timerInnerContainer already holds that object, so
      // both fields end up identical.
      return new TimerViewBinding((RelativeLayout) rootView, digit0, digit1, digit2, digit3, digit4,
          digit5, digit6, digit7, digit8, digit9, digitEmpty, segmentGray, segmentRed,
          timerBackground, timerFirst, timerInnerContainer, timerSecond);
    }
    // The message resolves the last id assigned before the break, which is the id of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
