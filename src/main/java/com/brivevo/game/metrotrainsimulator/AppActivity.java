/*
 * Hosts the Cocos2d-x game and adds a banner ad, interstitial ads and public static helpers that
 * open store pages, a share sheet and remotely configured links. Every static helper acts on the
 * instance stored in _appActiviy, which onCreate sets last, so they work only after onCreate has
 * returned. onCreate starts two ReadTextFile downloads whose results later fill
 * Constant.Splash_link and Constant.Exit_link, which the getSplash and getExit methods read by
 * index. loadAd keeps at most one interstitial in mInterstitialAd and requests a new one after
 * each is dismissed or fails to show. loadAdInterstitial reaches loadAdInterstital through the
 * Advertisement Handler.
 */
package com.brivevo.game.metrotrainsimulator;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.z.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;


public class AppActivity extends Cocos2dxActivity{
    
    // UI Elements
    private i adView;
    
    /**
     * Set in onCreate to the task that downloads Constant.SPLASH_URL into Constant.Splash_link;
     * mExitReadFile does the same for Constant.EXIT_URL into Constant.Exit_link.
     */
    public ReadTextFile mReadFile ;
    public ReadTextFile mExitReadFile ;
    
    public ImageView imageView1;
    
    /**
     * Opens a fixed store page with ACTION_VIEW; like every static launcher here it needs
     * _appActiviy, so it cannot run before onCreate finishes.
     */
    public static void ADD_1() {
        Intent viewIntent =
            new Intent(Intent.ACTION_VIEW, 
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.locationtracker"));
        _appActiviy.startActivity(viewIntent);
    }
    public static void ADD_3() {

    }

    public static void ADD_2() {
        Intent viewIntent =
            new Intent(Intent.ACTION_VIEW, 
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.bikeracing"));
        _appActiviy.startActivity(viewIntent);
    }
    
    public static void RateUs() {
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW, 
                Uri.parse("market://details?id=" + _appActiviy.getClass().getPackage().getName()));
        _appActiviy.startActivity(viewIntent);
        
    }
    
    public static void More() {
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW, 
                Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        _appActiviy.startActivity(viewIntent);
        
    }
    /**
     * Any exception from building or starting the chooser is caught and ignored, so a failure
     * leaves the game running with no message.
     */
    public static void share() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
              sharingIntent.setType("text/plain");
              String shareBody = "My application name";
              sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
              // The shared text comes out as a blank line, the recommendation, a blank line, then
              // the store link for com.brivevo.game.metrotrainsimulator followed by two newlines.
              sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.brivevo.game.metrotrainsimulator" + " \n\n");
              _appActiviy.startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch(Exception e) {
        }
    }
    /**
     * View changes must run on the UI thread, hence runOnUiThread; each check makes a repeated
     * call a no-op.
     */
    public static void showAd() {
        // Show the ad.
    	_appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	if (!_appActiviy.adView.isEnabled())
            		_appActiviy.adView.setEnabled(true);            	
            	if (_appActiviy.adView.getVisibility() == View.INVISIBLE)
                	_appActiviy.adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so the banner keeps its layout space, and showAd only has
     * to undo INVISIBLE.
     */
    public static void hideAd() {
        // Hide the ad.
    	_appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	if (_appActiviy.adView.isEnabled())
            		_appActiviy.adView.setEnabled(false);            	
            	if (_appActiviy.adView.getVisibility() != View.INVISIBLE)
                	_appActiviy.adView.setVisibility(View.INVISIBLE);
            }
        });
    }
    
    /**
     * Set only at the end of onCreate; each static method dereferences it without a null check.
     */
    private static AppActivity _appActiviy;
    
    /**
     * Returns the first '&'-separated field of the downloaded splash text, so a body "x&y" gives
     * "x". Before the download's onPostExecute runs the list is empty and get(0) throws
     * IndexOutOfBoundsException.
     */
    public static String getSplashURL() {
    	return Constant.Splash_link.get(0);
    }
    public static String getExitURL() {
    	return Constant.Exit_link.get(0);
    }
    
    /**
     * Needs at least two fields in the splash text, because it opens field 1: for "x&y" it opens
     * "y".
     */
    public static void getSplashStoreURL() {
        Intent viewIntent =
            new Intent(Intent.ACTION_VIEW, 
            Uri.parse(Constant.Splash_link.get(1)));
        _appActiviy.startActivity(viewIntent);
    }
    
    /**
     * Opens the fixed Constant.STATIC_SPLASH_URL, which does not depend on any download.
     */
    public static void getStaticSplashStoreURL() {
        Intent viewIntent =
            new Intent(Intent.ACTION_VIEW, 
            Uri.parse(Constant.STATIC_SPLASH_URL));
        _appActiviy.startActivity(viewIntent);
    }
    
    public static void getExitStoreURL() {
        Intent viewIntent =
            new Intent(Intent.ACTION_VIEW, 
            Uri.parse(Constant.Exit_link.get(1)));
        _appActiviy.startActivity(viewIntent);
        
    }
    
    public static void getStaticExitStoreURL() {
        Intent viewIntent =
            new Intent(Intent.ACTION_VIEW, 
            Uri.parse(Constant.STATIC_EXIT_URL));
        _appActiviy.startActivity(viewIntent);
        
    }
    
    /**
     * The no-argument Handler binds to the looper of the thread that builds it. onCreate builds it
     * on the main thread, so posted runnables run there.
     */
    public class Advertisement {
        private final Handler adsHandler = new Handler();
        
        private void showAds() {
        	loadAdInterstital();
        }
        
        public void showAdvertisement() {
            adsHandler.post(showAdsRunnable);    
        }
        
        /**
         * A single Runnable is reused, so every showAdvertisement call posts the same
         * loadAdInterstital call.
         */
        final Runnable showAdsRunnable = new Runnable() {
            public void run() {
                showAds();
            }
        };
    }
        
    
    /**
     * Assigned in onCreate; until then loadAdInterstitial has nothing to call.
     */
    static Advertisement mAdvertisement;
    
    /**
     * Despite its name this loads nothing: it posts loadAdInterstital onto the main thread.
     */
    public static void loadAdInterstitial() {
        mAdvertisement.showAdvertisement();
    }
    
    
    /**
     * Written by the load and full-screen callbacks in loadAd and read by loadAdInterstital; null
     * means none is ready.
     */
    public  a_2 mInterstitialAd;
    /**
     * Does nothing while no interstitial is loaded: before the first arrives, after a load failed,
     * or after a show until the next one arrives.
     */
    public void loadAdInterstital() {
        if (mInterstitialAd != null) {
       
            mInterstitialAd.d(this);
  
        }
    
    }
    
    /**
     * The request result arrives in the callback. A failure clears mInterstitialAd and requests
     * nothing more. A success stores the ad and attaches callbacks that clear it and call loadAd
     * again once it is dismissed or fails to show.
     */
    public void loadAd() {
        a_2.a( this,M.MY_AD_UNIT_ID_INT, new f.a_2().c(),new com.google.android.gms.ads.z.b_2(){

            @Override
            public void onAdFailedToLoad(m loadAdError) {
                mInterstitialAd = null;
                String error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.b(),
                        loadAdError.a(),
                        loadAdError.c());
                
            }

            @Override
            public void onAdLoaded(
                    a_2 interstitialAd) {
                // Stored before the callbacks are attached, so loadAdInterstital can use it as
                // soon as this returns.
                mInterstitialAd = interstitialAd;
                interstitialAd.b(new l() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        // Requesting a replacement right after dismissal keeps one ad queued for
                        // the next loadAdInterstital call.
                        loadAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.a_2 adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        loadAd();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
            
        });
    }
    
    /**
     * Order matters: the downloads run in the background and finish later, the banner is added on
     * top of the game view, and _appActiviy is published last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // execute returns the task itself, hence the cast. The true flag routes this download's
        // result into Constant.Splash_link and false routes it into Constant.Exit_link.
        mReadFile = (ReadTextFile) new ReadTextFile(this, true,imageView1).execute(Constant.SPLASH_URL);
        mExitReadFile = (ReadTextFile) new ReadTextFile(this, false,imageView1).execute(Constant.EXIT_URL);
               
        final Display display = getWindowManager().getDefaultDisplay();
        final Point size = getDisplaySize(display);
         
        final int nWidthPixels = size.x;
        // The banner is exactly as wide as the display in pixels, for example 1080, and wraps its
        // content in height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(nWidthPixels, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // Create the adView
        adView = new i(this);
        adView.setAdSize(g.i);
        adView.setAdUnitId(M.MY_AD_UNIT_ID);
        // Initiate a generic request to load it with an ad
        f adRequest =
                new f.a_2().c();
        adView.b(adRequest);
        adView.setBackgroundColor(Color.BLACK);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // addContentView adds the banner as an extra layer above the existing game content instead
        // of replacing it.
        addContentView(adView, params);
        
        // Interstitial ad
        loadAd();
        
        mAdvertisement = new Advertisement();

        
        _appActiviy = this;
    }

    /**
     * API 11 and above use Display.getSize; older versions go through reflection.
     */
    private Point getDisplaySize(final Display d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return this.getDisplaySizeGE11(d);
        } else {
            return this.getDisplaySizeLT11(d);
        }
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private Point getDisplaySizeGE11(final Display d) {
        Point p = new Point(0, 0);
        d.getSize(p);
        return p;
    }

    /**
     * Calls getWidth and getHeight by reflection. Each failure returns its own negative pair: -1
     * for a missing method, -2 for a bad argument, -3 for denied access and -4 for an exception
     * inside the call.
     */
    @SuppressWarnings("deprecation")
    private Point getDisplaySizeLT11(final Display d) {
        try {
            Method getWidth = Display.class.getMethod("getWidth", new Class[] {});
            Method getHeight = Display.class.getMethod("getHeight", new Class[] {});
            return new Point(((Integer) getWidth.invoke(d, (Object[]) null)).intValue(), ((Integer) getHeight.invoke(d, (Object[]) null)).intValue());
        } catch (NoSuchMethodException e2)
        {
            return new Point(-1, -1);
        } catch (IllegalArgumentException e2) {
            return new Point(-2, -2);
        } catch (IllegalAccessException e2) {
            return new Point(-3, -3);
        } catch (InvocationTargetException e2) {
            return new Point(-4, -4);
        }
    }

    /**
     * Passes the destroy on to the banner before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        adView.a();
        super.onDestroy();
    }

    /**
     * Passes the pause to the banner first and resumes it only after super.onResume, so the two
     * hooks mirror each other.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }
}
