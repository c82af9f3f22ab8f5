// Stand-in for the ad SDK's ad manager factory.
package adsinternal;

import android.content.Context;

public class AdManagerCreator {
    private final Context context;

    public AdManagerCreator(ClientApi clientApi, Context context, AdSizeParcel adSize, String adUnitId,
            AdapterCreator adapterCreator, int version) {
        this.context = context;
    }

    public Object create(Context caller, boolean unused) {
        return new AdManager(context);
    }
}
