// Stand-in for Minecraft 1.12.2's GuiButton: a box that a click hits while it is enabled.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton {
    public int field_146127_k, field_146128_h, field_146129_i;
    public final int width, height;
    public String field_146126_j;
    public boolean field_146124_l = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        this.width = width;
        this.height = height;
        field_146126_j = text;
    }

    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // Minecraft also requires the button to be visible; this stub has no visibility flag.
        return field_146124_l && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + width && mouseY < field_146129_i + height;
    }
}
