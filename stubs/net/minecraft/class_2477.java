// Stand-in for Minecraft Language (translation table, en_us): plain host behaviour, not the real code.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class class_2477 {
    private static volatile class_2477 instance;

    private final Map<String, String> translations;

    private class_2477(Map<String, String> translations) {
        this.translations = translations;
    }

    /** getInstance: loads every assets/<namespace>/lang/en_us.json on the class path once. */
    public static class_2477 method_10517() {
        class_2477 current = instance;
        if (current == null) {
            synchronized (class_2477.class) {
                // Loaded once and kept for the life of the process; the game replaces its instance
                // whenever resources reload or the language changes.
                if (instance == null) instance = new class_2477(loadAll());
                current = instance;
            }
        }
        return current;
    }

    /** get(key, fallback) */
    public String method_4679(String key, String fallback) {
        return translations.getOrDefault(key, fallback);
    }

    /** get(key): the key itself when there is no translation. */
    public String method_48307(String key) {
        return method_4679(key, key);
    }

    /** hasTranslation */
    public boolean method_4678(String key) {
        return translations.containsKey(key);
    }

    private static Map<String, String> loadAll() {
        Map<String, String> map = new HashMap<>();
        // The few vanilla keys the mod's screens use.
        map.put("gui.cancel", "Cancel");
        map.put("gui.done", "Done");
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = class_2477.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    Path dir = Paths.get(root.toURI());
                    try (Stream<Path> namespaces = Files.list(dir)) {
                        for (Path ns : (Iterable<Path>) namespaces::iterator) {
                            Path file = ns.resolve("lang").resolve("en_us.json");
                            if (Files.isRegularFile(file)) {
                                try (InputStream in = Files.newInputStream(file)) {
                                    read(in, map);
                                }
                            }
                        }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        String name = entry.getName();
                        if (name.startsWith("assets/") && name.endsWith("/lang/en_us.json")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                read(in, map);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load translations", e);
        }
        return map;
    }

    private static void read(InputStream in, Map<String, String> into) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                // Values are stored exactly as written; the game's loader also rewrites numeric
                // format specifiers such as %d or %.1f into %s.
                into.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }
}
