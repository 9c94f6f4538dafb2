// Stand-in for the ads SDK's banner view: ad services are not rebuilt here, so this is a plain
// View that loads and draws no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class i extends View {

    public i(Context context) {
        super(context);
    }

    /**
     * The size is not kept, so loading without one passes here; the SDK's banner throws.
     */
    public void setAdSize(g adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad for the request. */
    public void b(f adRequest) {
    }

    /** Destroys the banner. */
    public void a() {
    }

    /** Pauses the banner. */
    public void c() {
    }

    /** Resumes the banner. */
    public void d() {
    }
}
