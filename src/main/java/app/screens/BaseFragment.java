package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.AppDGController;

import common.SettingsStore;
import ui.BaseActivity;

/**
 * Base fragment holding the host context, host activity, settings store and a toast helper.
 */
public class BaseFragment extends Fragment
{

    public Toast toast;
    public View rootView;
    public Context context;
    public BaseActivity hostActivity;
    public SettingsStore settings;

    public BaseFragment()
    {
        settings = AppDGController.adsLock;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // context is set only here, so showToast depends on this having run first.
        context = getActivity();
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        hostActivity = (BaseActivity) getActivity();
        settings = new SettingsStore();
    }


    public void showToast(String message, int length, int gravity)
    {
        // Cancel the previous toast so repeated taps replace the message instead of queueing
        // behind it.
        if (toast != null)
        {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, length);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
