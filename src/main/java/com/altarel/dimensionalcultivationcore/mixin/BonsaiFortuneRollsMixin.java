/*
 * Alters how `LootHelper.getLootTableDrops` counts rolls for each pool. The first hook adds
 * luck-scaled bonus rolls to the floored roll value. The second wraps each entry's
 * `createItemStack` so it runs once, then multiplies the stacks it appended to the `drops` local
 * by the `poolRolls` local. This relies on the target method having locals with those names, and
 * on new drops being appended to the end of `drops` during the call.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.davenonymous.bonsaitrees.lib.util.LootHelper;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds a pool's luck-scaled bonus rolls to its roll count, and creates each entry's stack once and
 * multiplies its count by the pool rolls.
 */
@Pseudo
@Mixin(targets = "com.davenonymous.bonsaitrees.lib.util.LootHelper", remap = false)
public abstract class BonsaiFortuneRollsMixin {

    @ModifyExpressionValue(method = "getLootTableDrops(Lnet/minecraft/world/level/storage/loot/LootTable;Ljava/util/List;ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/storage/loot/LootContext;)Ljava/util/List;",
            at = @At(value = "INVOKE", target = "Ljava/lang/Math;floor(D)D"))
    private static double dimensionalcultivation$includePotFortune(double rolled, @Local LootPool pool,
                                                                   @Local(argsOnly = true) LootContext context) {
        // The floor is taken of the product, not of each factor. For example, bonus rolls of 1.5
        // and luck of 3 give floor(4.5) = 4 added to `rolled`. A negative product lowers the
        // result.
        return rolled + Math.floor(pool.getBonusRolls().getFloat(context) * context.getLuck());
    }

    @WrapOperation(method = "getLootTableDrops(Lnet/minecraft/world/level/storage/loot/LootTable;Ljava/util/List;ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/storage/loot/LootContext;)Ljava/util/List;",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/storage/loot/entries/LootPoolSingletonContainer;createItemStack(Ljava/util/function/Consumer;Lnet/minecraft/world/level/storage/loot/LootContext;)V"))
    private static void dimensionalcultivation$directPoolRolls(
            LootPoolSingletonContainer entry,
            Consumer<ItemStack> sink, LootContext context, Operation<Void> original,
            @Local(name = "drops") List<LootHelper.LootTableDrop> drops,
            @Local(name = "poolRolls") int poolRolls) {
        // With zero or fewer rolls the entry is never asked to create a stack, so it contributes
        // no drops.
        if (poolRolls <= 0) {
            return;
        }
        // The list size before the call marks where this entry's new drops begin, so earlier drops
        // are not multiplied again.
        int before = drops.size();
        original.call(entry, sink, context);
        for (int i = before; i < drops.size(); i++) {
            ItemStack stack = drops.get(i).stack();
            // For example, a stack of 2 with `poolRolls` of 3 becomes 6, replacing what would
            // otherwise take three separate creations.
            stack.setCount(stack.getCount() * poolRolls);
        }
    }
}
