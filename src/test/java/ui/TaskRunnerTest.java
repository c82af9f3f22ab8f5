/*
 * Checks three uses of TaskRunner against an in-memory SQLite EventStore. It runs as a database
 * function that loads a batch of events for a transport context, as a callable wrapping an
 * Uploader, and as a result handler that hands one ValueProvider to two handlers. Setup creates
 * the schema, two transport contexts and four events, three of them under cct, with metadata on
 * the first. With the store built on Config(2), the tests see first and second but not third.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import deferred.Deferred;
import deferred.ValueProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import persistence.EventStore;
import persistence.PersistedEvent;
import scheduling.Uploader;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    private final TransportContext context = new TransportContext("cct", 1, null);
    private SQLiteDatabase db;
    private EventStore store;

    /**
     * Takes alternating column names and values and stores each value as a string; returns the new
     * row id, which is -1 if the insert failed.
     */
    private long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return db.insert(table, null, values);
    }

    private long event(long contextId, String name) {
        return insert("events", "context_id", contextId, "transport_name", name, "timestamp_ms", 5,
                "uptime_ms", 6, "payload_encoding", "proto", "payload", "p");
    }

    @Before
    public void setUp() {
        // A null path gives an in-memory database that is discarded on close.
        db = SQLiteDatabase.create(null);
        EventStore.createSchema(db);
        store = new EventStore(db, new EventStore.Config(2));
        long contextId = insert("transport_contexts", "backend_name", "cct", "priority", 1);
        // An event under a second context checks that loading filters by context.
        long other = insert("transport_contexts", "backend_name", "other", "priority", 1);
        long first = event(contextId, "first");
        event(other, "elsewhere");
        event(contextId, "second");
        event(contextId, "third");
        // Only the first event has metadata, so the second must come back with an empty map.
        insert("event_metadata", "event_id", first, "name", "k", "value", "v");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadsBatchWithMetadata() {
        // Events come back in insert order, two at most.
        List<PersistedEvent> events = (List<PersistedEvent>) new TaskRunner(store, context).apply(db);
        assertEquals(2, events.size());
        assertEquals("first", events.get(0).getEvent().transportName);
        assertEquals(Map.of("k", "v"), events.get(0).getEvent().metadata);
        assertEquals("second", events.get(1).getEvent().transportName);
        assertEquals(Map.of(), events.get(1).getEvent().metadata);
        // A context with no stored row yields an empty list, not an error.
        assertTrue(((List<?>) new TaskRunner(store, new TransportContext("none", 1, null)).apply(db)).isEmpty());
    }

    @Test
    public void uploaderLoadsBatchAndRecordsDroppedEvents() {
        Uploader uploader = new Uploader(store);
        List<String> names = new ArrayList<>();
        // call with an Uploader and a context loads the same batch as the database function above.
        for (PersistedEvent e : (Iterable<PersistedEvent>) new TaskRunner(uploader, context).call()) {
            names.add(e.getEvent().transportName);
        }
        assertEquals(List.of("first", "second"), names);

        // With a map of log source to count, the call records a dropped-events row for each entry;
        // the stored reason is INVALID_PAYLOD.
        new TaskRunner(uploader, Map.of("a", 3)).call();
        try (Cursor c = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null)) {
            assertTrue(c.moveToNext());
            assertEquals("a INVALID_PAYLOD 3", c.getString(0) + " " + c.getString(1) + " " + c.getLong(2));
        }
    }

    @Test
    public void handsOneProviderToBothHandlers() {
        List<Object> seen = new ArrayList<>();
        Deferred.Handler<String> first = p -> seen.add("first " + p.get());
        Deferred.Handler<String> second = p -> seen.add(p);
        ValueProvider<String> provider = () -> "v";
        // onResult hands the provider to both handlers in order: first reads its value, and second
        // keeps the provider itself, which assertSame then checks.
        new TaskRunner(first, second).onResult(provider);
        assertEquals("first v", seen.get(0));
        assertSame(provider, seen.get(1));
    }
}
