/*
 * Binds payment_system_item, whose root is a SwipeRevealLayout. Both inflate methods end in bind.
 * bind looks up twenty-two child views by id in a fixed order and, between those lookups, reuses
 * the root itself as swipeLayout. The first missing child aborts with a NullPointerException
 * naming its resource, so a constructed binding has all twenty-three public fields set. The fields
 * cover buttons, a checkbox, nested containers and a set of TextViews, all reached straight from
 * the binding.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ru.zenrodor.velorent.R;

/**
 * A view binding for the layout `payment_system_item.xml`.
 */
public final class PaymentSystemItemBinding implements ViewBinding {
  /**
   * The SwipeRevealLayout passed to bind, returned by getRoot and also held in swipeLayout.
   */
  private final SwipeRevealLayout rootView;

  /**
   * A Button found under official R.id.btnAddPayment; bind checks it first.
   */
  public final Button btnAddPayment;

  /**
   * Боксик выбора карты
   */
  public final AppCompatCheckBox checkBibox;

  /**
   * A FrameLayout looked up under the imported R.id.deleteLayout.
   */
  public final FrameLayout deleteLayout;

  /**
   * Основной слой
   */
  public final FrameLayout frontLayout;

  /**
   * A ConstraintLayout looked up under R.id.frontLayoutttt. It is distinct from frontLayout, which
   * is a FrameLayout under its own id.
   */
  public final ConstraintLayout frontLayoutttt;

  /**
   * Горизонтальный разделитель
   */
  public final View horizontalDivider;

  /**
   * A FrameLayout looked up under R.id.outerContainer.
   */
  public final FrameLayout outerContainer;

  /**
   * An AppCompatImageButton under official R.id.removeButton. It is separate from removeButtonOld,
   * which uses R.id.removeButton_old.
   */
  public final AppCompatImageButton removeButton;

  /**
   * A LinearLayout under official R.id.removeButtonContainer.
   */
  public final LinearLayout removeButtonContainer;

  /**
   * A LinearLayout under official R.id.removeButtonInitizer.
   */
  public final LinearLayout removeButtonInitizer;

  /**
   * An AppCompatImageButton looked up under R.id.removeButton_old.
   */
  public final AppCompatImageButton removeButtonOld;

  /**
   * Not looked up; bind fills it by casting the root, so it is the same object as rootView.
   */
  public final SwipeRevealLayout swipeLayout;

  /**
   * Валюта
   */
  public final TextView textCurrency;

  /**
   * Номер аккаунта
   */
  public final TextView tvAccount;

  /**
   * материнский title для поля аккаунта
   */
  public final TextView tvAccountTitle;

  /**
   * Баланс аккаунта
   */
  public final TextView tvBalance;

  /**
   * Срок действия карты
   */
  public final TextView tvExpiredAt;

  /**
   * материнский title для поля срока действия карты
   */
  public final TextView tvExpiredAtTitle;

  /**
   * Лимит расходов
   */
  public final TextView tvLimit;

  /**
   * Шапка (“Mastercard”, например)
   */
  public final TextView tvPaymentSystemTitle;

  /**
   * Телефон
   */
  public final TextView tvPhone;

  /**
   * Статус карты
   */
  public final TextView tvStatus;

  /**
   * An AppCompatImageView under official R.id.whiteTriangle; bind looks it up last.
   */
  public final AppCompatImageView whiteTriangle;

  /**
   * Private and reached only from bind, so every argument has already passed its null check or is
   * the root itself.
   */
  private PaymentSystemItemBinding(SwipeRevealLayout rootView, Button btnAddPayment,
      AppCompatCheckBox checkBibox, FrameLayout deleteLayout, FrameLayout frontLayout,
      ConstraintLayout frontLayoutttt, View horizontalDivider, FrameLayout outerContainer,
      AppCompatImageButton removeButton, LinearLayout removeButtonContainer,
      LinearLayout removeButtonInitizer, AppCompatImageButton removeButtonOld,
      SwipeRevealLayout swipeLayout, TextView textCurrency, TextView tvAccount,
      TextView tvAccountTitle, TextView tvBalance, TextView tvExpiredAt,
      TextView tvExpiredAtTitle, TextView tvLimit, TextView tvPaymentSystemTitle, TextView tvPhone,
      TextView tvStatus, AppCompatImageView whiteTriangle) {
    this.rootView = rootView;
    this.btnAddPayment = btnAddPayment;
    this.checkBibox = checkBibox;
    this.deleteLayout = deleteLayout;
    this.frontLayout = frontLayout;
    this.frontLayoutttt = frontLayoutttt;
    this.horizontalDivider = horizontalDivider;
    this.outerContainer = outerContainer;
    this.removeButton = removeButton;
    this.removeButtonContainer = removeButtonContainer;
    this.removeButtonInitizer = removeButtonInitizer;
    this.removeButtonOld = removeButtonOld;
    this.swipeLayout = swipeLayout;
    this.textCurrency = textCurrency;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvBalance = tvBalance;
    this.tvExpiredAt = tvExpiredAt;
    this.tvExpiredAtTitle = tvExpiredAtTitle;
    this.tvLimit = tvLimit;
    this.tvPaymentSystemTitle = tvPaymentSystemTitle;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.whiteTriangle = whiteTriangle;
  }

  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve layout params. Attaching is left to addView,
    // which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_system_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSystemItemBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first missing id is reported, even if several
      // are absent.
      id = ru.zenrodor.velorent.official.R.id.btnAddPayment;
      Button btnAddPayment = (Button) rootView.findViewById(id);
      if (btnAddPayment == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkBibox;
      // The cast assumes the view under this id is an AppCompatCheckBox; another widget type
      // throws ClassCastException instead of the missing-view error.
      AppCompatCheckBox checkBibox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBibox == null) {
        break missingId;
      }

      // Ids here switch between the imported R and ru.zenrodor.velorent.official.R. Each value
      // must match an id present in the inflated layout, or the lookup fails.
      id = R.id.deleteLayout;
      FrameLayout deleteLayout = (FrameLayout) rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.frontLayout;
      FrameLayout frontLayout = (FrameLayout) rootView.findViewById(id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.frontLayoutttt;
      ConstraintLayout frontLayoutttt = (ConstraintLayout) rootView.findViewById(id);
      if (frontLayoutttt == null) {
        break missingId;
      }

      // Kept as a plain View without a cast, so any view class under this id is accepted.
      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.outerContainer;
      FrameLayout outerContainer = (FrameLayout) rootView.findViewById(id);
      if (outerContainer == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.removeButton;
      AppCompatImageButton removeButton = (AppCompatImageButton) rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.removeButtonContainer;
      LinearLayout removeButtonContainer = (LinearLayout) rootView.findViewById(id);
      if (removeButtonContainer == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.removeButtonInitizer;
      LinearLayout removeButtonInitizer = (LinearLayout) rootView.findViewById(id);
      if (removeButtonInitizer == null) {
        break missingId;
      }

      // The last lookup before the root is reused as swipeLayout.
      id = R.id.removeButton_old;
      AppCompatImageButton removeButtonOld = (AppCompatImageButton) rootView.findViewById(id);
      if (removeButtonOld == null) {
        break missingId;
      }

      // No lookup is needed, so id is left at removeButton_old. A root that is not a
      // SwipeRevealLayout fails this cast with ClassCastException before the remaining TextViews
      // are checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      // From here on, every lookup uses official R ids, through to whiteTriangle.
      id = ru.zenrodor.velorent.official.R.id.textCurrency;
      TextView textCurrency = (TextView) rootView.findViewById(id);
      if (textCurrency == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvAccount;
      TextView tvAccount = (TextView) rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvAccountTitle;
      TextView tvAccountTitle = (TextView) rootView.findViewById(id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvBalance;
      TextView tvBalance = (TextView) rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvExpiredAt;
      TextView tvExpiredAt = (TextView) rootView.findViewById(id);
      if (tvExpiredAt == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvExpiredAtTitle;
      TextView tvExpiredAtTitle = (TextView) rootView.findViewById(id);
      if (tvExpiredAtTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvLimit;
      TextView tvLimit = (TextView) rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvPaymentSystemTitle;
      TextView tvPaymentSystemTitle = (TextView) rootView.findViewById(id);
      if (tvPaymentSystemTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvPhone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // If only whiteTriangle is missing, the twenty-one lookups above still run first, and the
      // error then names whiteTriangle.
      id = ru.zenrodor.velorent.official.R.id.whiteTriangle;
      AppCompatImageView whiteTriangle = (AppCompatImageView) rootView.findViewById(id);
      if (whiteTriangle == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as swipeLayout.
      return new PaymentSystemItemBinding((SwipeRevealLayout) rootView, btnAddPayment, checkBibox,
          deleteLayout, frontLayout, frontLayoutttt, horizontalDivider, outerContainer,
          removeButton, removeButtonContainer, removeButtonInitizer, removeButtonOld, swipeLayout,
          textCurrency, tvAccount, tvAccountTitle, tvBalance, tvExpiredAt, tvExpiredAtTitle,
          tvLimit, tvPaymentSystemTitle, tvPhone, tvStatus, whiteTriangle);
    }
    // Example: if tvLimit is absent, id holds the tvLimit value when the block breaks.
    // getResourceName gives its full name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
