// Stand-in for the HTTP library's parameter set: named int/long values such as the timeouts.
package w9;

import java.util.HashMap;

public class d_2
{
    private final HashMap<String, Long> values = new HashMap<>();

    public d_2 a(String name, int value)
    {
        values.put(name, (long) value);
        return this;
    }

    public d_2 g(String name, long value)
    {
        values.put(name, value);
        return this;
    }

    public int getInt(String name, int fallback)
    {
        Long value = values.get(name);
        return value == null ? fallback : value.intValue();
    }
}
