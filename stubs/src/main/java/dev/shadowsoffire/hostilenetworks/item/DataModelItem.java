// Stand-in for Hostile Neural Networks' DataModelItem: its stack stores the model's id and the data collected, as
// components.
package dev.shadowsoffire.hostilenetworks.item;

import com.mojang.serialization.Codec;

import dev.shadowsoffire.hostilenetworks.data.DataModel;
import dev.shadowsoffire.hostilenetworks.data.DataModelRegistry;
import dev.shadowsoffire.placebo.reload.DynamicHolder;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DataModelItem extends Item {
    private static final DataComponentType<ResourceLocation> MODEL =
            DataComponentType.<ResourceLocation>builder().persistent(ResourceLocation.CODEC).build();
    private static final DataComponentType<Integer> DATA =
            DataComponentType.<Integer>builder().persistent(Codec.INT).build();

    public DataModelItem(Properties properties) {
        super(properties);
    }

    public static DynamicHolder<DataModel> getStoredModel(ItemStack stack) {
        return DataModelRegistry.INSTANCE.holder(stack.get(MODEL));
    }

    public static void setStoredModel(ItemStack stack, DynamicHolder<DataModel> model) {
        stack.set(MODEL, model.getId());
    }

    public static int getData(ItemStack stack) {
        return stack.getOrDefault(DATA, 0);
    }

    public static void setData(ItemStack stack, int data) {
        stack.set(DATA, data);
    }
}
