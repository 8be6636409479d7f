/*
 * Searches news as the user types. A TextWatcher on the location field restarts a one-second delay
 * after each edit. When the delay ends, input_finish_checker sends the trimmed text to
 * DataService. Results replace the contents of searchItem, which the SearchItemAdapter shares, and
 * the screen switches between the result list and a no-results label; emptying the field clears
 * the list. Tapping a result opens the article screen and then clears the field.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.searchAdapter.SearchItemAdapter;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.utility.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class Search_fragment extends Fragment {
    /**
     * Kept after the first inflate and returned on later calls, so the typed text and results
     * survive a return from the back stack.
     */
    View view;
    private LinearLayoutManager layoutManager;
    private SearchItemAdapter mAdapter;
    /**
     * Shared with the adapter. Each reply clears it before adding results.
     */
    List<HomeClass> searchItem = new ArrayList<>();
    Handler mHandler;
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.progress_view)
    CircularProgressView progress_view;
    @BindView(R.id.locationList)
    RecyclerView locationList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.noLocationFound)
    TextView nolocationFound;


    public Search_fragment(){
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {
        super.onCreateView( inflater, container, savedInstanceState );
        if (view != null) {
            return view;
        } else {
            view = inflater.inflate( R.layout.activity_search, container, false );
            ButterKnife.bind( this, view );
            initializeViews( view );
            setUpToolBar();
        }

        return view;
    }

    private void setUpToolBar() {
        ImageView backPressed=toolbar.findViewById(R.id.backPressed);
        TextView titleName=toolbar.findViewById(R.id.title);
        // The back arrow is hidden on this screen, although a listener that navigates up is still
        // set.
        backPressed.setVisibility(View.GONE);
        titleName.setText("SEARCH NEWS");
        backPressed.setVisibility(View.GONE);
        backPressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController controller= Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                controller.navigateUp();
            }
        });
    }

    private void initializeViews(View view) {
        // INVISIBLE keeps the progress view's space. It is made visible when a search is sent and
        // GONE when a reply or failure comes back.
        progress_view.setVisibility(View.INVISIBLE);
        mHandler = new Handler( Looper.getMainLooper() );
        setUpRecyclerView();
        initiatetextListener();
    }

    private void initiatetextListener() {
        // Cancel only hides the soft keyboard, using the window token of the clicked view; the
        // text and the results stay.
        cancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getContext().
                            getSystemService( Context.INPUT_METHOD_SERVICE );
                    imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );
                }
            }
        } );

        location.addTextChangedListener( new TextWatcher() {
            boolean isTyping = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start,
                                      int before, int count) {
                // Each change removes the pending search, so only the run posted by the latest
                // edit can fire.
                handler.removeCallbacks( input_finish_checker );

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Example: typing "ab" posts a run after "a", and "b" removes it and posts a new
                // one, which fires one second after "b". Text of only spaces clears the results at
                // once and sends no request.
                if (location.getText().toString().trim().length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed( input_finish_checker, delay );
                } else {
                    searchItem.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }

        } );

    }

    /**
     * Milliseconds between the last edit and the search.
     */
    long delay = 1000;
    long last_text_edit = 0;
    /**
     * Bound to the main looper, so input_finish_checker runs on the UI thread and can change
     * views.
     */
    Handler handler = new Handler( Looper.getMainLooper() );

    // runs the search once typing has paused
    private final Runnable input_finish_checker = new Runnable() {
        public void run() {
            // A run fires about 1000 ms after last_text_edit, which passes the > last_text_edit +
            // 500 test. The text is read again here because it may have changed since the run was
            // posted.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                if (location.getText().toString().trim().length() == 0) {
                    searchItem.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    progress_view.setVisibility(View.VISIBLE);
                    getSearchDataFromServer(location.getText().toString().trim());
                }
            }
        }
    };

    /**
     * Each search makes a new DataService. Replies are not matched to queries, so the list shows
     * whichever reply arrives last.
     */
    private void getSearchDataFromServer(String query) {


        DataService dataService=new DataService(getContext());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<HomeClass>>() {
            @Override
            public void onDataSuccess(List<HomeClass> response, int code) {

              progress_view.setVisibility(View.GONE);
              // A non-empty reply shows the list, hides the label, replaces the items and scrolls
              // to the top. An empty reply hides the list, shows the label and empties the items.
              if (response.size()>0)
              {
                  locationList.setVisibility(View.VISIBLE);
                  nolocationFound.setVisibility(View.GONE);
                  searchItem.clear();
                  searchItem.addAll(response);
                  mAdapter.notifyDataSetChanged();
                  locationList.scrollToPosition( 0 );
              } else {
                  locationList.setVisibility(View.GONE);
                  nolocationFound.setVisibility(View.VISIBLE);
                  searchItem.clear();
                  mAdapter.notifyDataSetChanged();
              }
            }

            @Override
            public void onDataFailiure() {
                // On failure only the spinner is hidden; the earlier results and visibility stay
                // as they were.
                progress_view.setVisibility(View.GONE);
            }
        });

        dataService.getSearchResult(query);

    }

    private void setUpRecyclerView() {
        locationList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager( getContext() );
        // With stackFromEnd, rows are laid out from the bottom, so the success handler scrolls to
        // position 0 to show the first result.
        layoutManager.setStackFromEnd( true );
        locationList.setLayoutManager( layoutManager );
        mAdapter = new SearchItemAdapter( getContext(), searchItem );
        locationList.setAdapter( mAdapter );
        locationList.addOnItemTouchListener( new RecyclerTouchListener( getContext(), locationList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Bundle bundle = new Bundle();
                bundle.putString( "from", "other" );
                bundle.putString( "categoryType", "News" );
                // Passes the tapped item, a copy of the result list and its index. The copy stays
                // whole when the results are cleared below.
                bundle.putParcelable("model", searchItem.get(position) );
                bundle.putParcelableArrayList( "data", new ArrayList<>(searchItem) );
                bundle.putInt( "position", position );
                Navigation.findNavController(view).navigate(R.id.action_search_fragment_to_articleFragment, bundle);
                // Clearing the field runs afterTextChanged with empty text, which empties
                // searchItem and notifies the adapter.
                location.setText( "" );

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        } ) );

    }



}
