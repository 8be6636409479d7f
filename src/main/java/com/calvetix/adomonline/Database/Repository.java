package com.calvetix.adomonline.Database;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.calvetix.adomonline.model.modelClass.BookmarkResponse;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The stored bookmarks. Writes run on the database thread; the LiveData results are delivered on
 * the main thread by Room.
 */
public class Repository {
    private final BookmarkDao dao;
    private final LiveData<List<BookmarkResponse>> listLiveData;

    public Repository(Application application) {
        dao = BookmarkDatabase.getDatabase(application).bookmarkDao();
        listLiveData = dao.getAll();
    }

    public LiveData<List<BookmarkResponse>> getListLiveData() {
        return listLiveData;
    }

    public void insert(BookmarkResponse bookmark) {
        BookmarkDatabase.databaseExecutor.execute(() -> dao.insert(bookmark));
    }

    public void insertAll(List<BookmarkResponse> bookmarks) {
        BookmarkDatabase.databaseExecutor.execute(() -> dao.insertAll(bookmarks));
    }

    public void deleteAllRecords() {
        BookmarkDatabase.databaseExecutor.execute(dao::deleteAll);
    }

    public void deleteSavedByID(int id) {
        BookmarkDatabase.databaseExecutor.execute(() -> dao.deleteById(id));
    }

    /** The number of stored rows with this post id, 0 or 1, kept up to date. */
    public LiveData<Integer> getSingleArticleLive(String id) {
        return dao.countLive(id);
    }

    /** The number of stored rows with this post id; the caller waits for it. */
    public int getSingleData(int id) throws ExecutionException, InterruptedException {
        return BookmarkDatabase.databaseExecutor.submit(() -> dao.count(id)).get();
    }
}
