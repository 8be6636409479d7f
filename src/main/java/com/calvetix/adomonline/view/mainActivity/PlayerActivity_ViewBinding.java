/*
 * The constructor looks up each view by id in source and stores it in the matching PlayerActivity
 * field. Clickable views are wired to activity methods through debouncing listeners. Those five
 * views are also kept in their own fields so that unbind can detach the listeners after the
 * activity fields are cleared.
 */
package com.calvetix.adomonline.view.mainActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calvetix.adomonline.R;

/**
 * Binds the radio screen's views and its five click handlers; unbind() undoes both and may run
 * only once.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes it the guard that lets unbinding happen only once.
   */
  private PlayerActivity target;

  private View view7f0a027b;

  private View view7f0a0285;

  private View view7f0a017d;

  private View view7f0a0070;

  private View view7f0a0370;

  /**
   * The description strings go into the exception that findRequiredView throws when the layout
   * lacks an id, naming the field or method that needed it.
   */
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // play is both a field and a click target, so one lookup serves both and the view is also kept
    // in view7f0a027b.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'controlPlayer'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    view7f0a027b = view;
    // DebouncingOnClickListener drops a click that lands before the previous one has been posted
    // back to the main thread. Rapid taps therefore do not run controlPlayer twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlPlayer();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.playerImage = Utils.findRequiredViewAsType(source, R.id.playerImage, "field 'playerImage'", ImageView.class);
    // The layout id tagLine fills the field tagLineAbove; the field's name, not the id's, is what
    // PlayerActivity uses.
    target.tagLineAbove = Utils.findRequiredViewAsType(source, R.id.tagLine, "field 'tagLineAbove'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", RelativeLayout.class);
    target.radioChannel = Utils.findRequiredViewAsType(source, R.id.radioChannel, "field 'radioChannel'", RecyclerView.class);
    // volume is wired the same way as play: field, kept view and click handler.
    view = Utils.findRequiredView(source, R.id.volume, "field 'volume' and method 'setMuteorUnmute'");
    target.volume = Utils.castView(view, R.id.volume, "field 'volume'", ImageView.class);
    view7f0a0370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMuteorUnmute();
      }
    });
    target.volumeBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'volumeBar'", SeekBar.class);
    target.playerAdView = Utils.findRequiredViewAsType(source, R.id.playerAdView, "field 'playerAdView'", AdManagerAdView.class);
    // rewind, forword and backButton have only click methods, so they get no activity field, just
    // a kept view for unbind.
    view = Utils.findRequiredView(source, R.id.rewind, "method 'priviousChannel'");
    view7f0a0285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priviousChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.forword, "method 'forwordChannel'");
    view7f0a017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwordChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backpressed'");
    view7f0a0070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backpressed();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind throws instead of failing on the listener calls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views that may no longer be attached.
    target.play = null;
    target.progressbar = null;
    target.playerImage = null;
    target.tagLineAbove = null;
    target.channelName = null;
    target.playerView = null;
    target.radioChannel = null;
    target.volume = null;
    target.volumeBar = null;
    target.playerAdView = null;

    // Removing the listeners drops the anonymous classes' hold on target, so views that outlive
    // the activity do not keep it alive.
    view7f0a027b.setOnClickListener(null);
    view7f0a027b = null;
    view7f0a0370.setOnClickListener(null);
    view7f0a0370 = null;
    view7f0a0285.setOnClickListener(null);
    view7f0a0285 = null;
    view7f0a017d.setOnClickListener(null);
    view7f0a017d = null;
    view7f0a0070.setOnClickListener(null);
    view7f0a0070 = null;
  }
}
