/*
 * Binds warning_item, a ConstraintLayout holding a button, an AppCompatImageView and two text
 * views. inflate builds the tree and hands its root to bind. bind looks up the four children by id
 * in order and constructs the binding only when all are present; otherwise it throws with the
 * resource name of the first missing id. All fields are final and set once by the private
 * constructor.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class WarningItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnGoRegistration;

    public final AppCompatImageView ivWarning;

    public final TextView tvWarningDescription;

    public final TextView tvWarningTitle;

    private WarningItemBinding(ConstraintLayout rootView, Button btnGoRegistration,
            AppCompatImageView ivWarning, TextView tvWarningDescription, TextView tvWarningTitle) {
        this.rootView = rootView;
        this.btnGoRegistration = btnGoRegistration;
        this.ivWarning = ivWarning;
        this.tvWarningDescription = tvWarningDescription;
        this.tvWarningTitle = tvWarningTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WarningItemBinding inflate(LayoutInflater inflater) {
        // Inflates detached. With a null parent the root's layout_ attributes from the XML are not
        // applied, and the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    public static WarningItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the ConstraintLayout root rather than
        // parent. The addView below attaches it when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.warning_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WarningItemBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // Three of the four ids come from the ru.zenrodor.velorent.official R class. Only
            // ivWarning uses this package's R.
            id = ru.zenrodor.velorent.official.R.id.btnGoRegistration;
            Button btnGoRegistration = (Button) rootView.findViewById(id);
            if (btnGoRegistration == null) {
                break missingId;
            }

            id = R.id.ivWarning;
            // The cast needs the layout to declare ivWarning as an AppCompatImageView or a
            // subclass. Any other type raises ClassCastException, not the missing-view error.
            AppCompatImageView ivWarning = (AppCompatImageView) rootView.findViewById(id);
            if (ivWarning == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.tvWarningDescription;
            TextView tvWarningDescription = (TextView) rootView.findViewById(id);
            if (tvWarningDescription == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.tvWarningTitle;
            TextView tvWarningTitle = (TextView) rootView.findViewById(id);
            if (tvWarningTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, so the binding never holds a null
            // view.
            return new WarningItemBinding((ConstraintLayout) rootView, btnGoRegistration,
                    ivWarning, tvWarningDescription, tvWarningTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
