// Stand-in for Minecraft's Item: an item kind and its default components; only what this mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import java.util.function.Consumer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.item.component.Tool;
import net.neoforged.neoforge.common.ItemAbility;

public class Item implements ItemLike {
    /** The block item of each block; a BlockItem puts itself here. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Map<DataComponentType<?>, Object> components;

    public Item(Item.Properties properties) {
        this.components = Map.copyOf(properties.components);
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** The components a new stack of this item starts with. */
    Map<DataComponentType<?>, Object> defaultComponents() {
        return components;
    }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

        public Properties() {
            // Only the maximum stack size of 64 is set by default; Minecraft's properties also
            // start with its other common item components, such as enchantments and rarity.
            components.put(DataComponents.MAX_STACK_SIZE, 64);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            return component(DataComponents.MAX_STACK_SIZE, maxStackSize);
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.MAX_STACK_SIZE, 1);
            return component(DataComponents.DAMAGE, 0);
        }
    }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        return amount;
    }

    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
        return false;
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }

    public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        return false;
    }

    /** Brings a loaded stack's components up to date: nothing to do, unless an item says otherwise. */
    public void verifyComponentsAfterLoad(ItemStack stack) {
    }

    public String getDescriptionId() {
        net.minecraft.resources.ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
