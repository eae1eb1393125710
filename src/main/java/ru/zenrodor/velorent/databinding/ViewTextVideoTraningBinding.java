/*
 * Binds the view_text_video_traning layout, whose root is a ConstraintLayout holding one required
 * TextView. inflate creates the view tree and bind checks for that single child, then returns a
 * binding that exposes getRoot and textVideo.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

public final class ViewTextVideoTraningBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView textVideo;

    private ViewTextVideoTraningBinding(ConstraintLayout rootView, TextView textVideo) {
        this.rootView = rootView;
        this.textVideo = textVideo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewTextVideoTraningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewTextVideoTraningBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so that the returned view is the layout root, which bind
        // casts to ConstraintLayout. When attaching is requested, the following addView does it,
        // and that needs a non-null parent.
        View root = inflater.inflate(R.layout.view_text_video_traning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTextVideoTraningBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // This id comes from the ru.zenrodor.velorent.official R class, and the lookup
            // succeeds only if the inflated layout has a view with it.
            id = ru.zenrodor.velorent.official.R.id.textVideo;
            TextView textVideo = (TextView) rootView.findViewById(id);
            if (textVideo == null) {
                break missingId;
            }

            return new ViewTextVideoTraningBinding((ConstraintLayout) rootView, textVideo);
        }
        // This line is reached only through the break, so id holds the textVideo id.
        // getResourceName turns it into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
