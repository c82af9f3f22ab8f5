// Stand-in for the Audience Network settings: the stand-in serves no real ads, so test devices change nothing.
package com.facebook.ads;

public class AdSettings {
    /**
     * This does nothing in this stub, whereas Audience Network registers the hash so the device
     * gets test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
