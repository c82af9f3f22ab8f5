/*
 * Wraps one SQLite database holding events waiting for upload, grouped by transport context, with
 * their metadata and per-source dropped-event counts. createSchema must run on a new database
 * before the other methods are used. Contexts are matched by backend name, priority and Base64
 * extras. Batches load through TaskRunner, and cursors are closed through withCursor.
 */
package persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.Objects;

import metrics.DroppedEvent;
import transport.TransportContext;
import ui.TaskRunner;

/** Events waiting for upload, kept in SQLite, and the counts of dropped events. */
public final class EventStore {
    /** The tables, created by {@link #createSchema}. */
    static final String[] SCHEMA = {
            "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                    + " priority INTEGER NOT NULL, extras TEXT)",
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                    + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                    + " payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, inline BOOLEAN NOT NULL DEFAULT 1,"
                    + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)",
            "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL,"
                    + " value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
            "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL,"
                    + " events_dropped_count INTEGER NOT NULL)"};

    /**
     * Used by loadBatch; getTransportContextId queries whatever database it is given instead.
     */
    public final SQLiteDatabase database;
    public final Config config;

    public EventStore(SQLiteDatabase database, Config config) {
        this.database = database;
        this.config = config;
    }

    /**
     * Runs the statements in array order, so each table is created before the tables that
     * reference it. A second run on the same database fails, because the tables already exist.
     */
    public static void createSchema(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    /** The row id of the context in transport_contexts, or null when it has none. */
    public Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        // Extras are matched as Base64 text without line breaks, so the same bytes always produce
        // the same string to compare.
        String extras = context.extras == null ? null : Base64.encodeToString(context.extras, Base64.NO_WRAP);
        // SQL = never matches NULL, so a context without extras needs IS NULL and one fewer
        // argument, giving backend_name = ? AND priority = ? AND extras IS NULL with two args.
        String where = "backend_name = ? AND priority = ? AND extras " + (extras == null ? "IS NULL" : "= ?");
        String[] args = extras == null ? new String[]{context.backendName, String.valueOf(context.priority)}
                : new String[]{context.backendName, String.valueOf(context.priority), extras};
        // Only the first matching row is read; with no row the callback gives null.
        return withCursor(db.query("transport_contexts", new String[]{"_id"}, where, args, null, null, null),
                cursor -> cursor.moveToNext() ? cursor.getLong(0) : null);
    }

    /** Up to config's batch size of the context's events, with their metadata. */
    @SuppressWarnings("unchecked")
    public Iterable<PersistedEvent> loadBatch(TransportContext context) {
        // TaskRunner is built around this store and context and run on this store's database; the
        // cast expects it to return an Iterable of PersistedEvent.
        return (Iterable<PersistedEvent>) new TaskRunner(this, context).apply(database);
    }

    /** Adds count events of logSource dropped for reason. */
    public void recordDroppedEvent(long count, DroppedEvent.Reason reason, String logSource) {
        ContentValues values = new ContentValues();
        // Each call inserts a new row, so repeated drops for the same source and reason add rows
        // rather than summing into one.
        values.put("log_source", logSource);
        values.put("reason", reason.name());
        values.put("events_dropped_count", count);
        database.insert("log_event_dropped", null, values);
    }

    /** Applies function to the cursor and closes it. */
    public static <T> T withCursor(Cursor cursor, Function<Cursor, T> function) {
        // finally closes the cursor even when function throws. The result must not depend on the
        // cursor staying open, since the cursor is closed after the result is computed.
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Single-method type, usable with lambdas, for cursor callbacks such as EventRowReader.
     */
    public interface Function<T, U> {
        U apply(T t);
    }

    public static final class Config {
        private final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }

        public int getLoadBatchSize() {
            return loadBatchSize;
        }
    }

    /** One name/value row of event_metadata. */
    public static final class Metadata {
        public final String key;
        public final String value;

        /** The third argument is unused; the only caller passes null. */
        public Metadata(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }

        /**
         * Equality and hashCode both use only key and value, so they stay consistent in sets and
         * maps.
         */
        @Override public boolean equals(Object o) {
            return o instanceof Metadata && key.equals(((Metadata) o).key) && value.equals(((Metadata) o).value);
        }

        @Override public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}
