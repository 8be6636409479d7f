/*
 * Builds the home screen: a ViewPager of latest articles on top and a single-column list of
 * category sections separated by "ads" entries, all filled from DataService requests. onCreateView
 * inflates and binds once, creates both adapters and builds the section list. It then checks
 * connectivity and starts one request for the pager and one for each section. Section results go
 * to ConvertHtmlToStringHome with this fragment as its DataLoadingInterfaceHome, and postExecute
 * stores each finished section. Taps from the list adapter arrive through the onViewMoreClick
 * methods, which show an interstitial and navigate, or save and remove bookmarks for signed-in
 * users. Saved bookmarks live in the viewmodel store, whose LiveData redraws the list on every
 * change.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvetix.adomonline.Database.Repository;
import com.calvetix.adomonline.Database.viewmodel;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.FragmentDataAdapter;
import com.calvetix.adomonline.adapter.Slidingnews_Adapter;
import com.calvetix.adomonline.model.modelClass.BookmarkRemoveResopnse;
import com.calvetix.adomonline.model.modelClass.BookmarkResponse;
import com.calvetix.adomonline.model.modelClass.bannerData.Bannerdatamodel;
import com.calvetix.adomonline.model.modelClass.bannerData.HomeRecyclerModel;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.ConvertHtmlToStringHome;
import com.calvetix.adomonline.model.utility.DataLoadingInterfaceHome;
import com.calvetix.adomonline.model.utility.InternetConnection;
import com.calvetix.adomonline.view.dialoge.ProgressDialogue;
import com.calvetix.adomonline.view.interfaces.onViewMoreClick;
import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.calvetix.adomonline.view.mainActivity.SignInActivity;

import java.util.ArrayList;
import java.util.List;

public class Home extends Fragment implements DataLoadingInterfaceHome, onViewMoreClick {
    private static final String TAG = "Home";
    private View view;
    /**
     * Items for the top pager, replaced as a whole on each successful home response. A pager tap
     * also sends this list as the "data" argument.
     */
    private final List<HomeClass> categoryList = new ArrayList<>();
    private final List<Bannerdatamodel> slidingBanner = new ArrayList<>();
    /**
     * Section list for the RecyclerView, mixing HomeRecyclerModel sections with plain "ads"
     * strings. The order here is the display order, and only the HomeRecyclerModel entries get
     * requests and data.
     */
    private final List<Object> homeDataModel = new ArrayList<>();
    private AdView mAdView;
    private Slidingnews_Adapter slidingNewAdapter;
    private viewmodel viewmodel;

    @BindView(R.id.topStories) RecyclerView topStoriesRecyclerView;
    @BindView(R.id.mainScrollView) NestedScrollView mainScrollView;
    @BindView(R.id.refreshPage) SwipeRefreshLayout refreshPage;

    @BindView(R.id.progress_view) CircularProgressView progress_view;
    private LinearLayoutManager layoutManager;
    private Dialog dialog;
    MainActivity activity;


    private FragmentDataAdapter madapter;
    private ViewPager mPager;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    private MainActivity mainActivity;

    /**
     * Stores the two strings under "param1" and "param2" in the fragment's arguments.
     */
    public static Home newInstance(String param1, String param2) {
        Home fragment = new Home();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Refreshed on every call, before the early return, so the reference follows the
            // current host activity even when the cached view is reused.
            activity = (MainActivity) getActivity();
        }

        // Inflate the layout for this fragment
        if (view != null) return view;
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        mAdView = view.findViewById(R.id.bannerTop);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Both adapters must exist before checkInternetAndGetData runs, because its callbacks
        // notify them. setUpModelClass must fill the section list before that call walks the list
        // to start requests.
        setUpSlidingNews(view);
        setUpTopStoriesnews();
        setUpModelClass();
        setUpRefreshLayout();
        checkInternetAndGetData();
        viewmodel = new ViewModelProvider(this).get(viewmodel.class);
        // Redraws sections whenever the stored bookmark list changes, so saved markers follow
        // saves and removals. Observed for the fragment's lifetime, because a recreated view
        // returns early above and would not observe again.
        viewmodel.getListLiveData().observe(this, list -> {
            madapter.notifyDataSetChanged();
        });
        return view;
    }

    private void setUpRefreshLayout() {
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared right away, and new data arrives later through the
                // request callbacks. A refresh re-requests the pager and every section.
                checkInternetAndGetData();
                if (refreshPage.isRefreshing()) {
                    refreshPage.setRefreshing(false);
                }
            }
        });
    }


    private void checkInternetAndGetData() {
        if (InternetConnection.checkConnection(getActivity())) {
            getHomeData();
            // Skips the "ads" strings, so the sections from setUpModelClass start seven category
            // requests, plus the one started by getHomeData.
            for (Object item : homeDataModel) {
                if (item instanceof HomeRecyclerModel) getCategoryData((HomeRecyclerModel) item);
            }
        } else {
            showInternetDialoge();
        }
    }

    private void showInternetDialoge() {
        // Any overlay still showing is dismissed before a new one replaces it, so repeated offline
        // checks leave only one dialog on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);
        TextView tryAgainBtn = dialog.findViewById(R.id.noInternet);
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying dismisses the overlay first, and if the device is still offline,
                // checkInternetAndGetData opens a fresh dialog.
                dialog.dismiss();
                checkInternetAndGetData();
            }
        });

        dialog.show();
    }


    private void setUpModelClass() {
        // Each entry pairs a display name with a category id string. The id is what
        // getCategoryData requests and what postExecute matches results on. With these ten
        // entries, the "ads" strings sit at positions 2, 5 and 8.
        homeDataModel.add(new HomeRecyclerModel("Top Stories", "50"));
        homeDataModel.add(new HomeRecyclerModel("Politics", "40"));
        homeDataModel.add("ads");
        homeDataModel.add(new HomeRecyclerModel("News", "32"));
        homeDataModel.add(new HomeRecyclerModel("Entertainment", "19"));
        homeDataModel.add("ads");
        homeDataModel.add(new HomeRecyclerModel("Sports", "46"));
        homeDataModel.add(new HomeRecyclerModel("Business", "18"));
        homeDataModel.add("ads");
        homeDataModel.add(new HomeRecyclerModel("Opinion", "37"));
    }

    private void setUpTopStoriesnews() {
        topStoriesRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A grid with one span lays the sections out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        topStoriesRecyclerView.setLayoutManager(manager);
        // The adapter receives this fragment for section, article and bookmark taps, and a
        // Repository built on the application.
        madapter = new FragmentDataAdapter(getActivity(), homeDataModel, this, new Repository(getActivity().getApplication()));
        topStoriesRecyclerView.setAdapter(madapter);
    }

    private void setUpSlidingNews(View view) {
        mPager = view.findViewById(R.id.newsPager);
        slidingNewAdapter = new Slidingnews_Adapter(getActivity(), slidingBanner, categoryList);
        mPager.setAdapter(slidingNewAdapter);
        // The transformer runs for pages as they scroll, and each run sets a fresh click listener
        // on that page.
        mPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryType", "Latest news");
                        bundle.putString("from", "home");
                        // The tapped article is taken from the pager's current item, not from the
                        // page view. The whole list and that position are sent along with it.
                        bundle.putParcelable("model", categoryList.get(mPager.getCurrentItem()));
                        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) categoryList);
                        bundle.putInt("position", mPager.getCurrentItem());
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_articleFragment, bundle);
                    }
                });
            }
        });
    }

    // get data for each category and save it in model class List<HomeClass>
    public void getCategoryData(HomeRecyclerModel homeData) {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<HomeClass>>() {
            @Override
            public void onDataSuccess(List<HomeClass> datainlist, int responsecode) {
                // A null list is dropped without a message and failures are ignored, so that
                // section keeps whatever data it had.
                if (datainlist != null) {

                    // A new model carries the section's name and id with the fetched list. The
                    // displayed entry stays untouched until postExecute copies the result over.
                    new ConvertHtmlToStringHome(Home.this).execute(new HomeRecyclerModel(homeData.getCategory_Name(), homeData.getCategory_Id(), datainlist));
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        // Requests the first page, "1", of the section's category.
        dataService.getTopStoriesData(homeData.getCategory_Id(), "1");
    }


    /*get the banner or slider data*/
    public void getHomeData() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<HomeClass>>() {
                                            @Override
                                            public void onDataSuccess(List<HomeClass> homeClasses, int responsecode) {
                                                // Only a 200 response with a body replaces the pager
                                                // items. clear and addAll keep the same list
                                                // instance the adapter holds. A failed request
                                                // hides the spinner below and says so.
                                                if (homeClasses != null && responsecode == 200) {
                                                    categoryList.clear();
                                                    categoryList.addAll(homeClasses);
                                                    slidingNewAdapter.notifyDataSetChanged();
                                                    // The spinner is hidden only here and on failure. A
                                                    // non-null list that comes with a code other than
                                                    // 200 leaves both the items and the spinner
                                                    // unchanged.
                                                    progress_view.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onDataFailiure() {
                                                progress_view.setVisibility(View.GONE);
                                                Toast.makeText(view.getContext(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
        );
        dataService.getHome();
    }

    @Override
    public void preExecute() {


    }

    @Override
    public void postExecute(HomeRecyclerModel homeRecyclerModel) {
        // Matches on category id and stops at the first match. The ids in setUpModelClass are
        // distinct, so a result for id "40" fills only the Politics entry at position 1. The whole
        // list is redrawn even when no id matches.
        for (Object item : homeDataModel) {
            if (item instanceof HomeRecyclerModel) {
                if (((HomeRecyclerModel) item).getCategory_Id().equals(homeRecyclerModel.getCategory_Id())) {
                    ((HomeRecyclerModel) item).setHomeData(homeRecyclerModel.getHomedata());
                    break;
                }
            }
        }
        madapter.notifyDataSetChanged();
    }



    @Override
    public void onClick(Bundle bundle) {
        // The ad is skipped when no host activity was captured, and navigation happens either way.
        if (activity != null) {
            activity.showInterstitialAd();
        }
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_articleListFragment, bundle);
    }

    @Override
    public void onArticleClick(Bundle bundle) {
        if (activity != null) {
            activity.showInterstitialAd();
        }
        // Works like onClick but opens a single article instead of a section list.
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_articleFragment, bundle);
    }

    @Override
    public void onBookmarkClick(Bundle bundle, int pos) {
        // A missing or empty "userID" preference counts as signed out. The sign-in screen then
        // opens with request code 101, and the tap ends there.
        if (Application.shardPref.getString("userID", "").equals("")) {
            startActivityForResult(new Intent(getActivity(), SignInActivity.class), 101);
        } else {
            SaveBookmark(bundle, pos);
        }
    }

    private void SaveBookmark(Bundle bundle, int pos) {
        // Shown before the confirm dialog. "No" and cancelling dismiss it directly; "Yes" leaves
        // that to the removeBookmark callbacks.
        final ProgressDialogue pd = new ProgressDialogue(getActivity());
        pd.setCancelable(false);
        pd.show();
        int position = bundle.getInt("position");
        HomeClass data = bundle.getParcelable("model");
        String image = bundle.getString("image");
        String excerpt = bundle.getString("excerpt");
        // The article's saved flag decides the action: a saved article asks for confirmation
        // before removal, and any other article is saved at once.
        if (data.isSaved()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
            alertDialog.setMessage("Are you sure you want to remove bookmark");
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    removeBookmark(bundle, pd, pos, position);
                    dialog.dismiss();
                }
            });

            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    pd.dismiss();
                    dialog.cancel();
                }
            });
            // Back or a tap outside cancels the question, and with it the progress dialog.
            alertDialog.setOnCancelListener(dialog -> pd.dismiss());
            alertDialog.create().show();
        } else {
            DataService dataService = new DataService();
            dataService.setOnServerListener(new DataService.ServerResponseListner<List<BookmarkResponse>>() {
                @Override
                public void onDataSuccess(List<BookmarkResponse> bookmarkList, int responsecode) {
                    pd.dismiss();
                    if (bookmarkList != null) {
                        Toast.makeText(getContext(), "Bookmark saved", Toast.LENGTH_SHORT).show();
                        // Each returned bookmark gets the bundle's image, the bundle's excerpt as
                        // content and the article's rendered excerpt before it is stored in the
                        // viewmodel. The LiveData observer then redraws the list again.
                        for (BookmarkResponse bookmark : bookmarkList) {
                            bookmark.setImage(image);
                            bookmark.setContent(excerpt);
                            bookmark.setExcerpt(data.getExcerpt().getRendered());
                            viewmodel.insert(bookmark);
                        }
                        madapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onDataFailiure() {
                    pd.dismiss();
                }
            });
            // The user id must be numeric text because it is parsed to an int. onBookmarkClick has
            // already ruled out the empty value, so the "0" default is not reached from there.
            dataService.saveBookmark(Integer.parseInt(Application.shardPref.getString("userID", "0")), data.getId());

        }
    }

    private void removeBookmark(Bundle bundle, ProgressDialogue pd, int pos, int position) {
        HomeClass data = bundle.getParcelable("model");
        final DataService dataService = new DataService(getContext());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<BookmarkRemoveResopnse>>() {
            @Override
            public void onDataSuccess(List<BookmarkRemoveResopnse> removeResopnses, int response) {
                pd.dismiss();
                // Each returned id is deleted from the local store. An empty or null list closes
                // the dialog but shows no toast and changes nothing.
                if (removeResopnses != null && removeResopnses.size() > 0) {
                    for (BookmarkRemoveResopnse removeResopnse : removeResopnses) {
                        viewmodel.deleteSavedByID(removeResopnse.getId());
                        madapter.notifyDataSetChanged();
                    }
                    Toast.makeText(getActivity(), "Bookmark removed", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onDataFailiure() {
                pd.dismiss();
            }
        });
        // Unlike saving, this request sends the user id and the post id as strings.
        dataService.removeBookmark(Application.shardPref.getString("userID", ""), String.valueOf(data.getId()));
    }


}
