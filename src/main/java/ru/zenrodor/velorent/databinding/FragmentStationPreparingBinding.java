/*
 * Binds the station-preparing layout to its three views: a Lottie animation, a button and a text
 * view. inflate builds R.layout.fragment_station_preparing unattached, optionally adds it to the
 * parent, and calls bind. bind looks up each view in order and either builds the immutable binding
 * or throws, naming the first id it could not find.
 */
package ru.zenrodor.velorent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.zenrodor.velorent.R;

@SuppressLint("NonConstantResourceId")
public final class FragmentStationPreparingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationStationPreparing;

    @NonNull
    public final Button btnNavToStationsList;

    @NonNull
    public final TextView textStationPreparing;

    /**
     * Called only by bind once all three lookups succeed.
     */
    private FragmentStationPreparingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationStationPreparing,
            @NonNull Button btnNavToStationsList, @NonNull TextView textStationPreparing) {
        this.rootView = rootView;
        this.animationStationPreparing = animationStationPreparing;
        this.btnNavToStationsList = btnNavToStationsList;
        this.textStationPreparing = textStationPreparing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStationPreparingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The layout is always inflated
     * unattached, so root is the layout itself.
     */
    @NonNull
    public static FragmentStationPreparingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_station_preparing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast when the binding is built.
     */
    @NonNull
    public static FragmentStationPreparingBinding bind(@NonNull View rootView) {
        // Kept outside the block so the throw can name the id whose lookup failed.
        int id;
        missingId: {
            // The animation and text ids come from ru.zenrodor.velorent.R, and the button id comes
            // from ru.zenrodor.velorent.official.R.
            id = R.id.animation_station_preparing;
            LottieAnimationView animationStationPreparing = rootView.findViewById(id);
            if (animationStationPreparing == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.btn_navToStationsList;
            Button btnNavToStationsList = rootView.findViewById(id);
            if (btnNavToStationsList == null) {
                break missingId;
            }

            id = R.id.text_station_preparing;
            TextView textStationPreparing = rootView.findViewById(id);
            if (textStationPreparing == null) {
                break missingId;
            }

            // If the animation and the button are found but the text view is not, this return is
            // skipped and id still holds R.id.text_station_preparing.
            return new FragmentStationPreparingBinding((ConstraintLayout) rootView,
                    animationStationPreparing, btnNavToStationsList, textStationPreparing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
