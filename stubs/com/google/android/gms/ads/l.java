// Stand-in for the ads SDK's full-screen content callback: ad services are not rebuilt here.
package com.google.android.gms.ads;

public abstract class l {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }
}
