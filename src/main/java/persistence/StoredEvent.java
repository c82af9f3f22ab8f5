/*
 * Immutable holder that implements PersistedEvent by returning the three constructor arguments
 * unchanged. It keeps the references as passed, so the event and context objects are shared with
 * the caller.
 */
package persistence;

import transport.EventInternal;
import transport.TransportContext;

public final class StoredEvent implements PersistedEvent {
    private final long id;
    private final TransportContext transportContext;
    private final EventInternal event;

    public StoredEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override public long getId() {
        return id;
    }

    @Override public EventInternal getEvent() {
        return event;
    }

    @Override public TransportContext getTransportContext() {
        return transportContext;
    }
}
