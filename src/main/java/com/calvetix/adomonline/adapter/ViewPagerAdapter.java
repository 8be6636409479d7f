package com.calvetix.adomonline.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvetix.adomonline.model.modelClass.player.SideMenuList;
import com.calvetix.adomonline.view.mainActivity.fragment.Home;
import com.calvetix.adomonline.view.mainActivity.fragment.OtherTabFragment;
import com.calvetix.adomonline.view.mainActivity.fragment.PodcastFragment;

import java.util.List;

/**
 * One page per tab of the home strip: "Home" is the home page, "Podcast" the podcast channels and
 * every other tab the category list of its id. The tab's name is its title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<SideMenuList> list;

    public ViewPagerAdapter(FragmentManager fm, List<SideMenuList> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String name = list.get(position).getName();
        if (name.equals("Home")) {
            return new Home();
        } else if (name.equals("Podcast")) {
            return new PodcastFragment();
        }
        return OtherTabFragment.newInstance(name, list.get(position).getId());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
