// Stand-in for one ad SDK feature flag with its default value.
package adsinternal;

public class Flag<T> {
    public final T value;

    public Flag(T value) {
        this.value = value;
    }
}
