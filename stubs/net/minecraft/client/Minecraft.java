// Stand-in for Minecraft 1.12.2's Minecraft class, not the game: holds the client's state;
// displayGuiScreen closes the old screen and sets up the new one at the scaled size.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    private static Minecraft instance;
    public EntityPlayerSP field_71439_g;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    public final int scaledWidth, scaledHeight;

    public Minecraft(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public void func_147108_a(GuiScreen screen) {
        // Unlike Forge, no GuiOpenEvent is posted to swap or cancel the screen.
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, scaledWidth, scaledHeight);
        System.out.println("screen: " + screen);
    }
}
