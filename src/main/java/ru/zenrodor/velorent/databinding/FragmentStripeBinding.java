/*
 * Binds the layout that holds a single WebView, so the screen can reach the web content view
 * directly. inflate builds R.layout.fragment_stripe unattached, optionally adds it to the parent,
 * and calls bind. bind finds the WebView by id and returns the binding, or throws a
 * NullPointerException naming the id if the WebView is absent.
 */
package ru.zenrodor.velorent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

@SuppressLint("NonConstantResourceId")
public final class FragmentStripeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    /**
     * Called only by bind once the WebView has been found.
     */
    private FragmentStripeBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStripeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static FragmentStripeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_stripe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing a WebView with official.R.id.webView. If it
     * holds a view of another type under that id, the cast throws ClassCastException.
     */
    @NonNull
    public static FragmentStripeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ru.zenrodor.velorent.official.R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentStripeBinding((ConstraintLayout) rootView, webView);
        }
        // With only one lookup, reaching this line always means the WebView id was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
