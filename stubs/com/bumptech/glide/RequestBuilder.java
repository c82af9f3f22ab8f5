// Stand-in for Glide's image request: shows the resource in the view with the chosen fit.
package com.bumptech.glide;

import android.widget.ImageView;

public class RequestBuilder extends s2.a_2 {
    private final int resId;

    public RequestBuilder(int resId) {
        this.resId = resId;
    }

    public void into(ImageView view) {
        if (transformation != null) {
            transformation.apply(view);
        }
        view.setImageResource(resId);
    }
}
