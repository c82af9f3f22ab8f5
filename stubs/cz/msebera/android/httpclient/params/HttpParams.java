// Stand-in for the HTTP library's parameter set: named int/long values such as the timeouts.
package cz.msebera.android.httpclient.params;

import java.util.HashMap;

public class HttpParams
{
    private final HashMap<String, Long> values = new HashMap<>();

    public HttpParams setIntParameter(String name, int value)
    {
        values.put(name, (long) value);
        return this;
    }

    public HttpParams setLongParameter(String name, long value)
    {
        values.put(name, value);
        return this;
    }

    public int getIntParameter(String name, int fallback)
    {
        Long value = values.get(name);
        return value == null ? fallback : value.intValue();
    }
}
