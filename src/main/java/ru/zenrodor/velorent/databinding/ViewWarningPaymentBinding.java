/*
 * Binds view_warning_payment: a ConstraintLayout root holding two nested ConstraintLayouts, an
 * ImageView and two TextViews. inflate creates the tree and passes its root to bind. bind resolves
 * five ids in order and throws, naming the first one that is absent, if any lookup comes back
 * null.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ViewWarningPaymentBinding implements ViewBinding {
    /**
     * This is the layout root that getRoot returns, and it is separate from constraintLayout3 and
     * warningView, which are children found by id.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout constraintLayout3;

    public final ImageView imageView2;

    public final TextView textTryAgain;

    public final TextView textView3;

    public final ConstraintLayout warningView;

    /**
     * Private. bind calls it only once all five children are non-null, so the public fields never
     * hold null.
     */
    private ViewWarningPaymentBinding(ConstraintLayout rootView,
            ConstraintLayout constraintLayout3, ImageView imageView2, TextView textTryAgain,
            TextView textView3, ConstraintLayout warningView) {
        this.rootView = rootView;
        this.constraintLayout3 = constraintLayout3;
        this.imageView2 = imageView2;
        this.textTryAgain = textTryAgain;
        this.textView3 = textView3;
        this.warningView = warningView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewWarningPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewWarningPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's root. When
        // attachToParent is true, the parent gets that root through addView and must then be
        // non-null.
        View root = inflater.inflate(R.layout.view_warning_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewWarningPaymentBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // A break from any check below skips the return and falls through to the throw, with id
        // still naming the view just sought. With imageView2 missing, for instance,
        // constraintLayout3 is found, the second check breaks, and the three lookups that follow
        // never run.
        missingId: {
            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            // From here on the ids come from the ru.zenrodor.velorent.official R class, while the
            // first two use this package's R. Each lookup still needs the id present in the
            // inflated layout.
            id = ru.zenrodor.velorent.official.R.id.text_try_again;
            TextView textTryAgain = (TextView) rootView.findViewById(id);
            if (textTryAgain == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.textView3;
            TextView textView3 = (TextView) rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.warningView;
            ConstraintLayout warningView = (ConstraintLayout) rootView.findViewById(id);
            if (warningView == null) {
                break missingId;
            }

            return new ViewWarningPaymentBinding((ConstraintLayout) rootView, constraintLayout3,
                    imageView2, textTryAgain, textView3, warningView);
        }
        // getResourceName expands the int id to its package:type/entry form so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
