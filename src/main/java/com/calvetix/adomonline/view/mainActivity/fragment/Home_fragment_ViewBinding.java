/*
 * Connects the two buttons in the home layout to Home_fragment: the constructor finds each
 * required view in source and gives it a debouncing click listener that calls watchTv or playRadio
 * on the target. unbind clears the listeners and references and works once; a second call throws
 * IllegalStateException.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetix.adomonline.R;

public class Home_fragment_ViewBinding implements Unbinder {
  private Home_fragment target;

  private View watchLiveTvView;

  private View listenLiveRadioView;

  public Home_fragment_ViewBinding(final Home_fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.watchLiveTv, "method 'watchTv'");
    watchLiveTvView = view;
    // A DebouncingOnClickListener ignores repeat clicks that come before the previous one has been
    // handled, so a fast double tap calls watchTv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.listenLiveRadio, "method 'playRadio'");
    listenLiveRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playRadio();
      }
    });
  }

  @Override
  public void unbind() {
    Home_fragment target = this.target;
    // Nulling target before clearing the views is what makes a repeated unbind fail here instead
    // of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    watchLiveTvView.setOnClickListener(null);
    watchLiveTvView = null;
    listenLiveRadioView.setOnClickListener(null);
    listenLiveRadioView = null;
  }
}
