// Stand-in for Evolved Mekanism's EMBlocks: its own factory blocks by tier and type.
package fr.iglee42.evolvedmekanism.registries;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mekanism.common.block.prefab.BlockFactoryMachine;
import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.item.block.machine.ItemBlockFactory;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.tier.FactoryTier;

public final class EMBlocks {
    private static final Map<List<Object>, BlockRegistryObject<BlockFactoryMachine.BlockFactory<?>, ItemBlockFactory>> FACTORIES = new HashMap<>();

    static {
        for (FactoryTier tier : FactoryTier.values()) {
            FACTORIES.put(List.of(tier, EMFactoryType.ALLOYING), new BlockRegistryObject<>());
        }
    }

    private EMBlocks() {
    }

    public static BlockRegistryObject<BlockFactoryMachine.BlockFactory<?>, ItemBlockFactory> getFactory(FactoryTier tier, FactoryType type) {
        return FACTORIES.get(List.of(tier, type));
    }
}
