/*
 * Resolves a GUI text key to the string shown on the config screen. The game's own translation
 * through class_1074 is used when ModConfig.forge is off and that lookup has the key. Otherwise
 * two built-in tables act as fallback, chosen by the current language code, and String.format
 * fills in any arguments.
 */
package net.welvoto.client;

import java.util.HashMap;
import java.util.Map;

import net.welvoto.config.ModConfig;
import net.minecraft.class_1074;
import net.minecraft.class_310;

public class I18nHelper {
    /**
     * Both tables hold the same keys, and the %d or %s placeholders in their patterns are filled
     * from format's arguments.
     */
    private static final Map<String, String> FALLBACK_EN = new HashMap<>();
    private static final Map<String, String> FALLBACK_RU = new HashMap<>();

    static {
        FALLBACK_EN.put("welvoto.gui.title", "Hotbar Binds Configuration");
        FALLBACK_EN.put("welvoto.gui.slot", "Slot %d");
        FALLBACK_EN.put("welvoto.gui.key", "Key: %s");
        FALLBACK_EN.put("welvoto.gui.auto_send.on", "Auto: ON");
        FALLBACK_EN.put("welvoto.gui.auto_send.off", "Auto: OFF");
        FALLBACK_EN.put("welvoto.gui.hud_toggle.on", "HUD: ON");
        FALLBACK_EN.put("welvoto.gui.hud_toggle.off", "HUD: OFF");
        FALLBACK_EN.put("welvoto.gui.modifier", "Mod: %s");
        FALLBACK_EN.put("welvoto.gui.press_key", "> Key <");
        FALLBACK_EN.put("welvoto.gui.clear_all", "Clear All");
        FALLBACK_EN.put("welvoto.gui.done", "Done");
        FALLBACK_EN.put("welvoto.gui.mode.combo", "Mode: Combo");
        FALLBACK_EN.put("welvoto.gui.mode.custom", "Mode: Custom Keys");

        FALLBACK_RU.put("welvoto.gui.title", "Настройки биндов хотбара");
        FALLBACK_RU.put("welvoto.gui.slot", "Слот %d");
        FALLBACK_RU.put("welvoto.gui.key", "Клавиша: %s");
        FALLBACK_RU.put("welvoto.gui.auto_send.on", "Авто: ВКЛ");
        FALLBACK_RU.put("welvoto.gui.auto_send.off", "Авто: ВЫКЛ");
        FALLBACK_RU.put("welvoto.gui.hud_toggle.on", "HUD: ВКЛ");
        FALLBACK_RU.put("welvoto.gui.hud_toggle.off", "HUD: ВЫКЛ");
        FALLBACK_RU.put("welvoto.gui.modifier", "Модификатор: %s");
        FALLBACK_RU.put("welvoto.gui.press_key", "> Клавиша <");
        FALLBACK_RU.put("welvoto.gui.clear_all", "Очистить всё");
        FALLBACK_RU.put("welvoto.gui.done", "Готово");
        FALLBACK_RU.put("welvoto.gui.mode.combo", "Режим: Комбо");
        FALLBACK_RU.put("welvoto.gui.mode.custom", "Режим: Свои клавиши");
    }

    public static String format(String key, Object... args) {
        // The Forge port runs in 1.12.2, which has neither of the 1.21.9 classes used here, so it
        // takes the English table.
        if (!ModConfig.forge && class_1074.method_4663(key)) {
            return class_1074.method_4662(key, args);
        }

        // Stays English when forge is on, when no language is available, or when reading the
        // language throws.
        String currentLang = "en_us";
        try {
            if (!ModConfig.forge && class_310.method_1551().method_1526() != null) {
                // Lowercased so the "ru" prefix test below matches any casing, such as "ru_RU".
                currentLang = class_310.method_1551().method_1526().method_4669().toLowerCase();
            }
        } catch (Exception ignored) {
        }

        // Any code starting with "ru" takes the Russian table, and every other language gets
        // English.
        Map<String, String> map = currentLang.startsWith("ru") ? FALLBACK_RU : FALLBACK_EN;
        String pattern = map.get(key);

        // A key missing from the chosen table falls back to the English one, and a key in neither
        // table is returned unchanged, e.g. "welvoto.gui.unknown" comes back as itself.
        if (pattern == null) {
            pattern = FALLBACK_EN.get(key);
        }

        if (pattern != null) {
            if (args != null && args.length > 0) {
                try {
                    // For example, "welvoto.gui.slot" with 3 gives "Slot 3" in English; if an
                    // argument does not match its placeholder, String.format throws and the raw
                    // pattern is returned instead.
                    return String.format(pattern, args);
                } catch (Exception e) {
                    return pattern;
                }
            }
            return pattern;
        }

        return key;
    }
}
