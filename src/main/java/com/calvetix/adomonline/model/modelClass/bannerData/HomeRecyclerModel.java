package com.calvetix.adomonline.model.modelClass.bannerData;

import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;

import java.util.List;

/**
 * One category section of the home screen: its name, the category id sent to the server and the
 * posts loaded for it.
 */
public class HomeRecyclerModel {
    private final String Category_Name;
    private final String Category_Id;
    private List<HomeClass> homedata;

    public HomeRecyclerModel(String Category_Name, String Category_Id) {
        this.Category_Name = Category_Name;
        this.Category_Id = Category_Id;
    }

    public HomeRecyclerModel(String Category_Name, String Category_Id, List<HomeClass> homedata) {
        this(Category_Name, Category_Id);
        this.homedata = homedata;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public String getCategory_Id() {
        return Category_Id;
    }

    public List<HomeClass> getHomedata() {
        return homedata;
    }

    public void setHomeData(List<HomeClass> homedata) {
        this.homedata = homedata;
    }
}
