/*
 * Builds one shared Retrofit client for ApiInterface and exposes one method per endpoint; each
 * method fills in the fixed arguments and enqueues the call. Callers create an instance, set its
 * listener with setOnServerListener, then call a request method. The enqueue method forwards the
 * Retrofit result to that listener. The client is created lazily on first use and kept in a static
 * field, so every instance shares it.
 */
package com.calvetix.adomonline.model.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs one call of ApiInterface per instance and reports it to the listener on the main thread:
 * every HTTP answer goes to onDataSuccess with its code (and no body when it is an error), and a
 * call that gets no answer goes to onDataFailiure.
 * <p>
 * When the system property {@code adom.server} is set (e.g. {@code http://127.0.0.1:8080}), every
 * request, relative or absolute, is sent to that server with its path and query kept.
 */
public class DataService {
    public static final String BASE_URL = "https://www.newsportal.example/";
    public static final String SERVER_PROPERTY = "adom.server";

    // The podcast service's client settings, sent by generateToken.
    static final String PODCAST_USERNAME = "adom-app";
    static final String PODCAST_PASSWORD = "adom-app-pass";
    static final String PODCAST_CLIENT_ID = "3";
    static final String PODCAST_CLIENT_SECRET = "adom-app-client-secret";
    static final String PODCAST_SCOPE = "*";
    static final String PODCAST_GRANT_TYPE = "password";

    /**
     * Created on the first call to api() and reused afterward by every instance. The base URL,
     * interceptor and converter are fixed at that point.
     */
    private static ApiInterface api;

    /**
     * A raw type, so one field can hold a listener of any body type. Bodies reach it unchecked, so
     * the listener's type must match the call's result; a mismatch fails with a ClassCastException
     * when the body is delivered.
     */
    private ServerResponseListner listener;

    public interface ServerResponseListner<T> {
        void onDataSuccess(T body, int httpCode);

        void onDataFailiure();
    }

    public DataService() {
    }

    /**
     * The context is neither kept nor used, so this behaves like the no-argument constructor.
     */
    public DataService(Context context) {
    }

    /**
     * Must be called before any request method, since the callbacks call this listener with no
     * null check. The field is read when the answer arrives, so calling this again replaces the
     * listener for answers still pending.
     */
    public <T> void setOnServerListener(ServerResponseListner<T> listener) {
        this.listener = listener;
    }

    /**
     * Synchronized so that two threads making their first requests at once still build a single
     * client.
     */
    private static synchronized ApiInterface api() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read on every request rather than once, so setting or clearing the
                        // property takes effect on the next call without rebuilding the client.
                        String server = System.getProperty(SERVER_PROPERTY);
                        if (server != null && !server.isEmpty()) {
                            HttpUrl target = HttpUrl.get(server);
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .scheme(target.scheme()).host(target.host()).port(target.port())
                                    .build()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // The callback executor posts every Retrofit callback to the main looper, so listener
            // methods can touch views directly. Gson converts every response body.
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return api;
    }

    /**
     * The cast is unchecked because the listener field is raw.
     */
    @SuppressWarnings("unchecked")
    private <T> void enqueue(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Every answer reaches onDataSuccess with its code; an error answer has no body.
                listener.onDataSuccess(response.body(), response.code());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Called when no HTTP answer arrived, as on a network error, or when Gson could
                // not convert the body. The Throwable is dropped, so the listener cannot tell
                // these cases apart.
                listener.onDataFailiure();
            }
        });
    }

    public void getHome() {
        // Takes no category or page, so every call sends the same request.
        enqueue(api().getHome("id", "author", "date", "title", "content", "link", "featured_media", "10"));
    }

    public void getTopStoriesData(String categoryId, String page) {
        // Sends the same field list as getallData; the only difference is the argument "5" where
        // getallData passes "10".
        enqueue(api().getTopStoriesData(categoryId, "id", "author", "date", "title", "content", "link",
                "featured_media", "5", page));
    }

    public void getallData(String categoryId, String page) {
        enqueue(api().getallData(categoryId, "id", "author", "date", "title", "content", "link",
                "featured_media", "10", page));
    }

    public void getArticleDetails(String id) {
        enqueue(api().getArticleDetails(id));
    }

    public void getArticleDetailsUsingSlug(String slug) {
        enqueue(api().getArticleDetailsUsingSlug(slug));
    }

    public void getBannerData(String mediaId) {
        // Asks only for the fields Bannerdatamodel and its nested classes read, plus title and
        // link.
        enqueue(api().getBannerData(mediaId, "title", "source_url", "link", "media_details"));
    }

    public void getSearchResult(String text) {
        // text is passed as given, with no trimming or empty check here, so an empty search is
        // still sent.
        enqueue(api().getSearchResult(text, "id", "author", "date", "title", "content", "link", "featured_media"));
    }

    public void saveBookmark(int user, int post) {
        enqueue(api().saveBookmark(user, post));
    }

    /**
     * Unlike saveBookmark, which takes int ids, this takes strings and adds the fixed action
     * "remove".
     */
    public void removeBookmark(String user, String post) {
        enqueue(api().removeBookmark(user, post, "remove"));
    }

    public void getBookmarkList(String user) {
        enqueue(api().getBookmarkList(user, "id", "title", "author", "featured_media", "excerpt"));
    }

    public void sendFeedback(String name, String email, String message) {
        enqueue(api().sendFeedback(name, email, message));
    }

    public void getLiveStreamChannels() {
        enqueue(api().getLiveStreamChannels());
    }

    public void generateToken() {
        // The arguments reach ApiInterface in this order: username, password, client secret,
        // client id, scope, grant type, so the secret comes before the id.
        enqueue(api().generateToken(PODCAST_USERNAME, PODCAST_PASSWORD, PODCAST_CLIENT_SECRET,
                PODCAST_CLIENT_ID, PODCAST_SCOPE, PODCAST_GRANT_TYPE));
    }

    /** token is the stored "type access-token" string, sent as the Authorization header. */
    public void getCollectionData(String token) {
        enqueue(api().getCollectionData(token));
    }

    public void getShowsList(String token, String channelId, int page) {
        enqueue(api().getShowsList(token, channelId, page));
    }

    public void getPodCastPlayerList(String token, String page, String episodeId) {
        // The parameters arrive as page then episodeId but are passed on as episodeId then page.
        enqueue(api().getPodCastPlayerList(token, episodeId, page));
    }

    public void getLoginResponse(String username, String password) {
        enqueue(api().getLoginResponse(username, password));
    }

    public void getWebpage(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url before anything is
        // enqueued, so the listener hears nothing in that case. An absolute url still passes
        // through the interceptor's server redirect.
        enqueue(api().getWebpage(HttpUrl.get(url)));
    }
}
