/*
 * Changes ItemStack damage handling for stacks that PackToolRepair.protectedTool accepts. For
 * these, hurtAndBreak is replaced by a version that applies damage but stops one point short of
 * the maximum, so this code never breaks the tool or calls onBreak. Direct setDamageValue calls
 * are clamped to the same range. Other stacks keep the original behaviour.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;

import java.util.function.Consumer;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public abstract class PackToolDurabilityMixin {
    @Inject(method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$keepRepairable(int amount, ServerLevel level, LivingEntity entity,
        Consumer<Item> onBreak, CallbackInfo callback) {
        ItemStack stack = (ItemStack) (Object) this;
        if (!PackToolRepair.protectedTool(stack)) return;

        // The cancel comes before the early returns, so the original hurtAndBreak never runs for a
        // protected tool.
        callback.cancel();
        // Non-damageable stacks, and damage caused by an entity with infinite materials, cause no
        // change.
        if (!stack.isDamageableItem() || entity != null && entity.hasInfiniteMaterials()) return;

        // The item's damageItem may change the amount before enchantments are applied.
        amount = stack.getItem().damageItem(stack, amount, entity, onBreak);
        if (amount > 0) {
            // Enchantments may reduce the damage, and a result of 0 or less leaves the stack
            // unchanged.
            amount = EnchantmentHelper.processDurabilityChange(level, stack, amount);
            if (amount <= 0) return;
        }

        // For example, with a maximum of 100, current damage 95 and amount 10, the value 105 is
        // clamped to 99. The sum is taken in long, and the Math.max keeps the upper bound at least
        // 0 when the maximum damage is 0.
        int newDamage = Math.clamp((long) stack.getDamageValue() + amount, 0, Math.max(0, stack.getMaxDamage() - 1));
        // The durability trigger fires only for a player, and only when the damage actually
        // changes.
        if (entity instanceof ServerPlayer player && newDamage != stack.getDamageValue())
            CriteriaTriggers.ITEM_DURABILITY_CHANGED.trigger(player, stack, newDamage);
        stack.setDamageValue(newDamage);
    }

    @ModifyVariable(method = "setDamageValue", at = @At("HEAD"), argsOnly = true)
    private int dimensionalCultivation$clampDirectDamage(int damage) {
        ItemStack stack = (ItemStack) (Object) this;
        // Negative values are clamped to 0 as well, so a protected tool's damage always stays
        // within 0 to max − 1.
        return PackToolRepair.protectedTool(stack) ? Math.clamp(damage, 0, Math.max(0, stack.getMaxDamage() - 1)) : damage;
    }
}
