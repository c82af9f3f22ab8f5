/*
 * Checks three static helpers on CallbackAdapter: installerResolver, cursorAdvancer and jsonCodec.
 * Each is run against a Robolectric context, an in-memory MatrixCursor or a JsonReader over a
 * literal string.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.MatrixCursor;
import android.util.JsonReader;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import model.FilePayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    @Test
    public void resolvesInstallerName() {
        Context context = RuntimeEnvironment.getApplication();
        // With no installer recorded, the resolver gives an empty string, not null.
        assertEquals("", CallbackAdapter.installerResolver.resolveInstaller(context));
        // Once Robolectric's package manager records an installer name, the resolver returns it
        // unchanged.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        assertEquals("com.android.vending", CallbackAdapter.installerResolver.resolveInstaller(context));
    }

    @Test
    public void applyAdvancesCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"a"});
        cursor.addRow(new Object[]{1});
        // Each apply moves to the next row and answers whether there was one: true for the single
        // row, false after it.
        assertEquals(true, CallbackAdapter.cursorAdvancer.apply(cursor));
        assertEquals(false, CallbackAdapter.cursorAdvancer.apply(cursor));
        cursor.close();
    }

    @Test
    public void parsesFilePayloadAndNamesMissingKeys() throws Exception {
        // Unknown keys such as x are skipped; contents is base64 and decodes to the bytes of hi.
        FilePayload payload = (FilePayload) CallbackAdapter.jsonCodec.parse(
                new JsonReader(new StringReader("{\"x\": 1, \"filename\": \"a.txt\", \"contents\": \"aGk=\"}")));
        assertEquals("a.txt", payload.getFilename());
        assertEquals("hi", new String(payload.getContents(), StandardCharsets.US_ASCII));
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> CallbackAdapter.jsonCodec.parse(new JsonReader(new StringReader("{}"))));
        // Every missing required key is named after a single message prefix, filename first and
        // then contents.
        assertEquals("Missing required properties: filename contents", e.getMessage());
    }
}
