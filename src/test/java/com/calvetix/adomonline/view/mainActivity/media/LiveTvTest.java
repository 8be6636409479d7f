/*
 * Runs the LiveTv activity by itself under Robolectric and checks which channel plays. Once the
 * channel ids arrive, the adomTv card is selected: its card gets channel_border and the other gets
 * channel_border_white. Tapping a card switches currentVideo, the isAdomTV_Play flag and the
 * borders. Borders are compared by the drawable resource the background was created from. The
 * second test finds the player's WebView inside youtube_fragment and checks that destroying the
 * activity destroys it.
 */
package com.calvetix.adomonline.view.mainActivity.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Live TV: channel ids from the stand-in, the selected card, switching channels. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    private ActivityController<LiveTv> controller;
    private LiveTv tv;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // setup() runs create, start and resume, so the layout and its click listeners exist
        // before any lookup.
        controller = Robolectric.buildActivity(LiveTv.class).setup();
        tv = controller.get();
    }

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    private int border(int card) {
        return shadowOf(tv.findViewById(card).getBackground()).getCreatedFromResId();
    }

    private void tap(int card) {
        tv.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstChannelSelectedThenCardsSwitch() {
        assertEquals("LIVE TV", ((TextView) tv.findViewById(R.id.title)).getText().toString());
        // currentVideo starts empty and is set only once the channel ids are fetched, so the test
        // waits for it before checking the selection.
        AppTestSupport.idleUntil(() -> !tv.currentVideo.isEmpty());
        assertEquals("adomTvLive1", tv.currentVideo);
        assertTrue(tv.isAdomTV_Play);
        assertEquals(R.drawable.channel_border, border(R.id.adomTv));
        assertEquals(R.drawable.channel_border_white, border(R.id.joyTv));
        assertEquals(View.GONE, tv.findViewById(R.id.full_screen_view_container).getVisibility());

        tap(R.id.joyTv);
        assertEquals("joyNewsLive", tv.currentVideo);
        assertFalse(tv.isAdomTV_Play);
        assertEquals(R.drawable.channel_border, border(R.id.joyTv));
        assertEquals(R.drawable.channel_border_white, border(R.id.adomTv));

        // Tapping the card that is already selected keeps the same channel and borders.
        tap(R.id.joyTv);
        assertEquals("joyNewsLive", tv.currentVideo);
        assertEquals(R.drawable.channel_border, border(R.id.joyTv));

        tap(R.id.adomTv);
        assertEquals("adomTvLive1", tv.currentVideo);
        assertEquals(R.drawable.channel_border, border(R.id.adomTv));
    }

    @Test
    public void closingReleasesThePlayersWebView() {
        // The WebView is found before destroy, while the view tree still holds it.
        WebView player = webView(tv.findViewById(R.id.youtube_fragment));
        // pause, stop and destroy run the lifecycle in the order that closing the screen would.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(player).wasDestroyCalled());
    }

    /**
     * Depth-first: returns view itself if it is a WebView, otherwise the first WebView found among
     * its children in order, or null when view is not a ViewGroup or holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
