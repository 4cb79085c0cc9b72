/*
 * Handles server-side use of a seal item that moves a player into the shattered meridian dimension
 * and later back out. Entering records the departure dimension and block position in the player's
 * persisted data under RETURN_KEY; returning reads that record, teleports there and deletes it.
 * Arrival points come from SealArrival. The record is written or removed only after
 * changeDimension yields a ServerPlayer, so a failed trip leaves it unchanged.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.altarel.eternalcultivation.entity.GuardianArena;
import com.altarel.eternalcultivation.world.GuardianRealmTravel;
import com.altarel.eternalcultivation.world.ModDimensions;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

public final class MeridianSealTravel {
    public static final String RETURN_KEY = "dimensional_cultivation_core_meridian_return";

    private MeridianSealTravel() { }

    /**
     * Creates the PlayerPersisted compound on first use and returns it as the holder for the
     * return record.
     */
    public static CompoundTag journal(ServerPlayer player) {
        CompoundTag root = player.getPersistentData();
        if (!root.contains("PlayerPersisted")) root.put("PlayerPersisted", new CompoundTag());
        return root.getCompound("PlayerPersisted");
    }

    public static InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(player instanceof ServerPlayer serverPlayer)) {
            // Clients only report sided success; all checks and travel run on the server.
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }
        // Dead, spectating, riding or cooling-down players are refused with no side effects.
        if (!serverPlayer.isAlive() || serverPlayer.isSpectator() || serverPlayer.isPassenger()
                || serverPlayer.getCooldowns().isOnCooldown(stack.getItem())) {
            return InteractionResultHolder.fail(stack);
        }
        if (GuardianArena.locked(serverPlayer)) {
            serverPlayer.displayClientMessage(Component.literal(
                    "Finish the active guardian encounter before using a seal."), true);
            return InteractionResultHolder.fail(stack);
        }
        if (ModDimensions.isGuardian(level.dimension())) {
            // Inside a guardian realm the seal hands off to GuardianRealmTravel and reports its
            // outcome.
            return GuardianRealmTravel.travel(serverPlayer, 3)
                    ? InteractionResultHolder.success(stack) : InteractionResultHolder.fail(stack);
        }

        boolean returning = level.dimension().equals(ModDimensions.SHATTERED_MERIDIAN);
        CompoundTag saved = journal(serverPlayer).getCompound(RETURN_KEY);
        // A return targets the overworld at the player's current block position until the record
        // says otherwise.
        ResourceKey<Level> key = returning ? Level.OVERWORLD : ModDimensions.SHATTERED_MERIDIAN;
        BlockPos requested = serverPlayer.blockPosition();
        if (returning) {
            ResourceLocation id = saved.contains("dimension") ? ResourceLocation.tryParse(saved.getString("dimension")) : null;
            // A recorded dimension that names the meridian itself is ignored, so a return never
            // lands back in it.
            if (id != null && !id.equals(ModDimensions.SHATTERED_MERIDIAN.location())) {
                key = ResourceKey.create(Registries.DIMENSION, id);
            }
            if (saved.contains("position")) requested = BlockPos.of(saved.getLong("position"));
        }

        ServerLevel destination = serverPlayer.server.getLevel(key);
        if (destination == null) {
            serverPlayer.displayClientMessage(Component.literal(
                    "The seal's destination dimension is unavailable. Your seal is unchanged."), true);
            return InteractionResultHolder.fail(stack);
        }
        // returning aims at the recorded position; entering looks for a meridian entrance near the player
        Optional<BlockPos> spot = returning ? SealArrival.returning(destination, serverPlayer, requested)
                : SealArrival.meridianEntrance(destination, serverPlayer, requested);
        // Only a return with no record at all falls back to the destination's shared spawn point;
        // a recorded spot that fails is reported instead.
        if (spot.isEmpty() && returning && saved.isEmpty()) {
            spot = SealArrival.returning(destination, serverPlayer, destination.getSharedSpawnPos());
        }
        if (spot.isEmpty()) {
            serverPlayer.displayClientMessage(Component.literal(
                    "No safe arrival in " + key.location() + " near " + requested.getX() + ", " + requested.getZ()
                            + ". This is a destination problem, not unsafe ground at your feet. Your seal is unchanged."),
                    false);
            // A failed search gets a shorter cooldown than the one set after a successful trip.
            serverPlayer.getCooldowns().addCooldown(stack.getItem(), 40);
            return InteractionResultHolder.fail(stack);
        }

        // Captured before changeDimension moves the player.
        CompoundTag origin = new CompoundTag();
        origin.putString("dimension", level.dimension().location().toString());
        origin.putLong("position", serverPlayer.blockPosition().asLong());
        Entity changed = serverPlayer.changeDimension(new DimensionTransition(
                destination, Vec3.atBottomCenterOf(spot.get()), Vec3.ZERO, serverPlayer.getYRot(),
                serverPlayer.getXRot(), false, DimensionTransition.PLAY_PORTAL_SOUND));
        // changeDimension may hand back another entity, so the record is updated on the arrived
        // player.
        if (changed instanceof ServerPlayer arrived) {
            if (returning) journal(arrived).remove(RETURN_KEY);
            else journal(arrived).put(RETURN_KEY, origin);
            arrived.resetFallDistance();
            arrived.getCooldowns().addCooldown(stack.getItem(), 60);
            return InteractionResultHolder.success(stack);
        }
        return InteractionResultHolder.fail(stack);
    }
}
