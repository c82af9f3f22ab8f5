/*
 * Callback contract for a value that arrives later, delivered through a ValueProvider.
 */
package deferred;

/** A value that becomes available later. */
public interface Deferred<T> {
    /** Called with the provider once the value is available. */
    interface Handler<T> {
        void onResult(ValueProvider<T> provider);
    }
}
