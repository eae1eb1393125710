/*
 * Gives typed access to the views of the fragment_info_orders layout, so callers avoid looking
 * each one up again. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by id and stops at the first one it cannot find. When all are
 * present, it hands them to the private constructor. Every field is final and set only in that
 * constructor, and getRoot returns the same ConstraintLayout that bind received.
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

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class FragmentInfoOrdersBinding implements ViewBinding {
  /**
   * Root of the tree; private, unlike the child fields, and reached through getRoot, which narrows
   * the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout constraintLayout2;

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
  public final LottieAnimationView lottieClosed;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textTermsUse;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWeb;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentInfoOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLock,
      @NonNull Button btnOk, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageMail, @NonNull ImageView imagePhone, @NonNull ImageView imageTermsUse,
      @NonNull ImageView imageWeb, @NonNull ConstraintLayout informationLayout,
      @NonNull LottieAnimationView lottieClosed, @NonNull TextView textMail,
      @NonNull TextView textPhone, @NonNull TextView textTermsUse, @NonNull TextView textTitle,
      @NonNull TextView textWeb) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.btnOk = btnOk;
    this.constraintLayout2 = constraintLayout2;
    this.imageMail = imageMail;
    this.imagePhone = imagePhone;
    this.imageTermsUse = imageTermsUse;
    this.imageWeb = imageWeb;
    this.informationLayout = informationLayout;
    this.lottieClosed = lottieClosed;
    this.textMail = textMail;
    this.textPhone = textPhone;
    this.textTermsUse = textTermsUse;
    this.textTitle = textTitle;
    this.textWeb = textWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentInfoOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true; parent only
    // supplies layout params, and the addView below does the attaching. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_info_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, not only one from inflate; the root
   * itself must be a ConstraintLayout or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentInfoOrdersBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its id.
    int id;
    // The labelled block gives one exit for every failed lookup: each break skips the return, and
    // id still holds the value that failed. Example: if btn_lock is found and btn_ok is not, id
    // equals R.id.btn_ok when control reaches the throw.
    missingId: {
      id = R.id.btn_lock;
      // findViewById is generic, so its result is cast to Button on assignment; a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      Button btnLock = rootView.findViewById(id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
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

      id = R.id.lottie_closed;
      LottieAnimationView lottieClosed = rootView.findViewById(id);
      if (lottieClosed == null) {
        break missingId;
      }

      // Some ids come from ru.zenrodor.velorent.official.R instead of R. A lookup succeeds only
      // if the inflated layout carries that exact id value.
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

      id = ru.zenrodor.velorent.official.R.id.text_terms_use;
      TextView textTermsUse = rootView.findViewById(id);
      if (textTermsUse == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_web;
      TextView textWeb = rootView.findViewById(id);
      if (textWeb == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new FragmentInfoOrdersBinding((ConstraintLayout) rootView, btnLock, btnOk,
          constraintLayout2, imageMail, imagePhone, imageTermsUse, imageWeb, informationLayout,
          lottieClosed, textMail, textPhone, textTermsUse, textTitle, textWeb);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message; an id the resources cannot resolve makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
