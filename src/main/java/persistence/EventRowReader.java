/*
 * Serves as the cursor callback of EventStore queries over the events table. It fills the caller's
 * list rather than returning one, so apply always returns null. Column positions are fixed, so the
 * query must select exactly these columns.
 */
package persistence;

import android.database.Cursor;

import java.util.List;

import transport.EventInternal;
import transport.TransportContext;

/**
 * Adds one StoredEvent of the context to events for each row of a cursor over the columns _id,
 * transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code (in that order). The
 * store is not needed: every payload is held inline in its row.
 */
public final class EventRowReader implements EventStore.Function<Cursor, Object> {
    private final List<PersistedEvent> events;
    private final TransportContext transportContext;

    /**
     * The raw list is used as a list of PersistedEvent without a check, and the store argument is
     * ignored.
     */
    @SuppressWarnings("unchecked")
    public EventRowReader(EventStore store, List events, TransportContext transportContext) {
        this.events = events;
        this.transportContext = transportContext;
    }

    @Override public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            // isNull is checked first so that a missing code stays null instead of being read as a
            // number.
            EventInternal event = new EventInternal.Builder()
                    .setTransportName(cursor.getString(1))
                    .setEventMillis(cursor.getLong(2))
                    .setUptimeMillis(cursor.getLong(3))
                    .setPayload(cursor.getString(4), cursor.getBlob(5))
                    .setCode(cursor.isNull(6) ? null : cursor.getInt(6))
                    .build();
            // The stored event keeps the row id from column 0 beside the built event.
            events.add(new StoredEvent(cursor.getLong(0), transportContext, event));
        }
        return null;
    }
}
