// Stand-in for the ad SDK's initialization status (no mediation adapters to report).
package adsinit;

public class InitializationStatus {
}
