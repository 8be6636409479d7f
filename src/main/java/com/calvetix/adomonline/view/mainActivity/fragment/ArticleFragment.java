/*
 * Shows one news article in a WebView and lets the user bookmark, share and comment on it.
 * onCreateView reads the navigation arguments and fetches the article details and, when needed,
 * the featured image; each response ends in setupContent, which fills a bundled HTML template and
 * loads it. Links tapped in the page are intercepted: site article links load another article in
 * place through followArticle, which also repoints the bookmark observer set up in onViewCreated,
 * while other links open outside the app. Text size comes from shared preferences on resume and
 * from a local broadcast while the fragment is started.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.calvetix.adomonline.Database.viewmodel;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.BookmarkResponse;
import com.calvetix.adomonline.model.modelClass.TextSizeModel;
import com.calvetix.adomonline.model.modelClass.bannerData.Bannerdatamodel;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.util.Util;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.Constants;
import com.calvetix.adomonline.view.dialoge.ProgressDialogue;
import com.calvetix.adomonline.view.mainActivity.SignInActivity;
import com.calvetix.adomonline.view.mainActivity.Vuukel;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The network callbacks share state: articleData and homeData hold the article being shown,
 * articleID and shownID hold its id, and mediaUrl holds its header image. Most callbacks that
 * change these lead to a rebuild of the page through setupContent.
 */
public class ArticleFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress_view)
    CircularProgressView prograssBar;


    private static final String TAG = "ArticleFragment";

    /**
     * Each featured-image response from getArticleImages is appended here, so following several
     * links grows the list.
     */
    List<Bannerdatamodel> articleImage = new ArrayList<>();

    /**
     * The article whose date, title and body setupContent renders. It is null until the first
     * details or follow response arrives, and the share actions read it.
     */
    HomeClass articleData;

    /**
     * Set from the comments screen's result in onActivityResult, where it chooses between a slug
     * lookup and an id lookup.
     */
    boolean isSlug = false;
    private String id;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field and reused, so returning to this fragment from the
        // back stack shows the existing page instead of binding and fetching again.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.bind(this, view);


        // When opened from a bookmark, only an id (passed as "position") and the stored image URL
        // are known, so no related list is set. Otherwise the list item's model supplies the id
        // and maybe the image URL, and the related list supplies the links at the bottom of the
        // page.
        if (getArguments().getString("from").equals("bookmark")) {
            mediaUrl = getArguments().getString("mediaUrl");
            getArticleDetails(getArguments().getInt("position"));
            articleID = getArguments().getInt("position");
        } else {
            relatedArticle = getArguments().getParcelableArrayList("data");
            homeData = getArguments().getParcelable("model");
            // If a source URL is already known, the image fetch is skipped. Otherwise
            // getArticleImages sets mediaUrl and renders when it answers, and that can happen
            // before or after getArticleDetails below answers.
            if (homeData.getSource_url() != null) {
                mediaUrl = homeData.getSource_url();

            } else {
                getArticleImages(homeData.getFeaturedMedia());
            }
            getArticleDetails(homeData.getId());
            articleID = homeData.getId();
        }

        categoryType = getArguments().getString("categoryType");
        // In the list case this is the tapped item's index in relatedArticle, and setupContent
        // leaves that item out of the related links.
        itemposition = getArguments().getInt("position");
        textSizeModelList = Constants.getTextSizeList();

        // The callback manager and share dialog are created once per inflated view and used by
        // sharefacebook.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        setUpToolBar();
        setUpWebView();

        filter = new IntentFilter();
        filter.addAction("textSize");
        // Index into textSizeModelList for the first render's font size; 3 is used when the
        // preference is missing.
        val = Application.shardPref.getInt("text_state", 3);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so the observer and the bookmark click
        // handler share one instance.
        vm = new ViewModelProvider(this).get(viewmodel.class);
        // Seeding shownID starts the observation below. Later, followArticle sets a new id, and
        // switchMap drops the old query and observes the new one.
        shownID.setValue(articleID);
        Transformations.switchMap(shownID, id -> vm.getSingleArticleLive(String.valueOf(id))).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer bookmarkResponse) {
                // The value is the count of locally saved rows for the id. Above zero shows the
                // grey icon for a saved article; zero shows the white one.
                if (bookmarkResponse > 0) {
                    bookmark_button.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_bottom_nav_grey));
                } else {
                    bookmark_button.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_white));
                }
            }
        });
    }

    /**
     * Request code checked in onActivityResult to recognise the comments screen's result.
     */
    private static final int VUUKEL_RESULT = 1;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private Context context;
    private View view;
    private ImageView bookmark_button;

    private List<TextSizeModel> textSizeModelList = new ArrayList<>();

    private String categoryType;
    /**
     * Header image URL for the template. It is empty until it is set from the arguments, the list
     * item or an image response.
     */
    private String mediaUrl = "";
    private viewmodel vm;
    private int articleID = 0;
    /**
     * Holds the id whose local bookmark count drives the toolbar icon.
     */
    private final MutableLiveData<Integer> shownID = new MutableLiveData<>();
    private IntentFilter filter;

    private HomeClass homeData;
    /**
     * Related articles from the list screen; it stays empty when the fragment is opened from a
     * bookmark.
     */
    private List<HomeClass> relatedArticle = new ArrayList<>();
    private int itemposition;

    private void setUpToolBar() {
        ImageView backButton = toolbar.findViewById(R.id.backPressed);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back moves up in the navigation graph rather than finishing the activity.
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
            }
        });

        /*Bookmark article*/
        bookmark_button = toolbar.findViewById(R.id.bookmark_button);
        bookmark_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored user id means the user is not signed in, so the sign-in screen
                // opens instead of any bookmark change.
                if (!Application.shardPref.getString("userID", "").equals("")) {
                    try {
                        // A local row for the current id decides between removal, after
                        // confirmation, and saving. The lookup's checked exceptions are only
                        // printed, so in that case the click does nothing.
                        if (vm.getSingleData(articleID) > 0) {
                            deleteArticleFromDB(articleID);
                        } else {
                            saveArticleInDB(articleID);
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), SignInActivity.class);
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    /**
     * Saves on the server first, then copies each returned bookmark into the local store, adding
     * the current header image and homeData's excerpt. The inserts flip the toolbar icon through
     * the observer.
     */
    private void saveArticleInDB(int articleID) {
        ProgressDialogue pd = new ProgressDialogue(getActivity());
        // The progress dialog cannot be cancelled, which blocks further taps until either callback
        // dismisses it.
        pd.setCancelable(false);
        pd.show();
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<BookmarkResponse>>() {
            @Override
            public void onDataSuccess(List<BookmarkResponse> response, int code) {
                pd.dismiss();
                if (response != null) {
                    Toast.makeText(getActivity(), "Bookmark saved", Toast.LENGTH_SHORT).show();
                    for (BookmarkResponse bookmarkResponse : response) {
                        bookmarkResponse.setImage(mediaUrl);
                        // The excerpt comes from homeData, so it belongs to whatever article is
                        // shown when the response arrives.
                        bookmarkResponse.setExcerpt(homeData.getExcerpt().getRendered());
                        vm.insert(bookmarkResponse);
                    }
                }
            }

            @Override
            public void onDataFailiure() {
                pd.dismiss();
            }
        });
        // The stored user id is parsed as an int here, with "0" when it is missing; removeArticle
        // sends it as a string instead.
        dataService.saveBookmark(Integer.parseInt(Application.shardPref.getString("userID", "0")), articleID);
    }

    private void deleteArticleFromDB(final int articleID) {
        // Removal asks first. Only Yes reaches removeArticle, and each button then closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
        builder.setMessage("Are you sure you want to remove bookmark");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                removeArticle(articleID);
                dialog.cancel();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    private void removeArticle(int id) {
        DataService dataService = new DataService(getContext());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<BookmarkResponse>>() {
            @Override
            public void onDataSuccess(List<BookmarkResponse> response, int code) {

                // The local row is deleted only when the server returns a non-empty list, so a
                // failed or empty removal leaves the icon showing the article as saved.
                if (response != null && response.size() > 0) {
                    vm.deleteSavedByID(id);
                    Toast.makeText(getActivity(), "Bookmark removed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.removeBookmark(Application.shardPref.getString("userID", ""), String.valueOf(id));

    }

    private void setUpWebView() {

        // This plain client is replaced by the custom client set further down; the settings in
        // between apply either way.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // JavaScript must be on for the font-size script run in onResume.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);

        // Per-WebView third-party cookie control exists only from Lollipop on; older versions get
        // the global accept flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {

                // When the tapped URL equals a related article's slug, that index becomes
                // itemposition, so the next render leaves the item out of the related links. If
                // several slugs match, the last match wins.
                for (int i = 0; i < relatedArticle.size(); i++) {
                    if (relatedArticle.get(i).getSlug().equals(urlString)) {
                        itemposition = i;
                    }
                }

                Uri myUri = Uri.parse(urlString);
                // Phone, message and mail schemes are handed to whatever app handles them.
                if (urlString.startsWith("tel:") || urlString.startsWith("sms:") ||
                        urlString.startsWith("smsto:") || urlString.startsWith("mailto:")
                        || urlString.startsWith("mms:") || urlString.startsWith("mmsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    startActivity(intent);
                    return true;
                } else {
                    try {
                        // Only web URLs are acted on. Anything else falls through to the final
                        // true and is ignored, and so is any exception, such as a missing handler
                        // activity.
                        if (Patterns.WEB_URL.matcher(urlString).matches()) {

                            // A URL containing "newsportal" is treated as an article on the site.
                            // For example, ".../newsportal/?post=42" fetches id 42,
                            // ".../newsportal/some-title" fetches the slug "some-title", and a URL
                            // with neither opens outside the app.
                            if (urlString.contains("newsportal")) {

                                String lastPath = myUri.getLastPathSegment();
                                String postId = myUri.getQueryParameter("post");

                                if (postId != null) {
                                    getArticleDetailsUsingId(postId);
                                } else if (lastPath != null) {
                                    getArticleDetailsUsingSlug(lastPath);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
                                    context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
                                context.startActivity(intent);
                            }
                            return true;
                        }
                    } catch (Exception ex) {
                    }
                }
                // Every path returns true, so the WebView never navigates by itself; the page
                // changes only through setupContent.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner shows while a page loads and hides when it finishes or fails.
                prograssBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                prograssBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                prograssBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }

        });
        // Multiple windows must be supported for onCreateWindow below to be called for links that
        // ask for a new window.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient() {

            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The URL comes from the last hit test, which is the link under the touch.
                // Returning false tells the WebView that no window was created, so only the
                // external intent happens.
                String url = view.getHitTestResult().getExtra();
                Context context = view.getContext();
                if (URLUtil.isValidUrl(url)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(browserIntent);
                }
                return false;
            }
        });
    }

    /**
     * Initial load: a successful response replaces both article fields and renders the page, while
     * a failure leaves the page empty.
     */
    private void getArticleDetails(Integer id) {
        DataService dataService = new DataService(context);
        dataService.setOnServerListener(new DataService.ServerResponseListner<HomeClass>() {
            @Override
            public void onDataSuccess(HomeClass response, int code) {
                if (response != null) {

                    articleData = response;
                    homeData = response;
                    setupContent();
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getArticleDetails(String.valueOf(id));
    }


    private void getArticleDetailsUsingId(String id) {
        DataService dataService = new DataService(context);
        dataService.setOnServerListener(new DataService.ServerResponseListner<HomeClass>() {
            @Override
            public void onDataSuccess(HomeClass response, int code) {
                if (response != null) {
                    // A followed link first updates the shown article. The page is rendered only
                    // when the featured-image request answers, through getArticleImages.
                    followArticle(response);
                    getArticleImages(articleData.getFeaturedMedia());
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getArticleDetails(id);
    }

    private void getArticleDetailsUsingSlug(String slug) {
        DataService dataService = new DataService(context);
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<HomeClass>>() {
            @Override
            public void onDataSuccess(List<HomeClass> response, int code) {
                if (response != null && response.size() > 0) {
                    // The slug query returns a list; only its first element is used, and an empty
                    // list changes nothing.
                    followArticle(response.get(0));
                    getArticleImages(articleData.getFeaturedMedia());
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getArticleDetailsUsingSlug(slug);
    }

    /** A linked article is shown: the bookmark button follows it. */
    private void followArticle(HomeClass article) {
        articleData = article;
        homeData = article;
        // The bookmark click handler reads articleID, so from now on save and remove act on the
        // followed article.
        articleID = article.getId();
        shownID.setValue(articleID);
    }

    private void getArticleImages(Integer featuredMedia) {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<Bannerdatamodel>() {
            @Override
            public void onDataSuccess(Bannerdatamodel response, int code) {
                // Both branches render the page; a null response keeps the previous mediaUrl.
                if (response != null) {
                    articleImage.add(response);
                    mediaUrl = response.getSourceUrl();
                    setupContent();
                } else {
                    setupContent();
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getBannerData(String.valueOf(featuredMedia));
    }

    private String ImagePath;
    /*HTML Passing Data*/
    private void setupContent() {
        // The template is read in one go, using the size reported by available() for the buffer.
        try {
            InputStream iS = context.getAssets().open("content.html");
            int size = iS.available();
            byte[] buffer = new byte[size];
            iS.read(buffer);
            iS.close();
            // The bytes are turned into a String using the platform's default charset.
            String htmlContentString = new String(buffer);
            StringBuilder relatedHtml = new StringBuilder();

            // Adds one link block per related article except the one at itemposition. For example,
            // with three articles and itemposition 1, blocks for items 0 and 2 are added. An
            // article without a media URL starts downLoadImages and gets an empty src for now;
            // that download renders the page again when it succeeds.
            for (int i =0 ; i< relatedArticle.size(); i++) {
                if(relatedArticle.get(i).getMedia_url() != null){
                    ImagePath = relatedArticle.get(i).getMedia_url();
                }else {
                    ImagePath  = "";
                    downLoadImages(relatedArticle.get(i));
                }
                if(i != itemposition){
                    String slug = relatedArticle.get(i).getSlug();
                    // The slug and image path are HTML-escaped for the attributes, but the title
                    // goes in as the server's rendered HTML.
                    relatedHtml.append("<a href=\"" + TextUtils.htmlEncode(slug != null ? slug : "") + "\">" +
                            "<div class=\"related\">" +
                            "<span><img class=\"relatedar\" src=\"" + TextUtils.htmlEncode(ImagePath) + "\">" +
                            "</span>" +
                            "<span class=\"text\">"+relatedArticle.get(i).getTitle().getRendered()+"</span>"+
                            "</div></a>");
                }
            }



            // The template's format specifiers are filled by position with the font size, header
            // image, category, formatted date, title, body and related block, in that order. A
            // null articleData, for instance when the image response comes first, throws here; the
            // exception is swallowed and the page stays as it was until a later call.
            text = String.format(htmlContentString, textSizeModelList.get(val).getFontSize(),
                    mediaUrl, categoryType, Util.parseDatefromServer(articleData.getDate()), articleData.getTitle().getRendered(),
                    articleData.getContent().getRendered(), relatedHtml);

            // The asset base URL lets the template use bundled files by relative path, and
            // relative hrefs such as the slugs resolve under it.
            webView.loadDataWithBaseURL("file:///android_asset/", text,
                    "text/html", "UTF-8", null);
        } catch (Exception e) {
        }

    }

    /**
     * Bound by ButterKnife to the view with this id; the body does nothing.
     */
    @OnClick({R.id.backButton})
    public void backButton() {
    }

    private String text;


    /**
     * Chooses a related article's image: the medium size first, then the thumbnail, then the
     * original source. The bundled logo is used when the URL is still null, on a non-200 code, on
     * a null response or on an exception. Every outcome except onDataFailiure sets media_url, so
     * each item is fetched once; after a failure callback it is requested again on the next
     * render.
     */
    public void downLoadImages(final HomeClass data) {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<Bannerdatamodel>() {
            @Override
            public void onDataSuccess(Bannerdatamodel response, int code) {
                if (response != null ) {
                    if (code == 200) {
                        try {
                            if(response.getMediaDetails().getSizes().getMedium() != null){
                                data.setMedia_url(response.getMediaDetails().getSizes().getMedium().getSourceUrl());
                            }else if(response.getMediaDetails().getSizes().getThumbnail() != null){
                                data.setMedia_url(response.getMediaDetails().getSizes().getThumbnail().getSourceUrl());
                            } else {
                                data.setMedia_url(response.getSourceUrl());
                            }

                            if(data.getMedia_url() == null) {
                                data.setMedia_url("file:///android_asset/new_adom_logo.png");
                            }
                            data.setSource_url(response.getSourceUrl());
                            // Only this successful path renders again. A logo fallback shows up on
                            // the next render started elsewhere.
                            setupContent();
                        } catch (Exception e) {
                            data.setMedia_url("file:///android_asset/new_adom_logo.png");
                        }
                    } else {
                        data.setMedia_url("file:///android_asset/new_adom_logo.png");
                    }
                } else {
                    data.setMedia_url("file:///android_asset/new_adom_logo.png");
                }

            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getBannerData(String.valueOf(data.getFeaturedMedia()));
    }

    @OnClick(R.id.favorite)
    public void shareNews() {
        shareIntent();
    }

    @OnClick(R.id.whatsapp)
    public void shareNewsOnWhatsapp() {
        // Sends the article's guid as plain text to one specific messaging package. If that app is
        // missing, startActivity throws ActivityNotFoundException and a toast is shown instead.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, articleData.getGuid().getRendered());
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.twitter)
    public void shareNewsOnTwitter() {
        shareTwitter(articleData.getGuid().getRendered());
    }


    /**
     * Looks for a share target whose package name starts with the Twitter app's prefix and makes
     * the intent explicit for the first match. Without a match, it opens the public tweet web
     * intent with the message encoded and shows a toast.
     */
    private void shareTwitter(String message) {

        boolean twitterInstalledOrNot = false;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");

        PackageManager pacManager = context.getPackageManager();
        List<ResolveInfo> resolvedInfoList = pacManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                intent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                twitterInstalledOrNot = true;
                break;
            }
        }
        if (twitterInstalledOrNot) {
            startActivity(intent);
        } else {
            Intent newIntent = new Intent();
            newIntent.putExtra(Intent.EXTRA_TEXT, message);
            newIntent.setAction(Intent.ACTION_VIEW);
            // For example, the message "a b" becomes text=a+b.
            newIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + urlEncode(message)));
            startActivity(newIntent);
            Toast.makeText(context, "Twitter app isn’t found", Toast.LENGTH_LONG).show();
        }
    }

    private String urlEncode(String s) {
        try {
            // Java requires UTF-8 support, so the empty-string fallback is not reached in
            // practice.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for asset access, toasts and starting activities. onAttach runs before
        // onCreateView, so the network calls made there already have it.
        this.context = context;

    }

    private void shareIntent() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareSub = "Adom Online";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            // The link follows two blank lines. Any failure, including a null articleData, is
            // swallowed.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + articleData.getGuid().getRendered());
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.comment)
    public void openVuukelFragment() {
        Intent intent = new Intent(context, Vuukel.class);
        // The comments screen gets the id of the article currently shown, and its result comes
        // back in onActivityResult under VUUKEL_RESULT.
        intent.putExtra("articleId", String.valueOf(articleData.getId()));
        startActivityForResult(intent, VUUKEL_RESULT);
    }


    @OnClick(R.id.facebook)
    public void sharefacebook() {
        // Shares homeData's link with its title as the quote, so homeData must already be set by
        // the bundle or a details response.
        ShareLinkContent linkContent = new ShareLinkContent
                .Builder().setContentUrl(Uri.parse(homeData.getLink()))
                .setQuote(homeData.getTitle().getRendered())
                .build();

        shareDialog.show(linkContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comments screen returns a link the user chose. isSlug selects the slug lookup;
        // otherwise the id string is used as a post id. Both load the article in place, like a
        // tapped link.
        if (resultCode == Activity.RESULT_OK && requestCode == VUUKEL_RESULT) {
            isSlug = data.getExtras().getBoolean("isSlug");
            id = data.getExtras().getString("id");
            if (isSlug) {
                getArticleDetailsUsingSlug(id);
            } else {
                getArticleDetailsUsingId(id);
            }

        }
    }

    /**
     * Index into textSizeModelList, read in onCreateView and used for the template's font size.
     */
    private int val = 0;

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Changes the WebView's default font size, using 18 when the extra is missing; the
            // onResume script instead sets the size directly on a page element.
            int size = intent.getIntExtra("textSize", 18);
            webView.getSettings().setDefaultFontSize(size);
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so size changes are heard only while the
        // fragment is started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter("textSizeChanged"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The stored size index is read again on every resume, so a change made on another screen
        // applies on return. For example, an entry with font size 16 makes the script set '16px'
        // on the first 'container-panel' element of whatever page is loaded at that moment; the
        // script's result is ignored.
        int size = Application.shardPref.getInt("text_state", 3);
        String javascriptCode =
                String.format("(function() { document.getElementsByClassName('container-panel')[0].style.fontSize='%dpx'; })();", textSizeModelList.get(size).getFontSize());
        webView.evaluateJavascript(javascriptCode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }
}
