// Stand-in for the HTTP library's JSON response handler: hands each answer to the callback for its status and body.
package com.loopj.android.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;

public class JsonHttpResponseHandler
{
    // 2xx: onSuccess with a JSON object, a JSON array or other text. Error status: onFailure with a
    // JSON object or other text. Connection failure: onFailure with text, status 0 and no headers.
    public void onFailure(int status, Header[] headers, Throwable error, JSONObject body) {}
    public void onFailure(int status, Header[] headers, String body, Throwable error) {}
    public void onSuccess(int status, Header[] headers, JSONObject body) {}
    public void onSuccess(int status, Header[] headers, String body) {}
    public void onSuccess(int status, Header[] headers, JSONArray body) {}

    void onResponse(int status, Header[] headers, String body)
    {
        boolean ok = status >= 200 && status < 300;
        // This is a plain IOException here, whereas loopj passes an HttpResponseException that
        // carries the status and reason phrase.
        Throwable error = ok ? null : new IOException("HTTP status " + status);
        Object json;
        try
        {
            json = new JSONTokener(body).nextValue();
        }
        catch (JSONException e)
        {
            json = body;
        }
        if (json instanceof JSONObject)
        {
            if (ok) onSuccess(status, headers, (JSONObject) json);
            else onFailure(status, headers, error, (JSONObject) json);
        }
        else if (ok && json instanceof JSONArray) onSuccess(status, headers, (JSONArray) json);
        else if (ok) onSuccess(status, headers, body);
        else onFailure(status, headers, body, error);
    }

    void onFailure(Throwable error)
    {
        // The message is the body so the failure callback has text to show.
        onFailure(0, null, error.getMessage() != null ? error.getMessage() : error.toString(), error);
    }
}
