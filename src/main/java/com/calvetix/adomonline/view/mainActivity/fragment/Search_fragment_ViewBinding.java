/*
 * Resolves six views of a Search_fragment's layout into its fields at construction and sets all
 * six back to null in unbind. No listeners are attached here, so responding to typing or to the
 * cancel tap is left to the fragment itself.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetix.adomonline.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binds the search screen's field, cancel label, spinner, result list, toolbar and "no results"
 * label, and clears them in unbind.
 */
public class Search_fragment_ViewBinding implements Unbinder {
  private Search_fragment target;

  public Search_fragment_ViewBinding(Search_fragment target, View source) {
    this.target = target;

    // Fields are matched to views by id alone, so each id here must exist in the fragment's layout
    // with the stated type, or binding throws.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", CircularProgressView.class);
    target.locationList = Utils.findRequiredViewAsType(source, R.id.locationList, "field 'locationList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is spelled nolocationFound and the id noLocationFound; only the id is used for the
    // lookup.
    target.nolocationFound = Utils.findRequiredViewAsType(source, R.id.noLocationFound, "field 'nolocationFound'", TextView.class);
  }

  @Override
  public void unbind() {
    Search_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes this binding single-use.
    this.target = null;

    target.location = null;
    target.cancel = null;
    target.progress_view = null;
    target.locationList = null;
    target.toolbar = null;
    target.nolocationFound = null;
  }
}
