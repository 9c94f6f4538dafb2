// Stand-in for the ads SDK's load error: ad services are not rebuilt here.
package com.google.android.gms.ads;

public class m extends a_2 {

    public m(int code, String domain, String message) {
        super(code, domain, message);
    }
}
