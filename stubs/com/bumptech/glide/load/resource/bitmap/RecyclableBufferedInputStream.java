// Stand-in for Glide's recyclable buffered input stream.
package com.bumptech.glide.load.resource.bitmap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** Buffers a stream that cannot mark, so it can be marked and reset; its buffer comes from the pool. */
public class RecyclableBufferedInputStream extends BufferedInputStream {
    private final ArrayPool arrayPool;

    public RecyclableBufferedInputStream(InputStream in, ArrayPool arrayPool) {
        super(in, 1);
        this.arrayPool = arrayPool;
        buf = arrayPool.get(65536);
    }

    @Override public void close() throws IOException {
        byte[] b = buf;
        super.close();
        if (b != null) {
            arrayPool.put(b);
        }
    }
}
