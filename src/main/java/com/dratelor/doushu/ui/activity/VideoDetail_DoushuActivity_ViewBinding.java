/*
 * Connects the fields of a VideoDetail_DoushuActivity to the views of its inflated layout, and
 * later disconnects them. The two-argument constructor looks up each view by resource id under a
 * root view, checks its type and stores it in the matching activity field. The one-argument
 * constructor supplies the window's decor view as that root. unbind() reverses this by nulling the
 * same fields and dropping the activity, so it can only follow construction and may run only once
 * per binding.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.gsyvideoplayer.video.DetailFullScreenLayoutVideo;
import com.dratelor.doushu.view.LikeAnimationView;
import com.dratelor.doushu.widget.RippleSpreadView;
import com.dratelor.doushu.widget.music.MusicalNoteLayout;
import com.dratelor.doushu.widget.progressroundbutton.AnimDownloadProgressButton;
import com.dratelor.doushu.widget.treasure.Love;

public class VideoDetail_DoushuActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), after which its null
   * value marks the binding as cleared.
   */
  private VideoDetail_DoushuActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the ids below cannot be found.
   */
  public VideoDetail_DoushuActivity_ViewBinding(VideoDetail_DoushuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another class, stops the constructor with
   * an exception whose message carries the quoted field name. So the layout must contain all these
   * ids with matching view types.
   */
  public VideoDetail_DoushuActivity_ViewBinding(VideoDetail_DoushuActivity target, View source) {
    // Stored before the lookups so unbind() can later reach the same activity whose fields are
    // filled below.
    this.target = target;

    // The player field takes the project's DetailFullScreenLayoutVideo class rather than a
    // framework view, so the layout must declare that class, or a subclass, at this id.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'gsyVideoPlayer'", DetailFullScreenLayoutVideo.class);
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'tvCommend'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llVideoMenu = Utils.findRequiredViewAsType(source, R.id.ll_video_menu, "field 'llVideoMenu'", LinearLayout.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tvContentinfo = Utils.findRequiredViewAsType(source, R.id.tv_contentinfo, "field 'tvContentinfo'", TextView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.iv_myattention = Utils.findRequiredViewAsType(source, R.id.iv_myattention, "field 'iv_myattention'", ImageView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.viewLiveContent, "field 'viewLiveContent'", RelativeLayout.class);
    // ivCommend is typed as LikeAnimationView, while the similarly named ivComment further down is
    // a plain ImageView. The two ids are different: iv_commend and iv_comment.
    target.ivCommend = Utils.findRequiredViewAsType(source, R.id.iv_commend, "field 'ivCommend'", LikeAnimationView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.ivGiftSend = Utils.findRequiredViewAsType(source, R.id.iv_gift_send, "field 'ivGiftSend'", ImageView.class);
    // The WebView, ripple, music-note and Lottie views are found the same way as the rest. The
    // binding only assigns them and starts no loading or animation.
    target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanjivideo, "field 'mWevViewNiuDanji'", WebView.class);
    target.rippleImageView = Utils.findRequiredViewAsType(source, R.id.rippleImageView, "field 'rippleImageView'", RippleSpreadView.class);
    target.mIvVideoLiving = Utils.findRequiredViewAsType(source, R.id.iv_video_living, "field 'mIvVideoLiving'", ImageView.class);
    target.iv_musiccover = Utils.findRequiredViewAsType(source, R.id.iv_musiccover, "field 'iv_musiccover'", ImageView.class);
    target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
    target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
    target.music_note_layout = Utils.findRequiredViewAsType(source, R.id.music_note_layout, "field 'music_note_layout'", MusicalNoteLayout.class);
    target.ll_musicsrc = Utils.findRequiredViewAsType(source, R.id.ll_musicsrc, "field 'll_musicsrc'", LinearLayout.class);
    // Three separate LottieAnimationView fields (animation_view, animation_treasure and
    // animation_treasureopen) each need their own id in the layout.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.llLeftsetting = Utils.findRequiredViewAsType(source, R.id.ll_leftsetting, "field 'llLeftsetting'", LinearLayout.class);
    target.animationTreasure = Utils.findRequiredViewAsType(source, R.id.animation_treasure, "field 'animationTreasure'", LottieAnimationView.class);
    target.ivTwoimage = Utils.findRequiredViewAsType(source, R.id.iv_twoimage, "field 'ivTwoimage'", ImageView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.ivOneimage = Utils.findRequiredViewAsType(source, R.id.iv_oneimage, "field 'ivOneimage'", ImageView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.ivThreeimage = Utils.findRequiredViewAsType(source, R.id.iv_threeimage, "field 'ivThreeimage'", ImageView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.llRanklist = Utils.findRequiredViewAsType(source, R.id.ll_ranklist, "field 'llRanklist'", LinearLayout.class);
    target.llFixranklist = Utils.findRequiredViewAsType(source, R.id.ll_fixranklist, "field 'llFixranklist'", LinearLayout.class);
    target.rlVideoControl = Utils.findRequiredViewAsType(source, R.id.rl_videoControl, "field 'rlVideoControl'", RelativeLayout.class);
    target.animationTreasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animationTreasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.animBtn = Utils.findRequiredViewAsType(source, R.id.anim_btn, "field 'animBtn'", AnimDownloadProgressButton.class);
    target.flSeeDetails = Utils.findRequiredViewAsType(source, R.id.fl_SeeDetails, "field 'flSeeDetails'", FrameLayout.class);
    // view is bound through findRequiredView with no type argument, so any View class at R.id.view
    // is accepted and the field receives it as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textSeeDetails = Utils.findRequiredViewAsType(source, R.id.text_SeeDetails, "field 'textSeeDetails'", TextView.class);
    target.llAddEnd = Utils.findRequiredViewAsType(source, R.id.ll_addEnd, "field 'llAddEnd'", LinearLayout.class);
    target.ivAdAvatar = Utils.findRequiredViewAsType(source, R.id.iv_adAvatar, "field 'ivAdAvatar'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    target.textLook = Utils.findRequiredViewAsType(source, R.id.text_look, "field 'textLook'", TextView.class);
    target.textReplay = Utils.findRequiredViewAsType(source, R.id.text_replay, "field 'textReplay'", TextView.class);
  }

  /**
   * Leaves every bound field of the activity null, so code that touches these views after unbind()
   * sees null.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the activity's view references are
    // released.
    VideoDetail_DoushuActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor. Adding a binding above needs a
    // matching line here, or that view reference is kept after unbind().
    target.gsyVideoPlayer = null;
    target.authorIcon = null;
    target.ivAttention = null;
    target.tvCommend = null;
    target.tvLookNum = null;
    target.tvShare = null;
    target.llVideoMenu = null;
    target.tvAdress = null;
    target.tv_nickname = null;
    target.tvContentinfo = null;
    target.ivQuit = null;
    target.iv_myattention = null;
    target.rlTopbar = null;
    target.viewLiveContent = null;
    target.ivCommend = null;
    target.ivShare = null;
    target.llShowGiftAnimator = null;
    target.ivGiftSend = null;
    target.mWevViewNiuDanji = null;
    target.rippleImageView = null;
    target.mIvVideoLiving = null;
    target.iv_musiccover = null;
    target.rl_music = null;
    target.tv_music = null;
    target.music_note_layout = null;
    target.ll_musicsrc = null;
    target.animationView = null;
    target.llLeftsetting = null;
    target.animationTreasure = null;
    target.ivTwoimage = null;
    target.rlTwo = null;
    target.ivOneimage = null;
    target.rlOne = null;
    target.ivThreeimage = null;
    target.rlThree = null;
    target.llRanklist = null;
    target.llFixranklist = null;
    target.rlVideoControl = null;
    target.animationTreasureopen = null;
    target.treasure_love = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.animBtn = null;
    target.flSeeDetails = null;
    target.view = null;
    target.textSeeDetails = null;
    target.llAddEnd = null;
    target.ivAdAvatar = null;
    target.textTitle = null;
    target.textDesc = null;
    target.textLook = null;
    target.textReplay = null;
  }
}
