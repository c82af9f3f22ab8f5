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
    public Bundle r;
    /** Set by lifecycle overrides ("super was called"). */
    public boolean O;
    /** The host while attached, else null. */
    public CompatActivity E;
    /** Unique id; results for this fragment are routed by it. */
    public String q = UUID.randomUUID().toString();
    String tag;
    int containerId;

    public Activity f() {
        return E;
    }

    public FragmentManager r() {
        return E.getSupportFragmentManager();
    }

    public Resources getResources() {
        return E.getResources();
    }

    public void startActivity(Intent intent) {
        E.startActivity(intent);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        E.requestPermissions(this, permissions, requestCode);
    }

    public void onCreate(Bundle savedInstanceState) {
        G(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return H(inflater, container, savedInstanceState);
    }

    public void onResume() {
        O();
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void G(Bundle savedInstanceState) {
    }

    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void O() {
    }
}
