// Stand-in for Minecraft 1.21.9's TextRenderer (class_327), not a font: each character is 6 wide.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
