/*
 * Holds the settings in public static fields that the ports read and the config screens change in
 * place: nine slots, plus the mode, HUD and modifier options. One of the two init methods must run
 * first. It sets forge, which chooses the key-code family for defaults, names and the unset key,
 * and then load rebuilds every slot from the file. save writes all the fields back to that same
 * file, so it needs an earlier init to have set configFile.
 */
package net.welvoto.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;

/**
 * Settings of both ports, kept in welvoto.properties in the config folder. Key codes are those of
 * the port that called init: LWJGL 2 codes under Forge, GLFW codes under Fabric; mouse buttons
 * count from 0 in both.
 */
public class ModConfig {

    /**
     * One hotbar slot's bind. The port tests show that autoSend false types the text into an open
     * chat instead of sending it.
     */
    public static class SlotEntry {
        public String text = "";
        public int key;
        public boolean isMouse;
        public boolean autoSend;
    }

    /**
     * Index i is hotbar slot i, labelled i + 1. The entries are null until load replaces all nine,
     * so a SlotEntry kept across an init goes stale.
     */
    public static SlotEntry[] slots = new SlotEntry[9];
    public static boolean useCustomKeys;
    public static boolean showHudIndicator;
    public static int indicatorColor;
    public static int modifierKey;
    public static boolean modifierIsMouse;

    private static File configFile;
    /** Set by the Forge port's init: key codes and names are then LWJGL 2's, else GLFW's. */
    public static boolean forge;

    /** Forge: the config folder that preInit is given. */
    public static void init(File configDir) {
        forge = true;
        load(new File(configDir, "welvoto.properties"));
    }

    /** Fabric: config/ in the game's working directory. */
    public static void init() {
        forge = false;
        load(new File("config", "welvoto.properties"));
    }

    private static void load(File file) {
        configFile = file;
        Properties p = new Properties();
        // With no file, p stays empty and each getProperty below takes its default. A file that
        // cannot be read aborts init with an UncheckedIOException.
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                p.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (int i = 0; i < 9; i++) {
            SlotEntry slot = slots[i] = new SlotEntry();
            slot.text = p.getProperty("slot" + i + ".text", "");
            // A slot with no stored key gets the port's unset code, so forge must already be set.
            // A non-numeric value throws NumberFormatException.
            slot.key = Integer.parseInt(p.getProperty("slot" + i + ".key", String.valueOf(unsetKey())));
            slot.isMouse = Boolean.parseBoolean(p.getProperty("slot" + i + ".isMouse", "false"));
            slot.autoSend = Boolean.parseBoolean(p.getProperty("slot" + i + ".autoSend", "true"));
        }
        useCustomKeys = Boolean.parseBoolean(p.getProperty("useCustomKeys", "false"));
        showHudIndicator = Boolean.parseBoolean(p.getProperty("showHudIndicator", "true"));
        // Parsed as a long and then narrowed so that values with the top bit set survive. save
        // writes 0x80FF0000 as 80ff0000, which Integer.parseInt would reject, but this turns it
        // back into the same negative int.
        indicatorColor = (int) Long.parseLong(p.getProperty("indicatorColor", "ffff55"), 16);
        int leftAlt = forge ? Keyboard.KEY_LMENU : GLFW.GLFW_KEY_LEFT_ALT;
        modifierKey = Integer.parseInt(p.getProperty("modifierKey", String.valueOf(leftAlt)));
        modifierIsMouse = Boolean.parseBoolean(p.getProperty("modifierIsMouse", "false"));
    }

    public static void save() {
        Properties p = new Properties();
        for (int i = 0; i < 9; i++) {
            p.setProperty("slot" + i + ".text", slots[i].text);
            p.setProperty("slot" + i + ".key", String.valueOf(slots[i].key));
            p.setProperty("slot" + i + ".isMouse", String.valueOf(slots[i].isMouse));
            p.setProperty("slot" + i + ".autoSend", String.valueOf(slots[i].autoSend));
        }
        p.setProperty("useCustomKeys", String.valueOf(useCustomKeys));
        p.setProperty("showHudIndicator", String.valueOf(showHudIndicator));
        p.setProperty("indicatorColor", Integer.toHexString(indicatorColor));
        p.setProperty("modifierKey", String.valueOf(modifierKey));
        p.setProperty("modifierIsMouse", String.valueOf(modifierIsMouse));
        configFile.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(configFile), StandardCharsets.UTF_8)) {
            // Writing through a UTF-8 Writer keeps non-Latin text as it is, and Properties escapes
            // leading spaces and '=', so values read back exactly as saved.
            p.store(out, "WelvoTo hotbar binds");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int unsetKey() {
        return forge ? Keyboard.KEY_NONE : GLFW.GLFW_KEY_UNKNOWN;
    }

    /** The short name of a key or mouse button, as shown on the key buttons and over the hotbar. */
    public static String getKeyName(int key, boolean isMouse) {
        // Mouse buttons are shown 1-based, so button 3 reads M4. A negative button counts as none.
        if (isMouse) return key < 0 ? "NONE" : "M" + (key + 1);
        if (key == unsetKey()) return "NONE";
        if (forge) return Keyboard.getKeyName(key);
        // Printable keys take their upper-cased name from GLFW for the current layout, such as K.
        // Keys without a printable name get null and fall through to the constant search.
        String printable = GLFW.glfwGetKeyName(key, 0);
        if (printable != null) return printable.toUpperCase();
        try {
            // Finds the GLFW_KEY_ constant whose value equals key and drops the prefix, so left
            // Alt gives LEFT_ALT. A code that matches no constant is shown as its number.
            for (Field field : GLFW.class.getFields()) {
                if (field.getName().startsWith("GLFW_KEY_") && field.getType() == int.class && field.getInt(null) == key) {
                    return field.getName().substring("GLFW_KEY_".length());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return String.valueOf(key);
    }

    /** Custom-keys mode: the slot's key; combo mode: the modifier, "+" and the slot's number. */
    public static String getSlotLabel(int slot) {
        if (useCustomKeys) return getKeyName(slots[slot].key, slots[slot].isMouse);
        // Example: with left Alt under Forge and slot index 2 this gives LMENU+3, the +1 matching
        // the digit pressed.
        return getKeyName(modifierKey, modifierIsMouse) + "+" + (slot + 1);
    }
}
