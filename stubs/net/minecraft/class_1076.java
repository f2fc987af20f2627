// Stand-in for Minecraft 1.21.9's LanguageManager (class_1076): the game's language code.
package net.minecraft;

public class class_1076 {
    public String language = "en_us";

    public String method_4669() {
        return language;
    }
}
