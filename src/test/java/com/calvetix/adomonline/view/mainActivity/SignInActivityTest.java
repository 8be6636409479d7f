/*
 * Tests SignInActivity against the local server's users. signIn builds the activity, fills both
 * fields and clicks sign in, and each test then waits for the activity to finish or for a toast. A
 * right password stores the user id in shared preferences and finishes with RESULT_OK. A wrong one
 * shows the server's message, stores nothing and leaves the typed user name in place.
 */
package com.calvetix.adomonline.view.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.utility.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in against the stand-in server's users. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    private static SignInActivity signIn(String user, String password) {
        // setup() runs the activity to the resumed state, so its views exist before the fields are
        // filled.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.userName)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // The click only starts the request, and the answer arrives later, so callers must wait.
        activity.findViewById(R.id.signIn).performClick();
        return activity;
    }

    @Test
    public void rightPasswordStoresUserIdAndReturnsOk() {
        SignInActivity activity = signIn("kofi", "kofi-pass");
        // Finishing marks success, and only then are the stored id and result code checked.
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals("1", Application.shardPref.getString("userID", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        SignInActivity activity = signIn("kofi", "wrong");
        AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The empty default shows that no user id was stored.
        assertEquals("", Application.shardPref.getString("userID", ""));
        assertEquals("kofi", ((EditText) activity.findViewById(R.id.userName)).getText().toString());
    }
}
