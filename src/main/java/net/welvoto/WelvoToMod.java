/*
 * Entry point of a client-only Forge mod. Forge calls preInit first, which loads ModConfig from
 * the mod configuration directory. It then calls init, which creates the key bindings, registers a
 * ClientEventHandler on the event bus and passes a CommandWelvoTo to
 * ClientCommandHandler.instance. The config must load first because the handler reads ModConfig on
 * every input and render event.
 */
package net.welvoto;

import net.welvoto.client.ClientEventHandler;
import net.welvoto.client.CommandWelvoTo;
import net.welvoto.client.KeyBindings;
import net.welvoto.config.ModConfig;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(
    modid = WelvoToMod.MODID,
    name  = WelvoToMod.NAME,
    version = WelvoToMod.VERSION,
    clientSideOnly = true,
    guiFactory = "net.welvoto.client.gui.GuiFactory",
    acceptedMinecraftVersions = "[1.12.2]"
)
public class WelvoToMod {

    public static final String MODID   = "welvoto";
    public static final String NAME    = "Hotbar Bind";
    public static final String VERSION = "1.0.0";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ModConfig.init(event.getModConfigurationDirectory());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        KeyBindings.init();
        MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
        ClientCommandHandler.instance.func_71560_a(new CommandWelvoTo());
    }
}
