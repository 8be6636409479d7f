/*
 * Checks the settings tab of MainActivity: the autoplay switch writes its state to
 * Application.shardPref under autoplaystatus and shows it again when the tab is reopened, and each
 * settings entry navigates to its screen with the expected arguments. setUp opens the tab once.
 * open() clicks an entry, checks the destination, keeps its arguments, then navigates up and
 * checks that settings is current again, so one test can try the entries one after another.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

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

/** The settings tab's autoplay switch and the five screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class Setting_fragmentTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        activity = AppTestSupport.startMain(new Intent()).get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        openTab(R.id.setting_fragment);
    }

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    private void openTab(int item) {
        // A click only queues the navigation; idling the main looper runs it before the next
        // lookup.
        activity.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SwitchButton autoplay() {
        return activity.findViewById(R.id.autoPlaySwitchButton);
    }

    @Test
    public void autoplaySwitchIsKeptAcrossReopening() {
        // The switch starts on. The stored value is read below with a default of true, so only a
        // written false makes assertFalse pass.
        assertTrue(autoplay().isChecked());
        autoplay().toggle();
        // One second of looper time passes before the preference is read, so a write that was
        // posted or delayed has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Application.shardPref.getBoolean("autoplaystatus", true));

        // Going to the home tab and back makes the settings screen show the switch again, so its
        // unchecked state must come from the stored value.
        openTab(R.id.homeFragment);
        openTab(R.id.setting_fragment);
        assertFalse(autoplay().isChecked());
    }

    private Bundle open(int action, int destination) {
        activity.findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(destination, nav.getCurrentDestination().getId());
        // The arguments are read before navigateUp, while this destination is still the current
        // back stack entry.
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        // Returning to settings lets the next open() start from the same screen.
        nav.navigateUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.setting_fragment, nav.getCurrentDestination().getId());
        return args;
    }

    @Test
    public void entriesOpenTheirScreens() {
        open(R.id.actionAlert, R.id.alert_fragment);
        open(R.id.actionArticle, R.id.articleTextSizeFragment);
        open(R.id.actionFeedback, R.id.feedbackform_fragment);
        // Both policy entries open the same webview_fragment destination; only the title argument
        // tells them apart, since both carry the same URL.
        Bundle privacy = open(R.id.actionPrivacyPolicy, R.id.webview_fragment);
        assertEquals("Privacy Policy", privacy.getString("title"));
        assertEquals("https://portal.example/wp-json/site/v1/toc_policy", privacy.getString("webUrl"));
        Bundle terms = open(R.id.actionTermsService, R.id.webview_fragment);
        assertEquals("Terms of Service", terms.getString("title"));
        assertEquals("https://portal.example/wp-json/site/v1/toc_policy", terms.getString("webUrl"));
    }
}
