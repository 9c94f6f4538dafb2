// Stand-in for the ads SDK's interstitial load callback: ad services are not rebuilt here.
package com.google.android.gms.ads.z;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class b_2 extends AdLoadCallback<a_2> {
}
