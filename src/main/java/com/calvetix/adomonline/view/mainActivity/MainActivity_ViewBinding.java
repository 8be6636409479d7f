/*
 * Binds MainActivity's view fields and click handlers to the views with matching ids under a root
 * view, and later undoes that binding. The constructor finds each required view, casts it to its
 * field's type and stores it on the activity. It also wraps three click targets in debouncing
 * listeners that call the activity's methods. unbind then nulls every bound field and detaches
 * those listeners; it may run only once per binding.
 */
package com.calvetix.adomonline.view.mainActivity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdView;
import com.calvetix.adomonline.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  /**
   * Views that were given click listeners here, kept so unbind can remove those listeners.
   */
  private View playButtonView;

  private View volumeView;

  private View closeMiniPlayerButtonView;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the activity's window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so a
    // layout missing any of these ids fails at binding time.
    view = Utils.findRequiredView(source, R.id.playButton, "field 'play' and method 'controlPlayer'");
    target.play = Utils.castView(view, R.id.playButton, "field 'play'", ImageButton.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlPlayer();
      }
    });
    target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.volume, "field 'volume' and method 'setMuteorUnmute'");
    target.volume = Utils.castView(view, R.id.volume, "field 'volume'", ImageView.class);
    volumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMuteorUnmute();
      }
    });
    target.playerImage = Utils.findRequiredViewAsType(source, R.id.podCastImage, "field 'playerImage'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.miniPlayer, "field 'playerLayout'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.bannerAdd, "field 'adView'", AdView.class);
    // Only a click handler is bound for this view; no activity field holds it, so
    // closeMiniPlayerButtonView is its only reference here.
    view = Utils.findRequiredView(source, R.id.closeMiniPlayerButton, "method 'click'");
    closeMiniPlayerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is read into a local and cleared before anything else, so a repeated call throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.play = null;
    target.progress_view = null;
    target.volume = null;
    target.playerImage = null;
    target.channelName = null;
    target.seekBar = null;
    target.startTime = null;
    target.endTime = null;
    target.playerLayout = null;
    target.adView = null;

    playButtonView.setOnClickListener(null);
    playButtonView = null;
    volumeView.setOnClickListener(null);
    volumeView = null;
    closeMiniPlayerButtonView.setOnClickListener(null);
    closeMiniPlayerButtonView = null;
  }
}
