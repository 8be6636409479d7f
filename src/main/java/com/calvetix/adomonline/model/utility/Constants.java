/*
 * String keys and fixed numbers shared across screens, plus the text-size table the article
 * screens read.
 */
package com.calvetix.adomonline.model.utility;

import com.calvetix.adomonline.model.modelClass.TextSizeModel;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    /**
     * Kept apart from NotificationHelper's own id of 1002.
     */
    public static final int AlarmID = 1001;
    public static final String FirstTime = "firstTime";
    public static final String INTERNET_RADIO_STATION_OBJECT = "internetRadioStationObject";
    public static final String TRACKS_OBJECT = "tracksObject";
    public static final String ITEM_POSITION = "itemPosition";

    public interface Pref {
        String TokenYear = "tokenYear";
    }

    /**
     * Article text sizes, smallest first. The pref text_state holds an index into this list.
     */
    public static List<TextSizeModel> getTextSizeList() {
        // Each call builds a fresh list of five, so a caller may change its copy, and a stored
        // text_state from 0 to 4 points at the same entry only while this order is kept.
        List<TextSizeModel> list = new ArrayList<>();
        list.add(new TextSizeModel("Smallest", 12, 0f));
        list.add(new TextSizeModel("Small", 14, 25f));
        list.add(new TextSizeModel("Medium", 16, 50f));
        list.add(new TextSizeModel("Large", 18, 75f));
        list.add(new TextSizeModel("Largest", 22, 100f));
        return list;
    }
}
