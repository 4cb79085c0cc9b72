// Stand-in for Mekanism's BlockFactoryMachine: only the factory block type this mod names.
package mekanism.common.block.prefab;

public class BlockFactoryMachine {
    public static class BlockFactory<TILE> {
    }
}
