/*
 * Gives typed access to the views of the fragment_franchise layout, including a YouTubePlayerView
 * from the androidyoutubeplayer library. inflate builds the tree from the layout and hands its
 * root to bind. bind searches the root for each required view in a fixed order and returns the
 * filled binding, or throws a NullPointerException naming the first id it could not find. The root
 * is cast to ConstraintLayout only after every lookup has succeeded.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.zenrodor.velorent.R;

public final class FragmentFranchiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textFranchiseTitle1;

  @NonNull
  public final TextView textFranchiseTitle2;

  @NonNull
  public final TextView textPhoneNum;

  /**
   * Looked up the same way as the text views. bind does nothing else with it, so any player setup
   * is left to the caller.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerFranchise;

  /**
   * Private, so instances come only from bind, which passes each view already checked for null.
   */
  private FragmentFranchiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout4, @NonNull TextView textDetails,
      @NonNull TextView textEmail, @NonNull TextView textFranchiseTitle1,
      @NonNull TextView textFranchiseTitle2, @NonNull TextView textPhoneNum,
      @NonNull YouTubePlayerView youtubePlayerFranchise) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout4 = constraintLayout4;
    this.textDetails = textDetails;
    this.textEmail = textEmail;
    this.textFranchiseTitle1 = textFranchiseTitle1;
    this.textFranchiseTitle2 = textFranchiseTitle2;
    this.textPhoneNum = textPhoneNum;
    this.youtubePlayerFranchise = youtubePlayerFranchise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFranchiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFranchiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by hand so that inflate returns, and
    // bind receives, the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_franchise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFranchiseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up, so a break carries the failing id to the message below.
    // For example, if text_details is missing, the lookups stop there and the three constraint
    // layouts already found are discarded.
    missingId: {
      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = rootView.findViewById(id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = rootView.findViewById(id);
      if (textDetails == null) {
        break missingId;
      }

      // This id is read from ru.zenrodor.velorent.official.R, while the layout and several other
      // ids are read from the imported R.
      id = ru.zenrodor.velorent.official.R.id.text_email;
      TextView textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_franchise_title1;
      TextView textFranchiseTitle1 = rootView.findViewById(id);
      if (textFranchiseTitle1 == null) {
        break missingId;
      }

      id = R.id.text_franchise_title2;
      TextView textFranchiseTitle2 = rootView.findViewById(id);
      if (textFranchiseTitle2 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.text_phone_num;
      TextView textPhoneNum = rootView.findViewById(id);
      if (textPhoneNum == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.youtube_player_franchise;
      YouTubePlayerView youtubePlayerFranchise = rootView.findViewById(id);
      if (youtubePlayerFranchise == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This happens
      // after all lookups and is not reported as a missing id.
      return new FragmentFranchiseBinding((ConstraintLayout) rootView, constraintLayout1,
          constraintLayout2, constraintLayout4, textDetails, textEmail, textFranchiseTitle1,
          textFranchiseTitle2, textPhoneNum, youtubePlayerFranchise);
    }
    // getResourceName gives the id's full resource name, which makes the message below identify
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
