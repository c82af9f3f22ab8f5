/*
 * Non-instantiable holder for ObjectParser, a callback that reads one typed value from a
 * JsonReader and may throw IOException.
 */
package serialization;

import android.util.JsonReader;

import java.io.IOException;

public final class ReportJsonTransform {
    private ReportJsonTransform() {}

    /** Reads one value from the reader. */
    public interface ObjectParser<T> {
        T parse(JsonReader reader) throws IOException;
    }
}
