// Stand-in for Glide's base request options: the transformation that fits the image to its view.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected CenterInside transformation;

    /** Sets how the image is scaled (strategy) and fitted (transformation). */
    @SuppressWarnings("unchecked")
    public T scaleOnlyTransform(DownsampleStrategy strategy, CenterInside transformation) {
        // The strategy argument is ignored in this stub, whereas Glide also applies it as the
        // downsample option.
        this.transformation = transformation;
        return (T) this;
    }
}
