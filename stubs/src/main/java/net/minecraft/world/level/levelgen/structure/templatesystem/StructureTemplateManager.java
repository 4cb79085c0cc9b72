// Stand-in for Minecraft's StructureTemplateManager: the structure templates (passed along, not read here).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
