/*
 * After the mod's loot table helper generates its preview data, every loot list in lootsMap is
 * pruned of entries whose stack is an empty ItemStack. The entry type is not known here, so each
 * entry's stack() accessor is looked up and called by reflection. require = 0 lets loading go on
 * without this injection if generate can't be matched.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.util.LootTableHelper", remap = false)
public abstract class MmrLootTableHelperMixin {
    @Shadow private static Map<?, List<?>> lootsMap;

    @Inject(method = "generate", at = @At("RETURN"), remap = false, require = 0)
    private static void kiCultivationMachinery$removeEmptyLootPreviews(
        final MinecraftServer server,
        final CallbackInfo callback
    ) {
        // Entries are checked reflectively through their stack() accessor.
        for (List<?> lootEntries : lootsMap.values()) {
            lootEntries.removeIf(MmrLootTableHelperMixin::hasEmptyStack);
        }
    }

    /**
     * Only a public no-argument stack() that returns an empty ItemStack marks an entry for
     * removal; a null or non-ItemStack result keeps it.
     */
    private static boolean hasEmptyStack(final Object lootData) {
        try {
            Method stackAccessor = lootData.getClass().getMethod("stack");
            Object stackValue = stackAccessor.invoke(lootData);
            return stackValue instanceof ItemStack stack && stack.isEmpty();
        } catch (final NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
            // Keep entries whose stack can't be read.
            return false;
        }
    }
}
