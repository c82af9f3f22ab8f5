/*
 * Read-only view of a stored event paired with its row id and the transport context it belongs to.
 */
package persistence;

import transport.EventInternal;
import transport.TransportContext;

/** An event as loaded from the store, with its row id. */
public interface PersistedEvent {
    long getId();

    EventInternal getEvent();

    TransportContext getTransportContext();
}
