// Stand-in for Minecraft 1.21.9's I18n (class_1074): the entries of the lang files on the class path
// (assets/<namespace>/lang/<code>.json, read from folders) for en_us and the game's language.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import com.google.gson.Gson;

public class class_1074 {
    private static String loadedLanguage;
    private static final Map<String, String> entries = new HashMap<>();

    public static boolean method_4663(String key) {
        return entries().containsKey(key);
    }

    public static String method_4662(String key, Object... args) {
        String pattern = entries().getOrDefault(key, key);
        try {
            // On a bad format this stub returns the bare pattern, where Minecraft returns it
            // prefixed with "Format error: ".
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static Map<String, String> entries() {
        String language = class_310.method_1551().method_1526().method_4669();
        if (!language.equals(loadedLanguage)) {
            entries.clear();
            load("en_us");
            load(language);
            loadedLanguage = language;
        }
        return entries;
    }

    private static void load(String language) {
        try {
            for (URL assets : Collections.list(class_1074.class.getClassLoader().getResources("assets"))) {
                for (File namespace : new File(assets.toURI()).listFiles()) {
                    File file = new File(namespace, "lang/" + language + ".json");
                    if (!file.isFile()) continue;
                    try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                        entries.putAll(new Gson().fromJson(in, Map.class));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
