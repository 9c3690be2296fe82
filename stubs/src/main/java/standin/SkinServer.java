// Stand-in for the skin service that the mod's SkinAPI talks to, for local runs and tests.
// It serves the players listed in standin/skins/players.json and their PNG skins from the same
// resource folder. Point the mod at it with -Dfeather_remake.skins.api=<printed base URL>.
//   GET /search?name=Q    players whose name contains Q (case-insensitive), as [{"name","id"}]
//   GET /popular          the players named in the data's "popular" list, in that order
//   GET /skin/NAME        the player's skin PNG; 404 for an unknown name
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

public class SkinServer {

    private static final String RESOURCES = "/standin/skins/";

    static class Player {
        String name;
        String id;
        String skin;
    }

    static class Data {
        List<Player> players;
        List<String> popular;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = start(port);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Binds 127.0.0.1 on the given port (0 picks a free one) and starts serving. The base URL is
     * http://127.0.0.1:{server.getAddress().getPort()}.
     */
    public static HttpServer start(int port) throws IOException {
        Data data;
        try (InputStream in = SkinServer.class.getResourceAsStream(RESOURCES + "players.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", exchange -> {
            String query = queryParam(exchange, "name").toLowerCase(Locale.ROOT);
            JsonArray result = new JsonArray();
            for (Player p : data.players) {
                if (p.name.toLowerCase(Locale.ROOT).contains(query)) {
                    result.add(entry(p));
                }
            }
            sendJson(exchange, result);
        });
        server.createContext("/popular", exchange -> {
            JsonArray result = new JsonArray();
            for (String name : data.popular) {
                Player p = find(data, name);
                if (p != null) {
                    result.add(entry(p));
                }
            }
            sendJson(exchange, result);
        });
        server.createContext("/skin/", exchange -> {
            String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/skin/".length()), StandardCharsets.UTF_8);
            Player p = find(data, key);
            byte[] png = null;
            if (p != null) {
                try (InputStream in = SkinServer.class.getResourceAsStream(RESOURCES + p.skin)) {
                    if (in != null) {
                        png = in.readAllBytes();
                    }
                }
            }
            if (png == null) {
                send(exchange, 404, "text/plain", ("No skin for " + key).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", png);
            }
        });
        server.start();
        return server;
    }

    /** Matches a player by name, ignoring case. */
    private static Player find(Data data, String name) {
        for (Player p : data.players) {
            if (p.name.equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject entry(Player p) {
        JsonObject obj = new JsonObject();
        obj.addProperty("name", p.name);
        obj.addProperty("id", p.id);
        return obj;
    }

    private static String queryParam(HttpExchange exchange, String key) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void sendJson(HttpExchange exchange, JsonArray body) throws IOException {
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
