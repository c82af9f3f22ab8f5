// Stand-in for a package-manager helper of the Play-store review library.
package n;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class a_2 {
    /** Sets the enabled state of component, unless it already has it. */
    public static void h(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
