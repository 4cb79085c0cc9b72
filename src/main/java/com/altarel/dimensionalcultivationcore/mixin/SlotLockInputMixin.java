/*
 * Takes over the slot-lock mod's input handler at its start and always cancels the original body.
 * The only work left is draining queued offhand-swap key presses while the selected hotbar slot or
 * slot 40 is locked.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "committee.nova.mods.slotlock.SlotLock", remap = false)
public abstract class SlotLockInputMixin {
    /**
     * Shadow of the slot-lock mod's own lock query; the mixin binds calls to the target method, so
     * this body is never run.
     */
    @Shadow
    public static boolean isLocked(int slot) {
        throw new AssertionError();
    }

    /**
     * require = 0 lets loading continue without error when the target method is absent.
     */
    @Inject(method = "handleInputEvents", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void kiCultivationMachinery$preventOffhandSwapLoop(Options options, LocalPlayer player,
                                                                      CallbackInfo callback) {
        if (player != null && !player.isSpectator()) {
            int selectedSlot = player.getInventory().selected;
            if (isLocked(selectedSlot) || isLocked(40)) {
                while (options.keySwapOffhand.consumeClick()) {
                    // Drain pending offhand-swap presses while the selected or offhand slot is locked.
                }
            }
        }
        // The cancel is unconditional, so the original handler is skipped even for a null or
        // spectator player or when nothing is locked.
        callback.cancel();
    }
}
