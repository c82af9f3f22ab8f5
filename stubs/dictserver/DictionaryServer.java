// Stand-in for the online dictionary service: answers GET /api/v2/entries/en/<word> from entries.json.
package dictserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class DictionaryServer
{
    static final String PATH = "/api/v2/entries/en/";

    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089; // the port of the dictionary_url string
        start(port);
        System.out.println("Dictionary server on http://localhost:" + port + PATH);
    }

    public static HttpServer start(int port) throws IOException
    {
        JsonArray entries = JsonParser.parseReader(new InputStreamReader(
                DictionaryServer.class.getResourceAsStream("entries.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PATH, exchange -> answer(exchange, entries));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, JsonArray entries) throws IOException
    {
        String word = exchange.getRequestURI().getPath().substring(PATH.length()).trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement entry : entries)
        {
            if (entry.getAsJsonObject().get("word").getAsString().equals(word)) found.add(entry);
        }
        String body = found.size() > 0 ? found.toString()
                : "{\"title\":\"No Definitions Found\",\"message\":\"The dictionary has no entry for this word.\","
                + "\"resolution\":\"Check the spelling or try another word.\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found.size() > 0 ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }
}
