/*
 * Exercises three screens reached from the settings tab: the article text size list, the feedback
 * form and the privacy policy page. setUp opens the settings tab, and click() clicks and then
 * idles the main looper, so each navigation or posted task has run before the next assertion. The
 * text size test listens for textSizeChanged on LocalBroadcastManager to check the broadcast as
 * well as the stored text_state. The feedback test submits again and again to check that fields
 * are checked one at a time in a fixed order, and the policy test waits until the WebView has been
 * given HTML.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.view.mainActivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Article text size, feedback and policy page, opened from the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        activity = AppTestSupport.startMain(new Intent()).get();
        click(R.id.setting_fragment);
    }

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void textSizeChoiceIsStoredAndBroadcast() {
        List<Intent> received = new ArrayList<>();
        // The receiver is registered before the screen opens, so a broadcast sent by any click is
        // caught; received keeps every intent so their number can be checked.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("textSizeChanged"));
        click(R.id.actionArticle);
        ListView list = activity.findViewById(R.id.textSizeList);
        assertEquals(5, list.getCount());
        // With nothing stored, position 3 of the five rows is checked; getInt below uses the same
        // default of 3, so reading 1 proves a write.
        assertEquals(3, list.getCheckedItemPosition());

        // Clicking row 1 must store 1 as text_state and send exactly one broadcast, whose textSize
        // extra is 14 for that row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Application.shardPref.getInt("text_state", 3));
        assertEquals(1, received.size());
        assertEquals(14, received.get(0).getIntExtra("textSize", 0));
    }

    /**
     * Submits the form, then expects the given field to show that error text and to hold the
     * focus.
     */
    private void submitAndExpect(int field, int error) {
        click(R.id.submitFeedbackFrom);
        AppCompatEditText view = activity.findViewById(field);
        assertEquals(activity.getString(error), view.getError().toString());
        assertTrue(view.hasFocus());
    }

    @Test
    public void feedbackChecksInOrderThenSends() {
        click(R.id.actionFeedback);
        AppCompatEditText name = activity.findViewById(R.id.userFeedBackName);
        AppCompatEditText email = activity.findViewById(R.id.userFeedBackEmail);
        AppCompatEditText message = activity.findViewById(R.id.userFeedBackMessage);

        // The order checked is empty name, empty email, an email the form rejects (ama@mail), then
        // a short message. Each step fixes the earlier field first, so only the next check in line
        // can fail.
        submitAndExpect(R.id.userFeedBackName, R.string.username_error);
        name.setText("Ama Mensah");
        submitAndExpect(R.id.userFeedBackEmail, R.string.useremail_error);
        email.setText("ama@mail");
        submitAndExpect(R.id.userFeedBackEmail, R.string.useremailvalid_error);
        // The name, now filled, no longer carries its error, so errors are cleared on fields that
        // pass.
        assertNull(name.getError());
        email.setText("ama@Mail-2.example.com");
        message.setText("  too short  ");
        submitAndExpect(R.id.userFeedBackMessage, R.string.feedback_message_error);
        // The message is two spaces, too short (9 characters), then two spaces, so the counter's
        // 13 is the untrimmed length, while the message is still rejected as too short.
        assertEquals("13/140", ((TextView) activity.findViewById(R.id.messageWordCount)).getText().toString());

        message.setText("The radio app works well on my phone.");
        click(R.id.submitFeedbackFrom);
        // After a valid send, the form shows a toast and empties all three fields, so the test
        // waits for the name to empty before it checks the toast and the other fields.
        AppTestSupport.idleUntil(() -> name.getText().length() == 0);
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        assertEquals("", email.getText().toString());
        assertEquals("", message.getText().toString());
    }

    @Test
    public void privacyPageShowsTitleAndFetchedHtml() {
        click(R.id.actionPrivacyPolicy);
        assertEquals(activity.getString(R.string.action_privacy), title());
        WebView web = activity.findViewById(R.id.webView);
        // The HTML is loaded only once the fetch returns, so the test waits until the shadow has
        // recorded a loadDataWithBaseURL call rather than idling once.
        AppTestSupport.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h2>Privacy Policy</h2>"));
    }
}
