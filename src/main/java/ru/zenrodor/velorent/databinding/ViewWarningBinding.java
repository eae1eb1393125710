/*
 * Binds view_warning, a layout whose root is itself its single TextView, so the root and tvWarning
 * are the same object and bind needs no child lookup.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ViewWarningBinding implements ViewBinding {
    /**
     * This is the same instance as tvWarning; getRoot returns it typed as TextView.
     */
    private final TextView rootView;

    public final TextView tvWarning;

    private ViewWarningBinding(TextView rootView, TextView tvWarning) {
        this.rootView = rootView;
        this.tvWarning = tvWarning;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ViewWarningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewWarningBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewWarningBinding bind(View rootView) {
        // With no lookup that can fail, the only check is that a view was passed at all. A root
        // that is not a TextView would fail at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvWarning = (TextView) rootView;
        return new ViewWarningBinding((TextView) rootView, tvWarning);
    }
}
