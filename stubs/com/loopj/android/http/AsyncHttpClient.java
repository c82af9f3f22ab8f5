// Stand-in for the async HTTP client: real GETs with java.net on a background thread, answers on the main thread.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.params.HttpParams;

public class AsyncHttpClient
{
    public final Config httpClient = new Config();
    public int connectTimeout;
    public int responseTimeout;

    public static class Config
    {
        private final HttpParams params = new HttpParams();

        public HttpParams getParams()
        {
            return params;
        }
    }

    public void get(String url, JsonHttpResponseHandler handler)
    {
        Handler main = new Handler(Looper.getMainLooper());
        // Each request gets a new thread here, whereas loopj runs its requests on a thread pool.
        new Thread(() ->
        {
            try
            {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The timeouts are read only from the params map, and for HttpURLConnection an
                // unset value of 0 means no timeout.
                connection.setConnectTimeout(httpClient.getParams().getIntParameter("http.connection.timeout", 0));
                connection.setReadTimeout(httpClient.getParams().getIntParameter("http.socket.timeout", 0));
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                ArrayList<Header> headers = new ArrayList<>();
                connection.getHeaderFields().forEach((name, values) ->
                {
                    if (name != null) values.forEach(value -> headers.add(new Header(name, value)));
                });
                connection.disconnect();
                main.post(() -> handler.onResponse(status, headers.toArray(new Header[0]), body));
            }
            catch (IOException e)
            {
                main.post(() -> handler.onFailure(e));
            }
        }).start();
    }
}
