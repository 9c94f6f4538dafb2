// Small working replacement for the state check that SampleIterator calls.
package com.google.android.gms.internal.ads;

public final class qp {

    /** Throws IllegalStateException with the message when the condition is false. */
    public static void f(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
