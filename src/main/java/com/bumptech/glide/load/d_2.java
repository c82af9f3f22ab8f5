package com.bumptech.glide.load;

import j2.w_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class d_2 {

    public static int a(List<ImageHeaderParser> list, InputStream inputStream, d2.b_2 arrayPool) throws IOException {
        InputStream bufferedStream;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            bufferedStream = new w_2(inputStream, arrayPool);
        } else {
            bufferedStream = inputStream;
        }
        // Let every parser read up to 5 MB before the stream is reset for the next one
        bufferedStream.mark(5242880);
        int size = list.size();
        int orientation = -1;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                orientation = imageHeaderParser.getOrientation(bufferedStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                bufferedStream.reset();
            }
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, InputStream inputStream, d2.b_2 arrayPool) throws IOException {
        InputStream bufferedStream;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            bufferedStream = new w_2(inputStream, arrayPool);
        } else {
            bufferedStream = inputStream;
        }
        // Let every parser read up to 5 MB before the stream is reset for the next one
        bufferedStream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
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
