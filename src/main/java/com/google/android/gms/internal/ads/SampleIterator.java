package com.google.android.gms.internal.ads;

/**
 * Walks samples in order, reading one offset per sample and switching chunk entry when the sample
 * index reaches the next entry's start.
 */
final class SampleIterator {
    public int chunkIndex;
    public long offset;
    public int sampleIndex;
    public final int sampleCount;
    private final aq sizeTable;
    private final aq chunkTable;
    private final boolean use64BitOffsets;
    private int nextChunkStart;
    private int remainingChunkEntries;

    public SampleIterator(aq chunkTable, aq sizeTable, boolean use64BitOffsets) {
        this.chunkTable = chunkTable;
        this.sizeTable = sizeTable;
        this.use64BitOffsets = use64BitOffsets;
        // Skips the 12-byte header before the entry count.
        sizeTable.v(12);
        sampleCount = sizeTable.i();
        chunkTable.v(12);
        remainingChunkEntries = chunkTable.i();
        // The first entry must start at chunk 1, so sample 0 always opens a new chunk entry.
        qp.f(chunkTable.e() == 1, "first_chunk must be 1");
        // Starts at -1 so the first advance() lands on sample 0.
        sampleIndex = -1;
    }

    public final boolean advance() {
        // Returns false once every sample has been visited; further calls keep returning false
        // only if sampleIndex does not pass sampleCount.
        if (++sampleIndex == sampleCount) {
            return false;
        }
        offset = use64BitOffsets ? sizeTable.n() : sizeTable.m();
        if (sampleIndex == nextChunkStart) {
            chunkIndex = chunkTable.i();
            chunkTable.w(4);
            // Stored as zero-based; -1 after the last entry means no further switch ever matches.
            nextChunkStart = --remainingChunkEntries > 0 ? chunkTable.i() - 1 : -1;
        }
        return true;
    }
}
