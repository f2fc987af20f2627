/*
 * Lets ModMenuApi open the config screen, passing in the current screen as the parent that Done or
 * Escape returns to.
 */
package net.welvoto.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.welvoto.client.gui.WelvoToConfigScreen;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return WelvoToConfigScreen::new;
    }
}
