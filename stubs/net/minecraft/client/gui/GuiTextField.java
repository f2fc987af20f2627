// Stand-in for Minecraft 1.12.2's GuiTextField: focused by a click inside it; while focused,
// printable characters typed are added to its text, up to its maximum length. Nothing is drawn.
package net.minecraft.client.gui;

public class GuiTextField {
    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;
    public boolean focused;

    /**
     * keyCode is ignored here, so unlike Minecraft, backspace and arrow keys do nothing.
     */
    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146203_f(int maxLength) {
        this.maxLength = maxLength;
    }

    public void func_146180_a(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String func_146179_b() {
        return text;
    }

    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused || typedChar < ' ' || typedChar == 127) return false;
        func_146180_a(text + typedChar);
        return true;
    }

    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        focused = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        return focused;
    }

    /**
     * Empty here; Minecraft's versions advance the cursor blink and draw the box.
     */
    public void func_146178_a() {
    }

    public void func_146194_f() {
    }
}
