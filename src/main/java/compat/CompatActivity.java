/*
 * Gives a plain Activity a small fragment host. attachFragment creates a fragment and adds its
 * view, and the activity passes its resume and destroy on to every attached fragment. Activity
 * results go to the oldest pending launch recorded by the fragment manager. Permission results go
 * to the fragment registered under their request code.
 */
package compat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity that hosts fragments: runs their lifecycle with its own and routes activity and
 * permission results to the fragment that asked.
 */
public class CompatActivity extends Activity {
    /**
     * Built with this activity; onActivityResult reads its mLaunchedFragments queue to learn which
     * fragment started the activity.
     */
    private final FragmentManager fragments = new FragmentManager(this);
    /** Attached fragments and their views. */
    private final Map<Fragment, View> views = new LinkedHashMap<>();
    /** Permission request code -> id of the fragment that asked. */
    private final Map<Integer, String> permissionRequests = new HashMap<>();
    /**
     * True between onResume and onPause; tells attachFragment whether a new fragment must be
     * resumed at once.
     */
    private boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /** Creates the fragment and puts its view into the container; resumes it if we are resumed. */
    public void attachFragment(Fragment fragment, int containerId) {
        // The host is set before onCreate so it is already in place during the fragment's creation
        // callbacks.
        fragment.mHost = this;
        fragment.onCreate(null);
        ViewGroup container = findViewById(containerId);
        View view = fragment.onCreateView(getLayoutInflater(), container, null);
        // A fragment without a view is still recorded, with a null view, so it still gets
        // lifecycle calls and results.
        if (view != null) {
            container.addView(view);
        }
        views.put(fragment, view);
        if (resumed) {
            fragment.onResume();
        }
    }

    /** Takes the fragment's view out of its container and destroys the fragment. */
    public void detachFragment(Fragment fragment) {
        View view = views.remove(fragment);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Once removed from views, the fragment no longer receives results, because find only
        // searches attached fragments.
        fragment.onDestroy();
        fragment.mHost = null;
    }

    public void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Stores the fragment's mWho under the code; a second request with the same code replaces
        // the first.
        permissionRequests.put(requestCode, fragment.mWho);
        requestPermissions(permissions, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Iterates over a copy of the keys, so a fragment that attaches or detaches another during
        // onResume does not break the loop. LinkedHashMap keeps the attach order.
        for (Fragment fragment : new ArrayList<>(views.keySet())) {
            fragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Only the flag changes here; attached fragments get no pause call.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (Fragment fragment : new ArrayList<>(views.keySet())) {
            fragment.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the oldest launch in the queue whatever the incoming requestCode is, and hands the
        // fragment the request code stored with that launch.
        FragmentManager.LaunchedFragmentInfo request = fragments.mLaunchedFragments.pollFirst();
        Fragment fragment = request == null ? null : find(request.who);
        if (fragment != null) {
            fragment.onActivityResult(request.requestCode, resultCode, data);
        } else {
            // With no pending launch or no matching attached fragment, the result goes to the
            // default Activity handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // remove drops the entry so each code is answered once. An unknown code gives null, find
        // returns null, and the result is dropped.
        Fragment fragment = find(permissionRequests.remove(requestCode));
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Fragment find(String who) {
        for (Fragment fragment : views.keySet()) {
            if (fragment.mWho.equals(who)) {
                return fragment;
            }
        }
        return null;
    }
}
