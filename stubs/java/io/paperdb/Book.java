// Part of a small working replacement for Paper (io.paperdb, not served), written from this app's
// calls: one file per key holding the value's class name and the value as JSON (Gson), so read
// gives back the type that was written.
package io.paperdb;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class Book {
    private static final Gson GSON = new Gson();
    private final File directory;

    Book(File directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key, T defaultValue) {
        File file = new File(directory, key + ".json");
        if (!file.exists()) return defaultValue;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject stored = GSON.fromJson(reader, JsonObject.class);
            return (T) GSON.fromJson(stored.get("value"), Class.forName(stored.get("type").getAsString()));
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> Book write(String key, T value) {
        JsonObject stored = new JsonObject();
        stored.addProperty("type", value.getClass().getName());
        stored.add("value", GSON.toJsonTree(value));
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(directory, key + ".json")), StandardCharsets.UTF_8)) {
            GSON.toJson(stored, writer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }
}
