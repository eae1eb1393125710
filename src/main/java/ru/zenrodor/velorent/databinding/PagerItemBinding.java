/*
 * Binds pager_item: a LinearLayout root with one TextView and one ImageView, both required. Both
 * inflate methods end in bind. bind finds the two children in order, builds the binding when both
 * exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

/**
 * A view binding for the layout `pager_item.xml`.
 */
public final class PagerItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * setup_page_description
   */
  public final TextView setupPageDescription;

  /**
   * setup_page_image
   */
  public final ImageView setupPageImage;

  /**
   * Private; only bind calls it, after both views have passed their null checks.
   */
  private PagerItemBinding(LinearLayout rootView, TextView setupPageDescription,
      ImageView setupPageImage) {
    this.rootView = rootView;
    this.setupPageDescription = setupPageDescription;
    this.setupPageImage = setupPageImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is checked first, so when both views are missing the error names the
      // description's id.
      id = ru.zenrodor.velorent.official.R.id.setup_page_description;
      TextView setupPageDescription = (TextView) rootView.findViewById(id);
      if (setupPageDescription == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.setup_page_image;
      ImageView setupPageImage = (ImageView) rootView.findViewById(id);
      if (setupPageImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // lookups have succeeded.
      return new PagerItemBinding((LinearLayout) rootView, setupPageDescription, setupPageImage);
    }
    // The name comes from the id left in the variable by the failed lookup, turned into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
