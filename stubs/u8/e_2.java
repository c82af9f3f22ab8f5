// Stand-in for the HTTP library's response header: a name and a value.
package u8;

public class e_2
{
    public final String name;
    public final String value;

    public e_2(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
}
