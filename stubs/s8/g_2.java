// Stand-in for the HTTP library's argument checks.
package s8;

public class g_2
{
    public static <T> T i(T value, String name)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }
}
