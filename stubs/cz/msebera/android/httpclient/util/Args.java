// Stand-in for the HTTP library's argument checks.
package cz.msebera.android.httpclient.util;

public class Args
{
    public static <T> T notNull(T value, String name)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }
}
