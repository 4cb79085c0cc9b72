// Stand-in for Mekanism's FactoryType: a kind of factory; other mods add their own kinds.
package mekanism.common.content.blocktype;

public record FactoryType(String name) {
    public static final FactoryType SMELTING = new FactoryType("smelting");
}
