// Stand-in for a package-manager helper of the Play-store review library.
package com.google.android.play.core.common;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
    /** Sets the enabled state of component, unless it already has it. */
    public static void setComponentEnabledSetting(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
