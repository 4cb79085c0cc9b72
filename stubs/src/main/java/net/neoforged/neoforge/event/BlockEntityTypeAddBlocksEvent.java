// Stand-in for NeoForge's BlockEntityTypeAddBlocksEvent: adds valid blocks to block entity types.
package net.neoforged.neoforge.event;

import java.util.List;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BlockEntityTypeAddBlocksEvent extends Event implements IModBusEvent {
    public void modify(BlockEntityType<?> type, Block... blocks) {
        type.getValidBlocks().addAll(List.of(blocks));
    }
}
