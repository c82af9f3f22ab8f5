package review;

import android.os.Handler;
import android.os.Looper;

/** Asks the store's review service (service) for the in-app review; handler gets its answers. */
public class ReviewClient {
    public final t6.f_2 service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(t6.f_2 service) {
        this.service = service;
    }
}
