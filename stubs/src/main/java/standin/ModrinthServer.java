/*
 * Stand-in for the Modrinth API, for local runs and tests: the parts the mod's download screen calls
 * (search with facets and paging, a project's versions, file and icon downloads). It serves the
 * catalogue in standin/modrinth/ (from the classpath, or from a data folder given as second argument),
 * filters and pages it for real, and computes each file's SHA-1 and SHA-512 from the bytes it serves.
 * Binds 127.0.0.1 only. Start: java -cp <stubs classes>:<gson> standin.ModrinthServer PORT [DATA_DIR]
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ModrinthServer {

    /** Starts the server on PORT (0: any free port) and prints the base URL it serves. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? Path.of(args[1]) : null);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/v2");
    }

    /**
     * Starts serving on 127.0.0.1; the API base is http://127.0.0.1:PORT/v2. With dataDir null the
     * data is read from the classpath (standin/modrinth/).
     */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        JsonArray projects = JsonParser.parseString(new String(read(dataDir, "catalogue.json"), UTF_8))
                .getAsJsonObject().getAsJsonArray("projects");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2/search", ex -> search(ex, projects));
        server.createContext("/v2/project/", ex -> versions(ex, projects));
        server.createContext("/data/", ex -> data(ex, projects, dataDir));
        server.start();
        return server;
    }

    /** GET /v2/search?limit&offset&facets: the projects matching every facet group, one page of them. */
    private static void search(HttpExchange ex, JsonArray projects) throws IOException {
        Map<String, String> params = params(ex.getRequestURI().getRawQuery());
        JsonArray facets = params.containsKey("facets") ? JsonParser.parseString(params.get("facets")).getAsJsonArray() : new JsonArray();
        int limit = Integer.parseInt(params.getOrDefault("limit", "10"));
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement p : projects) {
            if (matches(p.getAsJsonObject(), facets)) matching.add(p.getAsJsonObject());
        }
        JsonArray hits = new JsonArray();
        for (JsonObject p : matching.subList(Math.min(offset, matching.size()), Math.min(offset + limit, matching.size()))) {
            String id = p.get("id").getAsString();
            JsonObject hit = new JsonObject();
            hit.addProperty("project_id", id);
            hit.addProperty("title", p.get("title").getAsString());
            hit.addProperty("description", p.get("description").getAsString());
            hit.addProperty("author", p.get("author").getAsString());
            hit.add("icon_url", p.get("icon").isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(base(ex) + "/data/" + id + "/icon.png"));
            hits.add(hit);
        }
        JsonObject body = new JsonObject();
        body.add("hits", hits);
        body.addProperty("total_hits", matching.size());
        send(ex, 200, "application/json", body.toString().getBytes(UTF_8));
    }

    /** Facets are an AND of groups, each group an OR of "key:value"; only project_type is known. */
    private static boolean matches(JsonObject project, JsonArray facets) {
        for (JsonElement group : facets) {
            boolean any = false;
            for (JsonElement facet : group.getAsJsonArray()) {
                String[] kv = facet.getAsString().split(":", 2);
                any |= kv[0].equals("project_type") && kv.length == 2 && project.get("project_type").getAsString().equals(kv[1]);
            }
            if (!any) return false;
        }
        return true;
    }

    /** GET /v2/project/{id}/version: the project's versions, each with its files, hashes and URLs. */
    private static void versions(HttpExchange ex, JsonArray projects) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/"); // "", v2, project, id, version
        JsonObject project = parts.length == 5 && parts[4].equals("version") ? find(projects, parts[3]) : null;
        if (project == null) {
            notFound(ex);
            return;
        }
        String id = project.get("id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement v : project.getAsJsonArray("versions")) {
            JsonObject version = v.getAsJsonObject().deepCopy();
            String versionId = version.get("id").getAsString();
            JsonArray files = new JsonArray();
            for (JsonElement f : v.getAsJsonObject().getAsJsonArray("files")) {
                JsonObject src = f.getAsJsonObject();
                byte[] hashed = bytes(versionId, src);
                // A corrupt file is advertised with the hashes of other bytes than those served.
                if (src.has("corrupt") && src.get("corrupt").getAsBoolean()) hashed[0] ^= 1;
                JsonObject hashes = new JsonObject();
                hashes.addProperty("sha512", hex("SHA-512", hashed));
                hashes.addProperty("sha1", hex("SHA-1", hashed));
                JsonObject file = new JsonObject();
                file.add("hashes", hashes);
                file.addProperty("url", base(ex) + "/data/" + id + "/versions/" + versionId + "/" + src.get("filename").getAsString());
                file.addProperty("filename", src.get("filename").getAsString());
                file.addProperty("primary", src.get("primary").getAsBoolean());
                files.add(file);
            }
            version.add("files", files);
            out.add(version);
        }
        send(ex, 200, "application/json", out.toString().getBytes(UTF_8));
    }

    /** GET /data/{id}/icon.png and /data/{id}/versions/{version id}/{filename}. */
    private static void data(HttpExchange ex, JsonArray projects, Path dataDir) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/"); // "", data, id, ...
        JsonObject project = parts.length > 3 ? find(projects, parts[2]) : null;
        if (project != null && parts.length == 4 && parts[3].equals("icon.png") && !project.get("icon").isJsonNull()) {
            byte[] icon = read(dataDir, "icons/" + project.get("icon").getAsString());
            if (icon != null) {
                send(ex, 200, "image/png", icon);
                return;
            }
        }
        if (project != null && parts.length == 6 && parts[3].equals("versions")) {
            for (JsonElement v : project.getAsJsonArray("versions")) {
                if (!v.getAsJsonObject().get("id").getAsString().equals(parts[4])) continue;
                for (JsonElement f : v.getAsJsonObject().getAsJsonArray("files")) {
                    if (f.getAsJsonObject().get("filename").getAsString().equals(parts[5])) {
                        send(ex, 200, "application/octet-stream", bytes(parts[4], f.getAsJsonObject()));
                        return;
                    }
                }
            }
        }
        notFound(ex);
    }

    /** A file's bytes: the line "<filename> <version id>" repeated up to the file's size. */
    private static byte[] bytes(String versionId, JsonObject file) {
        byte[] line = (file.get("filename").getAsString() + " " + versionId + "\n").getBytes(UTF_8);
        byte[] out = new byte[file.get("size").getAsInt()];
        for (int i = 0; i < out.length; i++) out[i] = line[i % line.length];
        return out;
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject find(JsonArray projects, String id) {
        for (JsonElement p : projects) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    /** URLs point back at this server, as the client reached it. */
    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return params;
    }

    /** Reads a data file from dataDir, or from the classpath when dataDir is null; null if absent. */
    private static byte[] read(Path dataDir, String name) throws IOException {
        if (dataDir != null) {
            Path file = dataDir.resolve(name);
            return Files.exists(file) ? Files.readAllBytes(file) : null;
        }
        try (InputStream in = ModrinthServer.class.getResourceAsStream("/standin/modrinth/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "application/json", "{\"error\":\"not_found\",\"description\":\"the requested item was not found\"}".getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
