/*
 * Connects the target activity's views to its fields after its layout has been inflated, and
 * clears those fields again on unbind. The constructor looks up each view by id under `source` and
 * casts it to the field's declared type; ButterKnife's required lookups throw if a view is missing
 * or has the wrong type. The back button also gets a debounced click listener that calls
 * `target.backBtn()`. After `unbind()` every bound field is null, and `unbind()` may be called
 * only once.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class MoreFromShawnActivity1_ViewBinding implements Unbinder {
  /**
   * Kept until `unbind()`; setting it to null is how a second `unbind()` call is detected.
   */
  private MoreFromShawnActivity1 target;

  /**
   * Holds the back button view so `unbind()` can detach its click listener later.
   */
  private View view2131297636;

  @UiThread
  public MoreFromShawnActivity1_ViewBinding(MoreFromShawnActivity1 target) {
    // Searches the window's decor view, so this must run after the activity has called
    // `setContentView`, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFromShawnActivity1_ViewBinding(final MoreFromShawnActivity1 target, View source) {
    this.target = target;

    View view;
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolBar'", RelativeLayout.class);
    // The back button is looked up once as a plain `View`, so the same reference serves the typed
    // field, the stored listener view and the listener itself.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'backBtn' and method 'backBtn'");
    target.backBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'backBtn'", ImageView.class);
    view2131297636 = view;
    // After one click, the debouncing listener ignores further clicks until its posted re-enable
    // runs on the main thread, so a quick double tap calls `backBtn()` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    // The remaining lookups have no listeners; each one only fills a field and throws if its id is
    // absent from the inflated layout.
    target.mVideoParentLayout = Utils.findRequiredViewAsType(source, R.id.video_region, "field 'mVideoParentLayout'", RelativeLayout.class);
    target.relative_grey = Utils.findRequiredViewAsType(source, R.id.relative_grey, "field 'relative_grey'", RelativeLayout.class);
    target.toolbar_header_text = Utils.findRequiredViewAsType(source, R.id.toolbar_header_text, "field 'toolbar_header_text'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'videoView'", VideoView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.fullscreenModeBtn = Utils.findRequiredViewAsType(source, R.id.fullscreen_mode_btn, "field 'fullscreenModeBtn'", ImageView.class);
    target.volumeBtn = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volumeBtn'", ImageView.class);
    target.muteBtn = Utils.findRequiredViewAsType(source, R.id.mute_icon, "field 'muteBtn'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressDialogLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_region, "field 'progressDialogLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.mRvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'mRvFood'", RecyclerView.class);
    target.mRvLifeStyle = Utils.findRequiredViewAsType(source, R.id.rv_lifestyle, "field 'mRvLifeStyle'", RecyclerView.class);
    target.mLlLifeStyle = Utils.findRequiredViewAsType(source, R.id.ll_lifeStyle_video, "field 'mLlLifeStyle'", LinearLayout.class);
    target.mLlFood = Utils.findRequiredViewAsType(source, R.id.ll_food_video, "field 'mLlFood'", LinearLayout.class);
    target.mLlFitness = Utils.findRequiredViewAsType(source, R.id.ll_fitness_video, "field 'mLlFitness'", LinearLayout.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'mTvVideoDesc'", TextView.class);
    target.mLlSuugestedVideo = Utils.findRequiredViewAsType(source, R.id.ll_suugested_video, "field 'mLlSuugestedVideo'", LinearLayout.class);
    target.mExcerciseName = Utils.findRequiredViewAsType(source, R.id.excerciseName, "field 'mExcerciseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFromShawnActivity1 target = this.target;
    // A second call fails loudly here instead of silently nulling fields that may already belong
    // to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the guard above.
    this.target = null;

    target.mRlToolBar = null;
    target.backBtn = null;
    target.mVideoParentLayout = null;
    target.relative_grey = null;
    target.toolbar_header_text = null;
    target.videoView = null;
    target.playIcon = null;
    target.fullscreenModeBtn = null;
    target.volumeBtn = null;
    target.muteBtn = null;
    target.progressBar = null;
    target.progressDialogLayout = null;
    target.mRecyclerView = null;
    target.rootLayout = null;
    target.mRvFood = null;
    target.mRvLifeStyle = null;
    target.mLlLifeStyle = null;
    target.mLlFood = null;
    target.mLlFitness = null;
    target.mTvVideoTitle = null;
    target.mTvVideoDesc = null;
    target.mLlSuugestedVideo = null;
    target.mExcerciseName = null;

    // Removing the listener drops the anonymous class's reference to `target`, so the activity is
    // no longer reachable through the view.
    view2131297636.setOnClickListener(null);
    view2131297636 = null;
  }
}
