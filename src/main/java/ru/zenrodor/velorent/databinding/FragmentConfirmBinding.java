/*
 * Holds direct references to the views of the fragment_confirm layout so callers can use them
 * without repeated lookups. A caller either inflates the layout through one of the inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up every view by
 * id, checks that each one is present, and only then builds the object through the private
 * constructor. Every reference is final and set once. When a view is missing, bind stops at the
 * first one in its lookup order and throws a NullPointerException naming that id, so no partly
 * filled binding is ever returned.
 */
package ru.zenrodor.velorent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.zenrodor.velorent.R;
import ru.zenrodor.velorent.ui.common.TimerView;

/**
 * Implements ViewBinding, whose getRoot lets generic code reach the top view. Here the return type
 * of getRoot is narrowed to ConstraintLayout.
 */
public final class FragmentConfirmBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts the given root to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final LinearLayout agreementContainer1;

  @NonNull
  public final LinearLayout agreementContainer3;

  @NonNull
  public final Button btnBackToReg;

  @NonNull
  public final Button btnListContent;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatImageButton btnPhoto;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnWatchAll;

  @NonNull
  public final Button btnWatchVideo;

  @NonNull
  public final LinearLayout btnsContainer;

  @NonNull
  public final LinearLayout btnsContainer1;

  @NonNull
  public final LinearLayout btnsContainer3;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final ConstraintLayout containerCheckboxAgreement;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final ProgressBar progressPhoto;

  @NonNull
  public final RecyclerView recyclerTextList;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final LinearLayout tableBtn;

  @NonNull
  public final ConstraintLayout tableLow;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Typed as the app's TimerView class; bind casts the view found at this id to that class, so the
   * layout must declare TimerView or a subclass of it there.
   */
  @NonNull
  public final TimerView timerView;

  @NonNull
  public final TimerView timerViewScale;

  @NonNull
  public final TimerView timerViewScaleTwo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewYoutube;

  @NonNull
  public final ConstraintLayout viewYoutubeList;

  @NonNull
  public final WebView webView;

  /**
   * Typed as the android-youtube-player library's view class; like every other field it is only a
   * stored reference, and nothing in this class acts on it.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  /**
   * Private, so an instance can only be obtained through bind, directly or via inflate, and every
   * argument is then non-null. Arguments follow the field order; swapping two arguments of the
   * same type would still compile but would wire the wrong view to a field.
   */
  private FragmentConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreementContainer, @NonNull LinearLayout agreementContainer1,
      @NonNull LinearLayout agreementContainer3, @NonNull Button btnBackToReg,
      @NonNull Button btnListContent, @NonNull Button btnNext,
      @NonNull AppCompatImageButton btnPhoto, @NonNull Button btnSkip,
      @NonNull Button btnWatchAll, @NonNull Button btnWatchVideo,
      @NonNull LinearLayout btnsContainer, @NonNull LinearLayout btnsContainer1,
      @NonNull LinearLayout btnsContainer3, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
      @NonNull CheckBox checkBox5, @NonNull CheckBox checkBox6,
      @NonNull ConstraintLayout containerCheckboxAgreement,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatImageView ivPreview,
      @NonNull ConstraintLayout photoContainer, @NonNull ProgressBar progressPhoto,
      @NonNull RecyclerView recyclerTextList, @NonNull ImageView shadow,
      @NonNull LinearLayout stepsContainer, @NonNull LinearLayout tableBtn,
      @NonNull ConstraintLayout tableLow, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TimerView timerView,
      @NonNull TimerView timerViewScale, @NonNull TimerView timerViewScaleTwo,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewYoutube,
      @NonNull ConstraintLayout viewYoutubeList, @NonNull WebView webView,
      @NonNull YouTubePlayerView youtubePlayer) {
    // Plain reference assignments: the binding shares the view objects with the hierarchy, so
    // changes made through a field show on the displayed views.
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.agreementContainer1 = agreementContainer1;
    this.agreementContainer3 = agreementContainer3;
    this.btnBackToReg = btnBackToReg;
    this.btnListContent = btnListContent;
    this.btnNext = btnNext;
    this.btnPhoto = btnPhoto;
    this.btnSkip = btnSkip;
    this.btnWatchAll = btnWatchAll;
    this.btnWatchVideo = btnWatchVideo;
    this.btnsContainer = btnsContainer;
    this.btnsContainer1 = btnsContainer1;
    this.btnsContainer3 = btnsContainer3;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.containerCheckboxAgreement = containerCheckboxAgreement;
    this.contentContainer = contentContainer;
    this.ivPreview = ivPreview;
    this.photoContainer = photoContainer;
    this.progressPhoto = progressPhoto;
    this.recyclerTextList = recyclerTextList;
    this.shadow = shadow;
    this.stepsContainer = stepsContainer;
    this.tableBtn = tableBtn;
    this.tableLow = tableLow;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.timerView = timerView;
    this.timerViewScale = timerViewScale;
    this.timerViewScaleTwo = timerViewScaleTwo;
    this.tvTitle = tvTitle;
    this.viewYoutube = viewYoutube;
    this.viewYoutubeList = viewYoutubeList;
    this.webView = webView;
    this.youtubePlayer = youtubePlayer;
  }

  /**
   * Returns the root given to bind; on the inflate paths that is the newly inflated top view,
   * whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent the inflater has no parent from which to build
   * layout parameters, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the call returns the layout root rather than parent;
    // parent is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_confirm, parent, false);
    // Attaching is done by hand after inflation, which adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view hierarchy whose root is a ConstraintLayout holding all the listed ids, not
   * only one produced by inflate. findViewById searches rootView and all its descendants, so a
   * matched view may sit at any depth.
   */
  @NonNull
  public static FragmentConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was
    // being looked up, which the error message then names.
    int id;
    // Each lookup sets id first and breaks out of this block when the result is null; reaching the
    // return at the end means every view was found. Example: if agreementContainer and
    // agreementContainer1 exist but agreementContainer3 does not, id holds
    // R.id.agreementContainer3 at the break, the exception names it, and the later ids are never
    // looked up.
    missingId: {
      id = R.id.agreementContainer;
      // If a view with this id exists but is not a LinearLayout, the cast throws
      // ClassCastException instead of reaching the break; the null check and the message below
      // cover only a view that is absent.
      LinearLayout agreementContainer = (LinearLayout) rootView.findViewById(id);
      if (agreementContainer == null) {
        break missingId;
      }

      id = R.id.agreementContainer1;
      LinearLayout agreementContainer1 = (LinearLayout) rootView.findViewById(id);
      if (agreementContainer1 == null) {
        break missingId;
      }

      id = R.id.agreementContainer3;
      LinearLayout agreementContainer3 = (LinearLayout) rootView.findViewById(id);
      if (agreementContainer3 == null) {
        break missingId;
      }

      // Ids here come from two R classes: this package's R and ru.zenrodor.velorent.official.R.
      // Each must equal the id actually set in the inflated layout. A mismatch makes findViewById
      // return null, and bind throws for that view.
      id = ru.zenrodor.velorent.official.R.id.btn_back_to_reg;
      Button btnBackToReg = (Button) rootView.findViewById(id);
      if (btnBackToReg == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btn_list_content;
      Button btnListContent = (Button) rootView.findViewById(id);
      if (btnListContent == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnNext;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnPhoto;
      // The cast needs an AppCompatImageButton instance at this id; a view of any other class
      // there fails the cast.
      AppCompatImageButton btnPhoto = (AppCompatImageButton) rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btnSkip;
      Button btnSkip = (Button) rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btn_watch_all;
      Button btnWatchAll = (Button) rootView.findViewById(id);
      if (btnWatchAll == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.btn_watch_video;
      Button btnWatchVideo = (Button) rootView.findViewById(id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.btnsContainer;
      LinearLayout btnsContainer = (LinearLayout) rootView.findViewById(id);
      if (btnsContainer == null) {
        break missingId;
      }

      id = R.id.btnsContainer1;
      LinearLayout btnsContainer1 = (LinearLayout) rootView.findViewById(id);
      if (btnsContainer1 == null) {
        break missingId;
      }

      id = R.id.btnsContainer3;
      LinearLayout btnsContainer3 = (LinearLayout) rootView.findViewById(id);
      if (btnsContainer3 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkBox1;
      CheckBox checkBox1 = (CheckBox) rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkBox2;
      CheckBox checkBox2 = (CheckBox) rootView.findViewById(id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkBox3;
      CheckBox checkBox3 = (CheckBox) rootView.findViewById(id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkBox4;
      CheckBox checkBox4 = (CheckBox) rootView.findViewById(id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkBox5;
      CheckBox checkBox5 = (CheckBox) rootView.findViewById(id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.checkBox6;
      CheckBox checkBox6 = (CheckBox) rootView.findViewById(id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.container_checkbox_agreement;
      ConstraintLayout containerCheckboxAgreement = (ConstraintLayout) rootView.findViewById(id);
      if (containerCheckboxAgreement == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.ivPreview;
      AppCompatImageView ivPreview = (AppCompatImageView) rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.photoContainer;
      ConstraintLayout photoContainer = (ConstraintLayout) rootView.findViewById(id);
      if (photoContainer == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.progressPhoto;
      ProgressBar progressPhoto = (ProgressBar) rootView.findViewById(id);
      if (progressPhoto == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.recyclerTextList;
      RecyclerView recyclerTextList = (RecyclerView) rootView.findViewById(id);
      if (recyclerTextList == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = (ImageView) rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.stepsContainer;
      LinearLayout stepsContainer = (LinearLayout) rootView.findViewById(id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.table_btn;
      LinearLayout tableBtn = (LinearLayout) rootView.findViewById(id);
      if (tableBtn == null) {
        break missingId;
      }

      id = R.id.table_low;
      ConstraintLayout tableLow = (ConstraintLayout) rootView.findViewById(id);
      if (tableLow == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.timerView;
      TimerView timerView = (TimerView) rootView.findViewById(id);
      if (timerView == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.timerViewScale;
      TimerView timerViewScale = (TimerView) rootView.findViewById(id);
      if (timerViewScale == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.timerViewScaleTwo;
      TimerView timerViewScaleTwo = (TimerView) rootView.findViewById(id);
      if (timerViewScaleTwo == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.view_youtube;
      ConstraintLayout viewYoutube = (ConstraintLayout) rootView.findViewById(id);
      if (viewYoutube == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.view_youtube_list;
      ConstraintLayout viewYoutubeList = (ConstraintLayout) rootView.findViewById(id);
      if (viewYoutubeList == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = ru.zenrodor.velorent.official.R.id.youtube_player;
      YouTubePlayerView youtubePlayer = (YouTubePlayerView) rootView.findViewById(id);
      if (youtubePlayer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast to ConstraintLayout only here,
      // so a root of another type passes all the lookups and then fails with ClassCastException.
      return new FragmentConfirmBinding((ConstraintLayout) rootView, agreementContainer,
          agreementContainer1, agreementContainer3, btnBackToReg, btnListContent, btnNext, btnPhoto,
          btnSkip, btnWatchAll, btnWatchVideo, btnsContainer, btnsContainer1, btnsContainer3,
          checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6,
          containerCheckboxAgreement, contentContainer, ivPreview, photoContainer, progressPhoto,
          recyclerTextList, shadow, stepsContainer, tableBtn, tableLow, textView, textView1,
          textView2, textView3, textView4, textView5, textView6, timerView, timerViewScale,
          timerViewScaleTwo, tvTitle, viewYoutube, viewYoutubeList, webView, youtubePlayer);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows the resource name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
