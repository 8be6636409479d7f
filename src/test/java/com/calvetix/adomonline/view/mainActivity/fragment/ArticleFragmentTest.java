/*
 * Drives the article screen inside MainActivity under Robolectric, against the stub server that
 * AppTestSupport starts. openFromHome navigates from home with a three-post list and waits until
 * the WebView's last loadDataWithBaseURL page holds the post image and both related images. The
 * tests then read that page through page and waitForPage. Links are exercised by calling the
 * WebViewClient directly, and taps go through tap, which idles the main looper. setUp fixes
 * text_state to 1 so the font size asserted below is the same on every run.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.navigation.Navigation;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.calvetix.adomonline.view.mainActivity.Vuukel;
import com.facebook.FacebookActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** The article page (in-page links, shares, comments) and an article opened from a notification. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {
    /**
     * Set by openFromHome or by the notification test; tap reads it, so tap works only after one
     * of them has started the activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // The preference is written with commit, which returns after the write, so the article
        // already sees it when it builds its page.
        AppTestSupport.startServer();
        Application.shardPref.edit().putInt("text_state", 1).commit();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so the next test starts from the
        // same state.
        AppTestSupport.tearDown();
    }

    /** Opens post 1001 with the bundle Home's latest-news pager sends; 1001 to 1003 are the list. */
    private WebView openFromHome() throws IOException {
        activity = AppTestSupport.startMain(new Intent()).get();
        // The stub posts are read straight from the file, relative to the directory the tests run
        // in.
        HomeClass[] posts = new Gson().fromJson(new FileReader("stubs/data/posts.json"), HomeClass[].class);
        Bundle bundle = new Bundle();
        bundle.putString("categoryType", "Latest news");
        bundle.putString("from", "home");
        // The model and position 0 make the open article the list's first entry, so the related
        // section has to leave 1001 out and show 1002 and 1003.
        bundle.putParcelable("model", posts[0]);
        bundle.putParcelableArrayList("data", new ArrayList<>(Arrays.asList(posts[0], posts[1], posts[2])));
        bundle.putInt("position", 0);
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_articleFragment, bundle);
        // Idling lets the navigation commit, so the fragment's WebView exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webview);
        // Every answer (post, its image, each related image) rebuilds the page; wait for the last.
        waitForPage(webView, "uploads/2001.jpg", "2002-300.jpg", "2003-300.jpg");
        return webView;
    }

    private static String waitForPage(WebView webView, String... texts) {
        // The method reference is rebuilt on every poll, so each check reads the newest page; with
        // no texts allMatch is true at once.
        AppTestSupport.idleUntil(() -> Arrays.stream(texts).allMatch(page(webView)::contains));
        return page(webView);
    }

    private static String page(WebView webView) {
        ShadowWebView.LoadDataWithBaseURL load = shadowOf(webView).getLastLoadDataWithBaseURL();
        // Before any load the shadow returns null; the empty string makes every contains check
        // fail, so waitForPage keeps polling.
        return load == null ? "" : load.data;
    }

    @Test
    public void articlePageIsBuiltFromThePostAndTextSize() throws IOException {
        WebView webView = openFromHome();
        String page = page(webView);
        assertEquals("file:///android_asset/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(page.contains(".container-panel { font-size: 14px;"));
        assertTrue(page.contains("src=\"https://www.newsportal.example/uploads/2001.jpg\""));
        assertTrue(page.contains("<div class=\"category\">Latest news</div>"));
        assertTrue(page.contains("<div class=\"date\">May 28, 2024</div>"));
        assertTrue(page.contains("<h1 class=\"title\">Parliament approves new budget</h1>"));
        assertTrue(page.contains("<p>Members of parliament approved the budget"));
        // Related: the other two posts with their medium images; the open article is left out.
        assertTrue(page.contains("<a href=\"minister-outlines-plan-for-rural-roads\">"));
        assertTrue(page.contains("Minister outlines plan for rural roads"));
        assertTrue(page.contains("uploads/2002-300.jpg"));
        assertTrue(page.contains("<a href=\"black-stars-name-squad-for-qualifier\">"));
        assertFalse(page.contains("<a href=\"parliament-approves-new-budget\">"));
        // The font size is applied twice: once in the page's CSS and again by JavaScript evaluated
        // on the WebView.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("fontSize='14px'"));
    }

    @Test
    public void inPageLinksFollowTheirRules() throws IOException {
        WebView webView = openFromHome();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowActivity shadow = shadowOf(activity);
        // Phone, mail and foreign-host links each return true, so the WebView does not load them
        // itself, and each is handed to the system as ACTION_VIEW with the URL unchanged.
        for (String url : new String[]{"tel:0302000000", "mailto:desk@newsportal.example", "https://www.example.org/story"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(url), intent.getData());
        }
        // A ?post= id link and a slug path on the site's host both stay in the app and rebuild the
        // same WebView with the linked post.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.newsportal.example/?post=1006"));
        waitForPage(webView, "<h1 class=\"title\">Heavy rain floods parts of Kumasi</h1>", "uploads/2006.jpg");
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.newsportal.example/cedi-steadies-against-the-dollar/"));
        waitForPage(webView, "<h1 class=\"title\">Cedi steadies against the dollar</h1>", "May 25, 2024", "uploads/2004.jpg");
        // Neither in-app link started an activity, so the queue of started intents is empty.
        assertEquals(null, shadow.getNextStartedActivity());
    }

    /** Taps a view; ButterKnife's debounced clicks come back on the next main-looper turn. */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareButtonsSendTheArticleLink() throws IOException {
        openFromHome();
        ShadowActivity shadow = shadowOf(activity);
        tap(R.id.favorite);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's share text puts two newlines before the post's ?p= link; the
        // package-targeted share below carries the bare link.
        assertEquals("\n\nhttps://www.newsportal.example/?p=1001", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(R.id.whatsapp);
        Intent whatsapp = shadow.getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("https://www.newsportal.example/?p=1001", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        tap(R.id.twitter);
        // The link is form-encoded as the text value: ':' becomes %3A, '/' %2F, '?' %3F and '='
        // %3D.
        assertEquals("https://twitter.com/intent/tweet?text=https%3A%2F%2Fwww.newsportal.example%2F%3Fp%3D1001",
                shadow.getNextStartedActivity().getDataString());
        // A device grants INTERNET at install; the Facebook dialog checks it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        tap(R.id.facebook);
        assertEquals(FacebookActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void commentsLinkOpensTheLinkedArticle() throws IOException {
        WebView webView = openFromHome();
        tap(R.id.comment);
        // The comment button starts Vuukel for a result, passing the post id as a string extra.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Vuukel.class.getName(), request.getComponent().getClassName());
        assertEquals("1001", request.getStringExtra("articleId"));

        // Robolectric does not launch started activities, so the test builds Vuukel itself from
        // the captured request.
        Vuukel vuukel = Robolectric.buildActivity(Vuukel.class, request).setup().get();
        WebView comments = vuukel.findViewById(R.id.webview);
        assertEquals("https://www.newsportal.example/?p=1001#comments", shadowOf(comments).getLastLoadedUrl());
        WebViewClient client = shadowOf(comments).getWebViewClient();
        // A foreign link returns false and stays in the comments WebView. A slug link on the
        // site's host finishes Vuukel with RESULT_OK, isSlug true and the slug without slashes as
        // id.
        assertFalse(client.shouldOverrideUrlLoading(comments, "https://www.example.org/login"));
        assertTrue(client.shouldOverrideUrlLoading(comments, "https://www.newsportal.example/cedi-steadies-against-the-dollar/"));
        assertTrue(vuukel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(vuukel).getResultCode());
        Intent result = shadowOf(vuukel).getResultIntent();
        assertTrue(result.getBooleanExtra("isSlug", false));
        assertEquals("cedi-steadies-against-the-dollar", result.getStringExtra("id"));

        // The result is handed back to MainActivity by hand; the article then loads the slug's
        // post into the WebView from openFromHome.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        waitForPage(webView, "<h1 class=\"title\">Cedi steadies against the dollar</h1>");
    }

    @Test
    public void notificationIntentOpensThatPost() {
        // A start intent carrying title, postId as a string and image lands on articleFragment
        // instead of home.
        Intent intent = new Intent().putExtra("title", "Minister outlines plan for rural roads")
                .putExtra("postId", "1002").putExtra("image", "https://www.newsportal.example/uploads/2002.jpg");
        activity = AppTestSupport.startMain(intent).get();
        assertEquals(R.id.articleFragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        String page = waitForPage(activity.findViewById(R.id.webview), "Minister outlines plan for rural roads");
        assertTrue(page.contains("src=\"https://www.newsportal.example/uploads/2002.jpg\""));
        assertTrue(page.contains("The minister said work on three hundred kilometres"));
        // Opened alone, with no list, the related section is rendered empty.
        assertTrue(page.contains("<div class=\"related-list\"></div>"));
    }
}
