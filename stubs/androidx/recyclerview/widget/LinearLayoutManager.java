// Stand-in for the list layout manager: the orientation and order of a RecyclerView's rows.
package androidx.recyclerview.widget;

public class LinearLayoutManager
{
    final int orientation;
    final boolean reverse;

    public LinearLayoutManager(int orientation, boolean reverse)
    {
        this.orientation = orientation;
        this.reverse = reverse;
    }
}
