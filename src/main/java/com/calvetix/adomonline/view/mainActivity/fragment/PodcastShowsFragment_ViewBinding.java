/*
 * Assigns a PodcastShowsFragment's RecyclerView and Toolbar from the given root view. unbind nulls
 * them, drops the fragment reference, and throws IllegalStateException if it is called a second
 * time.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetix.adomonline.R;

/**
 * Binds the shows list and the toolbar of the shows screen, and releases them on unbind.
 */
public class PodcastShowsFragment_ViewBinding implements Unbinder {
  private PodcastShowsFragment target;

  public PodcastShowsFragment_ViewBinding(PodcastShowsFragment target, View source) {
    this.target = target;

    // The lookup is by id within source's hierarchy; a missing podcastChannel view, or one of
    // another type, fails here at bind time.
    target.podcastChannel = Utils.findRequiredViewAsType(source, R.id.podcastChannel, "field 'podcastChannel'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PodcastShowsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.podcastChannel = null;
    target.toolbar = null;
  }
}
