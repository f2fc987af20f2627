/*
 * Edits the nine slot bindings and the global options in a two-column screen, with five slots on
 * the left and four on the right. Each slot row has a text field, a key button and an auto toggle,
 * and below the rows sit the mode, modifier and HUD buttons plus Done and Clear All. The key and
 * modifier buttons put the screen into a listening state, and the next key press or mouse click is
 * then written into ModConfig. Toggles change ModConfig at once, while slot text is copied from
 * the fields only in saveAndClose, which also saves ModConfig and returns to the parent.
 */
package net.welvoto.client.gui;

import net.welvoto.client.I18nHelper;
import net.welvoto.config.ModConfig;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class WelvoToConfigScreen extends class_437 {

    /**
     * This is where saveAndClose returns to; it can be null, because the tick handler's binding
     * opens the screen with null.
     */
    private final class_437 parent;
    private final class_342[] textFields = new class_342[9];
    private final class_4185[] keyButtons = new class_4185[9];
    private final class_4185[] autoButtons = new class_4185[9];
    private class_4185 modeBtn;
    private class_4185 modifierBtn;
    private class_4185 hudToggleBtn;

    /**
     * A value of -1 means no slot is waiting for input; otherwise it is the slot whose next key or
     * click becomes its binding. The key buttons and the modifier button clear each other's flag,
     * so only one target listens at a time.
     */
    private int listeningSlotIndex = -1;
    private boolean listeningForModifier = false;

    public WelvoToConfigScreen(class_437 parent) {
        super(class_2561.method_43470(I18nHelper.format("welvoto.gui.title")));
        this.parent = parent;
    }

    /**
     * Lays out the nine slot rows, then the mode, modifier and HUD row, then Done and Clear All.
     */
    @Override
    protected void method_25426() {
        int startY = 32;
        int col1X = this.field_22789 / 2 - 195;
        int col2X = this.field_22789 / 2 + 5;
        int fieldWidth = 95;
        int fieldHeight = 18;

        for (int i = 0; i < 9; i++) {
            final int slotIdx = i;
            // Slots 0 to 4 fill the left column and slots 5 to 8 the right, e.g. slot 6 lands in
            // the right column at y = 32 + 1 * 23 = 55.
            int currentX = (i < 5) ? col1X : col2X;
            int currentY = startY + (i % 5) * 23;

            class_342 field = new class_342(this.field_22793, currentX + 22, currentY, fieldWidth, fieldHeight, class_2561.method_43470("Slot " + (i + 1)));
            field.method_1880(256);
            // Reusing the previous field's text keeps unsaved edits when the widgets are built
            // again; on the first build the text comes from ModConfig.
            field.method_1852(textFields[i] != null ? textFields[i].method_1882() : ModConfig.slots[i].text);
            textFields[i] = field;
            // Text fields are drawn manually in method_25394
            this.method_25429(field);

            keyButtons[i] = class_4185.method_46430(class_2561.method_43470(getKeyBtnText(i)), btn -> {
                listeningSlotIndex = slotIdx;
                listeningForModifier = false;
                updateButtonLabels();
            }).method_46434(currentX + 120, currentY, 32, 18).method_46431();
            this.method_37063(keyButtons[i]);

            autoButtons[i] = class_4185.method_46430(class_2561.method_43470(getAutoBtnText(i)), btn -> {
                // Toggles write ModConfig at once, but they reach disk only through ModConfig.save
                // in saveAndClose.
                ModConfig.slots[slotIdx].autoSend = !ModConfig.slots[slotIdx].autoSend;
                autoButtons[slotIdx].method_25355(class_2561.method_43470(getAutoBtnText(slotIdx)));
            }).method_46434(currentX + 154, currentY, 36, 18).method_46431();
            this.method_37063(autoButtons[i]);
        }

        // Placed below the five rows at 32 + 115 + 2 = 149, with Done and Clear All 24 lower at
        // 173.
        int btnY = startY + (5 * 23) + 2;

        modeBtn = class_4185.method_46430(class_2561.method_43470(getModeBtnText()), btn -> {
            ModConfig.useCustomKeys = !ModConfig.useCustomKeys;
            modeBtn.method_25355(class_2561.method_43470(getModeBtnText()));
            // field_22763 follows combo mode, because the modifier is read only in that mode.
            modifierBtn.field_22763 = !ModConfig.useCustomKeys;
        }).method_46434(this.field_22789 / 2 - 190, btnY, 122, 20).method_46431();
        this.method_37063(modeBtn);

        modifierBtn = class_4185.method_46430(class_2561.method_43470(getModifierBtnText()), btn -> {
            listeningForModifier = true;
            listeningSlotIndex = -1;
            updateButtonLabels();
        }).method_46434(this.field_22789 / 2 - 62, btnY, 122, 20).method_46431();
        modifierBtn.field_22763 = !ModConfig.useCustomKeys;
        this.method_37063(modifierBtn);

        hudToggleBtn = class_4185.method_46430(class_2561.method_43470(getHudToggleText()), btn -> {
            ModConfig.showHudIndicator = !ModConfig.showHudIndicator;
            hudToggleBtn.method_25355(class_2561.method_43470(getHudToggleText()));
        }).method_46434(this.field_22789 / 2 + 66, btnY, 122, 20).method_46431();
        this.method_37063(hudToggleBtn);

        this.method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.format("welvoto.gui.done")), btn -> saveAndClose())
                .method_46434(this.field_22789 / 2 - 100, btnY + 24, 98, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.format("welvoto.gui.clear_all")), btn -> {
            for (int i = 0; i < 9; i++) {
                // Empties the fields and the stored text at once, while each slot's key and
                // autoSend settings are kept.
                textFields[i].method_1852("");
                ModConfig.slots[i].text = "";
            }
        }).method_46434(this.field_22789 / 2 + 2, btnY + 24, 98, 20).method_46431());
    }

    private String getKeyBtnText(int slotIndex) {
        // "..." marks the slot that is currently waiting for input.
        if (listeningSlotIndex == slotIndex) return "...";
        ModConfig.SlotEntry slot = ModConfig.slots[slotIndex];
        return ModConfig.getKeyName(slot.key, slot.isMouse);
    }

    private String getAutoBtnText(int slotIndex) {
        boolean auto = ModConfig.slots[slotIndex].autoSend;
        return auto ? I18nHelper.format("welvoto.gui.auto_send.on") : I18nHelper.format("welvoto.gui.auto_send.off");
    }

    private String getModeBtnText() {
        return ModConfig.useCustomKeys ? I18nHelper.format("welvoto.gui.mode.custom") : I18nHelper.format("welvoto.gui.mode.combo");
    }

    private String getModifierBtnText() {
        if (listeningForModifier) return "...";
        return I18nHelper.format("welvoto.gui.modifier", ModConfig.getKeyName(ModConfig.modifierKey, ModConfig.modifierIsMouse));
    }

    private String getHudToggleText() {
        return ModConfig.showHudIndicator ? I18nHelper.format("welvoto.gui.hud_toggle.on") : I18nHelper.format("welvoto.gui.hud_toggle.off");
    }

    private void updateButtonLabels() {
        for (int i = 0; i < 9; i++) {
            keyButtons[i].method_25355(class_2561.method_43470(getKeyBtnText(i)));
        }
        modifierBtn.method_25355(class_2561.method_43470(getModifierBtnText()));
    }

    private void saveAndClose() {
        for (int i = 0; i < 9; i++) {
            // Text typed into the fields reaches ModConfig only here, and it is trimmed on the
            // way.
            ModConfig.slots[i].text = textFields[i].method_1882().trim();
        }
        ModConfig.save();
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.comp_4795();

        if (listeningSlotIndex >= 0) {
            // Escape cancels listening and keeps the old binding, while any other key is stored as
            // a keyboard binding.
            if (keyCode != GLFW.GLFW_KEY_ESCAPE) {
                ModConfig.slots[listeningSlotIndex].key = keyCode;
                ModConfig.slots[listeningSlotIndex].isMouse = false;
            }
            listeningSlotIndex = -1;
            updateButtonLabels();
            return true;
        }

        if (listeningForModifier) {
            if (keyCode != GLFW.GLFW_KEY_ESCAPE) {
                ModConfig.modifierKey = keyCode;
                ModConfig.modifierIsMouse = false;
            }
            listeningForModifier = false;
            updateButtonLabels();
            return true;
        }

        // Escape outside listening saves the settings rather than discarding them, just as Done
        // does.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            saveAndClose();
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean focused) {
        int button = click.method_74245();

        // Any mouse button, the left one included, becomes the binding, and a click cannot cancel;
        // the click that starts listening is not captured because the flag is still unset when it
        // arrives, but the next click anywhere rebinds the slot.
        if (listeningSlotIndex >= 0) {
            ModConfig.slots[listeningSlotIndex].key = button;
            ModConfig.slots[listeningSlotIndex].isMouse = true;
            listeningSlotIndex = -1;
            updateButtonLabels();
            return true;
        }

        if (listeningForModifier) {
            ModConfig.modifierKey = button;
            ModConfig.modifierIsMouse = true;
            listeningForModifier = false;
            updateButtonLabels();
            return true;
        }

        return super.method_25402(click, focused);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_25300(this.field_22793, I18nHelper.format("welvoto.gui.title"), this.field_22789 / 2, 10, 0xFFFFFFFF);

        // These layout values must match method_25426, or the S1 to S9 labels drift away from
        // their fields.
        int startY = 32;
        int col1X = this.field_22789 / 2 - 195;
        int col2X = this.field_22789 / 2 + 5;

        for (int i = 0; i < 9; i++) {
            int currentX = (i < 5) ? col1X : col2X;
            int currentY = startY + (i % 5) * 23;
            String label = "S" + (i + 1) + ":";
            context.method_25303(this.field_22793, label, currentX, currentY + 4, 0xFFAAAAAA);
            textFields[i].method_25394(context, mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
