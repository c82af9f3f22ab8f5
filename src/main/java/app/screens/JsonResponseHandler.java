package app.screens;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports every response to the dictionary fragment as a toast, then hides that fragment's
 * progress dialog.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler
{
    public final DictionaryFragment fragment;

    public JsonResponseHandler(DictionaryFragment fragment) { this.fragment = fragment; }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject)
    {
        // The throwable is passed along so its stack trace is kept in the warning.
        Log.w("JsonHttpRH", "onFailure(int, Header[], Throwable, JSONObject) was not overriden, but callback was received", throwable);
        try
        {
            // A missing "title" key throws JSONException. It is caught here so the dialog is still
            // hidden below.
            fragment.showToast(jsonobject.getString("title"), Toast.LENGTH_LONG, Gravity.CENTER);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // This sits outside the try, so a bad payload still clears the dialog. The dialog was made
        // not cancelable, so the user cannot dismiss it.
        fragment.progressDialog.hide();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
    {
        Log.w("JsonHttpRH", "onFailure(int, Header[], String, Throwable) was not overriden, but callback was received", throwable);
        try
        {
            // This catch takes any exception, which is broader than the JSONObject callbacks.
            fragment.showToast(responseString, Toast.LENGTH_LONG, Gravity.CENTER);

        }
        catch (Exception jsonexception)
        {
            jsonexception.printStackTrace();
        }
        fragment.progressDialog.hide();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject)
    {
        Log.w("JsonHttpRH", "onSuccess(int, Header[], JSONObject) was not overriden, but callback was received", null);
        try
        {
            fragment.showToast(jsonobject.getString("title"), Toast.LENGTH_LONG, Gravity.CENTER);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        fragment.progressDialog.hide();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString)
    {
        Log.w("JsonHttpRH", "onSuccess(int, Header[], String) was not overriden, but callback was received", null);
        try
        {
            fragment.showToast(responseString, Toast.LENGTH_LONG, Gravity.CENTER);
        }
        catch (Exception jsonexception)
        {
            jsonexception.printStackTrace();
        }
        fragment.progressDialog.hide();
    }
}
