package com.calvetix.adomonline.model.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

/**
 * The app class. It opens the one SharedPreferences file that every screen reads through
 * shardPref, and makes sure the default FirebaseApp exists (FirebaseInitProvider makes it on a
 * device; where providers are not installed, as under Robolectric, this call does).
 */
public class Application extends android.app.Application {
    public static SharedPreferences shardPref;

    @Override
    public void onCreate() {
        super.onCreate();
        shardPref = getSharedPreferences("adomonline", Context.MODE_PRIVATE);
        FirebaseApp.initializeApp(this);
    }
}
