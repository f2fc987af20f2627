package net.welvoto.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

/**
 * Registers and manages custom mod key bindings (e.g. opening the configuration UI screen).
 */
public class KeyBindings {

    public static KeyBinding openConfigKey;

    public static void init() {
        // Starts unbound (KEY_NONE); the config screen opens only after the user assigns a key in
        // the controls menu.
        openConfigKey = new KeyBinding(
            "key.welvoto.open_config",   // unlocalized name
            Keyboard.KEY_NONE,              // default key (none)
            "key.categories.welvoto"     // category
        );
        // Registering adds the binding to the vanilla controls list, where it is saved with other
        // key settings.
        ClientRegistry.registerKeyBinding(openConfigKey);
    }
}
