package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's text component. Translatable text is looked up in the en_us.json files on the class path. */
public interface class_2561 {
    String getString();

    static class_5250 method_43470(String literal) {
        return new class_5250(literal);
    }

    static class_5250 method_43471(String key) {
        // The key is resolved at once from the English files, while the game translates it with
        // the chosen language when the text is shown.
        return new class_5250(Lang.get(key));
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** The English language file(s), loaded once. */
    final class Lang {
        private static Map<String, String> map;

        static synchronized String get(String key) {
            if (map == null) {
                map = new HashMap<>();
                try {
                    for (String ns : new String[] {"minecraft", "feather_remake"}) {
                        URL url = Lang.class.getClassLoader().getResource("assets/" + ns + "/lang/en_us.json");
                        if (url == null) continue;
                        try (InputStreamReader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                            json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return map.getOrDefault(key, key);
        }
    }
}
