package com.calvetix.adomonline.model.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app class. It opens the one SharedPreferences file that every screen reads through
 * shardPref.
 */
public class Application extends android.app.Application {
    public static SharedPreferences shardPref;

    @Override
    public void onCreate() {
        super.onCreate();
        shardPref = getSharedPreferences("adomonline", Context.MODE_PRIVATE);
    }
}
