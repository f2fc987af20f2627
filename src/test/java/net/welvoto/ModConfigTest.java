/*
 * Tests ModConfig on its own through Forge's init, in a new temporary folder for each test. A save
 * followed by a fresh init must bring the changed fields back, a folder without the file must give
 * the defaults, and labels must follow the mode.
 */
package net.welvoto;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

import net.welvoto.config.ModConfig;

/** ModConfig as the Forge port's preInit loads it, with LWJGL 2 key codes. */
class ModConfigTest {
    @TempDir
    File dir;

    @Test
    void settingsComeBackFromSaveAndAFreshInit() {
        ModConfig.init(dir);
        ModConfig.slots[4].text = "Привет, мир";
        ModConfig.slots[4].key = 3;
        ModConfig.slots[4].isMouse = true;
        ModConfig.slots[4].autoSend = false;
        ModConfig.useCustomKeys = true;
        ModConfig.showHudIndicator = false;
        // The top bit is set, so the value round-trips through hex as 80ff0000 and comes back as
        // the same negative int.
        ModConfig.indicatorColor = 0x80FF0000;
        ModConfig.modifierKey = Keyboard.KEY_RCONTROL;
        ModConfig.save();
        ModConfig.init(dir);
        assertEquals("Привет, мир", ModConfig.slots[4].text);
        assertEquals(3, ModConfig.slots[4].key);
        assertTrue(ModConfig.slots[4].isMouse);
        assertFalse(ModConfig.slots[4].autoSend);
        assertTrue(ModConfig.useCustomKeys);
        assertFalse(ModConfig.showHudIndicator);
        assertEquals(0x80FF0000, ModConfig.indicatorColor);
        assertEquals(Keyboard.KEY_RCONTROL, ModConfig.modifierKey);
    }

    @Test
    void aMissingFileGivesTheDefaults() {
        ModConfig.useCustomKeys = true;
        // init appends welvoto.properties to this folder, which does not exist. useCustomKeys, set
        // beforehand, shows that load overwrites old values with the defaults.
        ModConfig.init(new File(dir, "missing"));
        assertEquals("", ModConfig.slots[0].text);
        assertEquals(Keyboard.KEY_NONE, ModConfig.slots[0].key);
        assertFalse(ModConfig.useCustomKeys);
        assertTrue(ModConfig.showHudIndicator);
        assertEquals(Keyboard.KEY_LMENU, ModConfig.modifierKey);
        assertFalse(ModConfig.modifierIsMouse);
    }

    @Test
    void slotLabelsFollowTheMode() {
        ModConfig.init(dir);
        ModConfig.slots[2].key = Keyboard.KEY_K;
        assertEquals("LMENU+3", ModConfig.getSlotLabel(2));
        ModConfig.useCustomKeys = true;
        assertEquals("K", ModConfig.getSlotLabel(2));
        assertEquals("NONE", ModConfig.getSlotLabel(3));
        ModConfig.slots[2].key = 3;
        ModConfig.slots[2].isMouse = true;
        // Mouse button 3 is shown 1-based, as M4.
        assertEquals("M4", ModConfig.getSlotLabel(2));
    }
}
