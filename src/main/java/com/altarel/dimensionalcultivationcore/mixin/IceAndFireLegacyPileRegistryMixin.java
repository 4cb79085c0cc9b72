/*
 * Removes three fixed ids from the sets returned by the Ice and Fire legacy bootstrap's block and
 * item id lookups, and logs when it does. One handler serves both methods and edits a copy of the
 * returned set.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.mojang.logging.LogUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.LegacyContentBootstrap", remap = false)
public abstract class IceAndFireLegacyPileRegistryMixin {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Compared by exact string against the returned ids; Set.of makes this set immutable.
     */
    private static final Set<String> INCONSISTENT_PILES = Set.of(
            "allthemodium_pile",
            "vibranium_pile",
            "unobtainium_pile"
    );

    /**
     * require = 0 lets loading continue if either method is absent; that lookup is then left
     * untouched.
     */
    @Inject(
            method = { "findBlockIds", "findItemIds" },
            at = @At("RETURN"),
            cancellable = true,
            remap = false,
            require = 0
    )
    private static void kiCultivationMachinery$removeInconsistentLegacyPiles(
            CallbackInfoReturnable<Set<String>> callback
    ) {
        Set<String> discovered = callback.getReturnValue();
        // A null or empty result passes through as it is.
        if (discovered == null || discovered.isEmpty()) {
            return;
        }
        // Editing a copy leaves the original set alone, even if it is immutable, and LinkedHashSet
        // keeps its iteration order.
        LinkedHashSet<String> filtered = new LinkedHashSet<>(discovered);
        // removeAll returns true only if something was removed, so the result is replaced and
        // logged only then; for example {a, vibranium_pile} becomes {a}.
        if (filtered.removeAll(INCONSISTENT_PILES)) {
            callback.setReturnValue(filtered);
            LOGGER.info("Filtered inconsistent Ice and Fire legacy AllTheModium pile registry entries");
        }
    }
}
