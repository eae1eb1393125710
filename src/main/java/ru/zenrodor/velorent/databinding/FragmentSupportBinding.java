/*
 * Gives typed access to the views of the fragment_support layout. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id and hands the results to the private
 * constructor to store in final fields. The lookups run in field order, and the first one that
 * returns null stops the search, so a binding object exists only when all fourteen children were
 * found. The fields are set once and never reassigned afterwards.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animationLayout;

  @NonNull
  public final LottieAnimationView animationSupport;

  @NonNull
  public final Button btnSupportVideo;

  @NonNull
  public final ImageView imageMail;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final ImageView imageTermsUse;

  @NonNull
  public final ImageView imageWeb;

  @NonNull
  public final ConstraintLayout informationLayout;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textTermsUse;

  @NonNull
  public final TextView textWeb;

  /**
   * Only stores views that bind has already found and checked, so none of the fields can be null;
   * it is private, so bind is the only way in.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationLayout, @NonNull LottieAnimationView animationSupport,
      @NonNull Button btnSupportVideo, @NonNull ImageView imageMail, @NonNull ImageView imagePhone,
      @NonNull ImageView imageTermsUse, @NonNull ImageView imageWeb,
      @NonNull ConstraintLayout informationLayout, @NonNull LinearLayout linearLayout5,
      @NonNull TextView textMail, @NonNull TextView textPhone, @NonNull TextView textQuestion,
      @NonNull TextView textTermsUse, @NonNull TextView textWeb) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.animationSupport = animationSupport;
    this.btnSupportVideo = btnSupportVideo;
    this.imageMail = imageMail;
    this.imagePhone = imagePhone;
    this.imageTermsUse = imageTermsUse;
    this.imageWeb = imageWeb;
    this.informationLayout = informationLayout;
    this.linearLayout5 = linearLayout5;
    this.textMail = textMail;
    this.textPhone = textPhone;
    this.textQuestion = textQuestion;
    this.textTermsUse = textTermsUse;
    this.textWeb = textWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the new tree is detached, and the root's layout_ attributes have no parent
   * to turn into layout params.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout params; the
   * root is added by hand afterwards when attachToParent is true, which needs a non-null parent
   * because addView is called on it.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, and the result is cast to the
   * declared local type, so a view with the right id but another class raises ClassCastException
   * rather than the missing-view error. Example: if image_mail is absent, the first three lookups
   * succeed, id still holds R.id.image_mail at the break, and the exception names that entry.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animation_layout;
      ConstraintLayout animationLayout = rootView.findViewById(id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.animation_support;
      LottieAnimationView animationSupport = rootView.findViewById(id);
      if (animationSupport == null) {
        break missingId;
      }

      // This id is read from ru.zenrodor.velorent.official.R, not R. findViewById matches by int
      // value alone, so the constant must equal the id the layout gives this view.
      id = ru.zenrodor.velorent.official.R.id.btn_support_video;
      Button btnSupportVideo = rootView.findViewById(id);
      if (btnSupportVideo == null) {
        break missingId;
      }

      id = R.id.image_mail;
      ImageView imageMail = rootView.findViewById(id);
      if (imageMail == null) {
        break missingId;
      }

      id = R.id.image_Phone;
      ImageView imagePhone = rootView.findViewById(id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.image_terms_use;
      ImageView imageTermsUse = rootView.findViewById(id);
      if (imageTermsUse == null) {
        break missingId;
      }

      id = R.id.image_web;
      ImageView imageWeb = rootView.findViewById(id);
      if (imageWeb == null) {
        break missingId;
      }

      id = R.id.information_layout;
      ConstraintLayout informationLayout = rootView.findViewById(id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // Like the button, text_mail, text_Phone, text_terms_use and text_web are read from the
      // second R class, under the same rule.
      id = ru.zenrodor.velorent.official.R.id.text_mail;
      TextView textMail = rootView.findViewById(id);
      if (textMail == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_Phone;
      TextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = rootView.findViewById(id);
      if (textQuestion == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_terms_use;
      TextView textTermsUse = rootView.findViewById(id);
      if (textTermsUse == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_web;
      TextView textWeb = rootView.findViewById(id);
      if (textWeb == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when all children exist.
      return new FragmentSupportBinding((ConstraintLayout) rootView, animationLayout,
          animationSupport, btnSupportVideo, imageMail, imagePhone, imageTermsUse, imageWeb,
          informationLayout, linearLayout5, textMail, textPhone, textQuestion, textTermsUse,
          textWeb);
    }
    // id still holds the value that failed; getResourceName turns it into a package:type/entry
    // string, or throws Resources.NotFoundException if no resource has that int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
