// Stand-in for Mekanism's MekanismBlocks: its factory blocks by tier and type.
package mekanism.common.registries;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mekanism.common.block.prefab.BlockFactoryMachine;
import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.item.block.machine.ItemBlockFactory;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.tier.FactoryTier;

public final class MekanismBlocks {
    private static final Map<List<Object>, BlockRegistryObject<BlockFactoryMachine.BlockFactory<?>, ItemBlockFactory>> FACTORIES = new HashMap<>();

    static {
        for (FactoryTier tier : FactoryTier.values()) {
            // Only smelting factories exist in this stub, so any other type gives null, unlike
            // Mekanism's own factory types.
            FACTORIES.put(List.of(tier, FactoryType.SMELTING), new BlockRegistryObject<>());
        }
    }

    private MekanismBlocks() {
    }

    public static BlockRegistryObject<BlockFactoryMachine.BlockFactory<?>, ItemBlockFactory> getFactory(FactoryTier tier, FactoryType type) {
        return FACTORIES.get(List.of(tier, type));
    }
}
