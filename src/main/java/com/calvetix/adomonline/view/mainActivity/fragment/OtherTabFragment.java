/*
 * Shows a paged news list for one category, whose name and numeric id come from the arguments set
 * in newInstance. onCreateView inflates once, binds views, sets up pull to refresh and the list,
 * then loads the first page; results pass through ConvertHtmlToString, whose callbacks rebuild
 * topStoriesList with a header, ad slots, the stories and one trailing footer. pageNO is shared
 * state: refresh resets it to 1, clickMore advances it and a failed request steps it back.
 * Bookmark taps need a stored userID, otherwise SignInActivity opens, and saves and removals go
 * through DataService and update the local store through the viewmodel.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.calvetix.adomonline.Database.Repository;
import com.calvetix.adomonline.Database.viewmodel;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.CommonAdapter;
import com.calvetix.adomonline.model.modelClass.AdsViewHolder;
import com.calvetix.adomonline.model.modelClass.BookmarkRemoveResopnse;
import com.calvetix.adomonline.model.modelClass.BookmarkResponse;
import com.calvetix.adomonline.model.modelClass.FooterView;
import com.calvetix.adomonline.model.modelClass.HeaderView;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.ConvertHtmlToString;
import com.calvetix.adomonline.model.utility.DataLoadingInterface;
import com.calvetix.adomonline.view.dialoge.ProgressDialogue;
import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.calvetix.adomonline.view.mainActivity.SignInActivity;

import java.util.ArrayList;
import java.util.List;

public class OtherTabFragment extends Fragment implements DataLoadingInterface, CommonAdapter.ClickMoreButton {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_view)
    CircularProgressView prograssBar;
    @BindView(R.id.refreshPage)
    SwipeRefreshLayout refreshPage;

    private viewmodel viewmodel;
    private LinearLayoutManager layoutManager;
    /**
     * Holds HomeClass stories mixed with HeaderView, AdsViewHolder and FooterView markers;
     * postExecute edits it in place and then notifies madapter, so the same instance must stay in
     * use.
     */
    private final List<Object> topStoriesList = new ArrayList<>();
    private CommonAdapter madapter;

    private String categoryName;
    /**
     * One-based page number; postExecute clears the list only when it is 1.
     */
    private int pageNO = 1;
    private int id;
    View view;
    private MainActivity activity;

    /**
     * The keys catName and id written here are the ones onCreateView reads back, so the fragment
     * must be created through this method.
     */
    public static OtherTabFragment newInstance(String categoryName, int id) {
        Bundle args = new Bundle();
        args.putString("catName", categoryName);
        args.putInt("id", id);
        OtherTabFragment fragment = new OtherTabFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is captured before the early return, so it is refreshed even when the
        // cached view is reused.
        if (getActivity() != null)
            activity = (MainActivity) getActivity();
        if (view != null)
            return view;

        categoryName = getArguments().getString("catName", "");
        id = getArguments().getInt("id");

        view = inflater.inflate(R.layout.fragment_temp, container, false);
        ButterKnife.bind(this, view);

        setUpSwipeRefresh();

        setUpRecyclerView();

        prograssBar.setVisibility(View.VISIBLE);
        getTopStoriesData(String.valueOf(id));

        viewmodel = new ViewModelProvider(this).get(viewmodel.class);
        // Any change in the viewmodel's list redraws every row; the observer follows the
        // fragment's lifecycle, not the view's.
        viewmodel.getListLiveData().observe(this, list -> madapter.notifyDataSetChanged());


        return view;
    }

    private void setUpSwipeRefresh() {
        refreshPage.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting to page 1 makes postExecute clear the old entries; the swipe
                        // spinner is stopped at once and the progress bar shows the load instead.
                        pageNO = 1;
                        prograssBar.setVisibility(View.VISIBLE);
                        getTopStoriesData(String.valueOf(id));

                        if (refreshPage.isRefreshing())
                            refreshPage.setRefreshing(false);
                    }
                }
        );
    }

    private void setUpRecyclerView() {
        recyclerView.setVisibility(View.INVISIBLE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A grid with a single column lays the items out as one vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);

        madapter = new CommonAdapter(getActivity(), topStoriesList, categoryName, this, new Repository(getActivity().getApplication()));
        recyclerView.setAdapter(madapter);
    }


    /**
     * Fetches page pageNO for the category. Results pass through ConvertHtmlToString, which calls
     * preExecute and postExecute here. A null response only hides the progress bar; no answer at
     * all also takes back a page advanced by clickMore.
     */
    public void getTopStoriesData(String categoryId) {
        DataService service = new DataService();
        service.setOnServerListener(new DataService.ServerResponseListner<List<HomeClass>>() {
            @Override
            public void onDataSuccess(List<HomeClass> response, int code) {
                // A null response hides the progress bar but leaves the list and pageNO unchanged.
                if (response != null) {
                    new ConvertHtmlToString(OtherTabFragment.this).execute(response);
                } else
                    prograssBar.setVisibility(View.GONE);
            }

            @Override
            public void onDataFailiure() {
                // No answer: the spinner goes and a later load asks for the same page again.
                prograssBar.setVisibility(View.GONE);
                if (pageNO > 1) pageNO--;
            }
        });
        service.getallData(categoryId, String.valueOf(pageNO));
    }


    @Override
    public void preExecute() {
        prograssBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void postExecute(List<HomeClass> homeClasses) {
        if (pageNO == 1) {
            topStoriesList.clear();
        }
        // The header goes in only when the list is empty, which is after a page 1 clear or on the
        // very first load.
        if (topStoriesList.size() == 0) {
            topStoriesList.add(new HeaderView());
        }
        for (int i = 0; i < homeClasses.size(); i++) {
            topStoriesList.add(homeClasses.get(i));
            // The check counts the header, earlier ads and any old footer, so an ad lands whenever
            // the size reaches a multiple of 6. With 10 stories on page 1: header plus 5 stories
            // gives 6, an ad makes 7, 5 more stories give 12 and a second ad makes 13.
            if (topStoriesList.size() % 6 == 0 && topStoriesList.size() > 0)
                topStoriesList.add(new AdsViewHolder());
        }

        // Drops an ad at the very end once the list has 20 or more entries. With 20 stories on
        // page 1 the list reaches 25 with an ad last, which is removed to leave 24; the 10 story
        // case above, at 13 entries, keeps its trailing ad.
        if (topStoriesList.size() >= 20 && topStoriesList.get(topStoriesList.size() - 1) instanceof AdsViewHolder) {
            topStoriesList.remove(topStoriesList.size() - 1);
        }

        // On later pages the old footer sits in the middle while new stories are appended after
        // it, so it is found, removed and one new footer is added at the end.
        int index = -1;
        for (int i = 0; i < topStoriesList.size(); i++) {
            if (topStoriesList.get(i) instanceof FooterView) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            topStoriesList.remove(index);
        }

        topStoriesList.add(new FooterView());


        madapter.notifyDataSetChanged();
        prograssBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickMore() {
        // The page advances before the request; onDataFailiure takes it back if no answer comes.
        pageNO++;
        prograssBar.setVisibility(View.VISIBLE);
        getTopStoriesData(String.valueOf(id));
    }

    @Override
    public void onArticleClick(Bundle bundle) {
        if (activity != null)
            activity.showInterstitialAd();
        // The interstitial is shown only if an activity was captured; navigation then passes the
        // clicked article's bundle on.
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_articleFragment, bundle);
    }

    @Override
    public void onBookmarkClick(Bundle bundle) {
        // An empty stored userID counts as signed out; sign in is opened with request code 101.
        if (Application.shardPref.getString("userID", "").equals("")) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            startActivityForResult(intent, 101);
        } else {
            SaveBookmark(bundle);
        }
    }

    /**
     * Shows a non-cancelable progress dialog that each outcome must dismiss: No or cancelling the
     * question, save success or failure, or the remove request's callbacks. Saved articles ask for
     * confirmation before removal; others are saved directly.
     */
    private void SaveBookmark(Bundle bundle) {
        ProgressDialogue pd = new ProgressDialogue(getActivity());
        pd.setCancelable(false);
        pd.show();
        int position = bundle.getInt("position");
        HomeClass data = bundle.getParcelable("model");
        String imageUrl = bundle.getString("image");
        String excerpt = bundle.getString("excerpt");

        // The model's saved flag picks the path: a saved article asks before removal, others are
        // saved straight away.
        if (data.isSaved()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
            builder.setMessage("Are you sure you want to remove bookmark");
            builder.setCancelable(true);

            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The progress dialog is handed on, and removeBookmark dismisses it in
                            // either of its callbacks.
                            removeBookmark(bundle, pd, position);
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            pd.dismiss();
                            dialog.cancel();
                        }
                    });

            // Back or a tap outside cancels the question, and with it the progress dialog.
            builder.setOnCancelListener(dialog -> pd.dismiss());

            builder.create().show();
        } else {
            DataService service = new DataService();
            service.setOnServerListener(new DataService.ServerResponseListner<List<BookmarkResponse>>() {
                @Override
                public void onDataSuccess(List<BookmarkResponse> response, int code) {
                    pd.dismiss();
                    if (response != null) {
                        Toast.makeText(getActivity(), "Bookmark saved", Toast.LENGTH_SHORT).show();
                        for (BookmarkResponse datum : response) {
                            datum.setImage(imageUrl);
                            // The stored excerpt comes from the model's rendered excerpt, while
                            // content gets the bundle's excerpt string.
                            datum.setExcerpt(data.getExcerpt().getRendered());
                            datum.setContent(excerpt);
                            // Each returned entry is stored through the viewmodel, whose list
                            // change then triggers the observer set in onCreateView.
                            viewmodel.insert(datum);
                        }
                        madapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onDataFailiure() {
                    pd.dismiss();
                }
            });
            // The user id is parsed as an int, so a stored value that is not numeric throws
            // NumberFormatException.
            service.saveBookmark(Integer.parseInt(Application.shardPref.getString("userID", "0")), data.getId());
        }
    }

    private void removeBookmark(Bundle bundle, ProgressDialogue pd, int position) {
        HomeClass model = bundle.getParcelable("model");
        DataService service = new DataService(getContext());
        service.setOnServerListener(new DataService.ServerResponseListner<List<BookmarkRemoveResopnse>>() {
            @Override
            public void onDataSuccess(List<BookmarkRemoveResopnse> response, int code) {
                pd.dismiss();
                // A null or empty response leaves the local store untouched and shows no toast;
                // otherwise each returned id is deleted locally and the tapped row is redrawn.
                if (response != null && response.size() > 0) {
                    for (BookmarkRemoveResopnse resopnse : response) {
                        viewmodel.deleteSavedByID(resopnse.getId());
                        madapter.notifyItemChanged(position);
                    }
                    Toast.makeText(getActivity(), "Bookmark removed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {
                pd.dismiss();
            }
        });

        // Unlike the save request, the user id is sent here as the stored string, not parsed.
        service.removeBookmark(Application.shardPref.getString("userID", ""), String.valueOf(model.getId()));
    }
}
