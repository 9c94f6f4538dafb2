// Stand-in for the ads SDK's ad size: ad services are not rebuilt here.
package com.google.android.gms.ads;

public final class g {
    /** The size that AppActivity gives its banner. */
    public static final g i = new g();

    private g() {
    }
}
