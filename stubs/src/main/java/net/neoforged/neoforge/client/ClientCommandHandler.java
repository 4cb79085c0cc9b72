// Stand-in for NeoForge's ClientCommandHandler: holds the client's command dispatcher.
package net.neoforged.neoforge.client;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;

public class ClientCommandHandler {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    public static CommandDispatcher<CommandSourceStack> getDispatcher() {
        return DISPATCHER;
    }
}
