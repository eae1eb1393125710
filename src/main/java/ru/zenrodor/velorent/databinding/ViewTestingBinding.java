/*
 * Gives typed access to the view_testing layout: a close button, a Lottie animation and two text
 * views under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the four
 * ids in a fixed order and either builds the binding or throws on the first id it cannot find.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

public final class ViewTestingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton btnCloseTestingDialog;

    public final LottieAnimationView lottieTesting;

    public final TextView tvDescription;

    public final TextView tvTesting;

    /**
     * Private, so bind is the only source of instances, and bind calls it only after every lookup
     * returned a view, so no field is ever null.
     */
    private ViewTestingBinding(ConstraintLayout rootView, ImageButton btnCloseTestingDialog,
            LottieAnimationView lottieTesting, TextView tvDescription, TextView tvTesting) {
        this.rootView = rootView;
        this.btnCloseTestingDialog = btnCloseTestingDialog;
        this.lottieTesting = lottieTesting;
        this.tvDescription = tvDescription;
        this.tvTesting = tvTesting;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewTestingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached, so the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    public static ViewTestingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root,
        // which bind needs, rather than the parent. If attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.view_testing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTestingBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.btn_close_testing_dialog;
            ImageButton btnCloseTestingDialog = (ImageButton) rootView.findViewById(id);
            if (btnCloseTestingDialog == null) {
                break missingId;
            }

            id = R.id.lottie_testing;
            LottieAnimationView lottieTesting = (LottieAnimationView) rootView.findViewById(id);
            if (lottieTesting == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = (TextView) rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_testing;
            TextView tvTesting = (TextView) rootView.findViewById(id);
            if (tvTesting == null) {
                break missingId;
            }

            return new ViewTestingBinding((ConstraintLayout) rootView, btnCloseTestingDialog,
                    lottieTesting, tvDescription, tvTesting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if tv_description is missing, the first two lookups succeed and the third
        // breaks out, so the message names tv_description and tv_testing is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
