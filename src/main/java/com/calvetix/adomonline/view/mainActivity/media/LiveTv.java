/*
 * Plays one of two live YouTube streams on a single embedded player, switches between them from
 * two channel cards, and shows a banner ad plus an occasional interstitial. onCreate binds the
 * views, starts the player, asks DataService for the two stream ids and begins loading an
 * interstitial. When the ids arrive, the Adom stream is selected first. The ids and the player's
 * ready callback can arrive in either order, so the chosen id is kept in currentVideo and
 * whichever arrives last starts playback. The two play flags decide which card gets the
 * highlighted border, and fullscreen moves the player view into a separate container and asks for
 * landscape.
 */
package com.calvetix.adomonline.view.mainActivity.media;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.livestreamChannels;
import com.calvetix.adomonline.model.network.DataService;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LiveTv extends AppCompatActivity {
    /**
     * Set by the fullscreen listener and read by onBackPressed, so that Back leaves fullscreen
     * instead of closing the screen.
     */
    private Boolean isFullscreen = false;
    private ViewGroup fullscreenViewContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adomTv)
    CardView adomTvView;
    @BindView(R.id.joyTv)
    CardView joyTvView;
    private View playerUiContainer;

    private static final int RECOVERY_REQUEST = 1;


    /**
     * After any switch exactly one of these is true. They let the click handlers ignore a tap on
     * the channel already playing, and they choose the card borders in updatePlaterState.
     */
    boolean isAdomTV_Play = true, isJoyTvPlay = false;
    /**
     * Both stay empty until the server reply arrives and are only filled from a non-null reply.
     */
    private String myjoyTvChannelId = "", adomTvChannelId = "";


    YouTubePlayerView youTubePlayerView;
    boolean wasRestored;
    YouTubePlayer youTubePlayer;
    /**
     * The last requested video id; onReady replays it when it was chosen before the player was
     * ready.
     */
    String currentVideo="";
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Starts at 1, so the first switch raises it to 2; see showInterstitialAd for the schedule.
     */
    private Integer counter=1;

    private static final String TAG = "TAG";
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout, and setUpToolBar relies on the bound toolbar.
        ButterKnife.bind(this);
        setUpToolBar();


         mAdView  = findViewById(R.id.playerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        youTubePlayerView = findViewById(R.id.youtube_fragment);
        fullscreenViewContainer = findViewById(R.id.full_screen_view_container);
        playerUiContainer = findViewById(R.id.player_ui_container);

        // The player is initialized before the channel request goes out, but either callback may
        // finish first; currentVideo covers both orders.
        initYouTubePlayerView(youTubePlayerView);
        getLiveTvChannelId();
        loadAds();

    }

    private void loadAds() {

        AdRequest interRequest = new AdRequest.Builder().build();
        // Loads one interstitial asynchronously. On success it is stored and given a callback that
        // loads a fresh one once the user dismisses it, because a shown interstitial cannot be
        // shown again.
        InterstitialAd.load(this,
                getString(R.string.interId),
                interRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull  InterstitialAd interstitialAd) {
                        LiveTv.this.mInterstitialAd = interstitialAd;
                        LiveTv.this.mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        loadAds();
                                    }
                                });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // With the reference cleared, showInterstitialAd shows nothing.
                        mInterstitialAd = null;
                    }
                });


    }

    public void showInterstitialAd(){
        counter += 1;
        // An ad is due on every fifth count. Counter goes 2, 3, 4, 5 over the first four channel
        // switches, so the ad appears on the fourth switch, then on the ninth (10) and fourteenth
        // (15), and it is skipped silently if none has loaded.
        if ((counter % 5) == 0) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(LiveTv.this);
            }
        }
    }

    private void getLiveTvChannelId() {
        DataService taskService = new DataService(this);
        taskService.setOnServerListener(new DataService.ServerResponseListner<livestreamChannels>() {
            @Override
            public void onDataSuccess(livestreamChannels response, int code) {
                // A null reply is ignored, leaving both ids empty and nothing playing.
                if (response!=null){

                    myjoyTvChannelId = response.getJoy();
                    adomTvChannelId = response.getAdom();

                    // Resets the flags so the Adom card is selected even if the user had already
                    // tapped the other card.
                    isAdomTV_Play = true;
                    isJoyTvPlay = false;

                    playYouTubeVedio(adomTvChannelId);

                }

            }

            @Override
            public void onDataFailiure() {

            }
        });
        taskService.getLiveStreamChannels();

    }


    /**
     * Gives the playing channel's card the channel_border drawable and the other card
     * channel_border_white.
     */
    private void updatePlaterState(){
        if (isAdomTV_Play){
            adomTvView.setBackground(ContextCompat.getDrawable(adomTvView.getContext(), R.drawable.channel_border));
            joyTvView.setBackground(ContextCompat.getDrawable(joyTvView.getContext(), R.drawable.channel_border_white));
        }else{
            joyTvView.setBackground(ContextCompat.getDrawable(joyTvView.getContext(), R.drawable.channel_border));
            adomTvView.setBackground(ContextCompat.getDrawable(adomTvView.getContext(), R.drawable.channel_border_white));
        }
    }




    private void playYouTubeVedio(String vedio_id) {
        if (!wasRestored) {
            // remembered so that onReady can start it once the player exists
            currentVideo = vedio_id;
            // loading new video automatically plays it
            if (youTubePlayer != null) {
                youTubePlayer.loadVideo(vedio_id, 0);
            }
        }
        // The borders update even when the player is not ready yet, so the selection shows at
        // once.
        updatePlaterState();
    }


    private void setUpToolBar() {
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("LIVE TV");
        ImageView imageView = toolbar.findViewById(R.id.backPressed);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void initYouTubePlayerView(YouTubePlayerView youTubePlayerView) {
        // The library hands over its fullscreen view. It is placed in fullscreenViewContainer
        // while the normal UI is hidden, and removeAllViews on exit drops it again.
        FullscreenListener fullscreenListener = new FullscreenListener() {
            @Override
            public void onEnterFullscreen(@NonNull View view, @NonNull Function0<Unit> exitFullscreen) {
                isFullscreen = true;

                playerUiContainer.setVisibility(View.GONE);
                fullscreenViewContainer.setVisibility(View.VISIBLE);
                fullscreenViewContainer.addView(view);
                // Asks for sensor landscape only when landscape is not already requested, letting
                // the device use either landscape side.
                if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }


            }

            @Override
            public void onExitFullscreen() {
                isFullscreen = false;

                playerUiContainer.setVisibility(View.VISIBLE);
                fullscreenViewContainer.setVisibility(View.GONE);
                fullscreenViewContainer.removeAllViews();
                // Asking for portrait first rotates the screen back out of landscape. The
                // following SENSOR request then hands orientation back to the device sensor.
                if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        };
        youTubePlayerView.addFullscreenListener(fullscreenListener);

        AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                LiveTv.this.youTubePlayer = youTubePlayer;

                // An empty currentVideo means the channel ids have not arrived yet;
                // getLiveTvChannelId starts playback later through playYouTubeVedio.
                if (!currentVideo.isEmpty())
                    playYouTubeVedio(currentVideo);
            }
        };



        // Shows the player controls and its fullscreen button, which drives the fullscreen
        // listener above.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder().controls(1).fullscreen(1).build();
        // Automatic initialization has to be off before initialize is called manually, or the
        // library rejects the call.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        youTubePlayerView.initialize(listener, options);
    }


    @OnClick(R.id.adomTv)
    public void PlayAdomTv(){
        if (!isAdomTV_Play){
            isJoyTvPlay = false;
            isAdomTV_Play = true;
            playYouTubeVedio(adomTvChannelId);

            // The interstitial counter advances only on a real switch, not on repeated taps of the
            // card already playing.
            showInterstitialAd();
        }
    }

    @OnClick(R.id.joyTv)
    public void PlayJoyTv(){
        if (!isJoyTvPlay){
            isJoyTvPlay = true;
            isAdomTV_Play = false;

            playYouTubeVedio(myjoyTvChannelId);

            showInterstitialAd();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the embedded player together with the activity.
        youTubePlayerView.release();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, Back toggles the player out of fullscreen, which runs onExitFullscreen to
        // restore the layout, instead of finishing the activity.
        if(isFullscreen){
           youTubePlayer.toggleFullscreen();
        }else{
            super.onBackPressed();
        }
    }

}
