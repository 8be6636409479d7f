/*
 * Attaches an OtherTabFragment's list, loading spinner and swipe-to-refresh container to its
 * fields from the inflated view, and clears them in unbind, so the fragment keeps no views after
 * its layout is gone. The binding holds the fragment until unbind, which can run only once.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.calvetix.adomonline.R;

/**
 * Binds the three views of OtherTabFragment. findRequiredViewAsType throws if a view is missing or
 * has another type. unbind nulls the fields.
 */
public class OtherTabFragment_ViewBinding implements Unbinder {
  private OtherTabFragment target;

  public OtherTabFragment_ViewBinding(OtherTabFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.prograssBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'prograssBar'", CircularProgressView.class);
    target.refreshPage = Utils.findRequiredViewAsType(source, R.id.refreshPage, "field 'refreshPage'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding as spent, so a second unbind throws
    // instead of running again.
    this.target = null;

    target.recyclerView = null;
    target.prograssBar = null;
    target.refreshPage = null;
  }
}
