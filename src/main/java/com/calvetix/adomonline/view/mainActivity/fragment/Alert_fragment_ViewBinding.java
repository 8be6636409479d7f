/*
 * Wires two views of an Alert_fragment's inflated layout into its fields when constructed, and
 * undoes that in unbind. The constructor must run once the layout exists, and unbind works only
 * once, since a second call finds target null and throws.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetix.adomonline.R;

/**
 * Binds the alerts screen's topic list and toolbar, and clears them in unbind.
 */
public class Alert_fragment_ViewBinding implements Unbinder {
  private Alert_fragment target;

  public Alert_fragment_ViewBinding(Alert_fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here, at bind time, if alertRecyclerView is missing or is not a
    // RecyclerView, rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.alertRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    Alert_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
