/*
 * Binds the fragment_youtube_player layout and holds typed references to its two buttons, the
 * shadow image, the button row, the lower ConstraintLayout and the YouTubePlayerView. inflate
 * builds the view tree and hands the root to bind. bind looks up all six children in a fixed order
 * and either returns a fully populated binding or throws, naming the first child it could not
 * find.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.zenrodor.velorent.R;

public final class FragmentYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNextVideo;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final LinearLayout tableBtn;

  @NonNull
  public final ConstraintLayout tableLow;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FragmentYoutubePlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnNextVideo, @NonNull ImageView shadow, @NonNull LinearLayout tableBtn,
      @NonNull ConstraintLayout tableLow, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNextVideo = btnNextVideo;
    this.shadow = shadow;
    this.tableBtn = tableBtn;
    this.tableLow = tableLow;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added to parent by hand when attachToParent is
    // true, so bind always gets the layout's own root. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break jumps to the error path,
    // id identifies exactly the absent view.
    missingId: {
      id = ru.zenrodor.velorent.official.R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btn_next_video;
      Button btnNextVideo = rootView.findViewById(id);
      if (btnNextVideo == null) {
        break missingId;
      }

      // shadow, table_btn and table_low take their IDs from the app's R class, while the other
      // three come from the ru.zenrodor.velorent.official R class.
      id = R.id.shadow;
      ImageView shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.table_btn;
      LinearLayout tableBtn = rootView.findViewById(id);
      if (tableBtn == null) {
        break missingId;
      }

      id = R.id.table_low;
      ConstraintLayout tableLow = rootView.findViewById(id);
      if (tableLow == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new FragmentYoutubePlayerBinding((ConstraintLayout) rootView, btnBack, btnNextVideo,
          shadow, tableBtn, tableLow, youtubePlayerView);
    }
    // Example: if btn_back and btn_next_video are found but shadow is not, the break at the shadow
    // check leaves id as the shadow ID, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
