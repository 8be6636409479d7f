package com.calvetix.adomonline.model.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Util {

    /**
     * Milliseconds as m:ss, or h:mm:ss when there are hours: 61500 gives "1:01".
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * The site's date, e.g. 2026-12-01T09:30:00, as "December 1, 2026". Text in another form
     * comes back as it is.
     */
    public static String parseDatefromServer(String date) {
        try {
            SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            return new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(server.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
