/*
 * Builds the home screen: the layout is inflated once, a scrollable TabLayout is tied to a
 * ViewPager whose adapter gets a fixed list of eight SideMenuList entries, and the live TV and
 * live radio buttons are bound through ButterKnife and handed to MainActivity. The cached view
 * field is the only shared state, and once it is set the inflate, the binding and the pager setup
 * are skipped on later onCreateView calls.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.ViewPagerAdapter;
import com.calvetix.adomonline.model.modelClass.player.SideMenuList;
import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.calvetix.adomonline.view.mainActivity.media.LiveTv;

import java.util.ArrayList;
import java.util.List;

public class Home_fragment extends Fragment {
    private View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returning the cached view keeps the same pager and adapter when the view is requested
        // again, so ButterKnife.bind and initializeView run only on the first inflate and the
        // click bindings are never made twice.
        if (view != null)
            return view;
        view = inflater.inflate(R.layout.layout_home_screen, container, false);
        ButterKnife.bind(this, view);

        initializeView(view);


        return view;
    }

    private void initializeView(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);

        // Linking before setAdapter works because the tab layout watches the pager and rebuilds
        // its tabs when an adapter is set afterwards.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The pages belong to this fragment, so they stop and start with it.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), getSideListData());
        // Adding the Adapter to the ViewPager
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds eight entries, each with both flags false and a null last argument; the number in
     * third place is passed through unchanged, and Sports and Podcast both carry 46.
     */
    private List<SideMenuList> getSideListData() {
        List<SideMenuList> list = new ArrayList<>();
        list.add(new SideMenuList("Home", R.drawable.ic_home, 0, false, false, null));
        list.add(new SideMenuList("News", R.drawable.ic_news, 32, false, false, null));
        list.add(new SideMenuList("Politics", R.drawable.ic_politice, 40, false, false, null));
        list.add(new SideMenuList("Business", R.drawable.ic_business, 18, false, false, null));
        list.add(new SideMenuList("Entertainment", R.drawable.ic_entertainment, 19, false, false, null));
        list.add(new SideMenuList("Sports", R.drawable.ic_sports, 46, false, false, null));
        list.add(new SideMenuList("Podcast", R.drawable.ic_bookmark, 46, false, false, null));
        list.add(new SideMenuList("Opinion", R.drawable.ic_opinion, 37, false, false, null));

        return list;
    }


    /**
     * MainActivity.click runs first, then the LiveTv activity starts from this fragment's context.
     */
    @OnClick(R.id.watchLiveTv)
    public void watchTv() {
        Intent intent = new Intent(getContext(), LiveTv.class);
        ((MainActivity) getActivity()).click();
        startActivity(intent);
    }

    /**
     * Each call is skipped when the fragment has no activity; otherwise click runs before
     * openPlayer, the same order as in watchTv.
     */
    @OnClick(R.id.listenLiveRadio)
    public void playRadio() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).click();
        if (getActivity() != null)
            ((MainActivity) getActivity()).openPlayer();
    }


}
