package net.welvoto.client;

import net.welvoto.client.gui.GuiWelvoToConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * /welvoto opens the config screen. Typed in chat, the chat closes itself right after sending the
 * command, so the screen opens on the next client tick rather than inside execute.
 */
public class CommandWelvoTo extends CommandBase {

    /**
     * True from execute until the next client tick. Several commands in between still open just
     * one screen.
     */
    private boolean openOnNextTick = false;

    public CommandWelvoTo() {
        // Without this registration onClientTick never runs, so the flag would be set and the
        // screen would never open.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public String func_71517_b() {
        return "welvoto";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/welvoto";
    }

    @Override
    public int func_82362_a() {
        // Anyone may open their own client-side config.
        return 0;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        openOnNextTick = true;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (!openOnNextTick) return;
        // Cleared before opening, so each command opens the screen on one tick only.
        openOnNextTick = false;
        // With no parent, Done leaves no screen open rather than returning to chat.
        Minecraft.func_71410_x().func_147108_a(new GuiWelvoToConfig(null));
    }
}
