/*
 * Covers bookmarks kept in the Room-backed Repository: the bookmarks tab list, the article
 * screen's bookmark button, and the sync MainActivity runs at start. Each test clears the store in
 * setUp and again in tearDown, and reads it only through count, which turns getSingleData's
 * exception into an assertion failure. Signing in is simulated by writing userID to the shared
 * preferences. openPost1003 starts MainActivity with notification extras, so the bookmark button
 * first belongs to post 1003. Most checks poll with idleUntil because store writes and server
 * answers land after the tap returns.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.Database.Repository;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.BookmarkResponse;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.calvetix.adomonline.view.mainActivity.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The bookmarks tab, the article screen's bookmark button and the start-up sync, against the Room
 * store.
 */
@RunWith(RobolectricTestRunner.class)
public class Bookmark_fragmentTest {
    private Repository store;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // A new Repository over the Robolectric application, emptied so no rows from earlier tests
        // remain.
        store = new Repository(RuntimeEnvironment.getApplication());
        store.deleteAllRecords();
    }

    @After
    public void tearDown() {
        store.deleteAllRecords();
        // One read after the clear, so a failing store shows up as a failure in tearDown.
        count(0);
        AppTestSupport.tearDown();
    }

    /**
     * Returns what getSingleData reports for the id; the tests compare it with 0 (absent) and 1
     * (stored).
     */
    private int count(int id) {
        try {
            return store.getSingleData(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Package-private and static so HomeScreensTest can insert bookmarks too; only id, title and
     * image are set.
     */
    static BookmarkResponse bookmark(int id, String title, String image) {
        BookmarkResponse bookmark = new BookmarkResponse();
        bookmark.setId(id);
        bookmark.setTitle(title);
        bookmark.setImage(image);
        return bookmark;
    }

    private static MainActivity start(Intent intent) {
        // setClass lets callers pass a bare intent holding only extras; it is pointed at
        // MainActivity here.
        return AppTestSupport.startMain(intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
    }

    /** Opens post 1003 as a notification does and waits for its page. */
    private static MainActivity openPost1003() {
        MainActivity activity = start(new Intent().putExtra("title", "t").putExtra("postId", "1003")
                .putExtra("image", "https://www.newsportal.example/uploads/2003.jpg"));
        WebView webView = activity.findViewById(R.id.webview);
        // Waits only for a first page load, not for every image, which is enough for the bookmark
        // button to act on post 1003.
        AppTestSupport.idleUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    private static void signIn(String userId) {
        // commit writes synchronously, so the very next click already sees the user id.
        Application.shardPref.edit().putString("userID", userId).commit();
    }

    @Test
    public void bookmarksTabListsStoreAndTapOpensArticle() {
        // 1012 is inserted before 1001, yet 1001 is listed first, so the list does not keep
        // insertion order. The HTML entity in the title shows as an en dash.
        store.insertAll(Arrays.asList(bookmark(1012, "Hospital wing &#8211; Top 3", "http://img/12.jpg"),
                bookmark(1001, "Budget approved", "http://img/1.jpg")));
        MainActivity activity = start(new Intent());
        activity.findViewById(R.id.bookmark_fragment).performClick();
        AppTestSupport.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.bookmarkList);
            return list != null && list.getChildCount() == 2;
        });
        RecyclerView list = activity.findViewById(R.id.bookmarkList);
        assertEquals("Budget approved", ((TextView) list.getChildAt(0).findViewById(R.id.bookmarkTitle)).getText().toString());
        assertEquals("Hospital wing \u2013 Top 3", ((TextView) list.getChildAt(1).findViewById(R.id.bookmarkTitle)).getText().toString());

        list.getChildAt(1).performClick();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.articleFragment, nav.getCurrentDestination().getId());
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("bookmark", args.getString("from"));
        // A bookmark row passes its id in position, its image as mediaUrl and an empty
        // categoryType.
        assertEquals(1012, args.getInt("position"));
        assertEquals("http://img/12.jpg", args.getString("mediaUrl"));
        assertEquals("", args.getString("categoryType"));
    }

    @Test
    public void articleBookmarkButtonSavesThenRemovesAfterConfirm() {
        MainActivity activity = openPost1003();
        ImageView button = activity.findViewById(R.id.bookmark_button);

        // Signed out, the button opens SignInActivity and stores nothing.
        button.performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("1");
        button.performClick();
        // Saving adds row 1003 and turns the icon grey. The next tap asks before removing; the
        // positive button removes the row and turns the icon white again.
        AppTestSupport.idleUntil(() -> count(1003) == 1
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_bookmark_bottom_nav_grey);

        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(() -> count(1003) == 0
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_bookmark_white);
    }

    @Test
    public void articleBookmarkSaveWithoutAnswerClosesItsProgress() {
        signIn("1");
        MainActivity activity = openPost1003();
        // The server is redirected only after the page has loaded, so only the bookmark request
        // goes unanswered. Its progress dialog must close and nothing be stored.
        System.setProperty("adom.server", "http://127.0.0.1:1");
        activity.findViewById(R.id.bookmark_button).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        AppTestSupport.idleUntil(() -> !progress.isShowing());
        assertEquals(0, count(1003));
    }

    @Test
    public void articleBookmarkButtonFollowsLinkedArticles() {
        // 1006 is already stored, so following its link turns the icon grey; the slug link to an
        // unsaved post turns it white.
        store.insert(bookmark(1006, "Heavy rain", null));
        signIn("1");
        MainActivity activity = openPost1003();
        WebView webView = activity.findViewById(R.id.webview);
        ImageView button = activity.findViewById(R.id.bookmark_button);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.shouldOverrideUrlLoading(webView, "https://www.newsportal.example/?post=1006");
        AppTestSupport.idleUntil(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_bookmark_bottom_nav_grey);
        client.shouldOverrideUrlLoading(webView, "https://www.newsportal.example/cedi-steadies-against-the-dollar/");
        AppTestSupport.idleUntil(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_bookmark_white
                && shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("uploads/2004.jpg"));

        // The button acts on the article shown last (1004), not on 1003 opened first. Removing it
        // leaves 1006 in place.
        button.performClick();
        AppTestSupport.idleUntil(() -> count(1004) == 1
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_bookmark_bottom_nav_grey);
        assertEquals(0, count(1003));
        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(() -> count(1004) == 0 && count(1006) == 1);
    }

    @Test
    public void startUpSyncReplacesStoreWithServerList() {
        store.insert(bookmark(1005, "Only here", null));
        signIn("1");
        start(new Intent());
        // Advances the main looper clock 900 ms so tasks posted with a delay up to that run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // User 1's server list holds 1001 and 1012; the local-only 1005 is dropped.
        AppTestSupport.idleUntil(() -> count(1005) == 0 && count(1001) == 1 && count(1012) == 1);
    }

    @Test
    public void startUpSyncKeepsStoreWhenServerListIsEmpty() {
        store.insert(bookmark(1005, "Only here", null));
        // User 2's server list is empty, and the store is kept as it was.
        signIn("2");
        start(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // No change is expected, so there is nothing to poll for; it idles 1.5 s of real time
        // before checking.
        long end = System.currentTimeMillis() + 1500;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, count(1005));
    }
}
