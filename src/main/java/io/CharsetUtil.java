/*
 * Names the single charset, US-ASCII, that the line-reading code accepts.
 */
package io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetUtil {
    /** The only charset LineReader accepts. */
    public static final Charset SUPPORTED_CHARSET = StandardCharsets.US_ASCII;

    private CharsetUtil() {}
}
