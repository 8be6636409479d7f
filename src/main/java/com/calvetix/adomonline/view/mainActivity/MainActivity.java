/*
 * Hosts the app's bottom-navigation screens and a mini player bar that controls podcast playback
 * through a Media3 MediaBrowser. onCreate binds views, starts banner and interstitial ads, wires
 * the bottom bar to the NavController, fetches bookmarks into the view model and asks for runtime
 * permissions. onStart rebuilds the podcast and radio browsers, and once the podcast browser
 * connects, its Player.Listener updates the mini player's title, artwork, seek bar and play/pause
 * icon. A main-thread Handler reposts runc every second to keep the seek bar and time labels in
 * step with the player. Pausing schedules an alarm 24 minutes ahead, resuming cancels it, and
 * onDestroy stops the ticker and resets both browser futures.
 */
package com.calvetix.adomonline.view.mainActivity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adswizz.sdk.AdswizzAdEvent;
import com.adswizz.sdk.AdswizzSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.CallbackManager;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calvetix.adomonline.Database.viewmodel;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.alarms.AlarmReceiver;
import com.calvetix.adomonline.model.modelClass.BookmarkResponse;
import com.calvetix.adomonline.model.modelClass.PodastModel;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.util.Util;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.Constants;
import com.calvetix.adomonline.player.service.MediaManager;
import com.calvetix.adomonline.player.service.MediaPodcastService;
import com.calvetix.adomonline.player.service.MediaRadioService;
import com.calvetix.adomonline.view.dialoge.ProgressDialogue;
import com.calvetix.adomonline.view.interfaces.PlayerUpdateListener;

import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Registered with AdswizzSDK in onCreate; reacts to ad events other than impressions.
     */
    AdswizzAdEvent.AdEventListener adEventListener;
    CallbackManager callbackManager;
    ProgressDialogue progressDialogue;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.channelName)
    TextView channelName;
    @BindView(R.id.podCastImage)
    ImageView playerImage;
    @BindView(R.id.volume)
    ImageView volume;
    @BindView(R.id.miniPlayer)
    RelativeLayout playerLayout;
    /**
     * Starts false, so the first tap on the volume icon mutes and the next one unmutes.
     */
    public boolean isMute = false;
    @BindView(R.id.progress_view)
    CircularProgressView progress_view;
    @BindView(R.id.playButton)
    ImageButton play;
    @BindView(R.id.bannerAdd)
    AdView adView;
    /**
     * Replaced on every onStart; the public getters and onDestroy read whichever future is
     * current.
     */
    ListenableFuture<MediaBrowser> mediaBrowserRadioListenableFuture;
    ListenableFuture<MediaBrowser> mediaBrowserListenableFuture;
    PlayerUpdateListener playerUpdateListener;
    private AudioManager audioManager;
    /**
     * Built once in onCreate with the same request code and intent, so setAlarm and both cancel
     * calls all address the same alarm.
     */
    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;
    /**
     * Assigned when the podcast future completes; every method here that seeks, plays, pauses,
     * stops or reads position needs that first connection to have finished.
     */
    private MediaBrowser mediaBrowser;
    private BottomNavigationView navView;
    private viewmodel vm;
    private NavController navController;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;
    /**
     * Created in onCreate, so it exists before any setProgress or stopPlayer call can post or
     * remove runc.
     */
    private Handler handler;
    /**
     * Set by a back press that has nowhere to navigate up, and cleared again 3 seconds later.
     */
    private boolean exit = false;
    private boolean playerState;
    /**
     * Starts at 1 and is incremented before the modulo check in showInterstitialAd.
     */
    private Integer counter = 1;
    /**
     * Holds the loaded interstitial; null until a load succeeds and set back to null when a load
     * fails.
     */
    private InterstitialAd mInterstitialAd;

    private static final int APP_PERMISSIONS = 121;
    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}

    ;
    /**
     * For each tab it first tries to pop back to an existing entry for that destination and
     * navigates fresh only when none is in the back stack, so repeated taps do not stack
     * duplicates. Home is only ever popped to. Returning true marks the tab as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.homeFragment:
                    navController.popBackStack(R.id.homeFragment, false);
                    return true;
                case R.id.search_fragment:
                    if (!navController.popBackStack(R.id.search_fragment, false)) {
                        navController.navigate(R.id.search_fragment);
                    }
                    return true;
                case R.id.bookmark_fragment:
                    if (!navController.popBackStack(R.id.bookmark_fragment, false)) {
                        // Popping to the current destination without inclusive pops nothing and
                        // returns false, so when bookmarks is already showing this returns false
                        // instead of navigating a second copy onto the stack.
                        if (navController.getCurrentDestination().getId() == (R.id.bookmark_fragment)) {
                            return false;
                        } else {
                            navController.navigate(R.id.bookmark_fragment);
                        }
                    }
                    return true;
                case R.id.setting_fragment:
                    if (!navController.popBackStack(R.id.setting_fragment, false)) {
                        navController.navigate(R.id.setting_fragment);
                    }
                    return true;
            }
            return false;
        }
    };
    /**
     * Converts duration and position from milliseconds to whole seconds for the seek bar while the
     * labels get raw milliseconds, then reposts itself; only removeCallbacks ends the chain. For
     * example, a position of 75,500 ms gives progress 75.
     */
    Runnable runc = new Runnable() {
        @Override
        public void run() {
            seekBar.setMax((int) mediaBrowser.getDuration() / 1000);
            int pos = (int) mediaBrowser.getCurrentPosition() / 1000;
            seekBar.setProgress(pos);
            startTime.setText(Util.stringForTime((int) mediaBrowser.getCurrentPosition()));
            endTime.setText(Util.stringForTime((int) mediaBrowser.getDuration()));
            handler.postDelayed(this, 1000);
        }
    };

    @OnClick(R.id.cancel_music_player)
    public void click() {
        // Hides the mini player before asking the player to stop.
        playerLayout.setVisibility(View.GONE);
        stopPlayer();
    }

    public void stopPlayer() {
        // Stops the player and ends the ticker only when something is playing.
        if (mediaBrowser.isPlaying()) {
            mediaBrowser.stop();
            handler.removeCallbacks(runc);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Initialises the Mobile Ads SDK before the banner and interstitial requests below are
        // made.
        MobileAds.initialize(this);

        callbackManager = CallbackManager.Factory.create();
        setUpProgressbar();

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);

        // From Android 12 every PendingIntent must declare its mutability, so FLAG_MUTABLE is used
        // there; older versions use FLAG_UPDATE_CURRENT so an existing pending intent takes the
        // new intent's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, Constants.AlarmID, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, Constants.AlarmID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Clears any alarm left from an earlier pause, since the activity is now in the
        // foreground.
        alarmManager.cancel(pendingIntent);

        vm = new ViewModelProvider(this).get(viewmodel.class);

        navView = findViewById(R.id.bottomNavigationView);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // setupWithNavController installs its own item listener, and the next line replaces it
        // with the custom one; swapping these two lines would let the default navigation handling
        // win.
        NavigationUI.setupWithNavController(navView, navController);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Delays the bookmark fetch by 900 ms on the main looper instead of running it inside
        // onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getBookMarkData();
            }
        }, 900);

        // A launch intent carrying a title extra goes through the same article routing as one
        // delivered to a running activity.
        if (getIntent().getStringExtra("title") != null) {
            onNewIntent(getIntent());
        }

        // Impressions are ignored; speech recording start and end each show a toast, and the two
        // interaction events read URLs from the ad's interactive data.
        adEventListener = event -> {
            if (event.getType() != AdswizzAdEvent.AdEventType.IMPRESSION) {

                if (event.getType() == AdswizzAdEvent.AdEventType.SPEECH_RECORDING_STARTED) {
                    Toast.makeText(MainActivity.this, "Recording Started", Toast.LENGTH_SHORT).show();
                } else if (event.getType() == AdswizzAdEvent.AdEventType.SPEECH_RECORDING_ENDED) {
                    Toast.makeText(MainActivity.this, "Recording Ended", Toast.LENGTH_SHORT).show();
                } else if (event.getType() == AdswizzAdEvent.AdEventType.INTERACTION_AD_EXTENDED) {
                    event.getAdData().getInteractiveAdData().getSelectedMediaFileURLToPlay();
                } else if (event.getType() == AdswizzAdEvent.AdEventType.INTERACTION_AD_EXTENDED_FINISHED) {
                    AdswizzSDK.decorateURL(event.getAdData().getInteractiveAdData().getReconnectStreamURL().toString());
                }

            }
        };
        handler = new Handler(Looper.getMainLooper());
        AdswizzSDK.setAdEventListener(adEventListener);

        // Runs the permission request on every creation; Dexter reports already granted
        // permissions without prompting again.
        checkPermission();
        // The bottom bar is hidden only while the player destination is shown and made visible for
        // every other destination.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
                    if (destination.getId() == R.id.playerActivity) {
                        navView.setVisibility(View.GONE);
                    } else {
                        navView.setVisibility(View.VISIBLE);
                    }
                }
        );

        loadAds();
    }

    /**
     * Loads one interstitial at a time. A dismissed ad triggers the next load, so an ad is usually
     * ready for the next show. A failed load clears the field, so showInterstitialAd skips
     * showing.
     */
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                loadAds();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;

                    }
                });
    }

    // Shows the interstitial on every fifth call.
    public void showInterstitialAd() {
        // Because counter starts at 1 and is incremented first, it reaches 5 on the fourth call
        // and 10 on the ninth; no ad is shown on those calls if none has loaded.
        counter++;
        if (counter % 5 == 0) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }

    }

    /**
     * On Android 13 and later POST_NOTIFICATIONS is put in front of the same permission list.
     * Dexter requests them all in one batch on the calling thread. The report is not inspected, so
     * FirstTime is written as false whatever the user grants or denies. A rationale request is
     * continued at once without extra UI.
     */
    public void checkPermission() {
        Log.d("TAG", "checkPermission: i am called ");
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,};

        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,};

        }

        Dexter.withContext(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        SharedPreferences.Editor editor = Application.shardPref.edit();
                        editor.putBoolean(Constants.FirstTime, false);
                        editor.apply();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError dexterError) {
                        Log.d("TAG", "checkPermission: " + dexterError.name());
                    }
                })
                .onSameThread()
                .check();
    }

    public PlayerUpdateListener getPlayerUpdateListener() {
        return playerUpdateListener;
    }

    public void setPlayerUpdateListener(PlayerUpdateListener playerUpdateListener) {
        this.playerUpdateListener = playerUpdateListener;
    }

    /**
     * Fetches the server bookmark list for the stored userID, or an empty string when none is
     * saved. Only a non-empty response replaces the local table, by deleting everything and then
     * inserting the new rows, so a null, empty or failed response leaves the old local bookmarks
     * in place.
     */
    private void getBookMarkData() {
        DataService service = new DataService(MainActivity.this);
        service.setOnServerListener(new DataService.ServerResponseListner<List<BookmarkResponse>>() {
            @Override
            public void onDataSuccess(List<BookmarkResponse> bookmarkResponses, int responseCode) {
                if (bookmarkResponses != null && bookmarkResponses.size() > 0) {
                    vm.deleteAllRecords();
                    vm.insertAll(bookmarkResponses);
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.getBookmarkList(Application.shardPref.getString("userID", ""));
    }

    @Override
    public void onBackPressed() {
        // navigateUp handles the press when there is a destination to go up to; otherwise the user
        // must press twice within 3 seconds to finish.
        if (navController.navigateUp()) {

        } else if (exit) {
            finish();
        } else {
            Toast.makeText(this, "Press Back again to Exit", Toast.LENGTH_SHORT).show();
            exit = true;
            // Disarms the exit flag after 3 × 1000 = 3000 ms, so a second press after that only
            // shows the toast again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                exit = false;
            }, 3 * 1000);
        }
    }

    private void setUpProgressbar() {
        // Built once per activity and not cancelable by the user.
        progressDialogue = new ProgressDialogue(this);
        progressDialogue.setCancelable(false);
    }


    public void openPlayer() {
        // Opening this destination also hides the bottom bar through the destination listener set
        // in onCreate.
        navController.navigate(R.id.playerActivity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // Removing runc stops the once-per-second reposting against this destroyed activity; both
        // browser futures are then handed to MediaManager.reset.
        super.onDestroy();
        System.out.println("I am called onDestroy");
        handler.removeCallbacks(runc);
        MediaManager.reset(getMediaBrowserListenableFuture());
        MediaManager.reset(getMediaBrowserRadioListenableFuture());
    }

    /**
     * Sets the title, then loads the artwork when a URL is given and hides the spinner on both
     * success and failure. Returning false from both callbacks lets Glide go on to set the image
     * or the error state itself. An empty or null URL clears the image. The seek bar is then reset
     * and synced with the current player.
     */
    public void setMusicPlayerLayout(PodastModel model, String imgUrl) {
        channelName.setText(model.getTitle());
        if (imgUrl != null && !imgUrl.isEmpty()) {
            Glide.with(this)
                    .load(imgUrl)
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress_view.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress_view.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(playerImage);
        } else {
            playerImage.setImageDrawable(null);
        }
        initSeekBar();
        setProgress();
    }

    /**
     * Sets the seek bar maximum in seconds and fills both labels at once, then restarts runc;
     * removing before posting keeps a single ticker chain running however often this is called.
     */
    private void setProgress() {
        if (seekBar != null) {
            seekBar.setMax((int) (mediaBrowser.getDuration() / 1000));
        }
        startTime.setText(Util.stringForTime((int) mediaBrowser.getCurrentPosition()));
        endTime.setText(Util.stringForTime((int) mediaBrowser.getDuration()));
        handler.removeCallbacks(runc);
        handler.post(runc);
    }

    /**
     * Each call replaces the change listener. Only user drags seek, converting seconds back to
     * milliseconds (42 becomes 42,000 ms), so runc's own setProgress calls, which arrive with
     * fromUser false, do not seek. The maximum stays 0 until setProgress or runc sets the real
     * one.
     */
    private void initSeekBar() {
        seekBar.requestFocus();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                    mediaBrowser.seekTo(progress * 1000L);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBar.setMax(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (intent.getStringExtra("title") != null) {
                Bundle args = new Bundle();
                args.putInt("position", Integer.parseInt(bundle.getString("postId")));
                args.putString("from", "bookmark");
                args.putString("categoryType", "");
                args.putString("mediaUrl", bundle.getString("image"));
                navController.navigate(R.id.articleFragment, args);
            }
        }
    }

    @OnClick(R.id.playButton)
    public void controlPlayer() {
        // Toggles playback; the icon is updated later through onIsPlayingChanged, not here.
        if (mediaBrowser.isPlaying()) {
            mediaBrowser.pause();
        } else {
            mediaBrowser.play();
        }
    }

    /**
     * Driven by the player's onIsPlayingChanged callback.
     */
    public void setPlayPause(boolean isPalying) {
        if (isPalying) {
            play.setImageResource(R.drawable.ic_mini_pause);
        } else {
            play.setImageResource(R.drawable.ic_mini_play);
        }
    }

    @OnClick(R.id.volume)
    public void setMuteorUnmute() {

        // Mutes or unmutes the whole STREAM_MUSIC stream, which other apps playing on that stream
        // share, and swaps the icon to match.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (!isMute) {
            volume.setImageResource(R.drawable.mute);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            isMute = true;

        } else {
            volume.setImageResource(R.drawable.ic_volume);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            isMute = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The alarm is armed whenever the activity leaves the foreground and cancelled again in
        // onResume.
        setAlarm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Schedules AlarmReceiver 24 minutes from now, so a pause at 10:00 fires at 10:24 unless the
     * activity resumes first. On Android 12 and later nothing is scheduled unless exact alarms are
     * allowed; from Android 6 setExactAndAllowWhileIdle lets it fire during Doze, and older
     * versions use setExact.
     */
    private void setAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MINUTE, 24);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        return false;
    }

    /**
     * Called on every onStart, so both futures are replaced each time the activity becomes
     * visible; the browsers of the previous start are released once the new ones are built.
     */
    private void initializeMediaBrowser() {
        // Captures the old futures before the fields are overwritten so they can be released after
        // the new builds start.
        ListenableFuture<MediaBrowser> previous = mediaBrowserListenableFuture;
        ListenableFuture<MediaBrowser> previousRadio = mediaBrowserRadioListenableFuture;
        SessionToken sessionToken = new SessionToken(this, new ComponentName(this, MediaPodcastService.class));
        // The listener reads this local copy, not the field, so a later start that reassigns the
        // field cannot change which future it reads.
        ListenableFuture<MediaBrowser> podcastFuture = mediaBrowserListenableFuture = new MediaBrowser
                .Builder(this, sessionToken)
                .buildAsync();
        // directExecutor runs this on whichever thread completes the future. mediaBrowser is
        // assigned only on success and keeps its old value after a failure, or after the next
        // start cancelled this future.
        mediaBrowserListenableFuture.addListener(() -> {
                    try {
                        mediaBrowser = podcastFuture.get();
                        setMediaControllerListener(mediaBrowser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, MoreExecutors.directExecutor()
        );

        SessionToken radioSessionToken = new SessionToken(this, new ComponentName(this, MediaRadioService.class));
        // The radio future is awaited only to log a failure; the browser it produces is reached
        // through the getter, not stored in a field.
        ListenableFuture<MediaBrowser> radioFuture = mediaBrowserRadioListenableFuture = new MediaBrowser
                .Builder(this, radioSessionToken)
                .buildAsync();
        mediaBrowserRadioListenableFuture.addListener(() -> {
                    try {
                        radioFuture.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, MoreExecutors.directExecutor()
        );
        // Both previous futures are null only on the first start, so checking one covers both;
        // releaseFuture cancels a pending build or releases a connected browser.
        if (previous != null) {
            MediaController.releaseFuture(previous);
            MediaController.releaseFuture(previousRadio);
        }
    }

    /**
     * Called for each newly connected podcast browser. READY refreshes progress, shows the play
     * button and hides the spinner. BUFFERING swaps the button for the spinner. Other states leave
     * the views as they are.
     */
    private void setMediaControllerListener(MediaBrowser controller) {

        initSeekBar();
        controller.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_READY:
                        setProgress();
                        play.setVisibility(View.VISIBLE);
                        progress_view.setVisibility(View.GONE);

                        break;
                    case Player.STATE_BUFFERING:
                        play.setVisibility(View.INVISIBLE);
                        progress_view.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                // A null item is skipped; otherwise the title and artwork come from the item's
                // metadata and the seek bar is reset and restarted for the new track.
                if (mediaItem != null) {
                    channelName.setText(mediaItem.mediaMetadata.title);
                    Glide.with(MainActivity.this)
                            .load(mediaItem.mediaMetadata.artworkUri)
                            .centerCrop()
                            .into(playerImage);
                    initSeekBar();
                    setProgress();
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                setPlayPause(isPlaying);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds both browsers each time the activity becomes visible.
        initializeMediaBrowser();

    }

    /**
     * Returns the future from the latest onStart, or null before the first one.
     */
    public ListenableFuture<MediaBrowser> getMediaBrowserListenableFuture() {
        return mediaBrowserListenableFuture;
    }

    public ListenableFuture<MediaBrowser> getMediaBrowserRadioListenableFuture() {
        return mediaBrowserRadioListenableFuture;
    }
}
