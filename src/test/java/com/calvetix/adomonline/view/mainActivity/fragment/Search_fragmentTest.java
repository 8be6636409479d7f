/*
 * Drives MainActivity's search tab under Robolectric: each test launches the activity, taps the
 * bottom bar's search item, types into the location field and waits one second before checking the
 * results list. The type helper checks at 900 ms that the spinner has not shown, so a search that
 * starts too early fails the test. Results arrive asynchronously, so the checks wait with
 * AppTestSupport.idleUntil rather than a single idle. The second test taps a result row and reads
 * the arguments the navigation passed to the article screen.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.view.mainActivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Searching from the bottom bar's search tab. */
@RunWith(RobolectricTestRunner.class)
public class Search_fragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // startServer comes before startMain, so the activity is only created once the helper's
        // server is up.
        AppTestSupport.startServer();
        activity = AppTestSupport.startMain(new Intent()).get();
        // The click only queues the tab switch; idling the main looper runs it, so the search
        // fragment's views exist before any lookup.
        activity.findViewById(R.id.search_fragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.locationList);
    }

    /** The search screen's spinner (the activity has its own progress_view). */
    private View spinner() {
        // The spinner is looked up from the list's parent rather than the activity, because a
        // lookup on the activity could return the activity's own progress_view first.
        return ((View) list().getParent()).findViewById(R.id.progress_view);
    }

    /**
     * Types the text and waits a second, checking nothing is asked before then. The fragment
     * checks the wall clock as well as the looper's, so both pass the second.
     */
    private void type(String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.location)).setText(text);
        Thread.sleep(1000);
        // 900 ms of looper time, then the spinner check, then the last 100 ms: if the search
        // started before the full second, the spinner would already be visible and assertNotEquals
        // fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNotEquals(View.VISIBLE, spinner().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String title(int row) {
        return ((TextView) list().getChildAt(row).findViewById(R.id.searchTitle)).getText().toString();
    }

    @Test
    public void typingShowsResultsThenEmptyViewThenBlankClears() throws InterruptedException {
        type("festival");
        // getChildCount counts rows that are laid out, not adapter items, so this also waits for
        // layout before title() reads rows 0 and 1.
        AppTestSupport.idleUntil(() -> list().getChildCount() == 2);
        assertEquals("Highlife festival returns to Accra", title(0));
        assertEquals("Actress wins award at film festival", title(1));
        // Once the rows are shown, the spinner must be gone, not just hidden behind them.
        assertEquals(View.GONE, spinner().getVisibility());

        // A query with no matches hides the list, shows noLocationFound and empties the adapter,
        // so the two earlier rows are not left behind.
        type("zzqx");
        AppTestSupport.idleUntil(() -> list().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noLocationFound).getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());

        // Searching again after the empty case checks that the list comes back and the empty view
        // hides.
        type("festival");
        AppTestSupport.idleUntil(() -> list().getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noLocationFound).getVisibility());
        ((EditText) activity.findViewById(R.id.location)).setText("  ");
        // A blank query is checked right after setText, with no idling and no one-second wait, so
        // the adapter must be cleared at once rather than after a search.
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void tapOnResultOpensArticle() throws InterruptedException {
        type("festival");
        AppTestSupport.idleUntil(() -> list().getChildCount() == 2);
        // Row 1 is the second result, so the position argument checked below is 1, not the default
        // 0.
        View row = list().getChildAt(1);
        // getLeft and getTop are relative to the list, so this is the row's centre in the list's
        // own coordinates, which is what the list's touch events expect.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point are sent through the list's
        // dispatchTouchEvent, so the list's own touch handling treats them as a tap.
        list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The tap opened the article screen with from set to other, position 1, the whole result
        // list of 2 items and the tapped item, whose id is 1023.
        assertEquals(R.id.articleFragment, nav.getCurrentDestination().getId());
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("other", args.getString("from"));
        assertEquals(1, args.getInt("position"));
        assertEquals(2, args.getParcelableArrayList("data").size());
        assertEquals(1023, ((HomeClass) args.getParcelable("model")).getId());
    }
}
