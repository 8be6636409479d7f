package com.calvetix.adomonline.model.utility;

import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;

import java.util.List;

/**
 * Callbacks of ConvertHtmlToString, both on the main thread.
 */
public interface DataLoadingInterface {
    void preExecute();

    void postExecute(List<HomeClass> homeClasses);
}
