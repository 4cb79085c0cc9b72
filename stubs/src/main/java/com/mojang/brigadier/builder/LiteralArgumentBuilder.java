// Stand-in for Brigadier's LiteralArgumentBuilder: a command's name and what it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private Command<S> command;

    /**
     * The constructor is public here, while Brigadier's is protected and builders come from
     * LiteralArgumentBuilder.literal.
     */
    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public String getLiteral() {
        return literal;
    }

    public Command<S> getCommand() {
        return command;
    }

    private final java.util.List<LiteralArgumentBuilder<S>> children = new java.util.ArrayList<>();

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public java.util.List<LiteralArgumentBuilder<S>> getChildren() {
        return children;
    }
}
