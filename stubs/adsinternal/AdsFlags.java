// Stand-in for the ad SDK's feature flags: every flag keeps its default value.
package adsinternal;

import android.content.Context;

public class AdsFlags {
    public static final Flag<Boolean> initEnabled = new Flag<>(true);

    public static void init(Context context) {
    }

    public <T> T get(Flag<T> flag) {
        return flag.value;
    }
}
