/*
 * Starts the game activity the way the policy screen does, then checks the static calls it
 * answers. Each test runs a local HTTP server that serves the two link files. It points the
 * constants at that server, accepts the policy, and builds the activity from the intent that the
 * policy screen sent. Before it checks anything, it waits for both downloads and runs the main
 * looper. This order matters because the link lists, the interstitial and the banner changes only
 * appear after that queued work has run.
 */
package com.brivevo.game.metrotrainsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.i;
import com.google.android.gms.ads.z.a_2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The game activity as PolicyMain starts it, then the static calls that the engine makes into it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private HttpServer server;
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void linkServer() throws Exception {
        // Port 0 lets the system pick a free port, so the real port is read back from the server
        // once it is bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The splash body has a line break after the '&', so the splash assertions show that each
        // part comes back without it.
        serve("/s.txt", "http://127.0.0.1/splash.png&\nmarket://details?id=splash");
        serve("/e.txt", "http://127.0.0.1/exit.png&market://details?id=exit");
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs are set before startGame, since the activity starts its downloads while it is
        // being set up.
        Constant.SPLASH_URL = base + "/s.txt";
        Constant.EXIT_URL = base + "/e.txt";
    }

    private void serve(String path, String body) {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            // The declared length is the UTF-8 byte count rather than the character count, so the
            // body is sent with a fixed length that matches what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /**
     * Accepts the policy, starts the game from the intent that PolicyMain sends, and waits for both
     * link downloads that its start began.
     */
    private void startGame() throws Exception {
        // The static flag is reset here because static fields live on across tests in the same
        // run.
        Constant.isFirst = false;
        Activity policy = PolicyMainTest.launch().get();
        policy.findViewById(R.id.btnFoo).performClick();
        // This is the intent the accept button sent, so the game starts with exactly what the
        // policy screen passed on.
        Intent intent = shadowOf(policy).getNextStartedActivity();
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        activity = controller.get();
        // Blocking on both downloads makes the link constants final before any assertion reads
        // them.
        activity.mReadFile.get();
        activity.mExitReadFile.get();
        // This runs the work posted to the main thread, such as the interstitial load result,
        // which reaches its callback only through a main-looper post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // The controller stays null when startGame failed before building the activity, so only
        // the server is stopped in that case.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
    }

    private String nextPage() {
        // Each call takes the next started intent off the queue, so calls made one after another
        // see the pages in the order they were opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private i banner() {
        // The banner is the first child of the content view, and its layout parameters give its
        // width.
        return (i) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void gameStartSetsUpScreenBannerAdsAndDownloads() throws Exception {
        startGame();
        // This checks that the keep-screen-on bit is set in the window flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The banner is expected to span the full screen width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner().getLayoutParams().width);
        assertNotNull(activity.mInterstitialAd);
    }

    @Test
    public void remoteLinksGiveImageAndOpenStore() throws Exception {
        startGame();
        assertEquals("http://127.0.0.1/splash.png", AppActivity.getSplashURL());
        assertEquals("http://127.0.0.1/exit.png", AppActivity.getExitURL());
        // These calls return nothing, so the store link is checked through the intent they start.
        AppActivity.getSplashStoreURL();
        assertEquals("market://details?id=splash", nextPage());
        AppActivity.getExitStoreURL();
        assertEquals("market://details?id=exit", nextPage());
    }

    @Test
    public void linkFileThatCannotBeHadLeavesOneEmptyPart() throws Exception {
        // The socket is bound to a free port and then closed by the try-with-resources block,
        // leaving a port with no listener so the exit download cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constant.EXIT_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/e.txt";
        }
        startGame();
        // A failed download still leaves a list with one element, an empty string, which is why
        // the exit image URL is "".
        assertEquals(1, Constant.Exit_link.size());
        assertEquals("", AppActivity.getExitURL());
    }

    @Test
    public void storeLinksOpenTheirPages() throws Exception {
        startGame();
        AppActivity.ADD_1();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.locationtracker", nextPage());
        AppActivity.ADD_2();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.bikeracing", nextPage());
        AppActivity.getStaticSplashStoreURL();
        assertEquals(Constant.STATIC_SPLASH_URL, nextPage());
        AppActivity.getStaticExitStoreURL();
        assertEquals(Constant.STATIC_EXIT_URL, nextPage());
        AppActivity.More();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", nextPage());
        AppActivity.RateUs();
        assertEquals("market://details?id=com.brivevo.game.metrotrainsimulator", nextPage());
        AppActivity.ADD_3();
        // ADD_3 starts nothing, so the queue of started intents is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheStorePage() throws Exception {
        startGame();
        AppActivity.share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent, which carries the plain-text message.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.brivevo.game.metrotrainsimulator"));
    }

    @Test
    public void hideAndShowSwitchTheBanner() throws Exception {
        startGame();
        AppActivity.hideAd();
        // The banner changes are checked only after the main looper has run, since the test
        // expects them to be queued there.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(banner().isEnabled());
        assertEquals(View.INVISIBLE, banner().getVisibility());
        AppActivity.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner().isEnabled());
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void eachShownInterstitialIsFollowedByANewOne() throws Exception {
        startGame();
        a_2 first = activity.mInterstitialAd;
        assertNotNull(first);
        // Showing the current interstitial runs its shown and dismissed callbacks at once. After
        // the looper idles, a different interstitial object must be in place. Repeating this
        // checks that every show brings a new load.
        AppActivity.loadAdInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        a_2 second = activity.mInterstitialAd;
        assertNotNull(second);
        assertNotSame(first, second);
        AppActivity.loadAdInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.mInterstitialAd);
        assertNotSame(second, activity.mInterstitialAd);
    }
}
