/*
 * Connects the mic button of a TranslationFragment to its voice input. The permission is checked
 * on every click, so a grant or revoke made elsewhere takes effect at the next tap.
 */
package common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import app.screens.TranslationFragment;

/**
 * Mic button: starts voice input when RECORD_AUDIO is granted, else asks for it with the
 * fragment's permission request code (the grant then starts it from onRequestPermissionsResult).
 */
public final class MicClickListener implements View.OnClickListener {
    public final TranslationFragment fragment;

    public MicClickListener(TranslationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            fragment.startVoiceInput();
        } else {
            // The request code lets the host route the answer back to this fragment.
            fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, fragment.permissionRequestCode);
        }
    }
}
