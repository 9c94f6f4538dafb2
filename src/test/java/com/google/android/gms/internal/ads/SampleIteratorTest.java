/*
 * Checks that the chunk iterator pairs each chunk's file offset, taken from the offset box, with
 * its sample count, taken from the samples-per-chunk runs. It also checks that a table whose first
 * run does not start at chunk 1 is refused.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;

import org.junit.Test;

public class SampleIteratorTest {

    /** A box: 8-byte box header, 4-byte version and flags, the entry count, then the entries. */
    private static ParsableByteArray box(int entryCount, long[] values, int valueBytes) {
        // The first 12 bytes stay zero and serve as the header and the version and flags. The
        // count sits at byte 12 and the entries follow from byte 16. ByteBuffer writes big-endian
        // values, as box fields are stored.
        ByteBuffer buffer = ByteBuffer.allocate(16 + values.length * valueBytes);
        buffer.position(12);
        buffer.putInt(entryCount);
        for (long value : values) {
            if (valueBytes == 8) {
                buffer.putLong(value);
            } else {
                buffer.putInt((int) value);
            }
        }
        return new ParsableByteArray(buffer.array());
    }

    /** Chunks 1 and 2 hold 3 samples each, chunks 3 on hold 5 (first_chunk, samples, description). */
    private static ParsableByteArray samplesPerChunk(int firstChunk) {
        // There are two runs: from firstChunk, 3 samples each, and from chunk 3, 5 samples each.
        return box(2, new long[] {firstChunk, 3, 1, 3, 5, 1}, 4);
    }

    @Test
    public void walksChunksWith4And8ByteOffsets() {
        int[] samples = {3, 3, 5, 5};
        for (int offsetBytes : new int[] {4, 8}) {
            // The 2^40 base makes the 8-byte offsets too large for 32 bits. In the 4-byte case,
            // 4000000000 exceeds Integer.MAX_VALUE, so the iterator must read it as unsigned.
            long base = offsetBytes == 8 ? 1L << 40 : 0;
            long[] offsets = {base + 100, base + 200, base + 300, base + 4000000000L};
            SampleIterator chunks = new SampleIterator(samplesPerChunk(1), box(4, offsets, offsetBytes), offsetBytes == 8);
            for (int chunk = 0; chunk < 4; chunk++) {
                assertTrue(chunks.advance());
                assertEquals(offsets[chunk], chunks.offset);
                assertEquals(samples[chunk], chunks.samplesInChunk);
            }
            // After the four chunks in the offset box, advance returns false.
            assertFalse(chunks.advance());
        }
    }

    @Test
    public void refusesTableNotStartingAtChunk1() {
        try {
            // The constructor throws because the first run starts at chunk 2.
            new SampleIterator(samplesPerChunk(2), box(1, new long[] {100}, 4), false);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("first_chunk must be 1", e.getMessage());
        }
    }
}
