/*
 * Binds a layout with a ConstraintLayout root holding a Button, an ImageView and two TextViews.
 * Both inflate overloads inflate the layout and hand the root to bind, which looks up the four
 * children in order and returns a binding only when all exist, otherwise it throws naming the
 * first missing id. Three ids come from ru.zenrodor.velorent.official.R and imageView2 comes from
 * the app's own R class.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentOrderWithoutRopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentOrderWithoutRopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull ImageView imageView2, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderWithoutRopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderWithoutRopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater create layout params for that
    // parent without adding the view; addView below attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_order_without_rope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderWithoutRopeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // btnDone is bound from the id btn_done; the field name differs from the resource entry, so
      // a missing button is reported in the exception as btn_done, not btnDone.
      id = ru.zenrodor.velorent.official.R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      // imageView2 is the only id here taken from the app's R class; getResourceName can still
      // name it on failure as long as the root's resources contain it.
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // after all four lookups have succeeded.
      return new FragmentOrderWithoutRopeBinding((ConstraintLayout) rootView, btnDone, imageView2,
          textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
