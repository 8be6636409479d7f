/*
 * Drives MainActivity under Robolectric through the podcast tab, its shows and player screens, the
 * mini player and the radio screen, against the local server. Where a test needs failures or
 * stream metadata, it uses its own HttpServer or a socket that streams audio. Spinners keep
 * posting frames, so waitFor and pump step the main looper in small batches while moving the
 * clock, instead of idling it to the end. The navigation helpers (openChannels, openPlayer, tap,
 * row, screen) all rest on waitFor. The token helpers read and seed the shared preferences the
 * podcast tab checks, and tearDown closes whatever a test opened in the fields.
 */
package com.calvetix.adomonline.view.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.MediaBrowser;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.adswizz.sdk.AdswizzSDK;
import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.TokenClass;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.Constants;
import com.calvetix.adomonline.view.mainActivity.fragment.PodcastPlayerFragment;
import com.calvetix.adomonline.view.mainActivity.fragment.PodcastShowsFragment;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Podcast channels and token rules, shows, podcast player, mini player and radio. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    private MainActivity activity;
    /**
     * Set by icyStream. Closing it in tearDown also ends the serving thread, because its pending
     * accept then throws.
     */
    private ServerSocket stream;
    /**
     * Set by podcastService and stopped in tearDown.
     */
    private HttpServer podcastService;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws IOException {
        // Frames now wait for the clock, so the spinners cannot keep the services' idle busy.
        ShadowChoreographer.setPaused(true);
        if (stream != null) stream.close();
        if (podcastService != null) podcastService.stop(0);
        AppTestSupport.tearDown();
    }

    /**
     * Runs the main looper a few tasks at a time until the condition holds. It never idles to the
     * end: the spinners, left turning while no stream loads, would keep idle() busy for ever.
     */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock, not the shadow clock, since pump moves the shadow
        // clock on every round.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // Fails with this message instead of looping for ever when the condition never holds.
            assertTrue("condition not met in 20 s", System.currentTimeMillis() < end);
            pump();
        }
    }

    private static void pump() {
        // Each round moves the clock 20 ms, so delayed messages such as one-second refresh loops
        // eventually come due.
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A fixed batch of 20 tasks keeps a task that reposts itself from stalling the loop.
        for (int i = 0; i < 20; i++) {
            looper.runOneTask();
        }
        LockSupport.parkNanos(5_000_000); // lets the server and player threads answer
    }

    private void start() {
        // startMain returns a controller; only its activity is kept here.
        activity = AppTestSupport.startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the destination now on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The view of the screen now shown, once it is one of type. */
    private View screen(Class<? extends Fragment> type) {
        // Both checks are needed, because a fragment can be current before its view exists.
        waitFor(() -> type.isInstance(current()) && current().getView() != null);
        return current().getView();
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MediaBrowser browser(com.google.common.util.concurrent.ListenableFuture<MediaBrowser> future) {
        try {
            return future.get();
        } catch (Exception e) {
            // Turns get's checked exceptions into a test failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /** Swaps the current item's stream, unreachable here, for a local tone, and plays it. */
    private static void playable(MediaBrowser player) throws Exception {
        // 8000 samples of 16-bit mono at 8000 Hz make one second of audio. The samples are left at
        // zero, so it is silent.
        int n = 8000 * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte RIFF/WAVE header: chunk size 36 + n, PCM format 1, one channel, 8000
        // Hz, byte rate 16000 (8000 × 2), block align 2, 16 bits, then the data length n.
        wav.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n);
        // Written to a temp file so the player can open it through a file URI.
        File file = File.createTempFile("tone", ".wav");
        Files.write(file.toPath(), wav.array());
        play(player, Uri.fromFile(file));
    }

    /** Swaps the current item's stream for uri and plays it. */
    private static void play(MediaBrowser player, Uri uri) {
        // An empty playlist has no current item to replace, so the URI becomes its only item.
        if (player.getMediaItemCount() == 0) {
            player.setMediaItem(MediaItem.fromUri(uri));
        } else {
            // Keeps the current item's id and metadata and swaps only the URI, so later assertions
            // on mediaId and title still hold.
            player.replaceMediaItem(player.getCurrentMediaItemIndex(),
                    player.getCurrentMediaItem().buildUpon().setUri(uri).build());
        }
        // Repeated, so the tone is still playing when the test looks, however fast the clock runs.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare();
        player.play();
        // Returns only once the player reports playing, so callers start from a playing state.
        waitFor(player::isPlaying);
    }

    /** A local station stream as a radio server sends it: silent MP3 frames, the title after every 4000 bytes. */
    private Uri icyStream(String title) throws IOException {
        // 300 frames of 417 bytes each. Only each frame's three header bytes are set, and the rest
        // stays zero.
        byte[] audio = new byte[417 * 300];
        for (int at = 0; at < audio.length; at += 417) {
            audio[at] = (byte) 0xFF; // MPEG-1 layer III, 128 kbit/s, 44.1 kHz
            audio[at + 1] = (byte) 0xFB;
            audio[at + 2] = (byte) 0x90;
        }
        // Padded with zero bytes to 64, a multiple of 16, because the ICY length byte counts
        // 16-byte units.
        byte[] meta = Arrays.copyOf(("StreamTitle='" + title + "';").getBytes(), 64);
        // Port 0 lets the system pick a free loopback port; the socket goes into the field so
        // tearDown can close it.
        stream = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            // Serves connections one after another, so the player can reconnect after a stream
            // ends.
            while (true) {
                try (Socket socket = stream.accept(); OutputStream out = socket.getOutputStream()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads up to the blank line that ends the request headers before answering.
                    while (!request.readLine().isEmpty()) {
                        // the request's headers
                    }
                    // icy-metaint: 4000 tells the client that a metadata block follows every 4000
                    // audio bytes, which is the chunk size of the loop below.
                    out.write("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-metaint: 4000\r\n\r\n".getBytes());
                    for (int at = 0; at < audio.length; at += 4000) {
                        out.write(audio, at, Math.min(4000, audio.length - at));
                        // The length byte is 64 / 16 = 4, so the client reads 4 × 16 = 64 bytes of
                        // metadata after it.
                        out.write(meta.length / 16);
                        out.write(meta);
                    }
                } catch (Exception e) {
                    return; // closed by the test
                }
            }
        });
        // Daemon, so the thread cannot keep the JVM alive if accept never fails.
        server.setDaemon(true);
        server.start();
        return Uri.parse("http://127.0.0.1:" + stream.getLocalPort() + "/live");
    }

    /** The row at position, once it is scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        // A row that is off screen has no view holder, so it is scrolled in before waiting for
        // one.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on the row at position, as RecyclerTouchListener sees it. */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the double-tap window of the last tap
        // The centre of the row, in the list's coordinates, because the events are sent to the
        // list.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and the same time make a tap rather than a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the queued click handling run before the caller checks anything.
        pump();
    }

    /** Opens the Podcast tab and waits for the three channels. */
    private RecyclerView openChannels() {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(6).select();
        // The grid is looked up on every check because it may not exist yet when the tab is
        // selected.
        waitFor(() -> {
            RecyclerView grid = activity.findViewById(R.id.podcastChannel);
            return grid != null && grid.getAdapter().getItemCount() == 3;
        });
        return activity.findViewById(R.id.podcastChannel);
    }

    /** From the first channel's shows, opens the first show (30 episodes) in the player. */
    private RecyclerView openPlayer() {
        tap(openChannels(), 0);
        // The shows screen reuses the podcastChannel id for its list.
        RecyclerView shows = screen(PodcastShowsFragment.class).findViewById(R.id.podcastChannel);
        waitFor(() -> shows.getAdapter().getItemCount() > 0);
        tap(shows, 0);
        // The player screen's episode list has the id radioChannel.
        return screen(PodcastPlayerFragment.class).findViewById(R.id.radioChannel);
    }

    /** From now on the podcast service issues tokens, counted, and answers the rest with reply, or drops it if null. */
    private int[] podcastService(String reply) throws IOException {
        // A one-element array, so the handler lambda can count the tokens it issues and tests can
        // read the count.
        int[] tokens = new int[1];
        // Port 0 on loopback picks a free port; a backlog of 0 leaves the queue length to the
        // system default.
        podcastService = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        podcastService.createContext("/", exchange -> {
            // Requests to /oauth/token get fresh tokens t1, t2, … in turn; every other path gets
            // reply.
            String body = exchange.getRequestURI().getPath().equals("/oauth/token")
                    ? "{\"token_type\":\"Bearer\",\"access_token\":\"t" + ++tokens[0] + "\"}" : reply;
            // Throwing in the handler closes the exchange without a response, so the app sees the
            // request fail.
            if (body == null) throw new IOException("dropped");
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        podcastService.start();
        // From here on the app sends its requests to this server, so this must run before the
        // request it should affect.
        System.setProperty("adom.server", "http://127.0.0.1:" + podcastService.getAddress().getPort());
        return tokens;
    }

    /** The Podcast tab's spinner stops and the no-connection message shows, with tokens issued meanwhile. */
    private void tabGivesUp(int[] tokens, int issued) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(6).select();
        // The toast marks the give-up. The 30 extra pumps let any later token request still show
        // up in the count.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        for (int i = 0; i < 30; i++) pump();
        assertEquals(issued, tokens[0]);
        // The spinner sits in the list's parent layout, not in the list itself.
        View tab = (View) activity.findViewById(R.id.podcastChannel).getParent();
        assertEquals(View.GONE, tab.findViewById(R.id.progress_view).getVisibility());
        assertEquals(activity.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    private static String token() {
        // Returns "" when no token is stored.
        return Application.shardPref.getString("token", "");
    }

    private static int tokenYear() {
        Calendar saved = Calendar.getInstance();
        // An unset time reads as 0, whose year never equals the current year.
        saved.setTimeInMillis(Application.shardPref.getLong(Constants.Pref.TokenYear, 0));
        return saved.get(Calendar.YEAR);
    }

    /** Stores a token as PodcastFragment does, with the time it was stored. */
    private static void storeToken(String token, int yearsAgo) {
        Calendar time = Calendar.getInstance();
        // With yearsAgo 1 the stored time falls in the previous calendar year, which
        // lastYearsTokenIsRenewed expects to be replaced.
        time.add(Calendar.YEAR, -yearsAgo);
        Application.shardPref.edit().putString("token", token).putLong(Constants.Pref.TokenYear, time.getTimeInMillis()).apply();
    }

    /** A token the podcast service accepts. */
    private static String issuedToken() {
        TokenClass[] issued = new TokenClass[1];
        DataService service = new DataService();
        service.setOnServerListener(new DataService.ServerResponseListner<TokenClass>() {
            @Override
            public void onDataSuccess(TokenClass body, int httpCode) {
                issued[0] = body;
            }

            @Override
            public void onDataFailiure() {
            }
        });
        service.generateToken();
        // A token fetched from the server itself, so the reuse test is not thrown off by a
        // rejection.
        AppTestSupport.idleUntil(() -> issued[0] != null);
        // Joins type and token with a space: "Bearer" and "abc" give "Bearer abc", the form
        // token() is compared against.
        return issued[0].getTokenType() + " " + issued[0].getAccessToken();
    }

    @Test
    public void podcastTabWithoutTokenGeneratesOneFillsChannelsAndOpensShows() {
        start();
        RecyclerView grid = openChannels();
        // With no stored token, the tab must fetch one and store it with the current year.
        assertTrue(token().startsWith("Bearer "));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), tokenYear());
        assertEquals("Joy FM", text(row(grid, 0), R.id.channelTitle));

        tap(grid, 1);
        screen(PodcastShowsFragment.class);
        // Tapping position 1 passes the second channel's id and name to the shows screen.
        assertEquals("2", current().getArguments().getString("channelId"));
        assertEquals("Adom FM", current().getArguments().getString("channelName"));
    }

    @Test
    public void thisYearsTokenIsReused() {
        String issued = issuedToken();
        storeToken(issued, 0);
        start();
        openChannels();
        assertEquals(issued, token());
    }

    @Test
    public void lastYearsTokenIsRenewed() {
        String issued = issuedToken();
        storeToken(issued, 1);
        start();
        openChannels();
        // A token stored last year must be replaced even though the server would still accept it.
        assertNotEquals(issued, token());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), tokenYear());
    }

    @Test
    public void rejectedTokenIsRenewed() {
        storeToken("Bearer revoked", 0);
        start();
        openChannels();
        // The server rejects "Bearer revoked", so the tab must fetch a different token.
        assertTrue(token().startsWith("Bearer ") && !token().equals("Bearer revoked"));
    }

    @Test
    public void channelsThatKeepFailingRenewTheTokenOnceThenGiveUp() throws IOException {
        storeToken("Bearer stored", 0);
        start();
        // Every channel request is dropped: exactly one renewal is expected before the tab gives
        // up.
        tabGivesUp(podcastService(null), 1);
    }

    @Test
    public void channelsWithoutDataEvenWithANewTokenGiveUp() throws IOException {
        start();
        // "{}" carries no channels, so the tab renews once and then gives up.
        tabGivesUp(podcastService("{}"), 1);
    }

    @Test
    public void failedTokenRequestGivesUp() throws IOException {
        start();
        int[] tokens = podcastService(null);
        // Stopped before the tab asks for anything, so even the token request fails and the count
        // stays 0.
        podcastService.stop(0); // unreachable
        tabGivesUp(tokens, 0);
    }

    @Test
    public void showsOfChannelLoadPastPageTwoAndOpenThePlayer() {
        start();
        tap(openChannels(), 0);
        View screen = screen(PodcastShowsFragment.class);
        RecyclerView shows = screen.findViewById(R.id.podcastChannel);
        // Waits for the first page of 10 before the scroll loop starts.
        waitFor(() -> shows.getAdapter().getItemCount() >= 10);
        assertEquals("SHOWS", text(screen, R.id.title));
        View first = row(shows, 0);
        assertEquals("Morning Show", text(first, R.id.showTitle));
        assertEquals("Joy FM", text(first, R.id.showChannel));
        // Channel 1 has 25 shows, 10 a page: scrolling to the end must reach page 3.
        waitFor(() -> {
            // Scrolling to the last row on each round triggers the next page, until all 25 shows
            // are loaded.
            shows.scrollToPosition(shows.getAdapter().getItemCount() - 1);
            return shows.getAdapter().getItemCount() == 25;
        });

        tap(shows, 0);
        screen(PodcastPlayerFragment.class);
        // The first show opens the player with its id, 101.
        assertEquals("101", current().getArguments().getString("episodeId"));
    }

    @Test
    public void playerListsEpisodesWithAdSlotsAndPlaysTheTappedEpisode() throws Exception {
        start();
        MediaBrowser radio = browser(activity.getMediaBrowserRadioListenableFuture());
        // The radio plays first, so the test can check that opening the podcast player stops it.
        playable(radio);
        RecyclerView episodes = openPlayer();
        waitFor(() -> !radio.isPlaying());
        MediaBrowser podcast = browser(activity.getMediaBrowserListenableFuture());
        // 16 entries are the first 15 episodes plus the ad slot at entry 11.
        waitFor(() -> episodes.getAdapter().getItemCount() >= 16 && podcast.getMediaItemCount() > 0);
        // The first page starts at its first entry, through the podcast service.
        assertEquals("10101", podcast.getCurrentMediaItem().mediaId);
        assertEquals("Episode 1", podcast.getCurrentMediaItem().mediaMetadata.title.toString());
        assertEquals(View.GONE, activity.findViewById(R.id.miniPlayer).getVisibility());
        // Show 101 has 30 episodes, 15 a page; an ad slot follows every 11th entry.
        waitFor(() -> {
            episodes.scrollToPosition(episodes.getAdapter().getItemCount() - 1);
            // 30 episodes plus ad slots at entries 11 and 22 make 32.
            return episodes.getAdapter().getItemCount() == 32;
        });
        RecyclerView.Adapter<?> adapter = episodes.getAdapter();
        for (int i = 0; i < 32; i++) {
            // Only entries 11 and 22 may differ in view type from entry 0, which is an episode.
            assertEquals("entry " + i, i == 11 || i == 22, adapter.getItemViewType(i) != adapter.getItemViewType(0));
        }

        // The 13th episode sits below the first ad slot, at entry 13.
        tap(episodes, 13);
        // Entry 13 is episode 13 (id 10113). Its playlist index is 12, because the playlist starts
        // at 0 and holds only the 30 episodes, no ad slots.
        waitFor(() -> "10113".equals(podcast.getCurrentMediaItem().mediaId));
        assertEquals(12, podcast.getCurrentMediaItemIndex());
        assertEquals(30, podcast.getMediaItemCount());
        // Its stream's title reaches the ad SDK; the same tap again pauses it.
        play(podcast, icyStream("Episode 13 Sponsor"));
        waitFor(() -> !AdswizzSDK.metadata.isEmpty() && "Episode 13 Sponsor".equals(AdswizzSDK.metadata.get(0).value));
        tap(episodes, 13);
        // The second tap pauses: playWhenReady drops while the index stays at 12.
        waitFor(() -> !podcast.getPlayWhenReady());
        assertEquals(12, podcast.getCurrentMediaItemIndex());
    }

    @Test
    public void failedEpisodeRequestStopsThePlayerSpinnerWithAMessage() throws IOException {
        start();
        tap(openChannels(), 0);
        RecyclerView shows = screen(PodcastShowsFragment.class).findViewById(R.id.podcastChannel);
        waitFor(() -> shows.getAdapter().getItemCount() > 0);
        // Started only after the shows have loaded, so only the episode request fails.
        podcastService(null);
        tap(shows, 0);
        View player = screen(PodcastPlayerFragment.class);
        // The player's spinner must stop, and the no-connection toast must show.
        waitFor(() -> player.findViewById(R.id.mainPregressView).getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miniPlayerShowsTheCurrentEpisodeAfterThePlayerClosesAndCloseStopsIt() throws Exception {
        start();
        openPlayer();
        MediaBrowser podcast = browser(activity.getMediaBrowserListenableFuture());
        waitFor(() -> podcast.getMediaItemCount() > 0);
        playable(podcast);
        screen(PodcastPlayerFragment.class).findViewById(R.id.backButton).performClick();
        // Back goes one step, to the shows.
        waitFor(() -> destination() == R.id.podcastShowsFragment);

        View mini = activity.findViewById(R.id.miniPlayer);
        // The mini player's channelName view shows the episode title.
        waitFor(() -> mini.getVisibility() == View.VISIBLE && "Episode 1".equals(text(mini, R.id.channelName)));
        mini.findViewById(R.id.closeMiniPlayerButton).performClick();
        assertEquals(View.GONE, mini.getVisibility());
        // Close must stop playback, leaving the player idle, not merely hide the view.
        waitFor(() -> podcast.getPlaybackState() == Player.STATE_IDLE);
        assertFalse(podcast.isPlaying());
    }

    @Test
    public void radioLoadsStationZeroSwitchesStationsAndPassesStreamMetadata() throws Exception {
        start();
        MediaBrowser podcast = browser(activity.getMediaBrowserListenableFuture());
        // The podcast plays first, so the test can check that the radio screen stops it.
        playable(podcast);
        // Home's radio button closes the mini player first; opened alone, the radio screen stops the podcast itself.
        activity.openPlayer();
        // PlayerActivity is matched as the current fragment.
        View screen = screen(PlayerActivity.class);
        MediaBrowser radio = browser(activity.getMediaBrowserRadioListenableFuture());
        // Six stations load, and station 0 is Adom FM.
        waitFor(() -> radio.getMediaItemCount() == 6 && "Adom FM".equals(text(screen, R.id.channelName)));
        assertEquals(0, radio.getCurrentMediaItemIndex());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.adom_tagline), text(screen, R.id.tagLine));
        RecyclerView stations = screen.findViewById(R.id.radioChannel);
        assertEquals(6, stations.getAdapter().getItemCount());
        waitFor(() -> !podcast.isPlaying());

        tap(stations, 3);
        waitFor(() -> radio.getCurrentMediaItemIndex() == 3 && "Hitz FM".equals(text(screen, R.id.channelName)));
        // forword moves to the next station and rewind back one, from 3 to 4 and back to 3.
        screen.findViewById(R.id.forword).performClick();
        waitFor(() -> radio.getCurrentMediaItemIndex() == 4 && "Luv FM".equals(text(screen, R.id.channelName)));
        screen.findViewById(R.id.rewind).performClick();
        waitFor(() -> radio.getCurrentMediaItemIndex() == 3);

        // Station 3 on a local stream that names its show: the title reaches the ad SDK through the service's player.
        play(radio, icyStream("Bars Morning Show"));
        // Three metadata entries reach the SDK, and the first is the stream's title.
        waitFor(() -> AdswizzSDK.metadata.size() == 3 && "Bars Morning Show".equals(AdswizzSDK.metadata.get(0).value));

        // Paused, left and opened again: the new screen shows the paused station, which stays paused.
        screen.findViewById(R.id.play).performClick();
        waitFor(() -> !radio.isPlaying());
        // Kept so the reopened screen can be told apart from the old one.
        Fragment first = current();
        activity.onBackPressed();
        activity.openPlayer();
        waitFor(() -> current() != first && current() instanceof PlayerActivity && current().getView() != null);
        waitFor(() -> "Hitz FM".equals(text(current().getView(), R.id.channelName)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hitz_tagline), text(current().getView(), R.id.tagLine));
        assertEquals(3, radio.getCurrentMediaItemIndex());
        // The reopened screen must not resume the paused station.
        assertFalse(radio.getPlayWhenReady());
    }

    @Test
    public void returningKeepsOneConnectionAndOneProgressLoopAndClosingEndsTheLoop() throws Exception {
        // The controller is kept so the test can drive the activity's lifecycle.
        ActivityController<MainActivity> main = AppTestSupport.startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        activity = main.get();
        MediaBrowser podcast = browser(activity.getMediaBrowserListenableFuture());
        MediaBrowser radio = browser(activity.getMediaBrowserRadioListenableFuture());
        playable(podcast);
        waitFor(() -> podcast.getPlaybackState() == Player.STATE_READY);
        // One refresh loop is queued while the podcast plays.
        assertEquals(1, progressLoops());

        // A full stop and restart must reconnect: the new browser is connected and both old ones
        // are released.
        main.pause().stop().restart().resume();
        waitFor(() -> activity.getMediaBrowserListenableFuture().isDone() && activity.getMediaBrowserRadioListenableFuture().isDone());
        assertTrue(browser(activity.getMediaBrowserListenableFuture()).isConnected());
        assertFalse(podcast.isConnected());
        assertFalse(radio.isConnected());

        // Destroying the activity must leave no refresh loop in the queue.
        main.pause().stop().destroy();
        assertEquals(0, progressLoops());
    }

    /** How many of the mini player's one-second refresh loops wait on the main thread. */
    private int progressLoops() throws Exception {
        // Reads the main queue's private linked list of pending messages by reflection.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int loops = 0;
        // Follows next from the head, counting messages whose callback is activity.runc.
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            if (m.getCallback() == activity.runc) loops++;
        }
        return loops;
    }
}
