// Stand-in for Minecraft 1.21.9's TextFieldWidget (class_342): a line of text that typed characters
// are added to, up to its maximum length.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    boolean charTyped(int codepoint) {
        method_1852(text + new String(Character.toChars(codepoint)));
        return true;
    }
}
