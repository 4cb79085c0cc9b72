/*
 * Auto-builds a multiblock machine's structure around its controller for a server player, in two
 * phases. The first phase checks each pattern position from the lowest layer up and reserves items
 * against copied inventory stacks. It stops on the first problem, before any block or item
 * changes. The second phase places the planned blocks one at a time, charging the live inventory
 * per block, and rolls back a refused placement. Each Placement records the target state, the slot
 * to charge and the expected item, so canPay can see inventory changes between phases.
 */
package com.altarel.dimensionalcultivationcore.compat;

import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.PartialBlockState;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.DynamicMachine;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.EventHooks;

public final class SafeMachineBuilder {
    private SafeMachineBuilder() {
    }

    public static void place(final DynamicMachine machine, final BlockPos origin, final Level world, final ServerPlayer player, final boolean modifiers) {
        // Returns silently when the player or level cannot be used from this server thread.
        if (!(world instanceof final ServerLevel level) || player == null || player.level() != level || !level.getServer().isSameThread()) return;
        // The block entity at origin must be a controller whose found machine is this exact
        // instance. The player must be able to build and stand within 8 blocks of the block centre
        // (64 is 8 squared).
        if (machine == null || !level.hasChunkAt(origin) || !(level.getBlockEntity(origin) instanceof final MachineControllerEntity controller) || controller.getFoundMachine() != machine || !player.mayBuild() || player.distanceToSqr(origin.getX() + 0.5, origin.getY() + 0.5, origin.getZ() + 0.5) > 64.0) {
            stop(player, "use the build button at a nearby machine controller.");
            return;
        }

        final boolean creative = player.isCreative();
        final Direction facing = controller.getFacing();
        final Structure pattern = machine.getPattern();
        // validBlocks is always the full pattern, so existing blocks are judged against it even
        // when modifiers is false and the build list is filtered.
        final Map<BlockPos, BlockIngredient> validBlocks = pattern.getBlocks(facing);
        final Map<BlockPos, BlockIngredient> blocks = modifiers ? pattern.getBlocks(facing) : pattern.getBlocksFiltered(facing);
        final ArrayList<BlockPos> positions = new ArrayList<>(blocks.keySet());
        // Sorted by Y, then Z, then X, so lower layers are planned and placed first.
        positions.sort(Comparator.comparingInt(Vec3i::getY).thenComparingInt(Vec3i::getZ).thenComparingInt(Vec3i::getX));
        // The list is unmodifiable but holds copied stacks, so shrink reserves items without
        // touching the real inventory.
        final List<ItemStack> budget = player.getInventory().items.stream().map(ItemStack::copy).toList();
        final List<Placement> plan = new ArrayList<>();

        for (final BlockPos offset : positions) {
            final BlockPos pos = origin.offset(offset);
            final BlockIngredient ingredient = blocks.get(offset);
            // The controller's own position and wildcard entries need nothing placed.
            if (pos.equals(origin) || ingredient.equals(BlockIngredient.ANY)) continue;
            if (!level.hasChunkAt(pos) || level.isOutsideBuildHeight(pos) || !level.getWorldBorder().isWithinBounds(pos) || !level.mayInteract(player, pos)) {
                stop(player, "the build area is unloaded, protected, or outside the world at " + pos.toShortString() + ".");
                return;
            }
            final BlockInWorld actual = new BlockInWorld(level, pos, false);

            // An occupied position passes if the validation block from RoofAcceleration satisfies
            // the full-pattern ingredient. Otherwise the build stops, because blocks are never
            // broken.
            if (!level.isEmptyBlock(pos)) {
                final BlockIngredient validIngredient = validBlocks.getOrDefault(offset, ingredient);
                final BlockInWorld validation = RoofAcceleration.roofValidationBlock(pattern.getPattern(), level, origin, facing, validIngredient, actual);
                if (validIngredient.test(validation)) continue;
                stop(player, "clear the obstructing block at " + pos.toShortString() + " by hand first.");
                return;
            }

            if (ingredient.equals(BlockIngredient.AIR)) continue;
            // Negated ingredients cannot be picked from items. An empty position is accepted only
            // if it already satisfies the ingredient.
            if (ingredient.isNot()) {
                if (ingredient.test(actual)) continue;
                stop(player, "place the special block at " + pos.toShortString() + " by hand first.");
                return;
            }

            Placement next = null;
            // The first non-air choice that can be paid for wins. Creative uses slot -1 with no
            // payment. Survival reserves one item from the first budget slot with the same item
            // and components. Example: two cobblestone positions and a single cobblestone mean the
            // second position finds nothing and the build stops.
            for (final PartialBlockState choice : ingredient.getAll()) {
                if (choice.getBlockState().isAir()) continue;
                final ItemStack item = new ItemStack(choice.getBlockState().getBlock());
                if (creative) {
                    next = new Placement(pos, choice, -1, ItemStack.EMPTY);
                    break;
                }
                // Blocks with no item form give an empty stack and cannot be paid for in survival.
                if (item.isEmpty()) continue;
                for (int slot = 0; slot < budget.size(); ++slot) {
                    if (!budget.get(slot).isEmpty() && ItemStack.isSameItemSameComponents(budget.get(slot), item)) {
                        budget.get(slot).shrink(1);
                        next = new Placement(pos, choice, slot, item);
                        break;
                    }
                }
                if (next != null) break;
            }

            if (next == null) {
                // Up to three distinct choice names are joined with " / ". If every choice is air,
                // fallback text names a manual block.
                final String choices = ingredient.getAll().stream()
                        .filter(c -> !c.getBlockState().isAir())
                        .map(c -> c.getName().getString())
                        .distinct()
                        .limit(3)
                        .reduce((a, b) -> a + " / " + b)
                        .orElse("a manually placed special block");
                stop(player, "not enough materials. Need " + choices + " at " + pos.toShortString() + ". Place filled or customized hatches by hand.");
                return;
            }
            plan.add(next);
        }

        for (final Placement next : plan) {
            // Each target is re-checked against the live world and inventory, because the plan was
            // made only against copies.
            if (!level.isEmptyBlock(next.pos()) || !creative && !canPay(player, next)) {
                player.sendSystemMessage(Component.literal("Autobuild paused: the build area or inventory changed. Existing blocks were kept; only successful placements were charged."));
                break;
            }
            // The snapshot is taken before placement so a refused placement can be rolled back.
            final BlockSnapshot snapshot = BlockSnapshot.create(level.dimension(), level, next.pos());
            final ItemStack paid = creative ? ItemStack.EMPTY : player.getInventory().removeItem(next.slot(), 1);
            boolean accepted = false;
            try {
                // Acceptance needs both the block set and the place event not cancelled, since
                // onBlockPlace returns true on cancel. Pattern NBT is then loaded into the new
                // block entity.
                if (level.setBlockAndUpdate(next.pos(), next.state().getBlockState()) && !EventHooks.onBlockPlace(player, snapshot, Direction.UP)) {
                    final BlockEntity tile = level.getBlockEntity(next.pos());
                    if (tile != null && next.state().getNbt() != null) {
                        tile.loadWithComponents(next.state().getNbt().copy(), level.registryAccess());
                        tile.setChanged();
                    }
                    accepted = true;
                }
            } finally {
                // This runs on exceptions too, so the block is restored and the item refunded
                // either way.
                if (!accepted) {
                    snapshot.restore();
                    if (!paid.isEmpty()) refund(player, next.slot(), paid);
                }
            }
            if (!accepted) {
                player.sendSystemMessage(Component.literal("Autobuild paused: placement was denied at " + next.pos().toShortString() + ". That item was returned; earlier successful placements were kept."));
                break;
            }
        }
        // Syncs inventory changes to the client after any charges, including partial builds.
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
    }

    /**
     * Only checks that the planned slot still holds the same item and components; removeItem then
     * takes one.
     */
    private static boolean canPay(final ServerPlayer player, final Placement next) {
        final ItemStack held = player.getInventory().getItem(next.slot());
        return !held.isEmpty() && ItemStack.isSameItemSameComponents(held, next.payment());
    }

    /**
     * The item returns to its original slot if that slot is empty, else to any free space, else it
     * drops at the player.
     */
    private static void refund(final ServerPlayer player, final int slot, final ItemStack paid) {
        if (player.getInventory().getItem(slot).isEmpty()) player.getInventory().setItem(slot, paid);
        else if (!player.getInventory().add(paid)) player.drop(paid, false);
    }

    /**
     * Only called during the first phase, so nothing has changed yet when the message says so.
     */
    private static void stop(final ServerPlayer player, final String reason) {
        player.sendSystemMessage(Component.literal("Autobuild stopped safely: " + reason + " No blocks or items were changed."));
    }

    /**
     * Slot -1 with an empty payment marks a creative placement.
     */
    private record Placement(BlockPos pos, PartialBlockState state, int slot, ItemStack payment) {
    }
}
