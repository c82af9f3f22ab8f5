// Stand-in for the HTTP library's response header: a name and a value.
package cz.msebera.android.httpclient;

public class Header
{
    public final String name;
    public final String value;

    public Header(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
}
