/*
 * Binds Home's four layout views. The constructor finds each required view by id, casts it to the
 * field's type and assigns it to the fragment, and unbind sets those fields back to null. No
 * listeners are attached here, so unbinding only clears references.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.calvetix.adomonline.R;

public class Home_ViewBinding implements Unbinder {
    private Home target;

    public Home_ViewBinding(Home target, View source) {
        this.target = target;

        target.topStoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.topStories, "field 'topStoriesRecyclerView'", RecyclerView.class);
        target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.mainScrollView, "field 'mainScrollView'", NestedScrollView.class);
        target.refreshPage = Utils.findRequiredViewAsType(source, R.id.refreshPage, "field 'refreshPage'", SwipeRefreshLayout.class);
        target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        Home target = this.target;
        // The target is captured and cleared first, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topStoriesRecyclerView = null;
        target.mainScrollView = null;
        target.refreshPage = null;
        target.progress_view = null;
    }
}
