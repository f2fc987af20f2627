/*
 * Supplies the config screen for Forge's mod list. createConfigGui builds a GuiWelvoToConfig with
 * the mod list's screen as its parent, so Done returns there. hasConfigGui tells Forge the screen
 * exists, and no runtime option categories are offered.
 */
package net.welvoto.client.gui;

import java.util.Collections;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * The config button of Forge's mod list, named in @Mod(guiFactory).
 */
public class GuiFactory implements IModGuiFactory {

    @Override
    public void initialize(Minecraft minecraftInstance) {
    }

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        return new GuiWelvoToConfig(parentScreen);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return Collections.emptySet();
    }
}
