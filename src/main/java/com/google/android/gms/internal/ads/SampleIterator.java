package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Walks chunks in order, reading one offset per chunk and switching samples-per-chunk entry when the
 * chunk index reaches the next entry's start.
 */
final class SampleIterator {
    public int samplesInChunk;
    public long offset;
    public int chunkIndex;
    public final int chunkCount;
    private final ParsableByteArray chunkOffsets;
    private final ParsableByteArray samplesPerChunk;
    private final boolean use64BitOffsets;
    private int nextChunkStart;
    private int remainingChunkEntries;

    public SampleIterator(ParsableByteArray samplesPerChunk, ParsableByteArray chunkOffsets, boolean use64BitOffsets) {
        this.samplesPerChunk = samplesPerChunk;
        this.chunkOffsets = chunkOffsets;
        this.use64BitOffsets = use64BitOffsets;
        // Skips the 12-byte header before the entry count.
        chunkOffsets.setPosition(12);
        chunkCount = chunkOffsets.readUnsignedIntToInt();
        samplesPerChunk.setPosition(12);
        remainingChunkEntries = samplesPerChunk.readUnsignedIntToInt();
        // The first entry must start at chunk 1, so chunk 0 always opens a new entry.
        Assertions.checkState(samplesPerChunk.readInt() == 1, "first_chunk must be 1");
        // Starts at -1 so the first advance() lands on chunk 0.
        chunkIndex = -1;
    }

    public final boolean advance() {
        // Returns false once every chunk has been visited; further calls keep returning false
        // only if chunkIndex does not pass chunkCount.
        if (++chunkIndex == chunkCount) {
            return false;
        }
        offset = use64BitOffsets ? chunkOffsets.readUnsignedLongToLong() : chunkOffsets.readUnsignedInt();
        if (chunkIndex == nextChunkStart) {
            samplesInChunk = samplesPerChunk.readUnsignedIntToInt();
            samplesPerChunk.skipBytes(4);
            // Stored as zero-based; -1 after the last entry means no further switch ever matches.
            nextChunkStart = --remainingChunkEntries > 0 ? samplesPerChunk.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }
}
