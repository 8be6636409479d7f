/*
 * Exercises MainActivity's home screen under Robolectric against the stub server. It covers the
 * bottom bar, the eight-page tab strip, the home page's news pager and section rows, a category
 * list with ads, footer and paging, an offline start, back-to-exit and the interstitial counter.
 * page finds tab pages in the fragment tree, nav reads the NavController, and rows reduces an
 * adapter to one letter per row so layouts compare as strings. Private fields are reached through
 * reflection: SwipeRefreshLayout's mListener to trigger a refresh, and MainActivity's
 * mInterstitialAd to see when a new ad replaces the old one.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.Database.Repository;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.ViewPagerAdapter;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.calvetix.adomonline.view.mainActivity.SignInActivity;
import com.calvetix.adomonline.view.mainActivity.media.LiveTv;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Start, tab strip, home page, category list, back and interstitials. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Set by start; nav, page and the tests read it, so start has to run first.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    private MainActivity start() {
        activity = AppTestSupport.startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        return activity;
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** A page of the home tab strip, as added by the pager to the home screen's fragment. */
    private Fragment page(Class<? extends Fragment> type, String catName) {
        // Walks from the nav host to its primary navigation fragment (the home destination), then
        // to that fragment's children, where the pager's pages live.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()) {
            // The first page of the given type wins; with a catName the page's catName argument
            // must match too. If none is created yet, the result is null.
            if (type.isInstance(fragment) && (catName == null || catName.equals(fragment.getArguments().getString("catName")))) {
                return fragment;
            }
        }
        return null;
    }

    /** The row kinds of a list: H header, a article, A ad, F footer. */
    private static String rows(RecyclerView list) {
        StringBuilder kinds = new StringBuilder();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh view holder is created for each position from its view type, so every item
            // is classified, even ones never laid out. The checks run in order header, ad, footer,
            // else article. For example, 14 items give "HaaaaaAaaaaaAF": 1 header, 5 articles, an
            // ad, 5 articles, an ad, the footer.
            View row = adapter.createViewHolder(list, adapter.getItemViewType(i)).itemView;
            kinds.append(row.findViewById(R.id.headerTitle) != null ? "H" : row.findViewById(R.id.adView) != null ? "A"
                    : row.findViewById(R.id.loadMore) != null ? "F" : "a");
        }
        return kinds.toString();
    }

    @Test
    public void startShowsBottomBarHomeTabsAndHiddenMiniPlayer() {
        start();
        assertNotNull(Application.shardPref);
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        assertEquals(4, bar.getMenu().size());
        assertEquals(R.id.homeFragment, nav().getCurrentDestination().getId());
        assertEquals(8, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        assertEquals(View.GONE, activity.findViewById(R.id.miniPlayer).getVisibility());
        assertTrue(activity.findViewById(R.id.bannerAdd) instanceof AdView);
    }

    @Test
    public void tabStripShowsEightPagesOfTheirKinds() {
        start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] names = {"Home", "News", "Politics", "Business", "Entertainment", "Sports", "Podcast", "Opinion"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        assertNotNull(page(Home.class, null));
        ViewPagerAdapter adapter = (ViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        // Pages are created by position: 0 is Home, 6 the podcast page, and the others category
        // lists carrying catName and a numeric id (Politics is 40).
        assertTrue(adapter.getItem(0) instanceof Home);
        assertTrue(adapter.getItem(6) instanceof PodcastFragment);
        Fragment politics = adapter.getItem(2);
        assertTrue(politics instanceof OtherTabFragment);
        assertEquals("Politics", politics.getArguments().getString("catName"));
        assertEquals(40, politics.getArguments().getInt("id"));

        // Live TV closes a showing mini player first.
        activity.findViewById(R.id.miniPlayer).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.watchLiveTv).performClick();
        assertEquals(LiveTv.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.miniPlayer).getVisibility());
    }

    @Test
    public void homePageFillsPagerAndSectionsAndOpensArticlesAndLists() {
        start();
        ViewPager news = activity.findViewById(R.id.newsPager);
        RecyclerView sections = activity.findViewById(R.id.topStories);
        // Waits for 10 posts in the news pager and 34 articles across the section rows laid out so
        // far.
        AppTestSupport.waitFor(() -> news.getAdapter().getCount() == 10 && sectionArticles(sections) == 34);
        assertEquals(10, sections.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());

        // Top Stories is the first row: tap its first article. The page stops behind the article.
        Fragment home = page(Home.class, null);
        ViewGroup topStories = sections.getChildAt(0).findViewById(R.id.sectionArticles);
        topStories.getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.articleFragment);
        // The home page is no longer resumed while the article is on top.
        assertFalse(home.isResumed());
        Bundle args = nav().getCurrentBackStackEntry().getArguments();
        HomeClass model = args.getParcelable("model");
        assertEquals("Top Stories", args.getString("categoryType"));
        // The article gets the whole section (five posts) with position 0 for the tapped first
        // article.
        assertEquals(5, args.getParcelableArrayList("data").size());
        assertEquals(0, args.getInt("position"));
        assertEquals(1001, model.getId());
        assertEquals("Members of parliament approved the budget after a long debate on spending for roads and schools.",
                model.getExcerpt().getRendered());

        nav().popBackStack();
        AppTestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.homeFragment);
        assertTrue(home.isResumed() && sections.isShown());
        assertEquals(8, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        // The second section row's viewMore opens the article list for Politics, id 40.
        sections.getChildAt(1).findViewById(R.id.viewMore).performClick();
        AppTestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.articleListFragment);
        args = nav().getCurrentBackStackEntry().getArguments();
        assertEquals("Politics", args.getString("catName"));
        assertEquals(40, args.getInt("id"));

        nav().popBackStack();
        AppTestSupport.waitFor(() -> nav().getCurrentDestination().getId() == R.id.homeFragment);
        // With no user signed in, a section article's bookmark icon starts SignInActivity for a
        // result.
        topStories.getChildAt(0).findViewById(R.id.bookmarkIcon).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());

        // Back from the article and the list, the sections still follow the stored bookmarks.
        Repository store = new Repository(RuntimeEnvironment.getApplication());
        store.insert(Bookmark_fragmentTest.bookmark(1001, null, null));
        // The icon follows the store while the home screen is shown: ic_bookmark once 1001 is
        // stored, the grey icon once it is deleted.
        AppTestSupport.waitFor(() -> firstIcon(sections) == R.drawable.ic_bookmark);
        store.deleteAllRecords();
        AppTestSupport.waitFor(() -> firstIcon(sections) == R.drawable.ic_bookmark_bottom_nav_grey);
    }

    private static int firstIcon(RecyclerView sections) {
        ViewGroup articles = sections.getChildAt(0).findViewById(R.id.sectionArticles);
        // The drawable resource of the first article's bookmark icon in the first section row.
        return shadowOf(((ImageView) articles.getChildAt(0).findViewById(R.id.bookmarkIcon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cancellingTheRemoveQuestionClosesItsProgress() {
        Repository store = new Repository(RuntimeEnvironment.getApplication());
        store.insert(Bookmark_fragmentTest.bookmark(1001, null, null));
        Application.shardPref.edit().putString("userID", "1").commit();
        start();
        RecyclerView sections = activity.findViewById(R.id.topStories);
        AppTestSupport.waitFor(() -> sectionArticles(sections) == 34);
        // 1001 is stored and a user signed in, so the icon asks before removing, both on the home
        // section and on the News list.
        cancelRemove(((ViewGroup) sections.getChildAt(0).findViewById(R.id.sectionArticles)).getChildAt(0));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView list = page(OtherTabFragment.class, "News").getView().findViewById(R.id.recyclerView);
        // Position 1 is the first article, since position 0 is the header.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 14 && list.findViewHolderForAdapterPosition(1) != null);
        cancelRemove(list.findViewHolderForAdapterPosition(1).itemView);
        store.deleteAllRecords();
    }

    /** Taps a saved article's bookmark, then backs out of the question. */
    private static void cancelRemove(View row) {
        row.findViewById(R.id.bookmarkIcon).performClick();
        // Cancelling, not the negative button, is the path checked; after idling no dialog shown
        // so far may still be showing, its progress dialog included.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    private static int sectionArticles(RecyclerView sections) {
        int count = 0;
        for (int i = 0; i < sections.getChildCount(); i++) {
            ViewGroup articles = sections.getChildAt(i).findViewById(R.id.sectionArticles);
            // Rows without a sectionArticles group are skipped.
            if (articles != null) count += articles.getChildCount();
        }
        return count;
    }

    @Test
    public void closingWhileImagesLoadThrowsNothing() {
        ActivityController<MainActivity> controller =
                AppTestSupport.startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager news = controller.get().findViewById(R.id.newsPager);
        AppTestSupport.waitFor(() -> news.getAdapter().getCount() == 10);
        // Paging on asks for the next posts' images; the app is closed before they come.
        news.setCurrentItem(5, false);
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1500;
        // Idles 1.5 s of real time so the late answers reach the destroyed activity; the test
        // passes as long as nothing throws.
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void offlineStartShowsDialogAndRetryLoads() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so the test can restore it for the retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        // With no active network, start shows a dialog holding the noInternet retry view, and the
        // pager stays empty.
        View retry = ShadowDialog.getLatestDialog().findViewById(R.id.noInternet);
        assertNotNull(retry);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.newsPager)).getAdapter().getCount());

        shadowOf(manager).setActiveNetworkInfo(online);
        // Retry closes the dialog at once, and with the network back the pager fills to 10 posts.
        retry.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.waitFor(() -> ((ViewPager) activity.findViewById(R.id.newsPager)).getAdapter().getCount() == 10);
    }

    @Test
    public void categoryListPlacesAdsAndFooterAndPages() throws Exception {
        start();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        View news = page(OtherTabFragment.class, "News").getView();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // News has 13 posts: 10 on page 1, 3 on page 2.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("HaaaaaAaaaaaAF", rows(list));

        // Scrolls to the footer (position 13) so its view holder exists.
        list.scrollToPosition(13);
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(13) != null);
        // With no answer the spinner goes, and the next tap asks for page 2 again.
        String server = System.getProperty("adom.server");
        // The load-more request is sent to a local port where the test expects no answer.
        System.setProperty("adom.server", "http://127.0.0.1:1");
        list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.loadMore).performClick();
        View spinner = news.findViewById(R.id.progress_view);
        // Runs one main-looper task at a time with 10 ms sleeps, up to 200 rounds (about 2 s),
        // until the spinner hides.
        for (int i = 0; i < 200 && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        int afterFailure = spinner.getVisibility();
        // The server is restored before the second tap, so the same page 2 is asked for again.
        System.setProperty("adom.server", server);
        list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.loadMore).performClick();
        // 14 rows plus the 3 page-2 posts make 17; they go in before the footer with no new ad.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 17);
        assertEquals(View.GONE, afterFailure);
        assertEquals("HaaaaaAaaaaaAaaaF", rows(list));

        SwipeRefreshLayout refresh = news.findViewById(R.id.refreshPage);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // A refresh drops the second page and reloads page 1, back to 14 rows.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("HaaaaaAaaaaaAF", rows(list));
    }

    @Test
    public void backAtRootAsksAgainThenFinishes() {
        start();
        // The first back at the root only shows a toast; the second finishes the activity.
        activity.onBackPressed();
        assertEquals("Press Back again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShownOnEveryFifthCount() throws Exception {
        start();
        Field field = MainActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        // Polls until the activity holds a loaded interstitial, since the test compares instances
        // from then on.
        AppTestSupport.waitFor(() -> {
            try {
                return field.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Showing one dismisses it at once here, and a new one is loaded in its place.
        Object first = field.get(activity);
        // The first three calls keep the same ad; the fourth replaces it. Then four more keep the
        // new one and the ninth replaces it again, five calls after the fourth.
        for (int i = 0; i < 3; i++) activity.showInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, field.get(activity));
        activity.showInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        Object second = field.get(activity);
        assertNotSame(first, second);
        for (int i = 0; i < 4; i++) activity.showInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, field.get(activity));
        activity.showInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(second, field.get(activity));
    }
}
