// Stand-in for the Glide image loader: loads a drawable resource into an ImageView.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static Glide with(Context context) {
        return new Glide();
    }

    public RequestBuilder load(int resId) {
        return new RequestBuilder(resId);
    }
}
