/*
 * Gives typed references to the views of the station screen layout, so each view is found once
 * instead of on every use. Both inflate overloads build R.layout.fragment_station without
 * attaching it, add it to the parent only on request, and pass the root to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one it cannot find. On success
 * it hands every view to the private constructor, and getRoot later returns the root
 * ConstraintLayout for display. The fields are final and never reassigned after construction.
 */
package ru.zenrodor.velorent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

@SuppressLint("NonConstantResourceId")
public final class FragmentStationBinding implements ViewBinding {
    /**
     * The layout root that bind received; getRoot returns it, and it is the same object as
     * linearLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnProceedOrder;

    @NonNull
    public final CheckBox checkboxAvailableServices;

    @NonNull
    public final AppCompatImageView failureImg;

    @NonNull
    public final TextView failureText;

    @NonNull
    public final ImageView imageViewAvatar;

    @NonNull
    public final ImageView imageViewRedPlus;

    @NonNull
    public final ConstraintLayout lProceedOrder;

    @NonNull
    public final ConstraintLayout layoutInsurance;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    /**
     * Not found by id: bind assigns the root view itself here, so this field, rootView and
     * getRoot() all refer to one object.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final RecyclerView lvVehicles;

    @NonNull
    public final AppCompatImageView photoImg;

    @NonNull
    public final AppCompatImageView photoRun;

    @NonNull
    public final TextView photoText;

    @NonNull
    public final AppCompatImageView photoWalk;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ImageView shadow;

    @NonNull
    public final TextView textRun;

    @NonNull
    public final TextView textWalk;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView tvEmptyStation;

    @NonNull
    public final TextView txtInsurance;

    @NonNull
    public final TextView txtMoreDetails;

    @NonNull
    public final View verticalLine1;

    @NonNull
    public final View verticalLine2;

    @NonNull
    public final View verticalLine3;

    @NonNull
    public final ConstraintLayout warningNoDocuments;

    private FragmentStationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnProceedOrder,
            @NonNull CheckBox checkboxAvailableServices, @NonNull AppCompatImageView failureImg,
            @NonNull TextView failureText, @NonNull ImageView imageViewAvatar,
            @NonNull ImageView imageViewRedPlus, @NonNull ConstraintLayout lProceedOrder,
            @NonNull ConstraintLayout layoutInsurance, @NonNull View line1, @NonNull View line2,
            @NonNull View line3, @NonNull ConstraintLayout linearLayout,
            @NonNull RecyclerView lvVehicles, @NonNull AppCompatImageView photoImg,
            @NonNull AppCompatImageView photoRun, @NonNull TextView photoText,
            @NonNull AppCompatImageView photoWalk, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull ImageView shadow, @NonNull TextView textRun, @NonNull TextView textWalk,
            @NonNull ConstraintLayout topLayout, @NonNull TextView tvEmptyStation,
            @NonNull TextView txtInsurance, @NonNull TextView txtMoreDetails,
            @NonNull View verticalLine1, @NonNull View verticalLine2, @NonNull View verticalLine3,
            @NonNull ConstraintLayout warningNoDocuments) {
        this.rootView = rootView;
        this.btnProceedOrder = btnProceedOrder;
        this.checkboxAvailableServices = checkboxAvailableServices;
        this.failureImg = failureImg;
        this.failureText = failureText;
        this.imageViewAvatar = imageViewAvatar;
        this.imageViewRedPlus = imageViewRedPlus;
        this.lProceedOrder = lProceedOrder;
        this.layoutInsurance = layoutInsurance;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.linearLayout = linearLayout;
        this.lvVehicles = lvVehicles;
        this.photoImg = photoImg;
        this.photoRun = photoRun;
        this.photoText = photoText;
        this.photoWalk = photoWalk;
        this.refreshLayout = refreshLayout;
        this.shadow = shadow;
        this.textRun = textRun;
        this.textWalk = textWalk;
        this.topLayout = topLayout;
        this.tvEmptyStation = tvEmptyStation;
        this.txtInsurance = txtInsurance;
        this.txtMoreDetails = txtMoreDetails;
        this.verticalLine1 = verticalLine1;
        this.verticalLine2 = verticalLine2;
        this.verticalLine3 = verticalLine3;
        this.warningNoDocuments = warningNoDocuments;
    }

    /**
     * Returns the root cast in bind, which is the view a caller attaches or displays.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build layout params for the layout's root
     * element from.
     */
    @NonNull
    public static FragmentStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params even when attachToParent is false. When attachToParent is
     * true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FragmentStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so inflate returns the layout's own root rather than the parent.
        // Attaching by hand afterwards keeps root pointing at the layout that bind expects.
        View root = inflater.inflate(R.layout.fragment_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout that contains every id below. Otherwise
     * the cast throws ClassCastException, or a missing view leads to the NullPointerException at
     * the end.
     */
    @NonNull
    public static FragmentStationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // view that was not found.
        int id;
        // A failed lookup breaks out of this block, skipping the return and falling through to the
        // throw. Because the checks run in order, only the first missing view is reported. For
        // example, if btnProceedOrder exists but checkbox_available_services does not, id holds
        // the checkbox id when the block is left.
        missingId: {
            // Most ids come from ru.zenrodor.velorent.official.R, and some (imageViewAvatar, line1
            // to line3, shadow, topLayout, the vertical lines) come from ru.zenrodor.velorent.R.
            // Each must match the id used in the inflated layout, or the lookup returns null.
            id = ru.zenrodor.velorent.official.R.id.btnProceedOrder;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the id. If a view with this id has another type, the implicit cast throws
            // ClassCastException instead.
            Button btnProceedOrder = rootView.findViewById(id);
            if (btnProceedOrder == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.checkbox_available_services;
            CheckBox checkboxAvailableServices = rootView.findViewById(id);
            if (checkboxAvailableServices == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.failureImg;
            AppCompatImageView failureImg = rootView.findViewById(id);
            if (failureImg == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.failureText;
            TextView failureText = rootView.findViewById(id);
            if (failureText == null) {
                break missingId;
            }

            id = R.id.imageViewAvatar;
            ImageView imageViewAvatar = rootView.findViewById(id);
            if (imageViewAvatar == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.imageViewRedPlus;
            ImageView imageViewRedPlus = rootView.findViewById(id);
            if (imageViewRedPlus == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.lProceedOrder;
            ConstraintLayout lProceedOrder = rootView.findViewById(id);
            if (lProceedOrder == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.layoutInsurance;
            ConstraintLayout layoutInsurance = rootView.findViewById(id);
            if (layoutInsurance == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            // The root view is cast directly rather than looked up, so no null check or break is
            // needed for this field.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

            id = ru.zenrodor.velorent.official.R.id.lvVehicles;
            RecyclerView lvVehicles = rootView.findViewById(id);
            if (lvVehicles == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.photoImg;
            AppCompatImageView photoImg = rootView.findViewById(id);
            if (photoImg == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.photoRun;
            AppCompatImageView photoRun = rootView.findViewById(id);
            if (photoRun == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.photoText;
            TextView photoText = rootView.findViewById(id);
            if (photoText == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.photoWalk;
            AppCompatImageView photoWalk = rootView.findViewById(id);
            if (photoWalk == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.shadow;
            ImageView shadow = rootView.findViewById(id);
            if (shadow == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.textRun;
            TextView textRun = rootView.findViewById(id);
            if (textRun == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.textWalk;
            TextView textWalk = rootView.findViewById(id);
            if (textWalk == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.tvEmptyStation;
            TextView tvEmptyStation = rootView.findViewById(id);
            if (tvEmptyStation == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.txtInsurance;
            TextView txtInsurance = rootView.findViewById(id);
            if (txtInsurance == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.txt_more_details;
            TextView txtMoreDetails = rootView.findViewById(id);
            if (txtMoreDetails == null) {
                break missingId;
            }

            id = R.id.vertical_line1;
            View verticalLine1 = rootView.findViewById(id);
            if (verticalLine1 == null) {
                break missingId;
            }

            id = R.id.vertical_line2;
            View verticalLine2 = rootView.findViewById(id);
            if (verticalLine2 == null) {
                break missingId;
            }

            id = R.id.vertical_line3;
            View verticalLine3 = rootView.findViewById(id);
            if (verticalLine3 == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.warningNoDocuments;
            ConstraintLayout warningNoDocuments = rootView.findViewById(id);
            if (warningNoDocuments == null) {
                break missingId;
            }

            // The argument order here must match the constructor's parameter order exactly.
            return new FragmentStationBinding((ConstraintLayout) rootView, btnProceedOrder,
                    checkboxAvailableServices, failureImg, failureText, imageViewAvatar,
                    imageViewRedPlus, lProceedOrder, layoutInsurance, line1, line2, line3,
                    linearLayout, lvVehicles, photoImg, photoRun, photoText, photoWalk,
                    refreshLayout, shadow, textRun, textWalk, topLayout, tvEmptyStation,
                    txtInsurance, txtMoreDetails, verticalLine1, verticalLine2, verticalLine3,
                    warningNoDocuments);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // For example, if the RecyclerView is absent, id is official.R.id.lvVehicles at this
        // point.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only by a break, so a layout that lacks a required view fails here at bind time,
        // not later when the field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
