package com.calvetix.adomonline.view.mainActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.network.DataService;

/**
 * The comments page of the article in the articleId extra. A link to one of the site's articles
 * ends the screen with RESULT_OK and the extras ArticleFragment reads: id is the link's post
 * parameter (isSlug false) or, without one, its last path segment (isSlug true).
 */
public class Vuukel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vuukel);

        ((TextView) findViewById(R.id.title)).setText(R.string.article_comments);
        findViewById(R.id.backPressed).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (uri.getHost() != null && uri.getHost().contains("newsportal")) {
                    String post = uri.getQueryParameter("post");
                    String slug = uri.getLastPathSegment();
                    if (post != null || slug != null) {
                        Intent data = new Intent();
                        data.putExtra("isSlug", post == null);
                        data.putExtra("id", post != null ? post : slug);
                        setResult(RESULT_OK, data);
                        finish();
                        return true;
                    }
                }
                return false;
            }
        });
        webView.loadUrl(DataService.BASE_URL + "?p=" + getIntent().getStringExtra("articleId") + "#comments");
    }
}
