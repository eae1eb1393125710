/*
 * Holds typed references to the views of the netpay fragment layout: a ConstraintLayout root, a
 * warning TextView and a WebView. Both inflate overloads end in bind, which resolves each child
 * once, so every constructed binding has all its fields set; callers may also call bind on a view
 * they inflated themselves.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class FragmentNetpayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView netpayWarning;

  @NonNull
  public final WebView webView;

  private FragmentNetpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView netpayWarning, @NonNull WebView webView) {
    this.rootView = rootView;
    this.netpayWarning = netpayWarning;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // that parent without adding the view; attaching is done just below, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_netpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetpayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.netpayWarning;
      TextView netpayWarning = rootView.findViewById(id);
      if (netpayWarning == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though both children were found.
      return new FragmentNetpayBinding((ConstraintLayout) rootView, netpayWarning, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
