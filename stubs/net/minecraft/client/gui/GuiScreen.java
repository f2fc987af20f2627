// Stand-in for Minecraft 1.12.2's GuiScreen: a left click on an enabled button under the pointer
// calls actionPerformed; Escape closes the screen; chat goes to a client command first, else to the
// player. Nothing is drawn.
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ClientCommandHandler;

import org.lwjgl.input.Keyboard;

public class GuiScreen {
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_146281_b() {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** What the game calls for a key pressed while this screen is open. */
    public void keyPressed(char typedChar, int keyCode) {
        try {
            func_73869_a(typedChar, keyCode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What the game calls for a mouse button pressed while this screen is open. */
    public void mousePressed(int mouseX, int mouseY, int mouseButton) {
        try {
            func_73864_a(mouseX, mouseY, mouseButton);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            // No press sound or Forge ActionPerformedEvent comes here, unlike the game.
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                func_146284_a(button);
                return;
            }
        }
    }

    public void func_73876_c() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_146276_q_() {
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_175275_f(String message) {
        // Unlike the game, the message is not kept in the chat's sent history.
        if (ClientCommandHandler.instance.func_71556_a(field_146297_k.field_71439_g, message) == 0) {
            field_146297_k.field_71439_g.func_71165_d(message);
        }
    }

    public List<GuiButton> buttons() {
        return field_146292_n;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
