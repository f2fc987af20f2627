// Stand-in for Minecraft 1.21.9's Screen (class_437): a click goes to the active widget under the
// pointer, which takes the focus; characters go to the focused widget; Escape closes the screen.
// Nothing is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    public final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    private final class_2561 title;
    public int field_22789, field_22790;
    public class_327 field_22793;
    public class_310 field_22787;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_25429(T child) {
        children.add(child);
        return child;
    }

    protected <T extends class_339> T method_37063(T child) {
        return method_25429(child);
    }

    public boolean method_25404(class_11908 input) {
        // Only Escape is handled here, with no check of shouldCloseOnEsc and no passing of other
        // keys to the focused widget as Minecraft does.
        if (input.comp_4795() != GLFW.GLFW_KEY_ESCAPE) return false;
        field_22787.method_1507(null);
        return true;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : children) {
            if (child.field_22763 && child.isMouseOver(click.comp_4798(), click.comp_4799())) {
                focused = child;
                child.onClick();
                return true;
            }
        }
        return false;
    }

    public boolean method_25400(class_11905 input) {
        return focused != null && focused.charTyped(input.codepoint);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25421() {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + title + "\"";
    }
}
