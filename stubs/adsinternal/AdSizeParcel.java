// Stand-in for the ad SDK's ad size description (the stand-ins draw no full-screen ad, so it is not kept).
package adsinternal;

public class AdSizeParcel {
    public AdSizeParcel(String format, int height, int heightPx, boolean b1, int width, int widthPx, Object sizes,
            boolean b2, boolean b3, boolean b4, boolean b5, boolean fullScreen, boolean b6, boolean b7) {
    }
}
