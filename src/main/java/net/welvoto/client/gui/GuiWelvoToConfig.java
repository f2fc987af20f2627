/*
 * Builds a settings screen with nine slot rows, each holding a text field, a key-assignment button
 * and an auto-send toggle. Below them are mode, modifier and HUD toggles and Done/Clear All
 * buttons. The toggles write to ModConfig's static fields at once, while typed text reaches
 * ModConfig only in saveAndClose, which also calls ModConfig.save and shows parentScreen.
 * Assigning a key takes two steps: a click sets listeningSlotIndex or listeningForModifier, then
 * the next key press or mouse click is captured by func_73869_a or func_73864_a instead of being
 * handled normally. Each handler that starts one capture clears the other, so at most one is
 * pending.
 */
package net.welvoto.client.gui;

import java.io.IOException;

import net.welvoto.client.I18nHelper;
import net.welvoto.config.ModConfig;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

/**
 * GUI configuration screen for per-slot text bind messages (up to 9 slots).
 * Compatible with Minecraft 1.12.2.
 */
public class GuiWelvoToConfig extends GuiScreen {

    /**
     * Screen shown again on close; ClientEventHandler passes null here.
     */
    private final GuiScreen parentScreen;

    // Each slot has a text field, a key assignment button and an auto-send toggle
    private GuiTextField[] textFields = new GuiTextField[9];
    private GuiButton[]   keyButtons  = new GuiButton[9];
    private GuiButton[]   autoButtons = new GuiButton[9];

    // Global configuration buttons
    private GuiButton modeBtn;
    private GuiButton modifierBtn;
    private GuiButton hudToggleBtn;

    // Key listening states: -1 if not listening; slot index 0-8 if active
    private int listeningSlotIndex = -1;
    /**
     * Set while the modifier button waits for input; the next key or click clears it.
     */
    private boolean listeningForModifier = false;

    public GuiWelvoToConfig(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void func_73866_w_() {
        // Key repeats are turned on here, and func_146281_b turns them off again.
        Keyboard.enableRepeatEvents(true);
        // Cleared first so that a repeated call rebuilds the button list instead of adding a
        // second set.
        field_146292_n.clear();

        int startY = 32;
        // With a width of 480, column 1 starts at 45 and column 2 at 245; indices 0–4 use column 1
        // and 5–8 use column 2.
        int col1X = field_146294_l / 2 - 195; // column 1: slots 1–5
        int col2X = field_146294_l / 2 + 5;   // column 2: slots 6–9
        int fieldWidth = 95;
        int fieldHeight = 18;

        for (int i = 0; i < 9; i++) {
            int x = (i < 5) ? col1X : col2X;
            // Rows are 23 px apart and restart in column 2, so index 5 sits at y 32 like index 0,
            // and index 8 at 32 + 3 * 23 = 101.
            int y = startY + (i % 5) * 23;

            // Text field
            GuiTextField field = new GuiTextField(i, field_146289_q, x + 22, y, fieldWidth, fieldHeight);
            field.func_146203_f(256); // max command length
            // Keeps text already typed in an existing field and uses ModConfig's saved text only
            // when no field exists yet, so unsaved edits survive a rebuild.
            field.func_146180_a(textFields[i] != null ? textFields[i].func_146179_b() : ModConfig.slots[i].text);
            textFields[i] = field;

            // Key/mouse button assignment button
            GuiButton keyBtn = new GuiButton(10 + i, x + 120, y, 32, fieldHeight, getKeyBtnText(i));
            keyButtons[i] = keyBtn;
            field_146292_n.add(keyBtn);

            // Auto-send toggle button
            GuiButton autoBtn = new GuiButton(30 + i, x + 154, y, 36, fieldHeight, getAutoBtnText(i));
            autoButtons[i] = autoBtn;
            field_146292_n.add(autoBtn);
        }

        // Global buttons row (placed underneath slots)
        int btnY = startY + 5 * 23 + 2;

        // Row 1 global toggles
        modeBtn = new GuiButton(100, field_146294_l / 2 - 190, btnY, 122, 20, getModeBtnText());
        field_146292_n.add(modeBtn);

        modifierBtn = new GuiButton(101, field_146294_l / 2 - 62, btnY, 122, 20, getModifierBtnText());
        // The modifier is used only in modifier-plus-number mode, so its button is disabled while
        // custom keys are on; the mode toggle keeps this flag in step.
        modifierBtn.field_146124_l = !ModConfig.useCustomKeys; // Disable if in Custom Keys mode
        field_146292_n.add(modifierBtn);

        hudToggleBtn = new GuiButton(102, field_146294_l / 2 + 66, btnY, 122, 20, getHudToggleText());
        field_146292_n.add(hudToggleBtn);

        // Row 2 action buttons
        field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, btnY + 24, 98, 20, I18nHelper.format("welvoto.gui.done")));
        field_146292_n.add(new GuiButton(201, field_146294_l / 2 + 2, btnY + 24, 98, 20, I18nHelper.format("welvoto.gui.clear_all")));
    }

    // -----------------------------------------------------------------------
    // Dynamic button labels
    // -----------------------------------------------------------------------

    private String getKeyBtnText(int slotIndex) {
        // Shows an ellipsis while this slot waits for its key.
        if (listeningSlotIndex == slotIndex) return "...";
        ModConfig.SlotEntry slot = ModConfig.slots[slotIndex];
        return ModConfig.getKeyName(slot.key, slot.isMouse);
    }

    private String getAutoBtnText(int slotIndex) {
        boolean auto = ModConfig.slots[slotIndex].autoSend;
        return auto ? I18nHelper.format("welvoto.gui.auto_send.on") : I18nHelper.format("welvoto.gui.auto_send.off");
    }

    private String getModeBtnText() {
        return ModConfig.useCustomKeys ?
               I18nHelper.format("welvoto.gui.mode.custom") :
               I18nHelper.format("welvoto.gui.mode.combo");
    }

    private String getModifierBtnText() {
        if (listeningForModifier) return "...";
        return I18nHelper.format("welvoto.gui.modifier", ModConfig.getKeyName(ModConfig.modifierKey, ModConfig.modifierIsMouse));
    }

    private String getHudToggleText() {
        return ModConfig.showHudIndicator ?
               I18nHelper.format("welvoto.gui.hud_toggle.on") :
               I18nHelper.format("welvoto.gui.hud_toggle.off");
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Id 34, for example, falls in 30–38 and toggles auto-send for slot index 4.
        if (button.field_146127_k >= 10 && button.field_146127_k < 19) {
            // Key/Button assignment
            int slotIdx = button.field_146127_k - 10;
            // Starting a slot capture cancels modifier capture, and the labels are refreshed so
            // the previous target stops showing the ellipsis.
            listeningSlotIndex = slotIdx;
            listeningForModifier = false;
            updateButtonLabels();
        } else if (button.field_146127_k >= 30 && button.field_146127_k < 39) {
            // Auto-send toggle
            int slotIdx = button.field_146127_k - 30;
            // Takes effect in ModConfig at once, but reaches disk only when ModConfig.save runs in
            // saveAndClose.
            ModConfig.slots[slotIdx].autoSend = !ModConfig.slots[slotIdx].autoSend;
            button.field_146126_j = getAutoBtnText(slotIdx);
        } else if (button.field_146127_k == 100) {
            // Mode toggle
            ModConfig.useCustomKeys = !ModConfig.useCustomKeys;
            button.field_146126_j = getModeBtnText();
            modifierBtn.field_146124_l = !ModConfig.useCustomKeys;
        } else if (button.field_146127_k == 101) {
            // Listen for Modifier Key
            listeningForModifier = true;
            listeningSlotIndex = -1;
            updateButtonLabels();
        } else if (button.field_146127_k == 102) {
            // HUD indicator toggle
            ModConfig.showHudIndicator = !ModConfig.showHudIndicator;
            button.field_146126_j = getHudToggleText();
        } else if (button.field_146127_k == 200) {
            // Done
            saveAndClose();
        } else if (button.field_146127_k == 201) {
            // Clear All
            for (int i = 0; i < 9; i++) {
                // Empties both the fields and ModConfig right away; Done or Escape then saves the
                // empty texts.
                textFields[i].func_146180_a("");
                ModConfig.slots[i].text = "";
            }
        }
    }

    /**
     * Refreshes all key buttons and the modifier button, since starting or ending a capture can
     * change the ellipsis on two different buttons.
     */
    private void updateButtonLabels() {
        for (int i = 0; i < 9; i++) {
            keyButtons[i].field_146126_j = getKeyBtnText(i);
        }
        modifierBtn.field_146126_j = getModifierBtnText();
    }

    private void saveAndClose() {
        for (int i = 0; i < 9; i++) {
            // Field text is copied into ModConfig, trimmed, only at this point, just before
            // saving.
            ModConfig.slots[i].text = textFields[i].func_146179_b().trim();
        }
        ModConfig.save();
        field_146297_k.func_147108_a(parentScreen);
    }

    // -----------------------------------------------------------------------
    // Keyboard/Mouse Assignment inputs
    // -----------------------------------------------------------------------

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (listeningSlotIndex >= 0) {
            // Escape cancels the capture and keeps the old binding. Any other key becomes the
            // slot's keyboard binding, replacing a mouse binding if one was set.
            if (keyCode != Keyboard.KEY_ESCAPE) {
                ModConfig.slots[listeningSlotIndex].key = keyCode;
                ModConfig.slots[listeningSlotIndex].isMouse = false;
            }
            listeningSlotIndex = -1;
            updateButtonLabels();
            return;
        }

        if (listeningForModifier) {
            if (keyCode != Keyboard.KEY_ESCAPE) {
                ModConfig.modifierKey = keyCode;
                ModConfig.modifierIsMouse = false;
            }
            listeningForModifier = false;
            updateButtonLabels();
            return;
        }

        // Allow typing in text fields if focused
        for (int i = 0; i < 9; i++) {
            // A field that accepts the key ends handling; otherwise the key falls through to the
            // Escape check and then to super.
            if (textFields[i].func_146201_a(typedChar, keyCode)) {
                return;
            }
        }

        // Escape saves the same way as Done, so edits are kept when leaving with Escape.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            saveAndClose();
            return;
        }

        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Any mouse button is taken as the binding, so a click cannot cancel a capture, and that
        // click reaches no button or text field.
        if (listeningSlotIndex >= 0) {
            ModConfig.slots[listeningSlotIndex].key = mouseButton;
            ModConfig.slots[listeningSlotIndex].isMouse = true;
            listeningSlotIndex = -1;
            updateButtonLabels();
            return;
        }

        if (listeningForModifier) {
            ModConfig.modifierKey = mouseButton;
            ModConfig.modifierIsMouse = true;
            listeningForModifier = false;
            updateButtonLabels();
            return;
        }

        // super handles button clicks first, and then every text field is given the click through
        // func_146192_a.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        for (int i = 0; i < 9; i++) {
            textFields[i].func_146192_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void func_73876_c() {
        for (int i = 0; i < 9; i++) {
            textFields[i].func_146178_a();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();

        func_73732_a(field_146289_q, I18nHelper.format("welvoto.gui.title"), field_146294_l / 2, 10, 0xFFFFFF);

        int startY = 32;
        int col1X = field_146294_l / 2 - 195;
        int col2X = field_146294_l / 2 + 5;

        // Draws the S1–S9 labels using the same column and row layout as func_73866_w_, so both
        // places must be changed together.
        for (int i = 0; i < 9; i++) {
            int x = (i < 5) ? col1X : col2X;
            int y = startY + (i % 5) * 23;
            func_73731_b(field_146289_q, "S" + (i + 1) + ":", x, y + 4, 0xAAAAAA);
            textFields[i].func_146194_f();
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
