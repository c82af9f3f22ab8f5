// Stand-in for androidx.fragment.app.Fragment: a part of a screen hosted by a compat.CompatActivity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import compat.CompatActivity;

import java.util.UUID;

public class Fragment {
    /** Arguments. */
    public Bundle mArguments;
    /** Set by lifecycle overrides ("super was called"). */
    public boolean mCalled;
    /** The host while attached, else null. */
    public CompatActivity mHost;
    /** Unique id; results for this fragment are routed by it. */
    public String mWho = UUID.randomUUID().toString();
    String tag;
    int containerId;

    public Activity getActivity() {
        return mHost;
    }

    public FragmentManager getParentFragmentManager() {
        // With no host, this and getResources throw NullPointerException; androidx throws
        // IllegalStateException for both.
        return mHost.getSupportFragmentManager();
    }

    public Resources getResources() {
        return mHost.getResources();
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        mHost.requestPermissions(this, permissions, requestCode);
    }

    /**
     * These empty lifecycle bodies leave mCalled unset; androidx's set it to true.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
