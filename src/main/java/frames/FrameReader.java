/*
 * Declares a closeable frame reader that hands each frame to a handler.
 */
package frames;

import java.io.Closeable;

public interface FrameReader extends Closeable {
    boolean readFrame(FrameHandler handler);

    void shutdown();

    interface FrameHandler {
    }
}
