/*
 * Splits a byte stream into text lines, reading up to 8192 bytes at a time into one shared buffer.
 * In that buffer, pos marks the next unread byte and limit marks the end of valid data. readLine
 * first scans the current buffer for '\n'. If it finds none, it copies the rest into a growing
 * byte stream and refills until a newline appears, dropping one '\r' before it. Reads and close
 * both lock on the underlying stream, and close nulls the buffer so later reads fail with
 * IOException.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable
{
    public final InputStream stream;
    public final Charset charset;

    public byte[] buf;
    public int pos;
    public int limit;

    public LineReader(InputStream stream, Charset charSet) {
        if (charSet == null)
            throw null;
        // Only the charset named by CharsetUtil.SUPPORTED_CHARSET is accepted; any other throws
        // here, before any field is set.
        if (!charSet.equals(CharsetUtil.SUPPORTED_CHARSET))
            throw new IllegalArgumentException("Unsupported encoding");
        this.stream = stream;
        this.charset = charSet;

		// Default 8KB buffer
        this.buf = new byte[8192];
    }

    /**
     * Replaces the whole buffer contents. End of stream surfaces as EOFException, and pos and
     * limit stay unchanged when the read throws.
     */
    public final void fillBuffer() throws IOException {
        int read = stream.read(buf, 0, buf.length);
        if (read == -1)
            throw new EOFException();
        pos = 0;
        limit = read;
    }

	public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null)
                throw new IOException("LineReader is closed");

            // An exhausted buffer, with pos at limit or limit set to -1 below, is refilled before
            // scanning.
            if (pos >= limit)
                fillBuffer();
            for (int i = pos; i != limit; ++i) {
                if (buf[i] == '\n') {
                    // Strips a CR only when it lies inside this same line; for example, bytes
                    // "ab\r\n" at pos 0 give lineEnd 2 and the line "ab".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
  
	        // Inside this subclass, buf and count are the output stream's own fields, not the
	        // reader's. toString drops one trailing '\r', which covers a CR that ended one fill
	        // while its LF began the next: "abc\r" then "\n" yields "abc". The initial capacity is
	        // the leftover bytes plus room for 80 more.
	        ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);   
					 }
                }
            };
            while (true) {
                out.write(buf, pos, limit - pos);
               
			    limit = -1; // Mark the buffer as empty in case fillBuffer() throws
				fillBuffer();
                for (int i = pos; i != limit; ++i) {
                    if (buf[i] == '\n') {
                        // When the newline is the first byte of the new fill, nothing more is
                        // copied and pos just moves past it.
                        if (i != pos)
                            out.write(buf, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException
	 {
        // Locks the same monitor as readLine, so a close cannot clear buf in the middle of a read;
        // the null check makes a second close do nothing.
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }
}
