/*
 * Binds the stations-list layout: an error text, an included filter section, a list, a search box,
 * a pull-to-refresh container and an empty-list text. inflate builds
 * R.layout.fragment_stations_list unattached and hands the root to bind. bind finds each view by
 * id in order, and builds a nested FilterInMapBinding for the included section. It returns the
 * immutable binding or throws for the first view it could not find.
 */
package ru.zenrodor.velorent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.zenrodor.velorent.R;

@SuppressLint("NonConstantResourceId")
public final class FragmentStationsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView errorMessage;

    /**
     * A nested binding rather than a View, so the included section's own views are reached through
     * this object.
     */
    @NonNull
    public final FilterInMapBinding include4;

    @NonNull
    public final RecyclerView lvStations;

    @NonNull
    public final SearchView searchBox;

    @NonNull
    public final SwipeRefreshLayout srlStations;

    @NonNull
    public final TextView tvEmptyStationsList;

    /**
     * Called only by bind, after every lookup and the nested bind have succeeded.
     */
    private FragmentStationsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView errorMessage, @NonNull FilterInMapBinding include4,
            @NonNull RecyclerView lvStations, @NonNull SearchView searchBox,
            @NonNull SwipeRefreshLayout srlStations, @NonNull TextView tvEmptyStationsList) {
        this.rootView = rootView;
        this.errorMessage = errorMessage;
        this.include4 = include4;
        this.lvStations = lvStations;
        this.searchBox = searchBox;
        this.srlStations = srlStations;
        this.tvEmptyStationsList = tvEmptyStationsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStationsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static FragmentStationsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_stations_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that contains every id below, including the include4
     * root.
     */
    @NonNull
    public static FragmentStationsListBinding bind(@NonNull View rootView) {
        // After a break this still holds the id of the missing view, which the message names.
        int id;
        missingId: {
            id = ru.zenrodor.velorent.official.R.id.error_message;
            TextView errorMessage = rootView.findViewById(id);
            if (errorMessage == null) {
                break missingId;
            }

            // Finds only the root of the included layout. Its children are bound separately on the
            // next step.
            id = R.id.include4;
            View include4 = rootView.findViewById(id);
            if (include4 == null) {
                break missingId;
            }
            // The nested bind searches only inside include4 and can throw for its own missing
            // views. In that case this method never reaches its own throw.
            FilterInMapBinding binding_include4 = FilterInMapBinding.bind(include4);

            // Lookups continue only after the nested binding exists, so a failure inside the
            // included layout is reported before any later view here is checked.
            id = ru.zenrodor.velorent.official.R.id.lvStations;
            RecyclerView lvStations = rootView.findViewById(id);
            if (lvStations == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.searchBox;
            SearchView searchBox = rootView.findViewById(id);
            if (searchBox == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.srlStations;
            SwipeRefreshLayout srlStations = rootView.findViewById(id);
            if (srlStations == null) {
                break missingId;
            }

            id = ru.zenrodor.velorent.official.R.id.tvEmptyStationsList;
            TextView tvEmptyStationsList = rootView.findViewById(id);
            if (tvEmptyStationsList == null) {
                break missingId;
            }

            // binding_include4 is stored in place of the raw include4 view.
            return new FragmentStationsListBinding((ConstraintLayout) rootView, errorMessage,
                    binding_include4, lvStations, searchBox, srlStations, tvEmptyStationsList);
        }
        // For example, if searchBox is missing, id is official.R.id.searchBox here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
