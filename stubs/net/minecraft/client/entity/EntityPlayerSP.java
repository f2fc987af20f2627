// Stand-in for Minecraft 1.12.2's EntityPlayerSP, with no server: chat messages are printed and kept
// in sent. It may run commands of permission level 0 only, as a player who is no operator.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.InventoryPlayer;

public class EntityPlayerSP implements ICommandSender {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final List<String> sent = new ArrayList<>();

    public void func_71165_d(String message) {
        sent.add(message);
        System.out.println("chat: " + message);
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return permissionLevel <= 0;
    }
}
