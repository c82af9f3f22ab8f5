/*
 * Asks a list of header parsers, in order, for an image's orientation or type, and returns the
 * first answer that is not the unknown value. When needed, the stream is wrapped in a buffered,
 * markable stream. It is marked once, and every parser attempt ends with a reset, so each parser
 * starts reading from the same position.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageHeaderParserUtils {

    /**
     * Returns -1 for a null stream, for an empty parser list, or when no parser finds an
     * orientation.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        InputStream bufferedStream;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // Parsers read and then rewind, which needs mark and reset. Streams without them are
            // wrapped in a buffer that draws its arrays from arrayPool.
            bufferedStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        } else {
            bufferedStream = inputStream;
        }
        // Let every parser read up to 5 MB before the stream is reset for the next one
        bufferedStream.mark(5242880);
        int size = parsers.size();
        int orientation = -1;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                orientation = imageHeaderParser.getOrientation(bufferedStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs in finally, so the stream is rewound even when a parser throws or has just
                // produced its result. A parser's IOException still reaches the caller after the
                // rewind.
                bufferedStream.reset();
            }
        }
        return orientation;
    }

    /**
     * Follows the same order and reset rules as getOrientation, with UNKNOWN in place of -1; a
     * null stream gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        InputStream bufferedStream;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            bufferedStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        } else {
            bufferedStream = inputStream;
        }
        // Let every parser read up to 5 MB before the stream is reset for the next one
        bufferedStream.mark(5242880);
        int size = parsers.size();
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                imageType = imageHeaderParser.getType(bufferedStream);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                bufferedStream.reset();
            }
        }
        return imageType;
    }
}
