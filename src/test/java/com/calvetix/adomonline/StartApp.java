package com.calvetix.adomonline;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: the host's part and no more. It starts the stand-in backend on a free
 * loopback port, points the app at it, makes the media services bindable, launches MainActivity
 * under Robolectric and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // startServer runs before startMain, so the server address is already in the system
        // property when the activity starts.
        System.out.println("stand-in backend at " + AppTestSupport.startServer().url());
        try {
            MainActivity activity = AppTestSupport.startMain(new Intent(Intent.ACTION_MAIN)).get();
            RecyclerView sections = activity.findViewById(R.id.topStories);
            // Turns the looper for up to ten seconds, until the first sections have arrived from
            // the server.
            AppTestSupport.idleUntil(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
            TabLayout tabs = activity.findViewById(R.id.tabs);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(String.valueOf(tabs.getTabAt(i).getText()));
            }
            System.out.println("tabs: " + String.join(" | ", titles));
            List<String> lines = new ArrayList<>();
            texts(activity.findViewById(R.id.newsPager), lines);
            texts(sections, lines);
            System.out.println("first screen:");
            // Math.min caps the output at twelve lines and also handles fewer: five collected
            // texts print all five.
            for (String line : lines.subList(0, Math.min(12, lines.size()))) {
                System.out.println("  " + line);
            }
        } finally {
            AppTestSupport.tearDown();
        }
    }

    private static void texts(View view, List<String> out) {
        // Only shown, non-empty TextViews count; hidden or empty labels add nothing, and a
        // TextView is never searched for children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // The walk is depth-first in child order, so texts come out in layout order, the
            // pager's before the sections'.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
