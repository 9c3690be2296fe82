package org.alrolin.feather_remake.client.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * Reads and writes the settings files as pretty-printed JSON. A failed read or write is only
 * printed.
 */
public class JsonFile {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Null when the file does not exist, cannot be read or holds malformed JSON.
     */
    public static <T> T read(File file, Class<T> type) {
        if (!file.exists()) return null;

        try (Reader reader = new FileReader(file)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the parent folders first.
     */
    public static void write(File file, Object value) {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            GSON.toJson(value, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
