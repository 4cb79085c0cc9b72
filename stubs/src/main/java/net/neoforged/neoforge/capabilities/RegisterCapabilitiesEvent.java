// Stand-in for NeoForge's RegisterCapabilitiesEvent: stores each provider in its capability.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider, Block... blocks) {
        for (Block block : blocks) {
            capability.addBlockProvider(block, provider);
        }
    }

    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type,
            ICapabilityProvider<? super BE, C, T> provider) {
        ICapabilityProvider<? super BE, C, T> typed = provider;
        // Kept per block entity type and consulted after all block providers, whereas NeoForge
        // adds them as block providers for the type's valid blocks.
        capability.addBlockEntityProvider(type, (blockEntity, context) -> ((ICapabilityProvider<BE, C, T>) typed).getCapability((BE) blockEntity, context));
    }

    public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, ItemLike... items) {
        for (ItemLike item : items) {
            capability.addProvider(item.asItem(), provider);
        }
    }
}
