/*
 * Controls whether a dragon forge with a Draconic Evolution dragon heart in its blood slot
 * produces a dragonheart ingot. The forge's fire type is mapped to a dragon type name and an ingot
 * id. If a recipe for that type, the current input and that ingot accepts the heart itself, the
 * original lookup runs. Otherwise, if such a recipe accepts only the attuned heart, the result is
 * forced to empty.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.github.alexthe666.iceandfire.entity.tile.TileEntityDragonforge;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When an unattuned Draconic Evolution dragon heart sits in the blood slot of a dragon forge, the
 * dragonheart ingot of the forge's element is only produced by a recipe that accepts that heart
 * itself. If only a recipe for the attuned dragon heart matches, the forge yields no result.
 */
@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.entity.tile.TileEntityDragonforge", remap = false)
public abstract class DragonForgeUnattunedHeartMixin {

    /**
     * Returning without setting a value leaves the original getCurrentResult to decide.
     */
    @Inject(method = "getCurrentResult", at = @At("HEAD"), cancellable = true)
    private void dc$preserveUnattunedHeart(Level level, CallbackInfoReturnable<ItemStack> cir) {
        var forge = (TileEntityDragonforge) (Object) this;
        // Slot 1 holds the blood item and slot 0 the input, as the recipe tests below use them.
        var blood = forge.getItem(1);
        if (blood.isEmpty() || !BuiltInRegistries.ITEM.getKey(blood.getItem())
                .equals(ResourceLocation.parse("draconicevolution:dragon_heart"))) {
            return;
        }
        // If the attuned heart is not registered, the lookup returns air and the original logic
        // runs unchanged.
        var attuned = BuiltInRegistries.ITEM.get(ResourceLocation.parse("kubejs:attuned_dragon_heart"));
        if (attuned == Items.AIR) {
            return;
        }
        // Any fire type other than 1 or 2 counts as fire; for example, type 1 gives "ice" and the
        // glacial dragonheart ingot.
        var dragonTypeName = switch (forge.fireType) {
            case 2 -> "lightning";
            case 1 -> "ice";
            default -> "fire";
        };
        var ingotPathName = switch (forge.fireType) {
            case 2 -> "tempest_dragonheart_ingot";
            case 1 -> "glacial_dragonheart_ingot";
            default -> "infernal_dragonheart_ingot";
        };
        var result = ResourceLocation.parse("eternal_cultivation:" + ingotPathName);
        // The first pass must cover every recipe; one that accepts the unattuned heart outranks
        // any attuned-only match.
        for (var recipe : forge.getRecipes()) {
            if (recipe.getDragonType().equals(dragonTypeName)
                    && recipe.getInput().test(forge.getItem(0))
                    && BuiltInRegistries.ITEM.getKey(recipe.getResult().getItem()).equals(result)
                    && recipe.getBlood().test(blood)) {
                return; // a recipe accepts the unattuned heart directly
            }
        }
        // Tests a fresh attuned heart stack against the same dragon type, input and result
        // filters.
        for (var recipe : forge.getRecipes()) {
            if (recipe.getDragonType().equals(dragonTypeName)
                    && recipe.getInput().test(forge.getItem(0))
                    && BuiltInRegistries.ITEM.getKey(recipe.getResult().getItem()).equals(result)
                    && recipe.getBlood().test(new ItemStack(attuned))) {
                cir.setReturnValue(ItemStack.EMPTY); // only the attuned heart is accepted
                return;
            }
        }
    }
}
