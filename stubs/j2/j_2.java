// Stand-in for Glide's centre-inside transformation: the image fits inside its view, centred.
package j2;

import android.widget.ImageView;

public class j_2 {
    public void apply(ImageView view) {
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
