package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.Person;

/**
 * Stand-in for Fabric Loader. The loaded mods are those whose fabric.mod.json is on the class path;
 * the game directory is the system property {@code feather_remake.gameDir} (default: the working folder).
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Map<String, JsonObject> mods;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    private synchronized Map<String, JsonObject> mods() {
        if (mods == null) {
            mods = new LinkedHashMap<>();
            try {
                Enumeration<URL> urls = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
                while (urls.hasMoreElements()) {
                    try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                        // Each fabric.mod.json on the class path counts as a loaded mod, keyed by
                        // its id, and a later file with the same id replaces the earlier one,
                        // whereas Fabric Loader rejects duplicate mod ids.
                        mods.put(json.get("id").getAsString(), json);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read fabric.mod.json", e);
            }
        }
        return mods;
    }

    /** The mod.json of a loaded mod, for the stand-in host. */
    public JsonObject getModJson(String id) {
        return mods().get(id);
    }

    public Collection<JsonObject> getModJsons() {
        return mods().values();
    }

    public boolean isModLoaded(String id) {
        return mods().containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        JsonObject json = mods().get(id);
        if (json == null) return Optional.empty();
        List<Person> authors = new ArrayList<>();
        if (json.has("authors")) {
            for (JsonElement a : json.getAsJsonArray("authors")) {
                String name = a.isJsonObject() ? a.getAsJsonObject().get("name").getAsString() : a.getAsString();
                authors.add(() -> name);
            }
        }
        String name = json.has("name") ? json.get("name").getAsString() : id;
        ModMetadata meta = new ModMetadata() {
            public String getId() { return id; }
            public String getName() { return name; }
            public Collection<Person> getAuthors() { return Collections.unmodifiableList(authors); }
        };
        return Optional.of(() -> meta);
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("feather_remake.gameDir", ".")).toAbsolutePath().normalize();
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
