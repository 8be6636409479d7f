/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each method returns a Call that the
 * caller executes or enqueues, and the response body is converted into the named model class.
 * Methods with a relative path resolve against the Retrofit base URL. Methods with an absolute URL
 * ignore the base URL and go to fixed hosts: custom REST routes, a podcast service, and the
 * YouTube Data API. Several WordPress post queries pass many values under the repeated "_fields[]"
 * key to trim the JSON that comes back.
 */
package com.calvetix.adomonline.model.network;

import com.calvetix.adomonline.model.modelClass.BookmarkRemoveResopnse;
import com.calvetix.adomonline.model.modelClass.BookmarkResponse;
import com.calvetix.adomonline.model.modelClass.GetNonce;
import com.calvetix.adomonline.model.modelClass.LoginResponse;
import com.calvetix.adomonline.model.modelClass.PodCast_MainModel;
import com.calvetix.adomonline.model.modelClass.Podcast.PodcastCollectionResponse;
import com.calvetix.adomonline.model.modelClass.PodcastNew;
import com.calvetix.adomonline.model.modelClass.RegistrationResponse;
import com.calvetix.adomonline.model.modelClass.TokenClass;
import com.calvetix.adomonline.model.modelClass.WebpageResponse;
import com.calvetix.adomonline.model.modelClass.bannerData.Bannerdatamodel;
import com.calvetix.adomonline.model.modelClass.feedbackModel;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.modelClass.livestreamChannels;
import com.calvetix.adomonline.model.modelClass.youtubeFiles.YoutubeVedioList;
import com.calvetix.adomonline.model.tv.YoutubeChannelList;

import java.util.List;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("api/get_nonce/")
    Call<GetNonce> getNonce(@Field("controller") String controller, @Field("method") String method);

    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL, so
     * any path segments in the base URL are dropped. Username and password travel in the form
     * body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/wp-json/adom/v1/login?")
    Call<LoginResponse> getLoginResponse(@Field("username") String username,
                                         @Field("password") String password);

    /**
     * The absolute URL overrides the base URL. id is URL-encoded into the path, page is sent as a
     * query value, and the caller supplies the whole Authorization header value.
     */
    @GET("https://podcast-recast.example/api/v1/sgrecast/podcasts/feeds/episodes/{id}")
    Call<PodCast_MainModel> getPodCastPlayerList(@Header("Authorization") String Authorization,
                                                 @Path("id") String id, @Query("page") String page);

    /**
     * Paged overload in which pageToken carries the token for the next page. Retrofit leaves out a
     * null query value, so passing null sends the same request as the four-argument overload.
     */
    @GET("https://www.googleapis.com/youtube/v3/playlistItems")
    Call<YoutubeVedioList> getYouTubeVedios(
            @Query("playlistId") String playListID,
            @Query("key") String key,
            @Query("part") String part,
            @Query("maxResults") String maxResults,
            @Query("pageToken") String pageToken);

    /**
     * Adds a fixed Content-Type header next to the caller's Authorization header. The "data" array
     * of the response fills PodcastNew.
     */
    @GET("https://podcast-recast.example/api/v1/collections")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<PodcastNew> getCollectionData(@Header("Authorization") String Authorization);

    /**
     * pageNumber is an int, so it is always sent; for example, id "7" and pageNumber 2 request
     * collections/view/7?page=2.
     */
    @GET("https://podcast-recast.example/api/v1/collections/view/{id}")
    Call<PodcastCollectionResponse> getShowsList(@Header("Authorization") String Authorization,
                                                 @Path("id") String id, @Query("page") int pageNumber);

    /**
     * All six values go in the form-encoded POST body rather than the URL, and Retrofit leaves out
     * any field whose value is null.
     */
    @FormUrlEncoded
    @POST("https://podcast-recast.example/oauth/token")
    Call<TokenClass> generateToken(@Field("username") String username,
                                   @Field("password") String password,
                                   @Field("client_secret") String client_secret,
                                   @Field("client_id") String client_id,
                                   @Field("scope") String scope,
                                   @Field("grant_type") String grant_type);

    /**
     * Same endpoint as the paged overload but with no pageToken, so the request asks for the first
     * page.
     */
    @GET("https://www.googleapis.com/youtube/v3/playlistItems")
    Call<YoutubeVedioList> getYouTubeVedios(
            @Query("playlistId") String playListID,
            @Query("key") String key,
            @Query("part") String part,
            @Query("maxResults") String maxResults);


    /**
     * channelId, eventType and type are passed through unchanged as search filters. part selects
     * which sections of each result the API returns.
     */
    @GET("https://www.googleapis.com/youtube/v3/search")
    Call<YoutubeChannelList> getAdomTvResult(@Query("channelId") String channelId,
                                             @Query("key") String key,
                                             @Query("part") String part,
                                             @Query("eventType") String eventType,
                                             @Query("type") String type);

      /**
       * user and post are ints, so both are always present; for example, user 5 and post 42
       * produce bookmark?user=5&post=42.
       */
      @GET("https://www.newsportal.example/wp-json/adom/v1/bookmark?")
    Call<List<BookmarkResponse>> saveBookmark(@Query("user") int user, @Query("post") int postid);


    /**
     * Same route as saveBookmark, but with string ids and an extra action value. Any null argument
     * is left out of the query.
     */
    @GET("https://www.newsportal.example/wp-json/adom/v1/bookmark?")
    Call<List<BookmarkRemoveResopnse>>   removeBookmark(@Query("user") String user, @Query("post") String postid, @Query("action") String action);

    /**
     * userID fills the path, and the five strings are all sent under the repeated "_fields[]" key.
     * For example, id "id" and title "title" produce _fields[]=id&_fields[]=title.
     */
    @GET("https://www.newsportal.example/wp-json/adom/v1/bookmarks/{userID}?")
    Call<List<BookmarkResponse>> getBookmarkList(@Path("userID") String userID,
                                                                   @Query("_fields[]") String id,
                                                                   @Query("_fields[]") String title,
                                                                   @Query("_fields[]") String author,
                                                                   @Query("_fields[]") String featured_media,
                                                                   @Query("_fields[]") String excerpt);

    /**
     * name, email and message all travel as URL query values on a GET, and the reply maps to
     * feedbackModel.
     */
    @GET("https://www.newsportal.example/wp-json/adom/v1/feedback?")
    Call<feedbackModel> sendFeedback(@Query("name") String name,
                                     @Query("email") String email,
                                     @Query("message") String message);

    /**
     * Sends only the email as a query value, and the reply is parsed into the same feedbackModel
     * that sendFeedback uses.
     */
    @GET("https://newsportal.example/wp-json/adom/v1/forgotpassword?")
    Call<feedbackModel> forgetPassword(@Query("email") String email);


    /**
     * The relative path resolves against the base URL. The seven _fields[] values limit which post
     * fields the WordPress REST API returns, and perPage sets how many posts come back.
     */
    @GET("wp-json/wp/v2/posts")
    Call<List<HomeClass>> getHome(@Query("_fields[]") String id,
                                  @Query("_fields[]") String author,
                                  @Query("_fields[]") String date,
                                  @Query("_fields[]") String title,
                                  @Query("_fields[]") String content,
                                  @Query("_fields[]") String link,
                                  @Query("_fields[]") String featured_media,
                                  @Query("per_page") String perPage);

    /**
     * search holds the free-text term. There is no per_page parameter, so the page size is left to
     * the server.
     */
    @GET("wp-json/wp/v2/posts")
    Call<List<HomeClass>> getSearchResult(@Query("search") String search,
                                          @Query("_fields[]") String id,
                                          @Query("_fields[]") String author,
                                          @Query("_fields[]") String date,
                                          @Query("_fields[]") String title,
                                          @Query("_fields[]") String content,
                                          @Query("_fields[]") String link,
                                          @Query("_fields[]") String featured_media);


    /**
     * Fetches one post by id and keeps only author, date and featured_media. The body is a single
     * object, not a list.
     */
    @GET("wp-json/wp/v2/posts/{mediaId}")
    Call<HomeClass> getDataUsingId(@Path("mediaId") String mediaId,
                                              @Query("_fields[]") String author,
                                              @Query("_fields[]") String date,
                                              @Query("_fields[]") String featured_media);


    /**
     * Looks up a media item by id, passes the four _fields[] values through, and maps the body to
     * Bannerdatamodel.
     */
    @GET("wp-json/wp/v2/media/{mediaId}")
    Call<Bannerdatamodel> getBannerData(@Path("mediaId") String mediaId,
                                        @Query("_fields[]") String image_name,
                                        @Query("_fields[]") String image_url,
                                        @Query("_fields[]") String bannerlink,
                                        @Query("_fields[]") String hrefLang);

    /**
     * Uses the same single-post route with no _fields filter, so the full post object is returned
     * and mapped onto HomeClass.
     */
    @GET("wp-json/wp/v2/posts/{mediaId}")
    Call<HomeClass> getArticleDetails(@Path("mediaId") String mediaId);


    /**
     * The response is a JSON array, so the result is a List even when only one post matches, and
     * an empty list when none match.
     */
    @GET("wp-json/wp/v2/posts")
    Call<List<HomeClass>> getArticleDetailsUsingSlug(@Query("slug") String slug);


    /**
     * categories filters by category id and pageIds picks the page. For example, perPage "10" with
     * pageIds "3" asks for posts 21 to 30 of that category.
     */
    @GET("wp-json/wp/v2/posts")
    Call<List<HomeClass>> getTopStoriesData(@Query("categories") String categories,
                                            @Query("_fields[]") String id,
                                            @Query("_fields[]") String author,
                                            @Query("_fields[]") String date,
                                            @Query("_fields[]") String title,
                                            @Query("_fields[]") String content,
                                            @Query("_fields[]") String link,
                                            @Query("_fields[]") String featured_media,
                                            @Query("per_page") String perPage,
                                            @Query("page") String pageIds);

    /*get new all data */
    @GET("wp-json/wp/v2/posts")
    Call<List<HomeClass>> getallData(@Query("categories") String categories,
                                     @Query("_fields[]") String id,
                                     @Query("_fields[]") String author,
                                     @Query("_fields[]") String date,
                                     @Query("_fields[]") String title,
                                     @Query("_fields[]") String content,
                                     @Query("_fields[]") String link,
                                     @Query("_fields[]") String featured_media,
                                     @Query("per_page") String perPage,
                                     @Query("page") String pageIds);

    /**
     * Takes no parameters, and the body fills livestreamChannels.
     */
    @GET("https://www.newsportal.example/wp-json/adom/v1/livestream")
    Call<livestreamChannels> getLiveStreamChannels();

    /**
     * The query string is fixed in the URL, so this call always sends controller=user and
     * method=register, unlike getNonce, which posts caller-chosen values.
     */
    @GET("https://www.newsportal.example/api/get_nonce/?controller=user&method=register")
    Call<GetNonce> createNonce();

    /**
     * The access token travels as a URL query value, and the reply is parsed into the same
     * LoginResponse used by getLoginResponse.
     */
    @GET("https://www.newsportal.example/api/user/fb_connect/?")
    Call<LoginResponse> fbLogin(@Query("access_token") String accessToken);

    /**
     * The six account fields, including nonce and notify, go in the form body, and a null field is
     * left out.
     */
    @FormUrlEncoded
    @POST("https://www.newsportal.example/api/user/register/?")
    Call<RegistrationResponse> registerUser(@Field("display_name") String display_name,
                                            @Field("username") String username,
                                            @Field("email") String email,
                                            @Field("user_pass") String user_pass,
                                            @Field("nonce") String nonce,
                                            @Field("notify") String notify);

    @GET
    Call<WebpageResponse> getWebpage(@Url HttpUrl url);
}
