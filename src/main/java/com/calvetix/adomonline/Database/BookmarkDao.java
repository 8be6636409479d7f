package com.calvetix.adomonline.Database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calvetix.adomonline.model.modelClass.BookmarkResponse;

import java.util.List;

/**
 * The queries on the bookmark table. A post id is stored once; saving it again replaces the row.
 */
@Dao
public interface BookmarkDao {
    @Query("SELECT * FROM bookmark")
    LiveData<List<BookmarkResponse>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookmarkResponse bookmark);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BookmarkResponse> bookmarks);

    @Query("DELETE FROM bookmark")
    void deleteAll();

    @Query("DELETE FROM bookmark WHERE id = :id")
    void deleteById(int id);

    // The text id is compared as a number, since the column has integer affinity.
    @Query("SELECT COUNT(*) FROM bookmark WHERE id = :id")
    LiveData<Integer> countLive(String id);

    @Query("SELECT COUNT(*) FROM bookmark WHERE id = :id")
    int count(int id);
}
