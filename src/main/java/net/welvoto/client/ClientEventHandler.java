/*
 * Draws a small label on each hotbar slot that has bind text, and fires slot binds from keyboard
 * or mouse input. Key and mouse events both lead to checkInputEvents. Depending on
 * ModConfig.useCustomKeys, it polls either each slot's own key or the modifier plus a number key.
 * It calls executeSlotBind only on a press edge, which is tracked per slot in wasSlotKeyPressed.
 * Settings are read live from ModConfig's static fields, so changes made in the config screen
 * apply at the next event.
 */
package net.welvoto.client;

import net.welvoto.client.gui.GuiWelvoToConfig;
import net.welvoto.config.ModConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * ClientEventHandler is the core input handling listener for the mod.
 * It sends or pre-fills chat text when a slot's custom key, or the modifier key plus a hotbar number key,
 * is pressed, renders HUD bind indicators, and opens the configuration GUI.
 */
public class ClientEventHandler {

    /**
     * Per-slot pressed state (true while the key is held) to prevent repeated firing
     * when a key is simply held down.
     */
    private boolean[] wasSlotKeyPressed = new boolean[9];

    /**
     * Lookup table indexed by slot: entry i is the numpad key paired with hotbar slot i+1 in
     * modifier mode.
     */
    private static final int[] NUMPAD_KEYS = {
        Keyboard.KEY_NUMPAD1, Keyboard.KEY_NUMPAD2, Keyboard.KEY_NUMPAD3,
        Keyboard.KEY_NUMPAD4, Keyboard.KEY_NUMPAD5, Keyboard.KEY_NUMPAD6,
        Keyboard.KEY_NUMPAD7, Keyboard.KEY_NUMPAD8, Keyboard.KEY_NUMPAD9
    };

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Runs on the Post event of the hotbar element only, so the labels are drawn after the
        // hotbar itself.
        if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) return;
        if (!ModConfig.showHudIndicator) return; // HUD indicator is disabled by user

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71474_y.field_74319_N) return;

        ScaledResolution sr = event.getResolution();
        // The hotbar is centred and 182 px wide, so its left edge is half the scaled width minus
        // 91; a scaled width of 480 gives left = 149.
        int left = (sr.func_78326_a() / 2) - 91; // Hotbar starts here (-91 x)
        int top  = sr.func_78328_b() - 22;       // Hotbar starts here (-22 y)

        FontRenderer font = mc.field_71466_p;
        final float scale = 0.7F;

        GlStateManager.func_179094_E(); // push
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();

        for (int i = 0; i < 9; i++) {
            ModConfig.SlotEntry slot = ModConfig.slots[i];
            if (slot.text == null || slot.text.trim().isEmpty()) continue;

            String label = ModConfig.getSlotLabel(i);
            int textWidth  = font.func_78256_a(label);
            int textHeight = font.field_78288_b;

            // Cells are 20 px apart and cellRight sits 19 px into the cell; for slot index 2 with
            // left = 149 this gives 149 + 40 + 19 = 208.
            float cellRight  = left + i * 20 + 19;  // Bottom-right corner
            float cellBottom = top  + 20;

            // The scale applied below also scales these coordinates, so the target is divided by
            // scale first. With cellRight 208, a label 12 px wide and scale 0.7: drawX = (208 -
            // 8.4) / 0.7 ≈ 285.14. After scaling that becomes 199.6, so the label's right edge
            // lands on 208.
            float drawX = (cellRight  - textWidth  * scale) / scale;
            float drawY = (cellBottom - textHeight * scale) / scale;

            // Keeps the configured RGB and forces the top byte to full alpha, whatever alpha was
            // stored; 0x00FF8800 becomes 0xFFFF8800.
            int color = (ModConfig.indicatorColor & 0x00FFFFFF) | 0xFF000000;

            // Each label gets its own push and pop, so the 0.7 scale does not compound over the
            // nine iterations.
            GlStateManager.func_179094_E(); // push
            GlStateManager.func_179152_a(scale, scale, 1.0F);
            font.func_175063_a(label, drawX, drawY, color);
            GlStateManager.func_179121_F(); // pop
        }

        GlStateManager.func_179121_F(); // pop
    }

    // -----------------------------------------------------------------------
    // Customized Key/Button Events
    // -----------------------------------------------------------------------

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;

        // Open Config Screen if configured
        if (KeyBindings.openConfigKey != null && KeyBindings.openConfigKey.func_151468_f()) {
            // Returns right after opening the screen, so the same key event cannot also fire a
            // slot bind.
            mc.func_147108_a(new GuiWelvoToConfig(null));
            return;
        }

        checkInputEvents(mc);
    }

    @SubscribeEvent
    public void onMouseInput(InputEvent.MouseInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;
        checkInputEvents(mc);
    }

    private void checkInputEvents(Minecraft mc) {
        if (ModConfig.useCustomKeys) {
            for (int i = 0; i < 9; i++) {
                ModConfig.SlotEntry slot = ModConfig.slots[i];
                // A slot with blank text never fires. Its flag is reset so that it starts from a
                // released state once text is set.
                if (slot.text == null || slot.text.trim().isEmpty()) {
                    wasSlotKeyPressed[i] = false;
                    continue;
                }

                boolean isDown = false;
                if (slot.isMouse) {
                    // Mouse codes are button indices and are bounds-checked against
                    // Mouse.getButtonCount before polling; an out-of-range value counts as not
                    // pressed.
                    if (slot.key >= 0 && slot.key < Mouse.getButtonCount()) {
                        isDown = Mouse.isButtonDown(slot.key);
                    }
                } else {
                    if (slot.key != Keyboard.KEY_NONE) {
                        isDown = Keyboard.isKeyDown(slot.key);
                    }
                }

                // A bind fires only when the key goes from up to down. While it stays held, later
                // events find the flag already true and do nothing until a release clears it.
                if (isDown && !wasSlotKeyPressed[i]) {
                    wasSlotKeyPressed[i] = true;
                    executeSlotBind(mc, i);
                } else if (!isDown) {
                    wasSlotKeyPressed[i] = false;
                }
            }
        } else {
            // Modifier + Hotbar Slot mode
            boolean modDown = false;
            if (ModConfig.modifierIsMouse) {
                if (ModConfig.modifierKey >= 0 && ModConfig.modifierKey < Mouse.getButtonCount()) {
                    modDown = Mouse.isButtonDown(ModConfig.modifierKey);
                }
            } else {
                if (ModConfig.modifierKey != Keyboard.KEY_NONE) {
                    modDown = Keyboard.isKeyDown(ModConfig.modifierKey);
                }
            }

            if (modDown) {
                for (int i = 0; i < 9; i++) {
                    // Digit-row codes are consecutive, so slot index 8 maps to 2 + 8 = 10, the 9
                    // key.
                    int slotKey = Keyboard.KEY_1 + i; // KEY_1=2, KEY_2=3 ...
                    int numpadKey = NUMPAD_KEYS[i]; // LWJGL 2's numpad codes are not in digit order

                    boolean isDown = Keyboard.isKeyDown(slotKey) || Keyboard.isKeyDown(numpadKey);
                    if (isDown && !wasSlotKeyPressed[i]) {
                        wasSlotKeyPressed[i] = true;
                        executeSlotBind(mc, i);
                    } else if (!isDown) {
                        wasSlotKeyPressed[i] = false;
                    }
                }
            } else {
                // Clearing every flag while the modifier is up means that pressing the modifier
                // again with a number key still held fires that slot anew.
                for (int i = 0; i < 9; i++) {
                    wasSlotKeyPressed[i] = false;
                }
            }
        }
    }

    private void executeSlotBind(Minecraft mc, int slotIndex) {
        ModConfig.SlotEntry slot = ModConfig.slots[slotIndex];
        if (slot.text == null || slot.text.trim().isEmpty()) return;

        String bindText = slot.text.trim();

        // With autoSend the trimmed text goes straight to mc.field_71439_g.func_71165_d. Otherwise
        // a GuiChat opens holding the text, so it can be edited before sending.
        if (slot.autoSend) {
            // Send automatically
            InventoryPlayer inventory = mc.field_71439_g.field_71071_by;
            int currentSlot = inventory.field_70461_c; // Store current active selected inventory index

            // Send Message
            mc.field_71439_g.func_71165_d(bindText);

            // Restore active selected slot to prevent changing the selected hotbar slot
            inventory.field_70461_c = currentSlot;
        } else {
            // Open chat screen with pre-filled text
            mc.func_147108_a(new GuiChat(bindText));
        }
    }
}
