// Stand-in for Minecraft 1.21.9's ClickableWidget (class_339): a box on a screen that takes clicks,
// and keys and characters while focused. Nothing is drawn.
package net.minecraft;

public abstract class class_339 {
    public final int x, y, width, height;
    public class_2561 message;
    public boolean field_22763 = true;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    void onClick() {
    }

    boolean charTyped(int codepoint) {
        return false;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
