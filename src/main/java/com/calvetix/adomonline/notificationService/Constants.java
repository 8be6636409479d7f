/*
 * Groups shared constants: one reassignable static integer and, in nested interfaces, fixed action
 * strings and an integer identifier, all read statically.
 */
package com.calvetix.adomonline.notificationService;

public class Constants {
    /**
     * Not final, so any code can change it; it starts equal to FOREGROUND_SERVICE.
     */
    public static int PROGRESS = 120;

    /**
     * Interface fields are implicitly public static final, so these values cannot be reassigned.
     */
    public interface ACTION {
        public static String MAIN_ACTION = "com.init.himradio.main";
        public static String PLAY_ACTION = "com.init.himradio.play";
        public static String FWD_ACTION = "com.init.himradio.fwd";
        public static String BWD_ACTION = "com.init.himradio.bwd";
        public static String PAUSE_ACTION = "com.init.himradio.prev";
        public static String STARTFOREGROUND_ACTION = "com.init.himradio.startforeground";
        public static String STOPFOREGROUND_ACTION = "com.init.himradio.stopforeground";
    }

    public interface NOTIFICATION_ID {
        public static int FOREGROUND_SERVICE = 120;
    }
}
