// Stand-in for the ad SDK's banner view: a grey "Ad" box once an ad loads (network needed).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import adsdk.AdListener;
import adsdk.AdRequest;
import adsinternal.MainThread;

public class AdView extends View {
    private AdListener listener = new AdListener();
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MainThread.handler.post(() -> {
            // Only connectivity decides here, whereas the real AdView requests an ad over the
            // network.
            if (MainThread.online(getContext())) {
                loaded = true;
                invalidate();
                listener.onAdShown();
            } else {
                listener.onAdFailed(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loaded) {
            // This draws a fixed placeholder box instead of a fetched ad.
            canvas.drawColor(Color.LTGRAY);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(getHeight() / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.65f, paint);
        }
    }
}
