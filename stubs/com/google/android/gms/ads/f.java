// Stand-in for the ads SDK's ad request and its builder: ad services are not rebuilt here.
package com.google.android.gms.ads;

public class f {

    public static class a_2 {
        /** Builds the request. */
        public f c() {
            return new f();
        }
    }
}
