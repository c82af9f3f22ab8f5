// Stand-in for the async HTTP client: real GETs with java.net on a background thread, answers on the main thread.
package t8;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import u8.e_2;

public class d_2
{
    public final Config a = new Config();
    public int f;
    public int g;

    public static class Config
    {
        private final w9.d_2 params = new w9.d_2();

        public w9.d_2 m()
        {
            return params;
        }
    }

    public void get(String url, h_2 handler)
    {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() ->
        {
            try
            {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(a.m().getInt("http.connection.timeout", 0));
                connection.setReadTimeout(a.m().getInt("http.socket.timeout", 0));
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                ArrayList<e_2> headers = new ArrayList<>();
                connection.getHeaderFields().forEach((name, values) ->
                {
                    if (name != null) values.forEach(value -> headers.add(new e_2(name, value)));
                });
                connection.disconnect();
                main.post(() -> handler.onResponse(status, headers.toArray(new e_2[0]), body));
            }
            catch (IOException e)
            {
                main.post(() -> handler.onFailure(e));
            }
        }).start();
    }
}
