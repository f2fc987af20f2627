/*
 * Drives the Fabric port through FabricHost with real input. The class-level start writes a
 * settings file, starts the host once for all tests and parks the pointer in its GLFW window.
 * reset then clears part of the shared static state before each test. Tests press keys and buttons
 * through RobotInput, run host ticks between them, and check the messages the player sent, the HUD
 * labels the host collected, the open screen and ModConfig's fields. Since the host and ModConfig
 * are shared statics, several tests put back fields that reset does not cover.
 */
package net.welvoto;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.FabricHost;
import host.Label;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.*;
import net.welvoto.client.I18nHelper;
import net.welvoto.client.gui.WelvoToConfigScreen;
import net.welvoto.config.ModConfig;

/** The Fabric port's jobs, started as FabricHost starts it, with real key and mouse presses under Xvfb. */
class FabricPortTest extends RobotInput {
    @BeforeAll
    static void start() throws Exception {
        start(FabricHost::start, FabricHost::tick);
        int[] x = new int[1], y = new int[1];
        glfwGetWindowPos(FabricHost.window, x, y);
        robot.mouseMove(x[0] + 5, y[0] + 5);
        tick(4);
    }

    @BeforeEach
    void reset() {
        // No screen may be open at the start, because the host routes keys to an open screen
        // instead of to the bindings.
        FabricHost.client.method_1507(null);
        sent().clear();
        // Only the text is cleared. Keys, mouse flags and auto-send stay as the last test left
        // them until each test's bind calls set them.
        for (ModConfig.SlotEntry slot : ModConfig.slots) slot.text = "";
        ModConfig.useCustomKeys = false;
        ModConfig.modifierKey = GLFW_KEY_LEFT_ALT;
        ModConfig.modifierIsMouse = false;
    }

    /** Clicks the centre of a widget of the open screen with a mouse button mask. */
    static void click(class_339 widget, int buttonMask) {
        int[] x = new int[1], y = new int[1];
        glfwGetWindowPos(FabricHost.window, x, y);
        // Widget positions are in GUI units, with SCALE pixels per unit. A widget at x 100 and 20
        // wide is clicked 2 × (100 + 10) = 220 pixels right of the window's left edge.
        robot.mouseMove(x[0] + (widget.x + widget.width / 2) * FabricHost.SCALE, y[0] + (widget.y + widget.height / 2) * FabricHost.SCALE);
        // These ticks poll the move, so the host's button callback reads the new cursor position.
        tick(2);
        mouse(buttonMask);
    }

    static class_339 widget(int index) {
        // Children are indexed in the order the screen added them. The layout is noted in
        // configScreenEditsAndSavesTheSettings.
        return FabricHost.client.field_1755.children.get(index);
    }

    static List<String> sent() {
        // Each entry is 'command: ' plus the command without its slash, or 'chat: ' plus the text.
        return FabricHost.client.field_1724.field_3944.sent;
    }

    @Test
    void startLoadsSettingsAndRegistersTheUnboundConfigKey() {
        assertTrue(KeyBindingHelper.registered.contains(WelvoToFabricClient.openConfigKey));
        assertEquals("key.welvoto.open_config", WelvoToFabricClient.openConfigKey.translationKey);
        assertEquals(GLFW_KEY_UNKNOWN, WelvoToFabricClient.openConfigKey.code);
        assertEquals(class_304.class_11900.field_62556, WelvoToFabricClient.openConfigKey.category);
        // These values come from the file that RobotInput.start wrote, so start had loaded
        // config/welvoto.properties before it returned.
        assertEquals("/spawn", loadedText);
        assertTrue(loadedMode);
    }

    @Test
    void hudLabelsTheBoundSlotsAtTheirCorners() {
        // Only slots with text get a label, so after reset this is the single one. Combo mode
        // labels it by modifier and digit even with no custom key.
        bind(2, "hi", GLFW_KEY_UNKNOWN, false);
        ModConfig.indicatorColor = 0x123456;
        tick(1);
        assertEquals(1, FabricHost.hud.size());
        Label label = FabricHost.hud.get(0);
        assertEquals("LEFT_ALT+3", label.text);
        // The HUD adds full alpha to the stored RGB, so 0x123456 is drawn as 0xFF123456.
        assertEquals(0xFF123456, label.color);
        // Slot 2's bottom-right corner: 427 / 2 - 91 + 2 * 20 + 19, 240 - 22 + 20; text 6 px a character.
        assertEquals(181, label.x + 60 * 0.7f, 1);
        assertEquals(238, label.y + 9 * 0.7f, 1);

        ModConfig.showHudIndicator = false;
        tick(1);
        assertTrue(FabricHost.hud.isEmpty());
        ModConfig.showHudIndicator = true;
        // When field_1842 of the options is true, the labels are hidden as well as when the
        // setting is off.
        FabricHost.client.field_1690.field_1842 = true;
        tick(1);
        assertTrue(FabricHost.hud.isEmpty());
        FabricHost.client.field_1690.field_1842 = false;
    }

    @Test
    void customKeysSendOncePerPress() {
        ModConfig.useCustomKeys = true;
        // The spaces are trimmed and the leading slash makes this a command, sent as 'command:
        // gamemode creative'.
        bind(0, " /gamemode creative ", GLFW_KEY_G, false);
        bind(1, "hello", GLFW_MOUSE_BUTTON_RIGHT, true);
        bind(2, "/home", GLFW_KEY_H, false);
        ModConfig.slots[2].autoSend = false;
        press(KeyEvent.VK_G);
        // G is held for five ticks but sends only once, so a bind fires per press, not per tick it
        // is down.
        tick(5);
        release(KeyEvent.VK_G);
        // BUTTON3 is the right button, GLFW_MOUSE_BUTTON_RIGHT, which slot 1 is bound to.
        mouse(InputEvent.BUTTON3_DOWN_MASK);
        assertEquals(Arrays.asList("command: gamemode creative", "chat: hello"), sent());

        tap(KeyEvent.VK_H);
        assertEquals("/home", ((class_408) FabricHost.client.field_1755).text);
        // With the chat open, G goes to the screen. With no player, G sends nothing either, so
        // only the first two sends remain.
        tap(KeyEvent.VK_G);
        FabricHost.client.method_1507(null);
        class_746 player = FabricHost.client.field_1724;
        FabricHost.client.field_1724 = null;
        tap(KeyEvent.VK_G);
        FabricHost.client.field_1724 = player;
        assertEquals(2, sent().size());
    }

    @Test
    void comboFiresTheSlotOfTheDigitHeldWithTheModifier() {
        bind(3, "/home", GLFW_KEY_UNKNOWN, false);
        bind(4, "five", GLFW_KEY_UNKNOWN, false);
        // A digit without the modifier sends nothing.
        press(KeyEvent.VK_4);
        assertTrue(sent().isEmpty());
        // Alt is pressed twice while 4 is held, which fires slot 3 twice. Numpad 5 with Alt, and 5
        // with the middle mouse button as modifier, each fire slot 4.
        pressCombos();
        assertEquals(Arrays.asList("command: home", "command: home", "chat: five", "chat: five"), sent());
    }

    @Test
    void configKeyOpensTheScreenAndNoBindFiresWithIt() {
        ModConfig.useCustomKeys = true;
        bind(0, "x", GLFW_KEY_O, false);
        // The host compares code on every press, so setting it binds O at once. It is reset so
        // later tests have no config key.
        WelvoToFabricClient.openConfigKey.code = GLFW_KEY_O;
        tap(KeyEvent.VK_O);
        WelvoToFabricClient.openConfigKey.code = GLFW_KEY_UNKNOWN;
        assertTrue(FabricHost.client.field_1755 instanceof WelvoToConfigScreen);
        // Slot 0 is also bound to O, yet nothing is sent, so the config key takes the press.
        assertTrue(sent().isEmpty());
    }

    @Test
    void configScreenEditsAndSavesTheSettings() throws Exception {
        ModConfig.slots[1].key = GLFW_KEY_UNKNOWN;
        ModConfig.slots[0].autoSend = true;
        ModConfig.showHudIndicator = true;
        FabricHost.client.method_1507(new WelvoToConfigScreen(null));
        // Children: a text field, a key button and an auto-send toggle per slot, then mode,
        // modifier, HUD, Done, Clear All.
        click(widget(0), InputEvent.BUTTON1_DOWN_MASK);
        // The text typed is ' hi ', and the check after Done finds 'hi'.
        tap(KeyEvent.VK_SPACE);
        tap(KeyEvent.VK_H);
        tap(KeyEvent.VK_I);
        tap(KeyEvent.VK_SPACE);
        // Widget 1 is slot 0's key button. While it listens it reads '...', and the next key, K,
        // becomes the bind.
        click(widget(1), InputEvent.BUTTON1_DOWN_MASK);
        assertEquals("...", widget(1).message.toString());
        tap(KeyEvent.VK_K);
        // Slot 1's key button: the left click starts listening and the right click becomes the
        // bind, as a mouse button.
        click(widget(4), InputEvent.BUTTON1_DOWN_MASK);
        click(widget(4), InputEvent.BUTTON3_DOWN_MASK);
        // Slot 2's key button. Escape while it listens leaves it unbound and keeps the screen
        // open.
        click(widget(7), InputEvent.BUTTON1_DOWN_MASK);
        tap(KeyEvent.VK_ESCAPE);
        // Slot 0's auto-send toggle.
        click(widget(2), InputEvent.BUTTON1_DOWN_MASK);
        assertEquals(GLFW_KEY_K, ModConfig.slots[0].key);
        assertEquals("K", widget(1).message.toString());
        assertEquals(GLFW_MOUSE_BUTTON_RIGHT, ModConfig.slots[1].key);
        assertTrue(ModConfig.slots[1].isMouse);
        assertEquals(GLFW_KEY_UNKNOWN, ModConfig.slots[2].key);
        assertFalse(ModConfig.slots[0].autoSend);
        assertTrue(FabricHost.client.field_1755 instanceof WelvoToConfigScreen);

        // With 9 slots × 3 widgets, 27 to 31 are mode, modifier, HUD, Done and Clear All.
        click(widget(27), InputEvent.BUTTON1_DOWN_MASK);
        assertTrue(ModConfig.useCustomKeys);
        // In custom-keys mode the modifier button does not start listening: it still shows the
        // modifier.
        click(widget(28), InputEvent.BUTTON1_DOWN_MASK);
        assertEquals("Mod: LEFT_ALT", widget(28).message.toString());
        click(widget(27), InputEvent.BUTTON1_DOWN_MASK);
        click(widget(28), InputEvent.BUTTON1_DOWN_MASK);
        tap(KeyEvent.VK_CONTROL);
        assertEquals(GLFW_KEY_LEFT_CONTROL, ModConfig.modifierKey);
        click(widget(29), InputEvent.BUTTON1_DOWN_MASK);
        assertFalse(ModConfig.showHudIndicator);
        // Done with a null parent closes the screen and saves to the file RobotInput.start wrote.
        click(widget(30), InputEvent.BUTTON1_DOWN_MASK);
        assertNull(FabricHost.client.field_1755);
        assertEquals("hi", ModConfig.slots[0].text);
        assertTrue(new String(Files.readAllBytes(Paths.get("config/welvoto.properties")), "UTF-8").contains("slot0.text=hi"));

        FabricHost.client.method_1507(new WelvoToConfigScreen(null));
        // After Clear All and Escape, a fresh init reads empty text back, so the cleared text
        // reached the file.
        click(widget(31), InputEvent.BUTTON1_DOWN_MASK);
        tap(KeyEvent.VK_ESCAPE);
        assertNull(FabricHost.client.field_1755);
        ModConfig.init();
        assertEquals("", ModConfig.slots[0].text);
        ModConfig.showHudIndicator = true;
    }

    @Test
    void modMenuFactoryReturnsToItsParent() {
        class_437 modList = new class_437(class_2561.method_43470("Mods")) { };
        FabricHost.client.method_1507(modList);
        FabricHost.client.method_1507(FabricHost.modMenu.getModConfigScreenFactory().create(modList));
        // Done, widget 30, must reopen the very screen that was passed to the factory.
        click(widget(30), InputEvent.BUTTON1_DOWN_MASK);
        assertSame(modList, FabricHost.client.field_1755);
    }

    @Test
    void labelsComeFromLangFilesElseTheGamesLanguage() {
        assertEquals("Open Hotbar Bind config", I18nHelper.format("key.welvoto.open_config"));
        assertEquals("Slot 3", I18nHelper.format("welvoto.gui.slot", 3));
        // The client's language picks the lang file. It is set back for later tests.
        FabricHost.client.method_1526().language = "ru_ru";
        assertEquals("Готово", I18nHelper.format("welvoto.gui.done"));
        FabricHost.client.method_1526().language = "en_us";
    }
}
