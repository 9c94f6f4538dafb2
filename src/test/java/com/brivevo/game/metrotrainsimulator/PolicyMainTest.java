/*
 * Runs the app from its launcher activity, as named in the manifest, and covers the policy
 * screens. These are the first start with its Privacy Policy link and Accept button, the policy
 * page, and accepting. Accepting starts the game and stores a flag in shared preferences. A later
 * launch reads that flag and goes straight to the game. Leaving without accepting stores nothing,
 * so the policy screen is shown again.
 */
package com.brivevo.game.metrotrainsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start and its policy screens, run from the launcher activity that the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyMainTest {

    /** Starts the app as the launcher does: the launch intent comes from the manifest. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // The launch intent comes from the package manager, so the test follows the manifest's
        // launcher entry rather than a hard-coded class.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    static boolean storedFlag() {
        Context context = RuntimeEnvironment.getApplication();
        // This reads the flag that accepting stores, with false when it has never been written.
        return context.getSharedPreferences("XX", Context.MODE_PRIVATE).getBoolean("statescan", false);
    }

    @Before
    public void newProcess() {
        // The static flag is reset before each test so that every test begins like a fresh
        // process.
        Constant.isFirst = false;
    }

    @Test
    public void startShowsPolicyLinkAndButton() throws Exception {
        Activity activity = launch().get();
        TextView link = activity.findViewById(R.id.txtLostpassword);
        Button accept = activity.findViewById(R.id.btnFoo);
        assertEquals("Privacy Policy", link.getText().toString());
        assertEquals("Accept", accept.getText().toString());
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePage() throws Exception {
        Activity main = launch().get();
        main.findViewById(R.id.txtLostpassword).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(PolicyActivity.class, opened).setup().get();
        assertTrue(page.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        WebView webView = page.findViewById(R.id.webView1);
        // The page loads the bundled privacy policy asset, and the lines below check its WebView
        // settings.
        assertEquals("file:///android_asset/PrivacyPolicy.htm", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        // The WebView client must be a class nested in PolicyActivity.
        assertEquals(PolicyActivity.class, webView.getWebViewClient().getClass().getEnclosingClass());
        // Opening the asset throws if it is missing from the package, so this confirms that the
        // loaded page exists.
        page.getAssets().open("PrivacyPolicy.htm").close();
    }

    @Test
    public void acceptStartsTheGameAndStoresTheFlag() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        activity.findViewById(R.id.btnFoo).performClick();
        assertEquals(AppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The flag is checked only after pause, the point by which the test expects it to be
        // written.
        controller.pause();
        assertTrue(storedFlag());
    }

    @Test
    public void laterLaunchForwardsToTheGame() throws Exception {
        ActivityController<? extends Activity> first = launch();
        first.get().findViewById(R.id.btnFoo).performClick();
        first.pause().stop().destroy();

        // The static flag is reset between the two launches so that the second one behaves like a
        // new process that only has the stored flag.
        Constant.isFirst = false;
        Activity later = launch().get();
        assertEquals(AppActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void leavingWithoutAcceptingShowsThePolicyAgain() throws Exception {
        launch().pause().stop().destroy();
        // Destroying the activity without accepting must leave the stored flag false.
        assertFalse(storedFlag());

        Activity later = launch().get();
        // No forward happens here, and the activity stays open with its Accept button.
        assertNull(shadowOf(later).getNextStartedActivity());
        assertFalse(later.isFinishing());
        assertNotNull(later.findViewById(R.id.btnFoo));
    }
}
