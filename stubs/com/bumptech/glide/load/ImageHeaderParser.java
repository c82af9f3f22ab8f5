// Stand-in for Glide's image header parser interface.
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ImageHeaderParser {
    /** What the parser saw at the start of the stream; UNKNOWN when it could not tell. */
    enum ImageType {
        /**
         * Glide's enum also has PNG_A, WEBP_A, RAW and others.
         */
        GIF, JPEG, PNG, WEBP, UNKNOWN
    }

    ImageType getType(InputStream is) throws IOException;

    /** The EXIF orientation, or -1 when unknown. */
    int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException;
}
