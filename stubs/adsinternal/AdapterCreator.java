// Stand-in for the ad SDK's mediation adapter factory (no adapters in the stand-in).
package adsinternal;

public class AdapterCreator {
}
