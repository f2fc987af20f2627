package net.welvoto;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import net.welvoto.config.ModConfig;

/** Real key and mouse presses under Xvfb, with the host's ticks run between them. */
abstract class RobotInput {
    static Robot robot;
    static Runnable hostTick;
    static String loadedText;
    static boolean loadedMode;

    interface Start {
        void run() throws Exception;
    }

    /** Writes the settings that the start must load, starts the host and keeps what it loaded. */
    static void start(Start hostStart, Runnable tick) throws Exception {
        Files.createDirectories(Paths.get("config"));
        // Written before the host starts, so its init loads these values.
        Files.write(Paths.get("config/welvoto.properties"), Arrays.asList("slot0.text=/spawn", "useCustomKeys=true"));
        hostStart.run();
        // Kept right after start, because each test's reset overwrites slot texts and the mode.
        loadedText = ModConfig.slots[0].text;
        loadedMode = ModConfig.useCustomKeys;
        robot = new Robot();
        hostTick = tick;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The 40 ms wait lets the robot's events arrive before the host reads input.
            robot.delay(40);
            hostTick.run();
        }
    }

    static void press(int... keys) {
        for (int key : keys) robot.keyPress(key);
        tick(4);
    }

    static void release(int... keys) {
        for (int key : keys) robot.keyRelease(key);
        tick(4);
    }

    static void tap(int... keys) {
        press(keys);
        release(keys);
    }

    static void mouse(int buttonMask) {
        robot.mousePress(buttonMask);
        tick(2);
        robot.mouseRelease(buttonMask);
        tick(2);
    }

    /**
     * Combo mode, with 4 held: Alt pressed, released and pressed again; then Alt with numpad 5
     * (NumLock on); then the middle mouse button, 2 in both ports, as the modifier with 5.
     */
    static void pressCombos() {
        press(KeyEvent.VK_ALT);
        release(KeyEvent.VK_ALT);
        press(KeyEvent.VK_ALT);
        // Releasing 4 with Alt ends the first two combos.
        release(KeyEvent.VK_ALT, KeyEvent.VK_4);
        tap(KeyEvent.VK_NUM_LOCK);
        press(KeyEvent.VK_ALT, KeyEvent.VK_NUMPAD5);
        release(KeyEvent.VK_ALT, KeyEvent.VK_NUMPAD5);
        // NumLock is tapped again to restore its state for later tests.
        tap(KeyEvent.VK_NUM_LOCK);
        // Middle button is 2 in both ports, since mouse buttons count from 0.
        ModConfig.modifierKey = 2;
        ModConfig.modifierIsMouse = true;
        robot.mousePress(InputEvent.BUTTON2_DOWN_MASK);
        tap(KeyEvent.VK_5);
        robot.mouseRelease(InputEvent.BUTTON2_DOWN_MASK);
        tick(2);
    }

    static void bind(int slot, String text, int key, boolean isMouse) {
        ModConfig.slots[slot].text = text;
        ModConfig.slots[slot].key = key;
        ModConfig.slots[slot].isMouse = isMouse;
        // autoSend is on, so each fire sends at once.
        ModConfig.slots[slot].autoSend = true;
    }
}
