package com.calvetix.adomonline.player.utils;

import com.calvetix.adomonline.model.modelClass.PodastModel;
import com.calvetix.adomonline.player.data.RadioData;

import java.util.List;

/**
 * Turns a screen's list and a chosen entry into the playlist handed to MediaManager and the index
 * to start from. The playlist keeps the list's order, so a player index is also a list index
 * (PlayerActivity.setUpDataInView relies on it).
 */
public class MappingUtil {

    private MappingUtil() {
    }

    public static List<PodastModel> limitPlayablePodcastMedia(List<PodastModel> list, int position) {
        return list;
    }

    public static int getPlayableMediaPodcastPosition(List<PodastModel> list, int position) {
        return position;
    }

    public static List<RadioData> limitPlayableMedia(List<RadioData> list, int position) {
        return list;
    }

    public static int getPlayableMediaPosition(List<RadioData> list, int position) {
        return position;
    }
}
