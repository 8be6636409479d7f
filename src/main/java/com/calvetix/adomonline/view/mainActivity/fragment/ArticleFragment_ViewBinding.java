/*
 * Connects an ArticleFragment to its inflated layout: three views go into fields, and six
 * clickable views get listeners that call the fragment's handlers. The clickable views are kept in
 * fields so unbind can detach exactly the listeners attached here. Construction and unbind form a
 * pair, and unbind throws if it is called a second time.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.calvetix.adomonline.R;

/**
 * Binds the article screen's toolbar, WebView and spinner, and its six clicks: back, share,
 * WhatsApp, Twitter, comments and Facebook. unbind removes the listeners and nulls the fields.
 */
public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    /**
     * Each of these six holds the view whose listener the constructor set, so unbind can clear it;
     * all are null after unbind.
     */
    private View viewBackButton;
    private View viewFavorite;
    private View viewWhatsapp;
    private View viewTwitter;
    private View viewComment;
    private View viewFacebook;

    public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
        this.target = target;

        // view is reused for every clickable lookup, so each result is copied to its own field
        // before the next lookup overwrites it.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.prograssBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'prograssBar'", CircularProgressView.class);
        view = Utils.findRequiredView(source, R.id.backButton, "method 'backButton'");
        viewBackButton = view;
        // DebouncingOnClickListener ignores further debounced clicks until its re-enable runs on
        // the main thread, so a rapid double tap on back runs backButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backButton();
            }
        });
        // The view with id favorite is wired to shareNews; what a tap does is decided by the
        // called method, not by the id.
        view = Utils.findRequiredView(source, R.id.favorite, "method 'shareNews'");
        viewFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareNews();
            }
        });
        view = Utils.findRequiredView(source, R.id.whatsapp, "method 'shareNewsOnWhatsapp'");
        viewWhatsapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareNewsOnWhatsapp();
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter, "method 'shareNewsOnTwitter'");
        viewTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareNewsOnTwitter();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment, "method 'openVuukelFragment'");
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVuukelFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook, "method 'sharefacebook'");
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sharefacebook();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw a clear IllegalStateException instead
        // of failing on the listener fields, which are already null by then.
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.prograssBar = null;

        // Each listener is removed before its field is dropped, so the view no longer holds an
        // anonymous listener that refers to the fragment.
        viewBackButton.setOnClickListener(null);
        viewBackButton = null;
        viewFavorite.setOnClickListener(null);
        viewFavorite = null;
        viewWhatsapp.setOnClickListener(null);
        viewWhatsapp = null;
        viewTwitter.setOnClickListener(null);
        viewTwitter = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
    }
}
