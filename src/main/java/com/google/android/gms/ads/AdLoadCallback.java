/*
 * Abstract callback with one failure hook and one success hook, typed by the loaded ad.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public abstract void onAdFailedToLoad(m loadAdError);

    public abstract void onAdLoaded(AdT ad);
}
