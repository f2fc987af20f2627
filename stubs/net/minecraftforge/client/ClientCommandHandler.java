// Stand-in for Forge's ClientCommandHandler: runs a chat line that starts with a registered client
// command's name after "/", when the sender may use it.
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();
    public final Map<String, ICommand> commands = new HashMap<>();

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    public int func_71556_a(ICommandSender sender, String message) {
        String[] words = message.trim().split(" +");
        ICommand command = words[0].startsWith("/") ? commands.get(words[0].substring(1)) : null;
        if (command == null) return 0;
        try {
            if (!command.func_184882_a(null, sender)) throw new CommandException("You do not have permission to use this command");
            command.func_184881_a(null, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            // Prints the message to standard output, unlike Forge, which sends it to the sender in
            // red.
            System.out.println(e.getMessage());
        }
        return 1;
    }
}
