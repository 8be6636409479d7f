/*
 * Shows a page whose HTML comes from the backend. onCreateView reads the title and webUrl
 * arguments, sets up the toolbar, and asks DataService for the page; when the listener reports
 * success, the page's rendered content is loaded into the WebView. A new request is sent each time
 * the view is created.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.WebpageResponse;
import com.calvetix.adomonline.model.network.DataService;

/**
 * A site page (privacy policy, terms): the toolbar shows the "title" argument and the WebView the
 * HTML of the page fetched from the "webUrl" argument.
 */
public class Webview_fragment extends Fragment {

    /**
     * Kept as a field because the response listener fills it later, after onCreateView has
     * returned.
     */
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = view.findViewById(R.id.webView);
        // Arguments must be set; if getArguments returns null, this line throws a
        // NullPointerException.
        setUpToolBar(view, getArguments().getString("title"));
        getWebpage(getArguments().getString("webUrl"));
        return view;
    }

    private void getWebpage(String url) {
        DataService dataService = new DataService(getContext());
        dataService.setOnServerListener(new DataService.ServerResponseListner<WebpageResponse>() {
            @Override
            public void onDataSuccess(WebpageResponse page, int httpCode) {
                // A null page leaves the WebView empty.
                if (page != null) {
                    // With a null base URL the HTML loads with no origin, so relative links in it
                    // do not resolve against the site.
                    webView.loadDataWithBaseURL(null, page.getContent().getRendered(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getWebpage(url);
    }

    private void setUpToolBar(View view, String titleText) {
        TextView title = view.findViewById(R.id.title);
        title.setText(titleText);
        ImageView back = view.findViewById(R.id.backPressed);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
            }
        });
    }
}
