// Stand-in for the HTTP library's JSON response handler: hands each answer to the callback for its status and body.
package t8;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;

import u8.e_2;

public class h_2
{
    // 2xx: u (JSON object), v (JSON array), t (other). Error status: s (JSON object), r (other body).
    // Connection failure: r with status 0 and no headers.
    public void s(int status, e_2[] headers, Throwable error, JSONObject body) {}
    public void r(int status, e_2[] headers, String body, Throwable error) {}
    public void u(int status, e_2[] headers, JSONObject body) {}
    public void t(int status, e_2[] headers, String body) {}
    public void v(int status, e_2[] headers, JSONArray body) {}

    void onResponse(int status, e_2[] headers, String body)
    {
        boolean ok = status >= 200 && status < 300;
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
            if (ok) u(status, headers, (JSONObject) json);
            else s(status, headers, error, (JSONObject) json);
        }
        else if (ok && json instanceof JSONArray) v(status, headers, (JSONArray) json);
        else if (ok) t(status, headers, body);
        else r(status, headers, body, error);
    }

    void onFailure(Throwable error)
    {
        // The message is the body so the failure callback has text to show.
        r(0, null, error.getMessage() != null ? error.getMessage() : error.toString(), error);
    }
}
