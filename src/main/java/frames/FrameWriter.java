/*
 * Declares a closeable writer that emits framed messages on numbered streams: header blocks and
 * data taken from a buffer, connection settings, stream resets, flow-control window increments,
 * pings, go-away with debug bytes, and the connection preface, with an explicit flush and a
 * reported maximum frame size.
 */
package frames;

import buffer.Buffer;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface FrameWriter extends Closeable {

    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
                 List<Header> headerBlock) throws IOException;

    void data(boolean outFinished, int streamId, Buffer source,
              int byteCount) throws IOException;

    void settings(Settings settings) throws IOException;

    int maxFrameSize();

    void rstStream(int streamId, ErrorCode errorCode);

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void flush();

    void goAway(int streamId, ErrorCode errorCode, byte[] debugData);

    void applySettings(Settings settings) throws IOException;

    void connectionPreface() throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;
}
