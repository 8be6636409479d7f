/*
 * Shows the saved bookmarks in a RecyclerView backed by the fragment's own list, which a LiveData
 * observer replaces in full on every change. Tapping a bookmark navigates to the article screen
 * with a bundle that describes the post.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetix.adomonline.Database.viewmodel;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.BookmarkAdapter;
import com.calvetix.adomonline.model.modelClass.BookmarkResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks tab: the stored bookmarks, kept in step with the store. A tap opens the article by
 * its post id, with the same arguments a notification's article gets.
 */
public class Bookmark_fragment extends Fragment {
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    private final List<BookmarkResponse> bookmarks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);

        ImageView backPressed = view.findViewById(R.id.backPressed);
        TextView title = view.findViewById(R.id.title);
        // A tab of the bottom bar, so there is nothing to go back to.
        backPressed.setVisibility(View.GONE);
        title.setText(R.string.bookmark_title);

        RecyclerView recyclerView = view.findViewById(R.id.bookmarkList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BookmarkAdapter adapter = new BookmarkAdapter(getContext(), bookmarks, bookmark -> {
            Bundle bundle = new Bundle();
            // Under the key position goes the bookmark's id, not its index in this list.
            bundle.putInt("position", bookmark.getId());
            bundle.putString("from", "bookmark");
            // A bookmark has no category, so an empty string is passed rather than leaving the key
            // out.
            bundle.putString("categoryType", "");
            bundle.putString("mediaUrl", bookmark.getImage());
            Navigation.findNavController(view).navigate(R.id.action_bookmark_fragment_to_articleFragment, bundle);
        });
        recyclerView.setAdapter(adapter);

        // The ViewModel is scoped to this fragment, and the observer is tied to the view's
        // lifecycle, so it stops when the view is destroyed and a recreated view adds exactly one
        // new observer.
        new ViewModelProvider(this).get(viewmodel.class).getListLiveData().observe(getViewLifecycleOwner(), list -> {
            // Clearing and then refilling keeps the adapter's reference valid; an empty list from
            // the store shows an empty screen.
            bookmarks.clear();
            bookmarks.addAll(list);
            adapter.notifyDataSetChanged();
        });
        return view;
    }
}
