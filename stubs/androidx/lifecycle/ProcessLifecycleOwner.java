// Stand-in for the process lifecycle owner: ON_START each time the app's first activity starts.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    public final Registry mRegistry = new Registry();

    public static class Registry {
        /** The observer here is the application itself, whose started activities are counted. */
        public void addObserver(LifecycleObserver observer) {
            // The observer must be a Context, or this cast throws; androidx accepts any observer.
            Application app = (Application) ((Context) observer).getApplicationContext();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                int started;

                public void onActivityStarted(Activity activity) {
                    // Only ON_START is dispatched; androidx also sends ON_CREATE, ON_RESUME,
                    // ON_PAUSE and ON_STOP.
                    if (started++ == 0) {
                        dispatch(observer, Lifecycle.Event.ON_START);
                    }
                }

                public void onActivityStopped(Activity activity) {
                    started--;
                }

                public void onActivityCreated(Activity activity, Bundle state) {}
                public void onActivityResumed(Activity activity) {}
                public void onActivityPaused(Activity activity) {}
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
                public void onActivityDestroyed(Activity activity) {}
            });
        }

        /** Calls the observer's methods annotated for the event. */
        static void dispatch(LifecycleObserver observer, Lifecycle.Event event) {
            for (Method method : observer.getClass().getMethods()) {
                OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                if (on != null && on.value() == event) {
                    try {
                        method.invoke(observer);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
