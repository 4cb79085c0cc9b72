// Stand-in for Brigadier's CommandDispatcher: literal commands and their literal subcommands, run by their longest matching words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        register("", command);
    }

    private void register(String prefix, LiteralArgumentBuilder<S> command) {
        commands.put(prefix + command.getLiteral(), command.getCommand());
        command.getChildren().forEach(child -> register(prefix + command.getLiteral() + " ", child));
    }

    public int execute(String input, S source) {
        String path = input;
        // Unmatched trailing words are dropped here, so "a b x" runs "a b", while Brigadier
        // rejects such input with a CommandSyntaxException.
        while (commands.get(path) == null && path.contains(" ")) {
            path = path.substring(0, path.lastIndexOf(' '));
        }
        Command<S> command = commands.get(path);
        if (command == null) {
            throw new IllegalArgumentException("Unknown command: " + input);
        }
        return command.run(new CommandContext<>(source));
    }
}
