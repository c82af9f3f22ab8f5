// Stand-in for androidx.fragment.app.FragmentManager: the fragments added to a host and its result requests.
package androidx.fragment.app;

import android.content.Intent;

import compat.CompatActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    /** The host activity. */
    public final CompatActivity mHost;
    /** Pending activity-result requests, oldest first. */
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    /** Starts the activity for the request queued last in mLaunchedFragments. */
    public final Launcher mStartActivityForResult = new Launcher();
    final List<Fragment> added = new ArrayList<>();

    public FragmentManager(CompatActivity host) {
        mHost = host;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            // A null tag throws here; androidx FragmentManager returns null for it.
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
                    mHost.detachFragment(old);
                }
            }
        }
        // Adding the same fragment twice is quietly ignored here; androidx throws
        // IllegalStateException for an add of an already added fragment.
        if (added.contains(fragment)) {
            return;
        }
        fragment.containerId = containerId;
        fragment.tag = tag;
        added.add(fragment);
        mHost.attachFragment(fragment, containerId);
    }

    /** A fragment (by its id) waiting for the result of a request. */
    public static class LaunchedFragmentInfo {
        public final String who;
        public final int requestCode;

        public LaunchedFragmentInfo(String who, int requestCode) {
            this.who = who;
            this.requestCode = requestCode;
        }
    }

    public class Launcher {
        public void launch(Intent intent) {
            mHost.startActivityForResult(intent, mLaunchedFragments.getLast().requestCode);
        }
    }
}
