// Stand-in for androidx.fragment.app.FragmentManager: the fragments added to a host and its result requests.
package androidx.fragment.app;

import android.content.Intent;

import compat.CompatActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    /** The host activity. */
    public final CompatActivity q_3;
    /** Pending activity-result requests, oldest first. */
    public final ArrayDeque<k_2> z = new ArrayDeque<>();
    /** Starts the activity for the request queued last in z. */
    public final Launcher w = new Launcher();
    final List<Fragment> added = new ArrayList<>();

    public FragmentManager(CompatActivity host) {
        q_3 = host;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    void apply(int containerId, Fragment fragment, String tag, boolean replace) {
        if (replace) {
            for (Fragment old : new ArrayList<>(added)) {
                if (old.containerId == containerId && old != fragment) {
                    added.remove(old);
                    q_3.detachFragment(old);
                }
            }
        }
        if (added.contains(fragment)) {
            return;
        }
        fragment.containerId = containerId;
        fragment.tag = tag;
        added.add(fragment);
        q_3.attachFragment(fragment, containerId);
    }

    /** A fragment (by its id) waiting for the result of a request. */
    public static class k_2 {
        public final String who;
        public final int requestCode;

        public k_2(String who, int requestCode) {
            this.who = who;
            this.requestCode = requestCode;
        }
    }

    public class Launcher {
        public void a(Intent intent) {
            q_3.startActivityForResult(intent, z.getLast().requestCode);
        }
    }
}
