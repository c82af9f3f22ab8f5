// Stand-in for Glide's centre-inside transformation: the image fits inside its view, centred.
package com.bumptech.glide.load.resource.bitmap;

import android.widget.ImageView;

public class CenterInside {
    public void apply(ImageView view) {
        // This only sets the view's scale type, whereas Glide's CenterInside transforms the bitmap
        // itself.
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
