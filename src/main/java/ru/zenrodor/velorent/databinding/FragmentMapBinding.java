/*
 * Collects the views of the fragment_map layout under one ConstraintLayout root, including a
 * MapView, a TimerView and a nested binding for an included layout. inflate builds the tree and
 * hands it to bind. bind looks up twenty-seven children in field order and passes them to the
 * private constructor only when none is missing. The included layout is found as a plain View and
 * wrapped by FilterInMapBinding.bind, so its children are reached through include4, not through
 * this class's own fields. On the first absent id, bind throws and no instance is created.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yandex.mapkit.mapview.MapView;

import ru.zenrodor.velorent.R;
import ru.zenrodor.velorent.ui.common.TimerView;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers get it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView attentionIcon;

  @NonNull
  public final ImageButton btnCloseDept;

  @NonNull
  public final ImageButton btnFindMe;

  @NonNull
  public final ImageButton btnMapNfc;

  @NonNull
  public final Button btnTakeInMap;

  @NonNull
  public final ImageButton btnZoomDec;

  @NonNull
  public final ImageButton btnZoomInc;

  @NonNull
  public final ImageView cardNoDocuments;

  @NonNull
  public final ConstraintLayout confirmOnMapContainer;

  @NonNull
  public final TextView confirmOnMapMessage;

  @NonNull
  public final ConstraintLayout containerDialog;

  @NonNull
  public final ConstraintLayout containerIconMenu;

  @NonNull
  public final ImageView containerShadowTakeInMap;

  @NonNull
  public final ImageView containerTakeInMap;

  @NonNull
  public final ConstraintLayout deptDialog;

  @NonNull
  public final Button goToThePayment;

  @NonNull
  public final ImageView imageSupport;

  @NonNull
  public final ImageView imageTraining;

  /**
   * Typed as FilterInMapBinding rather than View, because bind wraps the included layout's root
   * before storing it; that layout's children are reached through this object.
   */
  @NonNull
  public final FilterInMapBinding include4;

  /**
   * MapView from com.yandex.mapkit; this class only finds and stores it and calls none of its
   * methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView textDebt1;

  @NonNull
  public final TextView textDebt2;

  @NonNull
  public final TextView textPaymentProcess;

  @NonNull
  public final TextView textSupport;

  @NonNull
  public final TextView textTraining;

  /**
   * Custom view from ru.zenrodor.velorent.ui.common, found by id and stored like the others.
   */
  @NonNull
  public final TimerView timerView;

  @NonNull
  public final TextView tvBalance;

  /**
   * Arguments follow the order of the fields and of bind's lookups. Many parameters share a type,
   * for example six ImageViews and six ConstraintLayouts, so swapping two at a call site still
   * compiles but puts views in the wrong fields.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView attentionIcon, @NonNull ImageButton btnCloseDept,
      @NonNull ImageButton btnFindMe, @NonNull ImageButton btnMapNfc, @NonNull Button btnTakeInMap,
      @NonNull ImageButton btnZoomDec, @NonNull ImageButton btnZoomInc,
      @NonNull ImageView cardNoDocuments, @NonNull ConstraintLayout confirmOnMapContainer,
      @NonNull TextView confirmOnMapMessage, @NonNull ConstraintLayout containerDialog,
      @NonNull ConstraintLayout containerIconMenu, @NonNull ImageView containerShadowTakeInMap,
      @NonNull ImageView containerTakeInMap, @NonNull ConstraintLayout deptDialog,
      @NonNull Button goToThePayment, @NonNull ImageView imageSupport,
      @NonNull ImageView imageTraining, @NonNull FilterInMapBinding include4,
      @NonNull MapView mapView, @NonNull TextView textDebt1, @NonNull TextView textDebt2,
      @NonNull TextView textPaymentProcess, @NonNull TextView textSupport,
      @NonNull TextView textTraining, @NonNull TimerView timerView, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.attentionIcon = attentionIcon;
    this.btnCloseDept = btnCloseDept;
    this.btnFindMe = btnFindMe;
    this.btnMapNfc = btnMapNfc;
    this.btnTakeInMap = btnTakeInMap;
    this.btnZoomDec = btnZoomDec;
    this.btnZoomInc = btnZoomInc;
    this.cardNoDocuments = cardNoDocuments;
    this.confirmOnMapContainer = confirmOnMapContainer;
    this.confirmOnMapMessage = confirmOnMapMessage;
    this.containerDialog = containerDialog;
    this.containerIconMenu = containerIconMenu;
    this.containerShadowTakeInMap = containerShadowTakeInMap;
    this.containerTakeInMap = containerTakeInMap;
    this.deptDialog = deptDialog;
    this.goToThePayment = goToThePayment;
    this.imageSupport = imageSupport;
    this.imageTraining = imageTraining;
    this.include4 = include4;
    this.mapView = mapView;
    this.textDebt1 = textDebt1;
    this.textDebt2 = textDebt2;
    this.textPaymentProcess = textPaymentProcess;
    this.textSupport = textSupport;
    this.textTraining = textTraining;
    this.timerView = timerView;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false regardless of the argument; parent only supplies layout
    // params, and the addView below attaches. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are absent the exception always names the
   * earliest of them in that order. A root that is not a ConstraintLayout fails the final cast
   * with ClassCastException.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its id.
    int id;
    // Each break leaves the block with id still set to the value just looked up, skipping the
    // constructor call.
    missingId: {
      id = R.id.attentionIcon;
      // findViewById is generic, so the cast to AppCompatImageView happens on assignment; a view
      // of another class under this id throws ClassCastException instead of taking the break.
      AppCompatImageView attentionIcon = rootView.findViewById(id);
      if (attentionIcon == null) {
        break missingId;
      }

      // Most ids here come from ru.zenrodor.velorent.official.R. attentionIcon, btnMapNfc,
      // confirmOnMapMessage and include4 use R instead. Each value must match the id actually
      // present in the inflated layout, or that step breaks out.
      id = ru.zenrodor.velorent.official.R.id.btn_close_dept;
      ImageButton btnCloseDept = rootView.findViewById(id);
      if (btnCloseDept == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnFindMe;
      ImageButton btnFindMe = rootView.findViewById(id);
      if (btnFindMe == null) {
        break missingId;
      }

      id = R.id.btnMapNfc;
      ImageButton btnMapNfc = rootView.findViewById(id);
      if (btnMapNfc == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnTakeInMap;
      Button btnTakeInMap = rootView.findViewById(id);
      if (btnTakeInMap == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnZoomDec;
      ImageButton btnZoomDec = rootView.findViewById(id);
      if (btnZoomDec == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnZoomInc;
      ImageButton btnZoomInc = rootView.findViewById(id);
      if (btnZoomInc == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.cardNoDocuments;
      ImageView cardNoDocuments = rootView.findViewById(id);
      if (cardNoDocuments == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.confirmOnMapContainer;
      ConstraintLayout confirmOnMapContainer = rootView.findViewById(id);
      if (confirmOnMapContainer == null) {
        break missingId;
      }

      id = R.id.confirmOnMapMessage;
      TextView confirmOnMapMessage = rootView.findViewById(id);
      if (confirmOnMapMessage == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.container_dialog;
      ConstraintLayout containerDialog = rootView.findViewById(id);
      if (containerDialog == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.containerIconMenu;
      ConstraintLayout containerIconMenu = rootView.findViewById(id);
      if (containerIconMenu == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.containerShadowTakeInMap;
      ImageView containerShadowTakeInMap = rootView.findViewById(id);
      if (containerShadowTakeInMap == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.containerTakeInMap;
      ImageView containerTakeInMap = rootView.findViewById(id);
      if (containerTakeInMap == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.dept_dialog;
      ConstraintLayout deptDialog = rootView.findViewById(id);
      if (deptDialog == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.go_to_the_payment;
      Button goToThePayment = rootView.findViewById(id);
      if (goToThePayment == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.imageSupport;
      ImageView imageSupport = rootView.findViewById(id);
      if (imageSupport == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.imageTraining;
      ImageView imageTraining = rootView.findViewById(id);
      if (imageTraining == null) {
        break missingId;
      }

      id = R.id.include4;
      // The included layout's root is fetched as a plain View; only after its null check is it
      // given to FilterInMapBinding.bind, which does its own lookups inside it.
      View include4 = rootView.findViewById(id);
      if (include4 == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so anything FilterInMapBinding.bind throws propagates
      // straight out of this method; it skips both the lookups from mapView onward and the handler
      // after the block.
      FilterInMapBinding binding_include4 = FilterInMapBinding.bind(include4);

      id = ru.zenrodor.velorent.official.R.id.mapView;
      // Found like the other children. The MapView stays inside the same root whose absence of any
      // other view would still stop the binding.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textDebt1;
      TextView textDebt1 = rootView.findViewById(id);
      if (textDebt1 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textDebt2;
      TextView textDebt2 = rootView.findViewById(id);
      if (textDebt2 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textPaymentProcess;
      TextView textPaymentProcess = rootView.findViewById(id);
      if (textPaymentProcess == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_support;
      TextView textSupport = rootView.findViewById(id);
      if (textSupport == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_training;
      TextView textTraining = rootView.findViewById(id);
      if (textTraining == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.timerView;
      TimerView timerView = rootView.findViewById(id);
      if (timerView == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups and the nested bind succeed; the cast of
      // rootView is the last check.
      return new FragmentMapBinding((ConstraintLayout) rootView, attentionIcon, btnCloseDept,
          btnFindMe, btnMapNfc, btnTakeInMap, btnZoomDec, btnZoomInc, cardNoDocuments,
          confirmOnMapContainer, confirmOnMapMessage, containerDialog, containerIconMenu,
          containerShadowTakeInMap, containerTakeInMap, deptDialog, goToThePayment, imageSupport,
          imageTraining, binding_include4, mapView, textDebt1, textDebt2, textPaymentProcess,
          textSupport, textTraining, timerView, tvBalance);
    }
    // id is whichever value was assigned just before the failed findViewById. For example, if
    // textDebt1 is found but textDebt2 is not, the message carries the resource name for
    // ru.zenrodor.velorent.official.R.id.textDebt2 in the form package:id/entry. An id the
    // resources cannot resolve makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
