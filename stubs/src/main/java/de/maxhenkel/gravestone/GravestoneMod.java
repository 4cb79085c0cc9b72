// Stand-in for Gravestone's mod class: registers the grave block this mod protects by id.
package de.maxhenkel.gravestone;

import de.maxhenkel.gravestone.blocks.GraveStoneBlock;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(GravestoneMod.MODID)
public final class GravestoneMod {
    public static final String MODID = "gravestone";

    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    /**
     * Only the block is registered here; Gravestone also registers its item and block entity type.
     */
    public static final DeferredBlock<GraveStoneBlock> GRAVESTONE = BLOCKS.register("gravestone", GraveStoneBlock::new);

    public GravestoneMod(IEventBus modBus) {
        BLOCKS.register(modBus);
    }
}
