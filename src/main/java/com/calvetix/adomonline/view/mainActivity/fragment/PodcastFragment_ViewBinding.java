/*
 * Sets the fragment's channel grid and progress spinner fields from views found by id in the
 * inflated layout, and clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing or its view has the wrong type.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.calvetix.adomonline.R;

public class PodcastFragment_ViewBinding implements Unbinder {
  private PodcastFragment target;

  public PodcastFragment_ViewBinding(PodcastFragment target, View source) {
    this.target = target;

    target.postCastChannelList = Utils.findRequiredViewAsType(source, R.id.podcastChannel, "field 'postCastChannelList'", RecyclerView.class);
    target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    PodcastFragment target = this.target;
    // Unbinding works only once, because target is set to null here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postCastChannelList = null;
    target.progress_view = null;
  }
}
