/*
 * One class serving as several single-method callbacks: an installer lookup, a cursor step, a
 * no-op task listener and a JSON parser for file payloads. The four static instances differ only
 * in the number passed to a constructor that stores nothing, so each behaves the same under every
 * interface.
 */
package ui;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.Objects;

import model.FilePayload;
import persistence.EventStore;
import serialization.ReportJsonTransform;
import tasks.OnCompleteListener;
import tasks.Task;
import versioninfo.VersionComponent;

public final class CallbackAdapter
       implements OnCompleteListener,
                  EventStore.Function,
                  VersionComponent.VersionExtractor,
				  ReportJsonTransform.ObjectParser
{
    public static final CallbackAdapter installerResolver = new CallbackAdapter(0);
	public static final CallbackAdapter cursorAdvancer  = new CallbackAdapter(1);
	public static final CallbackAdapter jsonCodec       = new CallbackAdapter(2);
	public static final CallbackAdapter fallbackCodec   = new CallbackAdapter(3);

	/**
	 * Asks the package manager which package installed this app. A null answer becomes an empty
	 * string; otherwise the name goes through FirebaseCommonRegistrar.safeValue.
	 */
	@Override public String resolveInstaller(Object o) {
		Context ctx = (Context)o;
        String origin = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
        return (origin != null) ? FirebaseCommonRegistrar.safeValue(origin) : "";
	}

	@Override public Object apply(Object o) {
		// Moves the cursor one row and returns whether it landed on a row, boxed as a Boolean.
		return ((Cursor)o).moveToNext();
	}

	@Override public void onComplete(Task task)
	{
		// Nothing to do once the task has completed
	}

    /**
     * Reads one JSON object with a "filename" string and a Base64 "contents" string decoded
     * without line wrapping. Other keys are skipped, and a repeated key keeps its last value.
     */
    @Override public Object parse(JsonReader reader) throws IOException {
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("filename")) {
                filename = reader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (name.equals("contents")) {
                contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Gathers every missing field before throwing, so an object with neither field yields
        // "Missing required properties: filename contents".
        String missing = (filename == null) ? " filename" : "";
        if (contents == null)
            missing = missing + " contents";
        if (!missing.isEmpty())
            throw new IllegalStateException("Missing required properties:" + missing);
	    return new FilePayload(filename, contents, null);
	}

	public CallbackAdapter(int type) {}
}
