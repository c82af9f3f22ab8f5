/*
 * Both fields reference the same EventStore instance, so writes through one are seen through the
 * other.
 */
package scheduling;

import persistence.EventStore;

/** Uploads stored events; one store holds both the events and the dropped-event counts. */
public final class Uploader {
    public final EventStore eventStore;
    public final EventStore healthMetricsStore;

    public Uploader(EventStore store) {
        eventStore = store;
        healthMetricsStore = store;
    }
}
