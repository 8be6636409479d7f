/*
 * Holds tab data that is set once by the constructor and never changed. ViewPagerAdapter picks a
 * page by getName, treating "Home" and "Podcast" apart, and passes getId to every other tab.
 * Entries can nest through childList.
 */
package com.calvetix.adomonline.model.modelClass.player;

import java.util.List;

/**
 * One tab of the home tab strip: its name, icon and the category id its page loads.
 */
public class SideMenuList {
    private final String name;
    private final int icon;
    private final int id;
    private final boolean selected;
    private final boolean expanded;
    /**
     * Kept as given, not copied, and may be null.
     */
    private final List<SideMenuList> childList;

    public SideMenuList(String name, int icon, int id, boolean selected, boolean expanded, List<SideMenuList> childList) {
        this.name = name;
        this.icon = icon;
        this.id = id;
        this.selected = selected;
        this.expanded = expanded;
        this.childList = childList;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<SideMenuList> getChildList() {
        return childList;
    }
}
