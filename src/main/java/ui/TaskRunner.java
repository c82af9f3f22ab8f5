/*
 * One class standing in for several callbacks: kind, set by the constructor, picks what each
 * method does, and first and second hold that kind's two objects. Kind 0 launches the in-app
 * review dialog from a finished review request. Kinds 1 and 2 load a batch of events or record
 * dropped-event counts through call. Kind 3 reads events and their metadata from SQLite in apply,
 * and kind 4 forwards a deferred value to two handlers in turn.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import compat.CompletionSource;

import deferred.Deferred;
import deferred.ValueProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import metrics.DroppedEvent;

import persistence.EventRowReader;
import persistence.EventStore;
import persistence.PersistedEvent;
import persistence.StoredEvent;

import receivers.ReviewResultReceiver;

import review.ReviewClient;

import scheduling.Uploader;

import synchronization.SynchronizationGuard;

import tasks.CompletionListenerEntry;
import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskExecutors;

import transport.EventInternal;
import transport.TransportContext;

public final class TaskRunner implements OnCompleteListener, SynchronizationGuard.CriticalSection, EventStore.Function, Deferred.Handler
{
    public final int kind;
    public final Object first;
	public final Object second;

    @Override public Object call()
	{
		// Only kind 1 has its own case; any other kind goes to the default branch, whose casts fit
		// just the kind 2 constructor (an Uploader and a Map).
		switch (kind)
		{
			case 1:
				Uploader uploader = ((Uploader)first);
				TransportContext transportContext = ((TransportContext)second);
             	return uploader.eventStore.loadBatch(transportContext);

            default: Uploader owner = ((Uploader)first);
				     Map dropped = ((Map)second);
				// Each entry's Integer value is passed as the count and its key as the source
				// string, all under the INVALID_PAYLOD reason.
				for (Map.Entry entry : ((Set<Map.Entry>) dropped.entrySet()))
					owner.healthMetricsStore.recordDroppedEvent(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
	            return null;
	    }
	}

	@SuppressWarnings("unchecked")
	@Override public Object apply(Object t) {
        EventStore store = ((EventStore) first);
        TransportContext transportContext = ((TransportContext) second);
        SQLiteDatabase database = (SQLiteDatabase) t;

		List events = new ArrayList();
		// A transport context with no stored id means no event rows are read, so the list stays
		// empty.
		Long id = store.getTransportContextId(database, transportContext);
        if (id != null) {
			// Reads at most the configured batch size of rows for this context; EventRowReader
			// turns each row into an entry of events.
			EventStore.withCursor(
                database.query("events", new String[]{ "_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline", }, "context_id = ?", new String[]{id.toString()}, null, null, null, String.valueOf(store.config.getLoadBatchSize())),
                new EventRowReader(store, events, transportContext)
            );
		}
		Map<Long, Set<EventStore.Metadata>> metadataByEvent = new HashMap<>();
		// Builds an IN clause from the loaded ids; for example, ids 5 and 9 give "event_id IN
		// (5,9)", with no comma after the last id.
		StringBuilder sb = new StringBuilder("event_id IN (");
		for (int i = 0; i < events.size(); i++)
		{
			PersistedEvent event = (PersistedEvent) events.get(i);
			sb.append(event.getId());
			if (i < events.size() - 1) {
				sb.append(',');
			}
		}
		sb.append(')');
		Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
		try
		{
			while (cursor.moveToNext())
			{
				long eventId = cursor.getLong(0);
				// Groups metadata rows by event id, creating each set on the first row seen for
				// that event.
				Set<EventStore.Metadata> metadata = metadataByEvent.get(eventId);
				if (metadata == null) {
					metadata = new HashSet<>();
					metadataByEvent.put(eventId, metadata);
				}

				EventStore.Metadata entry = new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null);

				metadata.add(entry);
			}
		}
		finally
		{
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
		}

		ListIterator<PersistedEvent> it = events.listIterator();
		while (it.hasNext()) {
			PersistedEvent event = it.next();
			// Events with no metadata rows are left as loaded. Others are rebuilt with every name
			// and value pair added and replaced in place, so the list keeps the order of the
			// events query.
			if (metadataByEvent.containsKey(event.getId()))  {

				EventInternal.Builder builder = event.getEvent().toBuilder();
				for (EventStore.Metadata entry : metadataByEvent.get(event.getId())) {
					builder.addMetadata(entry.key, entry.value);
				}
				long eventId = event.getId();
				TransportContext eventContext = event.getTransportContext();
				EventInternal rebuilt = builder.build();
				it.set(new StoredEvent(eventId, eventContext, rebuilt));
			}
		}
		return events;
	}

	/**
	 * Passes the same provider to first and then second, so the first handler returns before the
	 * second is called.
	 */
	@Override public void onResult(ValueProvider provider) {
        ((Deferred.Handler)first).onResult(provider);
	    ((Deferred.Handler)second).onResult(provider);
	}

    @Override public void onComplete(Task task) {
        Activity activity = (MainDGActivity)first;
		ReviewClient client = (ReviewClient)second;
		// A failed review request does nothing; on success, the returned ReviewInfo supplies the
		// confirmation intent for the dialog activity.
		if (task.isSuccessful()) {
			ReviewInfo info = (ReviewInfo) task.getResult();

			Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
			intent.putExtra("confirmation_intent", info.confirmationIntent());
			// Copies the caller's current system UI visibility flags into the intent under
			// window_flags.
			intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
			CompletionSource source = new CompletionSource(10);
			// The result receiver gets the client's handler and the completion source whose task
			// is listened to below.
			intent.putExtra("result_receiver", new ReviewResultReceiver(client.handler, source));
			activity.startActivity(intent);
			Task flowTask = source.task;
			Executor executor = TaskExecutors.DEFAULT;
            // The listener added here is CallbackAdapter's no-op onComplete, run on the default
            // executor, so the flow's result is not acted on; notifyListeners follows right after
            // adding it.
            flowTask.listeners.add(new CompletionListenerEntry<>(executor, CallbackAdapter.installerResolver));
			flowTask.notifyListeners();
		}
	}

	public TaskRunner(MainDGActivity activity, ReviewClient client) {
        kind = 0;
		first = activity;
		second = client;
	}

	public TaskRunner(Uploader uploader, TransportContext transportContext) {
        kind = 1;
		first = uploader;
		second = transportContext;
	}

	public TaskRunner(Uploader uploader, Map dropped) {
        kind = 2;
		first = uploader;
		second = dropped;
	}

	public TaskRunner(EventStore store, TransportContext transportContext) {
        kind = 3;
		first = store;
		second = transportContext;
	}

	public TaskRunner(Deferred.Handler firstHandler, Deferred.Handler secondHandler) {
        kind = 4;
		first = firstHandler;
		second = secondHandler;
	}

}
