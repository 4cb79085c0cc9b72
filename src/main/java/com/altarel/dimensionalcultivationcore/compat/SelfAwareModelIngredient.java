/*
 * Defines a custom ingredient type that matches a Hostile Networks data model item when its stored
 * model is the configured one and its data count reaches that model's requirement for the
 * self-aware tier. The codec reads a single "model" field, and the type is registered through a
 * deferred register once register(bus) runs. Both holders are resolved on every call, so reloaded
 * model or tier data is picked up. Because a match depends on the stack's stored data, the
 * ingredient reports itself as not simple.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.mojang.serialization.MapCodec;

import dev.shadowsoffire.hostilenetworks.data.DataModel;
import dev.shadowsoffire.hostilenetworks.data.DataModelRegistry;
import dev.shadowsoffire.hostilenetworks.data.ModelTier;
import dev.shadowsoffire.hostilenetworks.data.ModelTierRegistry;
import dev.shadowsoffire.hostilenetworks.item.DataModelItem;
import dev.shadowsoffire.placebo.reload.DynamicHolder;

import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;
import net.neoforged.neoforge.common.crafting.IngredientType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Matches a data model of the given model whose stored data reaches the Self-Aware tier. */
public record SelfAwareModelIngredient(ResourceLocation model) implements ICustomIngredient {
    /**
     * Serialises the ingredient as just its model id under the key "model".
     */
    public static final MapCodec<SelfAwareModelIngredient> CODEC =
            ResourceLocation.CODEC.fieldOf("model").xmap(SelfAwareModelIngredient::new,
                    SelfAwareModelIngredient::model);
    /**
     * Ingredient types must be registered before this ingredient can be decoded, which
     * register(bus) arranges.
     */
    private static final DeferredRegister<IngredientType<?>> TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.INGREDIENT_TYPES,
                    "dimensional_cultivation_core");
    public static final Supplier<IngredientType<SelfAwareModelIngredient>> TYPE =
            TYPES.register("self_aware_model", () -> new IngredientType<>(CODEC));
    private static final ResourceLocation SELF_AWARE =
            ResourceLocation.parse("hostilenetworks:self_aware");

    public static void register(IEventBus bus) { TYPES.register(bus); }

    @Override public boolean test(ItemStack stack) {
        // Anything other than a data model item fails without touching the registries.
        if (!(stack.getItem() instanceof DataModelItem)) return false;
        DynamicHolder<DataModel> expected =
                DataModelRegistry.INSTANCE.holder(model);
        DynamicHolder<ModelTier> tier =
                ModelTierRegistry.INSTANCE.holder(SELF_AWARE);
        // An unbound model or tier never matches. If the tier requires 200 data for this model, a
        // stack holding 199 fails and one holding 200 passes.
        return expected.isBound() && tier.isBound()
                && expected.equals(DataModelItem.getStoredModel(stack))
                && DataModelItem.getData(stack)
                >= expected.get().getRequiredData(tier.get());
    }

    /**
     * Builds a single display stack that stores the expected model.
     */
    @Override public Stream<ItemStack> getItems() {
        DynamicHolder<DataModel> expected =
                DataModelRegistry.INSTANCE.holder(model);
        DynamicHolder<ModelTier> tier =
                ModelTierRegistry.INSTANCE.holder(SELF_AWARE);
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM
                .get(ResourceLocation.parse("hostilenetworks:data_model")));
        DataModelItem.setStoredModel(stack, expected);
        // The stored data is the exact threshold when both holders are bound, and
        // Integer.MAX_VALUE otherwise.
        DataModelItem.setData(stack, expected.isBound() && tier.isBound()
                ? expected.get().getRequiredData(tier.get()) : Integer.MAX_VALUE);
        return Stream.of(stack);
    }

    /**
     * Marked non-simple because matching reads the stack's components rather than only its item.
     */
    @Override public boolean isSimple() { return false; }

    @Override public IngredientType<?> getType() { return TYPE.get(); }
}
