// Stand-in for the ads SDK's interstitial: ad services are not rebuilt here, so every load gives
// an interstitial that draws nothing and is dismissed as soon as it is shown.
package com.google.android.gms.ads.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;

public class a_2 {
    private l callback;

    /** Loads an interstitial; the result reaches the callback on the main thread, as the SDK's does. */
    public static void a(Context context, String adUnitId, f adRequest, final b_2 loadCallback) {
        // Inputs are ignored and loads never fail here, unlike the SDK's.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.onAdLoaded(new a_2());
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void b(l callback) {
        this.callback = callback;
    }

    /** Shows the interstitial over the activity. */
    public void d(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
