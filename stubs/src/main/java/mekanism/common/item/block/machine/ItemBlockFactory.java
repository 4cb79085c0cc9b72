// Stand-in for Mekanism's ItemBlockFactory: only the type this mod names.
package mekanism.common.item.block.machine;

public class ItemBlockFactory {
}
