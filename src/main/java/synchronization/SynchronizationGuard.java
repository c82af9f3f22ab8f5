/*
 * Interface whose only member is the CriticalSection callback type, which returns T.
 */
package synchronization;

public interface SynchronizationGuard {
    /** Work that runs while the guard is held. */
    interface CriticalSection<T> {
        T call();
    }
}
