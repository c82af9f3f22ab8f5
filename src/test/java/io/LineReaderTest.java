/*
 * Checks LineReader over in-memory ASCII bytes: lines end at LF or CRLF, a 10000-character line
 * spanning buffer refills comes back whole, and a final piece with no line ending raises
 * EOFException. It also checks that a closed reader and any charset other than
 * CharsetUtil.SUPPORTED_CHARSET are refused.
 */
package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LineReaderTest {
    private static LineReader reader(String text) {
        return new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)),
                CharsetUtil.SUPPORTED_CHARSET);
    }

    @Test
    public void readsLinesAcrossRefillsThenEof() throws IOException {
        String longLine = "x".repeat(10000);
        // The line endings are dropped from returned lines, CR included.
        LineReader r = reader("ab\r\ncd\n" + longLine + "\r\nrest");
        assertEquals("ab", r.readLine());
        assertEquals("cd", r.readLine());
        assertEquals(longLine, r.readLine());
        // rest has no line ending, so it is never returned and reading ends in EOFException.
        assertThrows(EOFException.class, r::readLine);
    }

    @Test
    public void closedReaderThrows() throws IOException {
        LineReader r = reader("ab\n");
        r.close();
        // The exact message is part of the check.
        assertEquals("LineReader is closed", assertThrows(IOException.class, r::readLine).getMessage());
    }

    @Test
    public void otherCharsetRefused() {
        // Only the supported charset is accepted; UTF-8 is refused at construction.
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8));
    }
}
