// Stand-in for Glide's recyclable buffered input stream.
package j2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import d2.b_2;

/** Buffers a stream that cannot mark, so it can be marked and reset; its buffer comes from the pool. */
public class w_2 extends BufferedInputStream {
    private final b_2 arrayPool;

    public w_2(InputStream in, b_2 arrayPool) {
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
