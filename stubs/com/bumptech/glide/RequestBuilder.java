// Stand-in for Glide's image request: shows the resource in the view with the chosen fit.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

public class RequestBuilder extends BaseRequestOptions<RequestBuilder> {
    private final int resId;

    public RequestBuilder(int resId) {
        this.resId = resId;
    }

    public void into(ImageView view) {
        if (transformation != null) {
            transformation.apply(view);
        }
        // Set at once, not loaded asynchronously as Glide does.
        view.setImageResource(resId);
    }
}
