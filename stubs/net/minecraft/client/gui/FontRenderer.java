// Stand-in for Minecraft 1.12.2's FontRenderer, not a font: each character is 6 wide, and each text
// drawn is kept in drawn, at its screen position after GlStateManager's scale.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import host.Label;
import net.minecraft.client.renderer.GlStateManager;

public class FontRenderer {
    public final int field_78288_b = 9;
    public final List<Label> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public int func_175063_a(String text, float x, float y, int color) {
        drawn.add(new Label(text, x * GlStateManager.scaleX(), y * GlStateManager.scaleY(), color));
        return (int) x + func_78256_a(text);
    }
}
