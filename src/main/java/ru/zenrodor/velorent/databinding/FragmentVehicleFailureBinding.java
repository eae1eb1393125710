/*
 * Gives typed access to twelve required views of the fragment_vehicle_failure layout plus its
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which looks up each view by
 * id in field order and stops at the first one missing, throwing a NullPointerException with that
 * id's resource name. When every lookup succeeds, bind passes the found views to the private
 * constructor, which only stores them in final fields. bind sets no listeners, adapters or text on
 * any view.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrodor.velorent.R;

public final class FragmentVehicleFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Button btnSubmit;

  /**
   * The TextInputLayout and its TextInputEditText are bound as two separate fields, each found by
   * its own id, and both must be present for bind to succeed.
   */
  @NonNull
  public final TextInputLayout failureCustomText;

  @NonNull
  public final TextInputEditText failureCustomTextInput;

  /**
   * Stored exactly as found; nothing in this class gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView failureTypes;

  @NonNull
  public final ConstraintLayout rowByOrdered;

  @NonNull
  public final AppCompatImageView rowByOrderedImg;

  @NonNull
  public final ConstraintLayout rowByPort;

  @NonNull
  public final AppCompatImageView rowByPortImg;

  @NonNull
  public final TextView textOrderedVehicle;

  @NonNull
  public final TextView textPort;

  @NonNull
  public final TextView textVehicleByPort;

  /**
   * Receives views that bind has already checked for null and only assigns them; it is private, so
   * bind is its only caller.
   */
  private FragmentVehicleFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull Button btnSubmit,
      @NonNull TextInputLayout failureCustomText, @NonNull TextInputEditText failureCustomTextInput,
      @NonNull RecyclerView failureTypes, @NonNull ConstraintLayout rowByOrdered,
      @NonNull AppCompatImageView rowByOrderedImg, @NonNull ConstraintLayout rowByPort,
      @NonNull AppCompatImageView rowByPortImg, @NonNull TextView textOrderedVehicle,
      @NonNull TextView textPort, @NonNull TextView textVehicleByPort) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnSubmit = btnSubmit;
    this.failureCustomText = failureCustomText;
    this.failureCustomTextInput = failureCustomTextInput;
    this.failureTypes = failureTypes;
    this.rowByOrdered = rowByOrdered;
    this.rowByOrderedImg = rowByOrderedImg;
    this.rowByPort = rowByPort;
    this.rowByPortImg = rowByPortImg;
    this.textOrderedVehicle = textOrderedVehicle;
    this.textPort = textPort;
    this.textVehicleByPort = textVehicleByPort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the tree is detached and the root's layout_ attributes produce no
   * layout params.
   */
  @NonNull
  public static FragmentVehicleFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach; the root is added to parent afterwards only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentVehicleFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vehicle_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants and is cast to the local's type, so a view
   * with a matching id but another class raises ClassCastException, not the missing-view error.
   * Example: if rowByPort is absent, the seven lookups before it succeed, id holds the second R
   * class's rowByPort value at the break, and the exception names that entry.
   */
  @NonNull
  public static FragmentVehicleFailureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Ids here come from two R classes. Those from ru.zenrodor.velorent.official.R must carry
      // the same int the layout uses, or findViewById returns null and bind throws.
      id = ru.zenrodor.velorent.official.R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.failureCustomText;
      TextInputLayout failureCustomText = rootView.findViewById(id);
      if (failureCustomText == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.failureCustomTextInput;
      TextInputEditText failureCustomTextInput = rootView.findViewById(id);
      if (failureCustomTextInput == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.failureTypes;
      RecyclerView failureTypes = rootView.findViewById(id);
      if (failureTypes == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rowByOrdered;
      ConstraintLayout rowByOrdered = rootView.findViewById(id);
      if (rowByOrdered == null) {
        break missingId;
      }

      id = R.id.rowByOrderedImg;
      AppCompatImageView rowByOrderedImg = rootView.findViewById(id);
      if (rowByOrderedImg == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.rowByPort;
      ConstraintLayout rowByPort = rootView.findViewById(id);
      if (rowByPort == null) {
        break missingId;
      }

      id = R.id.rowByPortImg;
      AppCompatImageView rowByPortImg = rootView.findViewById(id);
      if (rowByPortImg == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textOrderedVehicle;
      TextView textOrderedVehicle = rootView.findViewById(id);
      if (textOrderedVehicle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textPort;
      TextView textPort = rootView.findViewById(id);
      if (textPort == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textVehicleByPort;
      TextView textVehicleByPort = rootView.findViewById(id);
      if (textVehicleByPort == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast happens here, so a root that
      // is not a ConstraintLayout fails with ClassCastException only then.
      return new FragmentVehicleFailureBinding((ConstraintLayout) rootView, bottomContainer,
          btnSubmit, failureCustomText, failureCustomTextInput, failureTypes, rowByOrdered,
          rowByOrderedImg, rowByPort, rowByPortImg, textOrderedVehicle, textPort, textVehicleByPort);
    }
    // id still holds the value that failed; getResourceName gives its package:type/entry name, or
    // throws Resources.NotFoundException if no resource has that int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
