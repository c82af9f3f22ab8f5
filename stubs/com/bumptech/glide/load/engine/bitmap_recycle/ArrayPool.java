// Stand-in for Glide's byte array pool.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.ArrayDeque;

/** Keeps released byte arrays for reuse. */
public class ArrayPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    /** A released array of at least size bytes, or a new one. */
    public synchronized byte[] get(int size) {
        for (byte[] array : free) {
            if (array.length >= size) {
                free.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        // Nothing caps how many arrays are kept here, whereas Glide's LruArrayPool evicts arrays
        // once they pass its byte limit.
        free.push(array);
    }
}
