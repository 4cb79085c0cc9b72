/*
 * Replaces RequirementItem.test only for input requirements whose custom ingredient type is
 * registered as dimensional_cultivation_core:self_aware_model. For these, the component's matching
 * amount is compared against the recipe count after the crafting context's modifiers are applied.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementItem;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.component.ItemComponent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RequirementItem.class, remap = false)
public abstract class MmrSelfAwareModelMixin {
    /**
     * Tests self-aware model inputs against the modified recipe count; every
     * other requirement keeps the default test.
     */
    @Inject(method = "test(Les/degrassi/mmreborn/common/machine/component/ItemComponent;Les/degrassi/mmreborn/api/crafting/ICraftingContext;)Z",
            at = @At("HEAD"), cancellable = true)
    private void dc$trainedModel(ItemComponent component, ICraftingContext context,
            CallbackInfoReturnable<Boolean> result) {
        // The double cast is needed because the compiler does not see this class as a
        // RequirementItem.
        RequirementItem self = (RequirementItem) (Object) this;
        Ingredient ingredient = self.getIngredient().ingredient();
        // Returning without setting a value lets the original test run, so outputs and plain
        // ingredients are unaffected.
        if (self.getMode() != IOType.INPUT || !ingredient.isCustom()) return;

        // The registry key of the custom ingredient's type is the only thing used to recognise the
        // self-aware model.
        ResourceLocation type = NeoForgeRegistries.INGREDIENT_TYPES.getKey(ingredient.getCustomIngredient().getType());
        if (!ResourceLocation.parse("dimensional_cultivation_core:self_aware_model").equals(type)) return;

        // For example, if the modifiers bring the count to 8, the component must hold at least 8
        // matching items for the test to pass.
        int amount = (int) context.getIntegerModifiedValue(self.getIngredient().count(), self);
        result.setReturnValue(component.getIngredientAmount(ingredient) >= amount);
    }
}
