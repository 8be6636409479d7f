package com.calvetix.adomonline.model.utility;

import com.calvetix.adomonline.model.modelClass.bannerData.HomeRecyclerModel;

/**
 * Callbacks of ConvertHtmlToStringHome, both on the main thread.
 */
public interface DataLoadingInterfaceHome {
    void preExecute();

    void postExecute(HomeRecyclerModel homeRecyclerModel);
}
