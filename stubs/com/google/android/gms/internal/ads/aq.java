// Small working replacement for the byte-table reader that SampleIterator calls: big-endian values
// read over java.nio.ByteBuffer.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public final class aq {
    private final ByteBuffer data;

    public aq(byte[] data) {
        this.data = ByteBuffer.wrap(data);
    }

    /** Sets the read position. */
    public void v(int position) {
        data.position(position);
    }

    /** Skips bytes. */
    public void w(int bytes) {
        data.position(data.position() + bytes);
    }

    /** Reads a signed 4-byte int. */
    public int e() {
        return data.getInt();
    }

    /** Reads an unsigned 4-byte value. */
    public long m() {
        return data.getInt() & 0xFFFFFFFFL;
    }

    /** Reads an unsigned 4-byte value that must fit in an int. */
    public int i() {
        int value = data.getInt();
        qp.f(value >= 0, "unsigned int too large for an int");
        return value;
    }

    /** Reads an unsigned 8-byte value that must fit in a long. */
    public long n() {
        long value = data.getLong();
        qp.f(value >= 0, "unsigned long too large for a long");
        return value;
    }
}
