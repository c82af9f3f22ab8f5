/*
 * Holds the attribute array used to read a color state list item; each position in the array is
 * the index into the returned TypedArray.
 */
package styleable;

import com.galrilix.language.translator.free.dictionary.R;

public final class CoreStyleable {
    /**
     * Attributes of a color state list item, in ascending id order as obtainAttributes needs:
     * 0 android:color, 1 android:alpha, 2 android:lStar (numeric: the API 29 framework the app
     * links against lacks it), 3 app:alpha, 4 app:lStar.
     */
    public static final int[] colorStateListItem = {
            android.R.attr.color, android.R.attr.alpha, 16844359, R.attr.alpha, R.attr.lStar};

    private CoreStyleable() {}
}
