/*
 * Tests the alerts list reached from the settings tab. Its six switches must reflect and update
 * boolean shared preferences keyed by topic name. openAlerts and row idle the main looper after
 * each click or scroll, so the views exist before they are looked up, and row also checks each
 * row's title against TOPICS. The test seeds one saved switch, toggles three, reopens the screen
 * to see the saved states, then leaves for another tab and returns to check that the list is
 * rebuilt.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The alert topics, their saved switches, and subscribing through Firebase messaging. */
@RunWith(RobolectricTestRunner.class)
public class Alert_fragmentTest {
    /**
     * In adapter order; each name is also that topic's preference key.
     */
    private static final String[] TOPICS = {"Entertainment", "Business", "Politics", "News", "Lifestyle", "Sports"};
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Each test starts with MainActivity already running.
        activity = AppTestSupport.startMain(new Intent()).get();
    }

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    private RecyclerView openAlerts() {
        activity.findViewById(R.id.setting_fragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.actionAlert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.alertRecyclerView);
        // Fails early unless the list holds exactly the six topics.
        assertEquals(TOPICS.length, list.getAdapter().getItemCount());
        return list;
    }

    /** The topic's row, scrolled into view. */
    private static SwitchButton row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(i).itemView;
        // The title check makes sure index i really is the topic the test expects.
        assertEquals(TOPICS[i], ((TextView) item.findViewById(R.id.alertTitle)).getText().toString());
        return item.findViewById(R.id.alertSwitch);
    }

    /** Each toggle also goes through FirebaseMessaging's subscribe or unsubscribe, which must not throw. */
    @Test
    public void switchesShowSavedStateAndTogglesSubscribeAndSave() {
        // commit writes the value before the screen reads it.
        Application.shardPref.edit().putBoolean("Business", true).commit();
        RecyclerView list = openAlerts();
        for (int i = 0; i < TOPICS.length; i++) {
            // Only Business, at index 1, starts switched on.
            assertEquals(TOPICS[i], i == 1, row(list, i).isChecked());
        }

        // Sports and Politics turn on, and Business turns off.
        row(list, 5).toggle();
        row(list, 2).toggle();
        row(list, 1).toggle();
        // Runs the tasks the toggles posted, including delayed ones, before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Application.shardPref.getBoolean("Sports", false));
        assertTrue(Application.shardPref.getBoolean("Politics", false));
        // The default is true, so this passes only if false was actually stored.
        assertFalse(Application.shardPref.getBoolean("Business", true));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.actionAlert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.alertRecyclerView);
        for (int i = 0; i < TOPICS.length; i++) {
            // The reopened list shows the saved states: only Politics (2) and Sports (5) are on.
            assertEquals(TOPICS[i], i == 2 || i == 5, row(list, i).isChecked());
        }

        // Another tab and back gives the same fragment a new view, still with six rows.
        activity.findViewById(R.id.search_fragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After returning from the search tab, the list still has all six rows.
        assertEquals(TOPICS.length, ((RecyclerView) activity.findViewById(R.id.alertRecyclerView)).getAdapter().getItemCount());
    }
}
