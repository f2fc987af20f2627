// Stand-in for Minecraft 1.12.2's ICommandSender: only whether it may use a command.
package net.minecraft.command;

public interface ICommandSender {
    boolean func_70003_b(int permissionLevel, String commandName);
}
