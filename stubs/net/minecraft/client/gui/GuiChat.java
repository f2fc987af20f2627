// Stand-in for Minecraft 1.12.2's GuiChat: typed text goes into its field; Enter sends the text and
// closes the chat.
package net.minecraft.client.gui;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

public class GuiChat extends GuiScreen {
    private final String defaultText;
    public GuiTextField inputField;

    public GuiChat(String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    public void func_73866_w_() {
        inputField = new GuiTextField(0, field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
        inputField.func_146203_f(256);
        inputField.focused = true;
        inputField.func_146180_a(defaultText);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_RETURN) {
            String text = inputField.func_146179_b().trim();
            if (!text.isEmpty()) func_175275_f(text);
            field_146297_k.func_147108_a(null);
        } else if (!inputField.func_146201_a(typedChar, keyCode)) {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public String toString() {
        return "GuiChat \"" + inputField.func_146179_b() + "\"";
    }
}
