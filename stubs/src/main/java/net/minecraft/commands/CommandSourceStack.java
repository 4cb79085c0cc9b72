// Stand-in for Minecraft's CommandSourceStack: the source a command runs for; it keeps the messages sent to it.
package net.minecraft.commands;

public class CommandSourceStack {
    public final java.util.List<net.minecraft.network.chat.Component> messages = new java.util.ArrayList<>();

    public void sendSuccess(java.util.function.Supplier<net.minecraft.network.chat.Component> message, boolean allowLogging) {
        messages.add(message.get());
    }

    public void sendFailure(net.minecraft.network.chat.Component message) {
        messages.add(message);
    }
}
