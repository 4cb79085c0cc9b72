/*
 * Limits how often a botany pot returns the seed it was planted with. Each pot keeps per-tick
 * state. The first seed-return drop in a game tick rolls a 1% chance, and at most one seed, cut to
 * a count of one, gets through that tick. Both the automatic harvest path here and the manual one
 * in the block mixin call allowSeedDrop, so they share the same roll. Drops that are not seed
 * returns are never blocked.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.api.BotanyPotSeedDropState;

import net.darkhax.botanypots.common.impl.block.entity.BotanyPotBlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BotanyPotBlockEntity.class, remap = false)
public abstract class BotanyPotBlockEntitySeedDropMixin implements BotanyPotSeedDropState {
    @Unique private static final TagKey<Item> KI_CULTIVATION_MACHINERY$SEEDS = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("c", "seeds"));

    /**
     * Sentinel so the first seed return on a pot starts a fresh roll.
     */
    @Unique private long kiCultivationMachinery$lastSeedRollTick = Long.MIN_VALUE;
    @Unique private boolean kiCultivationMachinery$seedRollPassed;
    @Unique private boolean kiCultivationMachinery$seedAlreadyEmitted;

    @Override
    public boolean kiCultivationMachinery$allowSeedDrop(Level level, ItemStack dropped, ItemStack plantedSeed) {
        if (!kiCultivationMachinery$isSeedReturn(dropped, plantedSeed)) return true;

        long gameTime = level.getGameTime();
        // One roll per pot per tick; several seed drops at the same game time reuse it.
        if (kiCultivationMachinery$lastSeedRollTick != gameTime) {
            kiCultivationMachinery$lastSeedRollTick = gameTime;
            kiCultivationMachinery$seedRollPassed = level.getRandom().nextFloat() < 0.01F;
            kiCultivationMachinery$seedAlreadyEmitted = false;
        }

        // Example: a roll of 0.004 passes, so the first seed drop is cut to one and emitted and
        // later ones that tick are refused; a roll of 0.5 refuses them all.
        if (kiCultivationMachinery$seedRollPassed && !kiCultivationMachinery$seedAlreadyEmitted) {
            dropped.setCount(1);
            kiCultivationMachinery$seedAlreadyEmitted = true;
            return true;
        }
        return false;
    }

    @Unique
    private static boolean kiCultivationMachinery$isSeedReturn(ItemStack dropped, ItemStack plantedSeed) {
        // Only a drop of the very item planted counts, and it must also be tagged c:seeds or have
        // an id path ending in _seed, _seeds or _spores, such as wheat_seeds.
        if (dropped.isEmpty() || plantedSeed.isEmpty() || dropped.getItem() != plantedSeed.getItem()) return false;
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(dropped.getItem());
        String path = itemId.getPath();
        return dropped.is(KI_CULTIVATION_MACHINERY$SEEDS)
                || path.endsWith("_seed") || path.endsWith("_seeds") || path.endsWith("_spores");
    }

    /**
     * require = 0 lets loading go on if no lambda matches; cancelling at its head skips handling
     * of that one dropped stack.
     */
    @Inject(method = "lambda$tickPot$2", at = @At("HEAD"), cancellable = true, require = 0)
    private static void kiCultivationMachinery$limitAutomaticSeedDrops(BotanyPotBlockEntity pot, ItemStack dropped, CallbackInfo callback) {
        Level level = pot.getLevel();
        // A pot with no level is left unrestricted.
        if (level != null && !((BotanyPotSeedDropState) pot).kiCultivationMachinery$allowSeedDrop(level, dropped, pot.getSeedItem())) {
            callback.cancel();
        }
    }
}
