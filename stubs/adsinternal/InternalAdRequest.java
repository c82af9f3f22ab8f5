// Stand-in for the ad SDK's internal form of an ad request.
package adsinternal;

public class InternalAdRequest {
}
