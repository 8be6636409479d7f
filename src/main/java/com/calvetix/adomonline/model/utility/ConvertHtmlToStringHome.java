package com.calvetix.adomonline.model.utility;

import android.os.AsyncTask;

import com.calvetix.adomonline.model.modelClass.bannerData.HomeRecyclerModel;

/**
 * ConvertHtmlToString for one home section: its posts are made plain off the main thread and the
 * section goes back to postExecute on the main thread.
 */
public class ConvertHtmlToStringHome extends AsyncTask<HomeRecyclerModel, Void, HomeRecyclerModel> {
    private final DataLoadingInterfaceHome listener;

    public ConvertHtmlToStringHome(DataLoadingInterfaceHome listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.preExecute();
    }

    @Override
    protected HomeRecyclerModel doInBackground(HomeRecyclerModel... models) {
        ConvertHtmlToString.makePlain(models[0].getHomedata());
        return models[0];
    }

    @Override
    protected void onPostExecute(HomeRecyclerModel homeRecyclerModel) {
        listener.postExecute(homeRecyclerModel);
    }
}
