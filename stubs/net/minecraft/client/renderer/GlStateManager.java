// Stand-in for Minecraft 1.12.2's GlStateManager, not OpenGL: a matrix stack of scales only.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager {
    private static final Deque<float[]> stack = new ArrayDeque<>();
    private static float[] scale = {1, 1};

    public static void func_179094_E() {
        stack.push(scale.clone());
    }

    public static void func_179121_F() {
        scale = stack.pop();
    }

    /**
     * Records the scale but ignores z, unlike Minecraft, which scales the OpenGL matrix on all
     * three axes.
     */
    public static void func_179152_a(float x, float y, float z) {
        scale[0] *= x;
        scale[1] *= y;
    }

    public static void func_179140_f() {
    }

    public static void func_179147_l() {
    }

    public static float scaleX() {
        return scale[0];
    }

    public static float scaleY() {
        return scale[1];
    }

    public static int depth() {
        return stack.size();
    }
}
