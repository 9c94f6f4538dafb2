package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Walks samples in order, reading one offset per sample and switching chunk entry when the sample
 * index reaches the next entry's start.
 */
final class SampleIterator {
    public int chunkIndex;
    public long offset;
    public int sampleIndex;
    public final int sampleCount;
    private final ParsableByteArray sizeTable;
    private final ParsableByteArray chunkTable;
    private final boolean use64BitOffsets;
    private int nextChunkStart;
    private int remainingChunkEntries;

    public SampleIterator(ParsableByteArray chunkTable, ParsableByteArray sizeTable, boolean use64BitOffsets) {
        this.chunkTable = chunkTable;
        this.sizeTable = sizeTable;
        this.use64BitOffsets = use64BitOffsets;
        // Skips the 12-byte header before the entry count.
        sizeTable.setPosition(12);
        sampleCount = sizeTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        remainingChunkEntries = chunkTable.readUnsignedIntToInt();
        // The first entry must start at chunk 1, so sample 0 always opens a new chunk entry.
        Assertions.checkState(chunkTable.readInt() == 1, "first_chunk must be 1");
        // Starts at -1 so the first advance() lands on sample 0.
        sampleIndex = -1;
    }

    public final boolean advance() {
        // Returns false once every sample has been visited; further calls keep returning false
        // only if sampleIndex does not pass sampleCount.
        if (++sampleIndex == sampleCount) {
            return false;
        }
        offset = use64BitOffsets ? sizeTable.readUnsignedLongToLong() : sizeTable.readUnsignedInt();
        if (sampleIndex == nextChunkStart) {
            chunkIndex = chunkTable.readUnsignedIntToInt();
            chunkTable.skipBytes(4);
            // Stored as zero-based; -1 after the last entry means no further switch ever matches.
            nextChunkStart = --remainingChunkEntries > 0 ? chunkTable.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }
}
