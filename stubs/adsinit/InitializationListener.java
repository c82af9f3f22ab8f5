// Stand-in for the ad SDK's initialization listener.
package adsinit;

public interface InitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
