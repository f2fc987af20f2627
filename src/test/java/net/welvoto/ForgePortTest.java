/*
 * Drives the Forge port through ForgeHost with real input. The class-level start writes a settings
 * file, starts the host once and parks the pointer at the LWJGL 2 Display. reset clears part of
 * the shared state before each test. Tests find config-screen buttons by id and click their
 * centres, then check the chat lines the player sent, the strings the font drew, the open screen
 * and ModConfig's fields. The last test types /welvoto into an open chat to reach the client
 * command. Several tests put back static fields that reset does not cover, because every test
 * shares them.
 */
package net.welvoto;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

import host.ForgeHost;
import host.Label;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.welvoto.client.ClientEventHandler;
import net.welvoto.client.CommandWelvoTo;
import net.welvoto.client.KeyBindings;
import net.welvoto.client.gui.GuiWelvoToConfig;
import net.welvoto.config.ModConfig;

/** The Forge port's jobs, started as ForgeHost starts it, with real key and mouse presses under Xvfb. */
class ForgePortTest extends RobotInput {
    @BeforeAll
    static void start() throws Exception {
        start(ForgeHost::start, ForgeHost::tick);
        robot.mouseMove(Display.getX() + 5, Display.getY() + 5);
        tick(4);
    }

    @BeforeEach
    void reset() {
        ForgeHost.mc.func_147108_a(null);
        sent().clear();
        for (ModConfig.SlotEntry slot : ModConfig.slots) slot.text = "";
        ModConfig.useCustomKeys = false;
        ModConfig.modifierKey = Keyboard.KEY_LMENU;
        ModConfig.modifierIsMouse = false;
    }

    /** Clicks a point of the open screen, in scaled coordinates, with a mouse button mask. */
    static void click(int x, int y, int buttonMask) {
        // Scaled GUI units times SCALE, plus the Display position, give the screen pixels Robot
        // needs.
        robot.mouseMove(Display.getX() + x * ForgeHost.SCALE, Display.getY() + y * ForgeHost.SCALE);
        tick(2);
        mouse(buttonMask);
    }

    static GuiButton button(int id) {
        // The config screen's ids used below are 10 + slot for key buttons, 30 for slot 0's
        // auto-send, 100, 101 and 102 for mode, modifier and HUD, 200 for Done and 201 for Clear
        // All. A missing id fails the test.
        for (GuiButton button : ForgeHost.mc.field_71462_r.buttons()) if (button.field_146127_k == id) return button;
        throw new AssertionError("no button " + id);
    }

    static void click(int buttonId, int buttonMask) {
        GuiButton button = button(buttonId);
        click(button.field_146128_h + button.width / 2, button.field_146129_i + button.height / 2, buttonMask);
    }

    static List<String> sent() {
        // Lines are kept as sent: commands with their slash, and chat as plain text.
        return ForgeHost.mc.field_71439_g.sent;
    }

    @Test
    void startLoadsSettingsAndRegistersKeyHandlerAndCommand() {
        assertEquals("/spawn", loadedText);
        assertTrue(loadedMode);
        assertTrue(ClientRegistry.keyBindings.contains(KeyBindings.openConfigKey));
        // The config key is registered unbound.
        assertEquals(Keyboard.KEY_NONE, KeyBindings.openConfigKey.keyCode);
        // start must register the event handler and the welvoto client command.
        assertTrue(MinecraftForge.EVENT_BUS.listeners.stream().anyMatch(l -> l instanceof ClientEventHandler));
        assertTrue(ClientCommandHandler.instance.commands.get("welvoto") instanceof CommandWelvoTo);
    }

    @Test
    void hudLabelsTheBoundSlotsOfTheHotbarOnly() {
        // KEY_NONE means no custom key. In combo mode the label is LMENU+3 regardless.
        bind(2, "hi", Keyboard.KEY_NONE, false);
        ModConfig.indicatorColor = 0x123456;
        tick(1);
        List<Label> drawn = ForgeHost.mc.field_71466_p.drawn;
        assertEquals(1, drawn.size());
        assertEquals("LMENU+3", drawn.get(0).text);
        assertEquals(0xFF123456, drawn.get(0).color);
        // Slot 2's bottom-right corner: 427 / 2 - 91 + 2 * 20 + 19, 240 - 22 + 20; text 6 px a character.
        assertEquals(181, drawn.get(0).x + 42 * 0.7f, 0.5);
        assertEquals(238, drawn.get(0).y + 9 * 0.7f, 0.5);
        assertEquals(0, GlStateManager.depth());

        drawn.clear();
        // A Post event of type ALL adds no labels, so the labels are drawn only with the hotbar.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL, new ScaledResolution(ForgeHost.mc)));
        assertTrue(drawn.isEmpty());
        ModConfig.showHudIndicator = false;
        tick(1);
        assertTrue(ForgeHost.mc.field_71466_p.drawn.isEmpty());
        ModConfig.showHudIndicator = true;
        // When field_74319_N of the settings is true, the labels are hidden too.
        ForgeHost.mc.field_71474_y.field_74319_N = true;
        tick(1);
        assertTrue(ForgeHost.mc.field_71466_p.drawn.isEmpty());
        ForgeHost.mc.field_71474_y.field_74319_N = false;
    }

    @Test
    void customKeysSendOncePerPress() {
        ModConfig.useCustomKeys = true;
        bind(0, " /gamemode creative ", Keyboard.KEY_G, false);
        // LWJGL 2's mouse button 1 is the right button, which BUTTON3 presses.
        bind(1, "hello", 1, true);
        bind(2, "/home", Keyboard.KEY_H, false);
        ModConfig.slots[2].autoSend = false;
        // The selected hotbar slot is set here and checked afterwards, so sending a bind must
        // leave it at 4.
        ForgeHost.mc.field_71439_g.field_71071_by.field_70461_c = 4;
        press(KeyEvent.VK_G);
        tick(5);
        release(KeyEvent.VK_G);
        mouse(InputEvent.BUTTON3_DOWN_MASK);
        assertEquals(Arrays.asList("/gamemode creative", "hello"), sent());
        assertEquals(4, ForgeHost.mc.field_71439_g.field_71071_by.field_70461_c);

        tap(KeyEvent.VK_H);
        // With auto-send off, H opens GuiChat holding the text instead of sending it.
        assertEquals("GuiChat \"/home\"", ForgeHost.mc.field_71462_r.toString());
        // G goes to the open chat, and later nothing is sent with no player either, so two sends
        // remain.
        tap(KeyEvent.VK_G);
        ForgeHost.mc.func_147108_a(null);
        EntityPlayerSP player = ForgeHost.mc.field_71439_g;
        ForgeHost.mc.field_71439_g = null;
        tap(KeyEvent.VK_G);
        ForgeHost.mc.field_71439_g = player;
        assertEquals(2, sent().size());
    }

    @Test
    void comboFiresTheSlotOfTheDigitHeldWithTheModifier() {
        bind(3, "/home", Keyboard.KEY_NONE, false);
        bind(4, "five", Keyboard.KEY_NONE, false);
        press(KeyEvent.VK_4);
        assertTrue(sent().isEmpty());
        // The same combos as in the Fabric test, with the same four sends.
        pressCombos();
        assertEquals(Arrays.asList("/home", "/home", "five", "five"), sent());
    }

    @Test
    void configKeyOpensTheScreen() {
        // Binds O just for this press and then unbinds it again.
        KeyBindings.openConfigKey.keyCode = Keyboard.KEY_O;
        tap(KeyEvent.VK_O);
        KeyBindings.openConfigKey.keyCode = Keyboard.KEY_NONE;
        assertTrue(ForgeHost.mc.field_71462_r instanceof GuiWelvoToConfig);
    }

    @Test
    void configScreenEditsAndSavesTheSettings() throws Exception {
        ModConfig.slots[1].key = Keyboard.KEY_NONE;
        ModConfig.slots[0].autoSend = true;
        ModConfig.showHudIndicator = true;
        ForgeHost.mc.func_147108_a(new GuiWelvoToConfig(null));
        // Slot 1's text field: x from width / 2 - 195 + 22, y from 32, 95 by 18.
        click(ForgeHost.mc.field_71462_r.field_146294_l / 2 - 120, 40, InputEvent.BUTTON1_DOWN_MASK);
        tap(KeyEvent.VK_SPACE);
        tap(KeyEvent.VK_H);
        tap(KeyEvent.VK_I);
        tap(KeyEvent.VK_SPACE);
        // Slot 0's key button. It reads '...' while listening, and K becomes the bind.
        click(10, InputEvent.BUTTON1_DOWN_MASK);
        assertEquals("...", button(10).field_146126_j);
        tap(KeyEvent.VK_K);
        // On slot 1, the left click starts listening and the right click binds mouse button 1.
        click(11, InputEvent.BUTTON1_DOWN_MASK);
        click(11, InputEvent.BUTTON3_DOWN_MASK);
        // Escape while slot 2 listens leaves it KEY_NONE and keeps the screen open.
        click(12, InputEvent.BUTTON1_DOWN_MASK);
        tap(KeyEvent.VK_ESCAPE);
        // Turns slot 0's auto-send off.
        click(30, InputEvent.BUTTON1_DOWN_MASK);
        assertEquals(Keyboard.KEY_K, ModConfig.slots[0].key);
        assertEquals("K", button(10).field_146126_j);
        assertEquals(1, ModConfig.slots[1].key);
        assertTrue(ModConfig.slots[1].isMouse);
        assertEquals(Keyboard.KEY_NONE, ModConfig.slots[2].key);
        assertFalse(ModConfig.slots[0].autoSend);
        assertTrue(ForgeHost.mc.field_71462_r instanceof GuiWelvoToConfig);

        click(100, InputEvent.BUTTON1_DOWN_MASK);
        assertTrue(ModConfig.useCustomKeys);
        // In custom-keys mode this only shows the modifier and starts no listening.
        click(101, InputEvent.BUTTON1_DOWN_MASK);
        assertEquals("Mod: LMENU", button(101).field_146126_j);
        click(100, InputEvent.BUTTON1_DOWN_MASK);
        click(101, InputEvent.BUTTON1_DOWN_MASK);
        tap(KeyEvent.VK_CONTROL);
        assertEquals(Keyboard.KEY_LCONTROL, ModConfig.modifierKey);
        click(102, InputEvent.BUTTON1_DOWN_MASK);
        assertFalse(ModConfig.showHudIndicator);
        // Done with a null parent closes the screen and writes config/welvoto.properties.
        click(200, InputEvent.BUTTON1_DOWN_MASK);
        assertNull(ForgeHost.mc.field_71462_r);
        assertEquals("hi", ModConfig.slots[0].text);
        assertTrue(new String(Files.readAllBytes(Paths.get("config/welvoto.properties")), "UTF-8").contains("slot0.text=hi"));

        ForgeHost.mc.func_147108_a(new GuiWelvoToConfig(null));
        // After Clear All and Escape, a fresh init reads empty text back from the file.
        click(201, InputEvent.BUTTON1_DOWN_MASK);
        tap(KeyEvent.VK_ESCAPE);
        assertNull(ForgeHost.mc.field_71462_r);
        ModConfig.init(Paths.get("config").toFile());
        assertEquals("", ModConfig.slots[0].text);
        ModConfig.showHudIndicator = true;
    }

    @Test
    void modListConfigButtonReturnsToTheModList() throws Exception {
        GuiScreen modList = new GuiScreen();
        ForgeHost.mc.func_147108_a(modList);
        ForgeHost.openModConfig(modList);
        assertTrue(ForgeHost.mc.field_71462_r instanceof GuiWelvoToConfig);
        click(200, InputEvent.BUTTON1_DOWN_MASK);
        // Done must bring back the very mod list screen that was the parent.
        assertSame(modList, ForgeHost.mc.field_71462_r);
    }

    @Test
    void welvotoTypedInChatOpensTheConfigScreen() {
        ForgeHost.mc.func_147108_a(new GuiChat(""));
        tap(KeyEvent.VK_SLASH);
        // The extended key code turns each lowercase letter into the key Robot presses to type it.
        for (char c : "welvoto".toCharArray()) tap(KeyEvent.getExtendedKeyCodeForChar(c));
        tap(KeyEvent.VK_ENTER);
        // The command opens the screen on the next client tick, and nothing is sent as a chat
        // message.
        assertTrue(ForgeHost.mc.field_71462_r instanceof GuiWelvoToConfig);
        assertTrue(sent().isEmpty());
    }
}
