/*
 * Sends the chat text or command bound to each of nine hotbar slots, and draws each bound slot's
 * key label over the hotbar. Initialization loads ModConfig, registers a binding that opens the
 * config screen, and then hooks a HUD pass and an end-of-tick pass, both of which read the nine
 * ModConfig.slots entries. Each tick polls GLFW directly, either for each slot's own key or mouse
 * button or for a modifier held with a digit from 1 to 9. The wasSlotKeyPressed array turns held
 * input into one executeSlotBind call per press.
 */
package net.welvoto;

import java.util.Arrays;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.welvoto.client.gui.WelvoToConfigScreen;
import net.welvoto.config.ModConfig;
import net.minecraft.class_1041;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3675;
import net.minecraft.class_408;

import org.lwjgl.glfw.GLFW;

public class WelvoToFabricClient implements ClientModInitializer {

    public static class_304 openConfigKey;
    /**
     * One flag per slot recording whether its input was down on the previous tick; both input
     * modes share it, so a press fires once and holding it does not repeat.
     */
    private boolean[] wasSlotKeyPressed = new boolean[9];

    @Override
    public void onInitializeClient() {
        ModConfig.init();

        // Starts unbound with GLFW_KEY_UNKNOWN, so this route to the config screen works only once
        // the player assigns a key.
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.welvoto.open_config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN,
                class_304.class_11900.field_62556
        ));

        // Tracking hud
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            if (!ModConfig.showHudIndicator) return;

            class_310 client = class_310.method_1551();
            if (client.field_1724 == null || client.field_1690.field_1842) return;

            int width = drawContext.method_51421();
            int height = drawContext.method_51443();
            int x = width / 2 - 91;
            int y = height - 22;

            class_327 textRenderer = client.field_1772;
            float scale = 0.7f;

            for (int i = 0; i < 9; i++) {
                ModConfig.SlotEntry slot = ModConfig.slots[i];
                // Slots with blank text get no label.
                if (slot.text == null || slot.text.trim().isEmpty()) continue;

                String keyText = ModConfig.getSlotLabel(i);
                int keyWidth = textRenderer.method_1727(keyText);
                int keyHeight = textRenderer.field_2000;

                // Worked trace: on a screen 400 wide x is 109, so slot 2 gets slotX = 109 + 40 +
                // 19 = 168, and slotY is height - 2.
                float slotX = x + i * 20 + 19;
                float slotY = y + 20;

                // Coordinates are divided by scale because drawing happens after scaling by 0.7,
                // which puts the label's right and bottom edges on slotX and slotY; keyWidth 10
                // gives textX = (168 - 7) / 0.7 = 230, which scales back to 161 and ends at 168.
                float textX = (slotX - (keyWidth * scale)) / scale;
                float textY = (slotY - (keyHeight * scale)) / scale;

                // Keeps the configured RGB and forces full alpha, so 0x00FF00 becomes 0xFF00FF00
                // and a zero alpha byte cannot hide the label.
                int color = (ModConfig.indicatorColor & 0x00FFFFFF) | 0xFF000000;

                // Pushing and popping around each label keeps the 0.7 scale from compounding
                // across the nine slots.
                drawContext.method_51448().pushMatrix();
                drawContext.method_51448().scale(scale, scale);

                drawContext.method_25303(textRenderer, keyText, Math.round(textX), Math.round(textY), color);

                drawContext.method_51448().popMatrix();
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing is polled while field_1724 is null or field_1755 holds a value;
            // executeSlotBind relies on this check for a non-null field_1724.
            if (client.field_1724 == null || client.field_1755 != null) return;

            // Returning here skips slot polling on the tick that opens the screen.
            if (openConfigKey.method_1436()) {
                client.method_1507(new WelvoToConfigScreen(null));
                return;
            }

            class_1041 window = client.method_22683();
            long windowHandle = window.method_4490();

            if (ModConfig.useCustomKeys) {
                for (int i = 0; i < 9; i++) {
                    ModConfig.SlotEntry slot = ModConfig.slots[i];
                    boolean isPressed = false;

                    // Resetting the flag for a blank slot means a slot that later gets text starts
                    // out released.
                    if (slot.text == null || slot.text.trim().isEmpty()) {
                        wasSlotKeyPressed[i] = false;
                        continue;
                    }

                    if (slot.isMouse) {
                        // Mouse buttons are valid from 0 upward, while keyboard bindings use
                        // GLFW_KEY_UNKNOWN (-1) to mean unbound.
                        if (slot.key >= 0) {
                            isPressed = GLFW.glfwGetMouseButton(windowHandle, slot.key) == GLFW.GLFW_PRESS;
                        }
                    } else {
                        if (slot.key != GLFW.GLFW_KEY_UNKNOWN) {
                            isPressed = GLFW.glfwGetKey(windowHandle, slot.key) == GLFW.GLFW_PRESS;
                        }
                    }

                    // Fires only on the tick the input goes down, and re-arms only after a tick in
                    // which it is up.
                    if (isPressed && !wasSlotKeyPressed[i]) {
                        wasSlotKeyPressed[i] = true;
                        executeSlotBind(client, i);
                    } else if (!isPressed) {
                        wasSlotKeyPressed[i] = false;
                    }
                }
            } else {
                boolean isModPressed = false;

                if (ModConfig.modifierIsMouse) {
                    if (ModConfig.modifierKey >= 0) {
                        isModPressed = GLFW.glfwGetMouseButton(windowHandle, ModConfig.modifierKey) == GLFW.GLFW_PRESS;
                    }
                } else {
                    if (ModConfig.modifierKey != GLFW.GLFW_KEY_UNKNOWN) {
                        isModPressed = GLFW.glfwGetKey(windowHandle, ModConfig.modifierKey) == GLFW.GLFW_PRESS;
                    }
                }

                if (isModPressed) {
                    // Combo mode does not skip blank slots here; the guard in executeSlotBind
                    // ignores them instead.
                    for (int i = 0; i < 9; i++) {
                        // GLFW numbers digit keys 1 to 9 and keypad keys 1 to 9 consecutively, so
                        // slot index i maps to digit i + 1 on either row; slot 0 is key 1 or
                        // keypad 1.
                        int keyCode = GLFW.GLFW_KEY_1 + i;
                        int numpadKeyCode = GLFW.GLFW_KEY_KP_1 + i;
                        boolean isPressed = GLFW.glfwGetKey(windowHandle, keyCode) == GLFW.GLFW_PRESS ||
                                GLFW.glfwGetKey(windowHandle, numpadKeyCode) == GLFW.GLFW_PRESS;

                        if (isPressed && !wasSlotKeyPressed[i]) {
                            wasSlotKeyPressed[i] = true;
                            executeSlotBind(client, i);
                        } else if (!isPressed) {
                            wasSlotKeyPressed[i] = false;
                        }
                    }
                } else {
                    // Releasing the modifier re-arms every slot, so a digit still held fires again
                    // when the modifier is pressed again.
                    Arrays.fill(wasSlotKeyPressed, false);
                }
            }
        });
    }

    private void executeSlotBind(class_310 client, int slotIndex) {
        ModConfig.SlotEntry slot = ModConfig.slots[slotIndex];
        // This guard matters because combo mode calls the method for blank slots too.
        if (slot.text == null || slot.text.trim().isEmpty()) return;

        String cmd = slot.text.trim();
        // With autoSend the trimmed text is sent at once: a leading slash is stripped and the rest
        // goes to method_45730, so "/home" passes "home", while any other text goes whole to
        // method_45729. Without autoSend a class_408 screen opens holding the text for the player
        // to edit.
        if (slot.autoSend) {
            if (cmd.startsWith("/")) {
                client.field_1724.field_3944.method_45730(cmd.substring(1));
            } else {
                client.field_1724.field_3944.method_45729(cmd);
            }
        } else {
            client.method_1507(new class_408(cmd, false));
        }
    }
}
