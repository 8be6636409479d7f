package com.calvetix.adomonline.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calvetix.adomonline.model.modelClass.BookmarkResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one Room database. All repositories share the instance, so LiveData from one sees the
 * writes made through another.
 */
@Database(entities = {BookmarkResponse.class}, version = 1, exportSchema = false)
public abstract class BookmarkDatabase extends RoomDatabase {
    private static volatile BookmarkDatabase INSTANCE;

    // One thread, so queued work runs in order: a delete-all before an insert-all stays before it,
    // and a count sees every write queued ahead of it.
    static final ExecutorService databaseExecutor = Executors.newSingleThreadExecutor();

    public abstract BookmarkDao bookmarkDao();

    static BookmarkDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (BookmarkDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            BookmarkDatabase.class, "bookmark_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
