// Stand-in for Glide's downsample strategy; CENTER_INSIDE is the one the app asks for (fit inside).
package com.bumptech.glide.load.resource.bitmap;

public class DownsampleStrategy {
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy();
}
