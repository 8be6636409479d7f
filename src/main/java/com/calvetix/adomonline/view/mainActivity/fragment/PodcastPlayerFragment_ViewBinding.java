/*
 * Connects a PodcastPlayerFragment to its layout. The constructor finds each required view in the
 * given source view and stores it in the fragment's fields. It also attaches debounced click
 * listeners that call the fragment's play, volume, back, previous, next and stop handlers. The six
 * view fields keep the clicked views so that unbind can detach their listeners later. unbind
 * clears the fragment's fields and these listeners, and a second call throws
 * IllegalStateException.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdView;
import com.calvetix.adomonline.R;

public class PodcastPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; unbind sets it to null, and that null marks
   * the binding as already cleared.
   */
  private PodcastPlayerFragment target;

  /**
   * Holds the play view so unbind can remove its click listener; the other five view fields do the
   * same for volume, back, previous, next and stop.
   */
  private View view7f090267;

  private View view7f0902de;

  private View view7f0901c4;

  private View view7f090319;

  private View view7f0902b7;

  private View view7f09012b;

  public PodcastPlayerFragment_ViewBinding(final PodcastPlayerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.radioChannel = Utils.findRequiredViewAsType(source, R.id.radioChannel, "field 'radioChannel'", RecyclerView.class);
    target.seekPlayerProgress = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekPlayerProgress'", SeekBar.class);
    // A view that fills a field and also has a click handler is looked up once and then cast, so
    // the field and the listener use the same instance.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'controlPlayer'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageButton.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlPlayer();
      }
    });
    target.startTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'startTime'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    // progress_View and progressView are separate fields, bound to different ids.
    target.progress_View = Utils.findRequiredViewAsType(source, R.id.CircularPrograssView, "field 'progress_View'", CircularProgressView.class);
    target.channelImage = Utils.findRequiredViewAsType(source, R.id.channelImage, "field 'channelImage'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.volume, "field 'volume' and method 'setMuteorUnmute'");
    target.volume = Utils.castView(view, R.id.volume, "field 'volume'", ImageButton.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMuteorUnmute();
      }
    });
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.mainPregressView, "field 'circularProgressView'", CircularProgressView.class);
    target.playerAdView = Utils.findRequiredViewAsType(source, R.id.playerAdView, "field 'playerAdView'", AdView.class);
    // The back, lastEpisode, nextEpisode and stop views get listeners but no fragment field, so
    // only the view fields here keep them for unbinding.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'ClickBackButton'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBackButton();
      }
    });
    // lastEpisode calls priviousChannel and nextEpisode calls forwordChannel.
    view = Utils.findRequiredView(source, R.id.lastEpisode, "method 'priviousChannel'");
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priviousChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextEpisode, "method 'forwordChannel'");
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwordChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "method 'stopPlayer'");
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopPlayer();
      }
    });
  }

  @Override
  public void unbind() {
    PodcastPlayerFragment target = this.target;
    // target is read into a local before the field is nulled, so a repeated unbind finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioChannel = null;
    target.seekPlayerProgress = null;
    target.play = null;
    target.startTime = null;
    target.progressView = null;
    target.channelName = null;
    target.progress_View = null;
    target.channelImage = null;
    target.mainLayout = null;
    target.volume = null;
    target.circularProgressView = null;
    target.playerAdView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
  }
}
