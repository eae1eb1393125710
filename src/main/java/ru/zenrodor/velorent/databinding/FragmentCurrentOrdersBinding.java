/*
 * Holds typed references to the views of the fragment_current_orders layout, so callers reach them
 * as fields instead of searching by id. inflate builds the view tree from that layout and hands
 * the root to bind. bind looks up every required view under that root in a fixed order, wraps the
 * included sub-layout in its own FilterInMapBinding, and passes the results to the private
 * constructor. bind can also be called alone on a tree that already exists. If any lookup returns
 * null, construction stops with a NullPointerException naming the missing id, so a caller never
 * receives a partly filled binding.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class FragmentCurrentOrdersBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, and it is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRateVehicle;

  @NonNull
  public final Button btnTakeInCurrentOrders;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout containerAdvertising;

  @NonNull
  public final ConstraintLayout containerRateVehicle;

  @NonNull
  public final ImageView containerShadowInCurrentOrders;

  @NonNull
  public final ImageView containerTakeInCurrentOrders;

  @NonNull
  public final ExpandableListView elvOrders;

  @NonNull
  public final ImageView imageAdvertising;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgNormalMarker;

  @NonNull
  public final ImageView imgVirtualMarker;

  /**
   * Nested binding for the included layout. It is built by FilterInMapBinding.bind from the view
   * found under R.id.include4, so it is not a raw view.
   */
  @NonNull
  public final FilterInMapBinding include4;

  @NonNull
  public final LottieAnimationView lottieNoOrders;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root instead of
   * searching for an id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout noOrders;

  @NonNull
  public final ConstraintLayout notificationVehicle;

  @NonNull
  public final SwipeRefreshLayout srlOrders;

  @NonNull
  public final TextView tvNoOrdersText;

  @NonNull
  public final TextView txtEndOrder;

  @NonNull
  public final TextView txtNormalMarker;

  @NonNull
  public final TextView txtNotificationHybrid;

  @NonNull
  public final TextView txtRateInfo;

  @NonNull
  public final TextView txtVirtualMarker;

  /**
   * Private, so bind is the only way to create an instance. It stores each argument as given and
   * checks nothing, relying on bind to have broken out on any null.
   */
  private FragmentCurrentOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRateVehicle, @NonNull Button btnTakeInCurrentOrders,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout containerAdvertising,
      @NonNull ConstraintLayout containerRateVehicle,
      @NonNull ImageView containerShadowInCurrentOrders,
      @NonNull ImageView containerTakeInCurrentOrders, @NonNull ExpandableListView elvOrders,
      @NonNull ImageView imageAdvertising, @NonNull ImageView imageView5,
      @NonNull ImageView imgNormalMarker, @NonNull ImageView imgVirtualMarker,
      @NonNull FilterInMapBinding include4, @NonNull LottieAnimationView lottieNoOrders,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout noOrders,
      @NonNull ConstraintLayout notificationVehicle, @NonNull SwipeRefreshLayout srlOrders,
      @NonNull TextView tvNoOrdersText, @NonNull TextView txtEndOrder,
      @NonNull TextView txtNormalMarker, @NonNull TextView txtNotificationHybrid,
      @NonNull TextView txtRateInfo, @NonNull TextView txtVirtualMarker) {
    this.rootView = rootView;
    this.btnRateVehicle = btnRateVehicle;
    this.btnTakeInCurrentOrders = btnTakeInCurrentOrders;
    this.constraintLayout5 = constraintLayout5;
    this.containerAdvertising = containerAdvertising;
    this.containerRateVehicle = containerRateVehicle;
    this.containerShadowInCurrentOrders = containerShadowInCurrentOrders;
    this.containerTakeInCurrentOrders = containerTakeInCurrentOrders;
    this.elvOrders = elvOrders;
    this.imageAdvertising = imageAdvertising;
    this.imageView5 = imageView5;
    this.imgNormalMarker = imgNormalMarker;
    this.imgVirtualMarker = imgVirtualMarker;
    this.include4 = include4;
    this.lottieNoOrders = lottieNoOrders;
    this.mainLayout = mainLayout;
    this.noOrders = noOrders;
    this.notificationVehicle = notificationVehicle;
    this.srlOrders = srlOrders;
    this.tvNoOrdersText = tvNoOrdersText;
    this.txtEndOrder = txtEndOrder;
    this.txtNormalMarker = txtNormalMarker;
    this.txtNotificationHybrid = txtNotificationHybrid;
    this.txtRateInfo = txtRateInfo;
    this.txtVirtualMarker = txtVirtualMarker;
  }

  /**
   * The return type is narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent;
    // use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's layout params from the
    // layout's attributes. Attaching stays false here and is done by hand below. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_current_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent before bind runs, so if bind throws, the tree stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentOrdersBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Every step sets id first and breaks on null, so the first missing view in this order is the
    // one reported. For example, if btnRateVehicle is found but btnTakeInCurrentOrders is not, id
    // holds R.id.btnTakeInCurrentOrders when control reaches the throw below.
    missingId: {
      // Ids here come partly from ru.zenrodor.velorent.official.R and partly from the imported R.
      // A lookup matches only a view whose id equals the value of that exact constant.
      id = ru.zenrodor.velorent.official.R.id.btnRateVehicle;
      // findViewById checks the root itself and then its descendants, and returns null when none
      // has this id. The assignment casts the result to Button, so a view of another type with
      // this id throws ClassCastException instead of breaking out.
      Button btnRateVehicle = rootView.findViewById(id);
      if (btnRateVehicle == null) {
        break missingId;
      }

      id = R.id.btnTakeInCurrentOrders;
      Button btnTakeInCurrentOrders = rootView.findViewById(id);
      if (btnTakeInCurrentOrders == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.containerAdvertising;
      ConstraintLayout containerAdvertising = rootView.findViewById(id);
      if (containerAdvertising == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.containerRateVehicle;
      ConstraintLayout containerRateVehicle = rootView.findViewById(id);
      if (containerRateVehicle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.containerShadowInCurrentOrders;
      ImageView containerShadowInCurrentOrders = rootView.findViewById(id);
      if (containerShadowInCurrentOrders == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.containerTakeInCurrentOrders;
      ImageView containerTakeInCurrentOrders = rootView.findViewById(id);
      if (containerTakeInCurrentOrders == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.elvOrders;
      ExpandableListView elvOrders = rootView.findViewById(id);
      if (elvOrders == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.imageAdvertising;
      ImageView imageAdvertising = rootView.findViewById(id);
      if (imageAdvertising == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.img_normal_marker;
      ImageView imgNormalMarker = rootView.findViewById(id);
      if (imgNormalMarker == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.img_virtual_marker;
      ImageView imgVirtualMarker = rootView.findViewById(id);
      if (imgVirtualMarker == null) {
        break missingId;
      }

      id = R.id.include4;
      // Kept as a plain View. FilterInMapBinding.bind turns it into the nested binding, and an
      // exception thrown there propagates out of this bind unchanged.
      View include4 = rootView.findViewById(id);
      if (include4 == null) {
        break missingId;
      }
      FilterInMapBinding binding_include4 = FilterInMapBinding.bind(include4);

      id = R.id.lottie_no_orders;
      LottieAnimationView lottieNoOrders = rootView.findViewById(id);
      if (lottieNoOrders == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException, which does not go through the
      // missing-id message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.no_orders;
      ConstraintLayout noOrders = rootView.findViewById(id);
      if (noOrders == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.notification_vehicle;
      ConstraintLayout notificationVehicle = rootView.findViewById(id);
      if (notificationVehicle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.srlOrders;
      SwipeRefreshLayout srlOrders = rootView.findViewById(id);
      if (srlOrders == null) {
        break missingId;
      }

      id = R.id.tv_no_orders_text;
      TextView tvNoOrdersText = rootView.findViewById(id);
      if (tvNoOrdersText == null) {
        break missingId;
      }

      id = R.id.txt_end_order;
      TextView txtEndOrder = rootView.findViewById(id);
      if (txtEndOrder == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.txt_normal_marker;
      TextView txtNormalMarker = rootView.findViewById(id);
      if (txtNormalMarker == null) {
        break missingId;
      }

      id = R.id.txt_notification_hybrid;
      TextView txtNotificationHybrid = rootView.findViewById(id);
      if (txtNotificationHybrid == null) {
        break missingId;
      }

      id = R.id.txt_rate_info;
      TextView txtRateInfo = rootView.findViewById(id);
      if (txtRateInfo == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.txt_virtual_marker;
      TextView txtVirtualMarker = rootView.findViewById(id);
      if (txtVirtualMarker == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so every argument is non-null. The argument
      // order must match the constructor's parameter order: many arguments share a type, so a swap
      // would still compile.
      return new FragmentCurrentOrdersBinding((ConstraintLayout) rootView, btnRateVehicle,
          btnTakeInCurrentOrders, constraintLayout5, containerAdvertising, containerRateVehicle,
          containerShadowInCurrentOrders, containerTakeInCurrentOrders, elvOrders,
          imageAdvertising, imageView5, imgNormalMarker, imgVirtualMarker, binding_include4,
          lottieNoOrders, mainLayout, noOrders, notificationVehicle, srlOrders, tvNoOrdersText,
          txtEndOrder, txtNormalMarker, txtNotificationHybrid, txtRateInfo, txtVirtualMarker);
    }
    // getResourceName returns the full package:type/entry name of the failing id, which lets the
    // message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
