// Stand-in for the ad SDK's load error (the stand-ins fail only for want of a network).
package adsdk;

public class LoadAdError {
}
