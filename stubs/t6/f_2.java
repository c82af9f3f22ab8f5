// Stand-in for the Play-store review service connection: a service (a) only when the store app is installed.
package t6;

import android.content.Context;
import android.content.pm.PackageManager;

import r4.r5_2;

public class f_2 {
    public static final r5_2 c = new r5_2("ReviewService");
    public final Service a;
    public final String b;
    public final Context context;

    public f_2(Context context) {
        this.context = context;
        b = context.getPackageName();
        a = storeInstalled(context) ? new Service() : null;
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
        public void a(Runnable request) {
            request.run();
        }
    }
}
