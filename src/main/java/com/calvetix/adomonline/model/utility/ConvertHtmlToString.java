package com.calvetix.adomonline.model.utility;

import android.os.AsyncTask;

import androidx.core.text.HtmlCompat;

import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.modelClass.homePageModel.Rendered;

import java.util.List;

/**
 * Makes the HTML in each post's title and excerpt plain text off the main thread, then hands the
 * same list to the listener's postExecute on the main thread.
 */
public class ConvertHtmlToString extends AsyncTask<List<HomeClass>, Void, List<HomeClass>> {
    private final DataLoadingInterface listener;

    public ConvertHtmlToString(DataLoadingInterface listener) {
        this.listener = listener;
    }

    /** The rendered text as plain text, e.g. "<p>Rain &amp; wind</p>" gives "Rain & wind". */
    static void makePlain(Rendered rendered) {
        if (rendered != null && rendered.getRendered() != null) {
            rendered.setRendered(HtmlCompat.fromHtml(rendered.getRendered(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim());
        }
    }

    static void makePlain(List<HomeClass> list) {
        for (HomeClass homeClass : list) {
            makePlain(homeClass.getTitle());
            makePlain(homeClass.getExcerpt());
        }
    }

    @Override
    protected void onPreExecute() {
        listener.preExecute();
    }

    @SafeVarargs
    @Override
    protected final List<HomeClass> doInBackground(List<HomeClass>... lists) {
        makePlain(lists[0]);
        return lists[0];
    }

    @Override
    protected void onPostExecute(List<HomeClass> homeClasses) {
        listener.postExecute(homeClasses);
    }
}
