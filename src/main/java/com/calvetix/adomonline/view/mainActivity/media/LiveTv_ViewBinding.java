/*
 * Connects LiveTv's two channel cards and its toolbar from a view tree to the activity's fields,
 * routes card taps to PlayJoyTv and PlayAdomTv, and undoes all of it in unbind. The constructor
 * has to run after the layout is set, because each lookup requires its view to exist. unbind can
 * succeed only once.
 */
package com.calvetix.adomonline.view.mainActivity.media;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetix.adomonline.R;

public class LiveTv_ViewBinding implements Unbinder {
  private LiveTv target;

  /**
   * Kept so unbind can detach the click listener from the joyTv card.
   */
  private View view7f0a01b6;

  private View view7f0a0071;

  @UiThread
  public LiveTv_ViewBinding(LiveTv target) {
    // Uses the window's decor view as the root, so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveTv_ViewBinding(final LiveTv target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent, and the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.joyTv, "field 'joyTvView' and method 'PlayJoyTv'");
    target.joyTvView = Utils.castView(view, R.id.joyTv, "field 'joyTvView'", CardView.class);
    view7f0a01b6 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap cannot start two
    // switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayJoyTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.adomTv, "field 'adomTvView' and method 'PlayAdomTv'");
    target.adomTvView = Utils.castView(view, R.id.adomTv, "field 'adomTvView'", CardView.class);
    view7f0a0071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayAdomTv();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTv target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joyTvView = null;
    target.adomTvView = null;
    target.toolbar = null;

    view7f0a01b6.setOnClickListener(null);
    view7f0a01b6 = null;
    view7f0a0071.setOnClickListener(null);
    view7f0a0071 = null;
  }
}
