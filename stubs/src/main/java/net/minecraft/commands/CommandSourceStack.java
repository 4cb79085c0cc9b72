// Stand-in for Minecraft's CommandSourceStack: the source a command runs for.
package net.minecraft.commands;

public class CommandSourceStack {
}
