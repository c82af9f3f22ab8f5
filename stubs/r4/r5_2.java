// Stand-in for the Play-store review library's logger.
package r4;

import android.util.Log;

public class r5_2 {
    private final String tag;

    public r5_2(String tag) {
        this.tag = tag;
    }

    public void b(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(format, args));
    }
}
