// Stand-in for Minecraft 1.12.2's ScaledResolution: the game's scaled size.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width, height;

    /**
     * Copied from fields here; Minecraft computes it from the window size and GUI scale.
     */
    public ScaledResolution(Minecraft mc) {
        width = mc.scaledWidth;
        height = mc.scaledHeight;
    }

    public int func_78326_a() {
        return width;
    }

    public int func_78328_b() {
        return height;
    }
}
