/*
 * Connects a Setting_fragment to its layout: the switch and toolbar become fields, and five row
 * views get debounced listeners that all call the same onClick(View). Because one handler serves
 * every row, it tells them apart by the view it receives, which is the clicked view itself. unbind
 * reverses both steps and can run only once.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetix.adomonline.R;
import com.suke.widget.SwitchButton;

/**
 * Binds the settings screen's autoplay switch and toolbar, and sends the five entries' clicks to
 * onClick(View) with the clicked view.
 */
public class Setting_fragment_ViewBinding implements Unbinder {
  private Setting_fragment target;

  /**
   * These five fields keep the clickable views only so unbind can take their listeners off.
   */
  private View actionAlertView;

  private View actionArticleView;

  private View actionFeedbackView;

  private View actionPrivacyPolicyView;

  private View actionTermsServiceView;

  public Setting_fragment_ViewBinding(final Setting_fragment target, View source) {
    this.target = target;

    View view;
    target.autoPlaySwitchButton = Utils.findRequiredViewAsType(source, R.id.autoPlaySwitchButton, "field 'autoPlaySwitchButton'", SwitchButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.actionAlert, "method 'onClick'");
    actionAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onClick can branch on its id, for example R.id.actionAlert for
        // this row.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionArticle, "method 'onClick'");
    actionArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionFeedback, "method 'onClick'");
    actionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionPrivacyPolicy, "method 'onClick'");
    actionPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTermsService, "method 'onClick'");
    actionTermsServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Setting_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails with IllegalStateException before it reaches the
    // view fields, which are already null.
    this.target = null;

    target.autoPlaySwitchButton = null;
    target.toolbar = null;

    // Removing each listener before dropping its field stops the views from keeping the fragment
    // reachable through the anonymous listeners.
    actionAlertView.setOnClickListener(null);
    actionAlertView = null;
    actionArticleView.setOnClickListener(null);
    actionArticleView = null;
    actionFeedbackView.setOnClickListener(null);
    actionFeedbackView = null;
    actionPrivacyPolicyView.setOnClickListener(null);
    actionPrivacyPolicyView = null;
    actionTermsServiceView.setOnClickListener(null);
    actionTermsServiceView = null;
  }
}
