/*
 * Holds typed references into the view_unlocking layout: a close button, three Lottie animations
 * and seven text views, all under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind, which looks up the eleven ids in a fixed sequence. An instance exists only if every one of
 * them is found. Its state is fixed at construction, since every field is final and the
 * constructor is private.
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

public final class ViewUnlockingBinding implements ViewBinding {
    /**
     * The inflated layout root, which getRoot returns so the caller can attach or display it.
     */
    private final ConstraintLayout rootView;

    public final ImageButton btnCloseDialog;

    public final LottieAnimationView lottieFromYourself;

    public final LottieAnimationView lottieLamp;

    public final LottieAnimationView lottieToYourself;

    public final TextView portList;

    public final TextView tvCommentFrom;

    public final TextView tvCommentFromBold;

    public final TextView tvCommentTo;

    public final TextView tvCommentToBold;

    public final TextView tvUndock;

    public final TextView tvUndockComment;

    /**
     * Takes the views in the same order bind looks them up, and bind calls it only after all
     * eleven are non-null.
     */
    private ViewUnlockingBinding(ConstraintLayout rootView, ImageButton btnCloseDialog,
            LottieAnimationView lottieFromYourself, LottieAnimationView lottieLamp,
            LottieAnimationView lottieToYourself, TextView portList, TextView tvCommentFrom,
            TextView tvCommentFromBold, TextView tvCommentTo, TextView tvCommentToBold,
            TextView tvUndock, TextView tvUndockComment) {
        this.rootView = rootView;
        this.btnCloseDialog = btnCloseDialog;
        this.lottieFromYourself = lottieFromYourself;
        this.lottieLamp = lottieLamp;
        this.lottieToYourself = lottieToYourself;
        this.portList = portList;
        this.tvCommentFrom = tvCommentFrom;
        this.tvCommentFromBold = tvCommentFromBold;
        this.tvCommentTo = tvCommentTo;
        this.tvCommentToBold = tvCommentToBold;
        this.tvUndock = tvUndock;
        this.tvUndockComment = tvUndockComment;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewUnlockingBinding inflate(LayoutInflater inflater) {
        // Inflates detached. With no parent, LayoutInflater ignores the root's layout_ attributes
        // from the XML, so the container the caller later adds it to supplies the layout params.
        return inflate(inflater, null, false);
    }

    public static ViewUnlockingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the result is the layout root rather than parent. The
        // addView below attaches it only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_unlocking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewUnlockingBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The labelled block lets each failed lookup jump straight to the throw below, with id
        // still set to the missing view. For example, if lottie_lamp is absent, btn_close_dialog
        // and lottie_from_yourself are found, the third check breaks, and the message ends with
        // the resource name of lottie_lamp. No later id is tried.
        missingId: {
            id = R.id.btn_close_dialog;
            // Each cast assumes the layout declares that id on a view of the matching type. A view
            // of another type would raise ClassCastException instead of the missing-view error.
            ImageButton btnCloseDialog = (ImageButton) rootView.findViewById(id);
            if (btnCloseDialog == null) {
                break missingId;
            }

            id = R.id.lottie_from_yourself;
            LottieAnimationView lottieFromYourself = (LottieAnimationView) rootView.findViewById(id);
            if (lottieFromYourself == null) {
                break missingId;
            }

            id = R.id.lottie_lamp;
            LottieAnimationView lottieLamp = (LottieAnimationView) rootView.findViewById(id);
            if (lottieLamp == null) {
                break missingId;
            }

            id = R.id.lottie_to_yourself;
            LottieAnimationView lottieToYourself = (LottieAnimationView) rootView.findViewById(id);
            if (lottieToYourself == null) {
                break missingId;
            }

            id = R.id.portList;
            TextView portList = (TextView) rootView.findViewById(id);
            if (portList == null) {
                break missingId;
            }

            id = R.id.tv_comment_from;
            TextView tvCommentFrom = (TextView) rootView.findViewById(id);
            if (tvCommentFrom == null) {
                break missingId;
            }

            id = R.id.tv_comment_from_bold;
            TextView tvCommentFromBold = (TextView) rootView.findViewById(id);
            if (tvCommentFromBold == null) {
                break missingId;
            }

            id = R.id.tv_comment_to;
            TextView tvCommentTo = (TextView) rootView.findViewById(id);
            if (tvCommentTo == null) {
                break missingId;
            }

            id = R.id.tv_comment_to_bold;
            TextView tvCommentToBold = (TextView) rootView.findViewById(id);
            if (tvCommentToBold == null) {
                break missingId;
            }

            id = R.id.tv_undock;
            TextView tvUndock = (TextView) rootView.findViewById(id);
            if (tvUndock == null) {
                break missingId;
            }

            id = R.id.tv_undock_comment;
            TextView tvUndockComment = (TextView) rootView.findViewById(id);
            if (tvUndockComment == null) {
                break missingId;
            }

            // The ConstraintLayout cast relies on the root being one. bind(View) accepts any view,
            // so a caller passing a root of another type gets a ClassCastException here.
            return new ViewUnlockingBinding((ConstraintLayout) rootView, btnCloseDialog,
                    lottieFromYourself, lottieLamp, lottieToYourself, portList, tvCommentFrom,
                    tvCommentFromBold, tvCommentTo, tvCommentToBold, tvUndock, tvUndockComment);
        }
        // The exception carries the id's full resource name, so a missing view shows up by name
        // rather than as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
