// Stand-in for Minecraft 1.21.9's DrawContext (class_332), not a renderer: each text drawn is kept in
// drawn, with its screen position after the matrix stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import host.Label;

public class class_332 {
    public final List<Label> drawn = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final int width, height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        drawn.add(new Label(text, at.x, at.y, color));
    }

    public void method_25300(class_327 textRenderer, String text, int x, int y, int color) {
        method_25303(textRenderer, text, x - textRenderer.method_1727(text) / 2, y, color);
    }
}
