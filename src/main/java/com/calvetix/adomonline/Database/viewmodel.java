/*
 * Gives screens a ViewModel-scoped route to the bookmark store. The constructor builds one
 * Repository over the shared Room database, and each method passes its arguments straight through.
 * Threading and ordering therefore follow the Repository: writes are queued on the single database
 * thread, and getSingleData blocks the caller until its count returns.
 */
package com.calvetix.adomonline.Database;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.calvetix.adomonline.model.modelClass.BookmarkResponse;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The screens' access to the stored bookmarks; it hands every call to a Repository.
 */
public class viewmodel extends AndroidViewModel {
    private final Repository repository;

    public viewmodel(@NonNull Application application) {
        super(application);
        // Built from the Application rather than an Activity, so the Repository lives as long as
        // this ViewModel across configuration changes.
        repository = new Repository(application);
    }

    public LiveData<List<BookmarkResponse>> getListLiveData() {
        return repository.getListLiveData();
    }

    public void insert(BookmarkResponse bookmark) {
        repository.insert(bookmark);
    }

    public void insertAll(List<BookmarkResponse> bookmarks) {
        repository.insertAll(bookmarks);
    }

    public void deleteAllRecords() {
        repository.deleteAllRecords();
    }

    public void deleteSavedByID(int id) {
        repository.deleteSavedByID(id);
    }

    public LiveData<Integer> getSingleArticleLive(String id) {
        return repository.getSingleArticleLive(id);
    }

    public int getSingleData(int id) throws ExecutionException, InterruptedException {
        return repository.getSingleData(id);
    }
}
