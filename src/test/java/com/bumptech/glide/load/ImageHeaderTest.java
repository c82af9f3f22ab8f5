/*
 * Checks ImageHeaderParserUtils against fake parsers that each read one byte from the stream.
 * Every stream passed in is unmarkable, so the utilities must wrap it to rewind between parsers.
 * The expected PNG result for a stream starting with 6 holds only if the second parser sees the
 * first byte again after the first parser has consumed it.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;

public class ImageHeaderTest {
    /** Knows one first byte: answers its type and the byte as orientation, else unknown. */
    private static ImageHeaderParser parser(int firstByte, ImageType type) {
        return new ImageHeaderParser() {
            @Override public ImageType getType(InputStream is) throws IOException {
                // Consumes a byte, so a later parser sees the stream from its start only if the
                // caller resets it.
                return is.read() == firstByte ? type : ImageType.UNKNOWN;
            }

            @Override public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
                // Returns the byte itself as the orientation, so 6 is expected on a match and -1
                // otherwise.
                return is.read() == firstByte ? firstByte : -1;
            }
        };
    }

    /** A stream without mark support, so ImageHeaderParserUtils has to wrap it. */
    private static InputStream unmarkable(int firstByte) {
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[]{(byte) firstByte, 9});
        // Only read() is overridden, so markSupported keeps InputStream's default of false.
        return new InputStream() {
            @Override public int read() {
                return in.read();
            }
        };
    }

    /**
     * Two parsers know byte 6, so list order decides: PNG comes before JPEG and wins.
     */
    private final List<ImageHeaderParser> parsers = List.of(
            parser(1, ImageType.GIF), parser(6, ImageType.PNG), parser(6, ImageType.JPEG));

    @Test
    public void firstKnownAnswerWinsAfterReset() throws IOException {
        // For 6: the GIF parser reads 6 and does not match; after the reset the PNG parser
        // matches, and its answer ends the search.
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, unmarkable(6), new ArrayPool()));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(6), new ArrayPool()));
    }

    @Test
    public void unknownAndNullStreams() throws IOException {
        // Byte 3 matches no parser, giving UNKNOWN and -1.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, unmarkable(3), new ArrayPool()));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(3), new ArrayPool()));
        // A null stream gives the same defaults.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null, new ArrayPool()));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, null, new ArrayPool()));
    }
}
