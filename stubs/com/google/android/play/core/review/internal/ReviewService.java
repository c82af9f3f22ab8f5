// Stand-in for the Play-store review service connection: a service (storeService) only when the store app is installed.
package com.google.android.play.core.review.internal;

import android.content.Context;
import android.content.pm.PackageManager;

public class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final Service storeService;
    public final String packageName;
    public final Context context;

    public ReviewService(Context context) {
        this.context = context;
        packageName = context.getPackageName();
        storeService = storeInstalled(context) ? new Service() : null;
    }

    private static boolean storeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The store's review service; it answers a request at once. */
    public static final class Service {
        public void send(Runnable request) {
            // The request runs at once on the calling thread, whereas the library binds to the
            // store app's service and answers asynchronously.
            request.run();
        }
    }
}
