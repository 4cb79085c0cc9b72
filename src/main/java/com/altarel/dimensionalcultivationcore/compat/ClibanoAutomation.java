/*
 * Exposes the clibano's item inventory to NeoForge item automation through two providers. Centre
 * frame blocks forward, through a two-slot ClibanoPortInventory, to the main block entity directly
 * behind them, while the main block entity wraps its own handler. Both providers pass suppliers
 * instead of handlers, so every access resolves the main entity and the port mode again and yields
 * nothing once the structure is removed, unloaded or replaced. The face used decides whether a
 * port accepts input, accepts supply items or gives out output.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.stal111.forbidden_arcanus.common.block.clibano.ClibanoCenterBlock;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoFrameBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoMainBlockEntity;
import com.stal111.forbidden_arcanus.common.block.properties.ModBlockStateProperties;
import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.IItemHandler;

public final class ClibanoAutomation {
    private ClibanoAutomation() {
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Center frame blocks expose a port only on their outward face
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.CLIBANO.get(),
                (frame, side) -> {
                    // Only centre blocks have a facing to use, so other frame blocks get null and
                    // expose no handler.
                    var outward = frame.getBlockState().getBlock() instanceof ClibanoCenterBlock
                            ? frame.getBlockState().getValue(BlockStateProperties.FACING)
                            : null;
                    // A centre block facing down exposes nothing, which matches mode returning
                    // null for DOWN.
                    if (outward == null || outward == Direction.DOWN) {
                        return null;
                    }
                    // A null side is an unsided query and is allowed through. Any other side must
                    // be the outward face.
                    if (side != null && side != outward) {
                        return null;
                    }
                    return new ClibanoPortInventory(
                            () -> resolve(frame, outward),
                            () -> mode(resolveMain(frame, outward), outward)
                    );
                }
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.CLIBANO_MAIN.get(),
                (main, side) -> side == Direction.DOWN ? null : new ClibanoPortInventory(() -> current(main), () -> mode(main, side))
        );
    }

    // Top inserts input, horizontal sides supply fuel, unsided access or the face opposite the front extracts output
    static ClibanoPortInventory.Mode mode(Direction side, boolean oppositeIsFront) {
        if (side == Direction.DOWN) {
            return null;
        }
        if (side == Direction.UP) {
            return ClibanoPortInventory.Mode.INPUT;
        }
        // For example, NORTH gives SUPPLY unless the front lies on the opposite side, in which
        // case it gives OUTPUT.
        return side == null || oppositeIsFront
                ? ClibanoPortInventory.Mode.OUTPUT
                : ClibanoPortInventory.Mode.SUPPLY;
    }

    private static ClibanoPortInventory.Mode mode(ClibanoMainBlockEntity main, Direction side) {
        // Returning null makes the port report empty stacks and refuse all transfers while the
        // main entity is gone.
        if (main == null || current(main) == null) {
            return null;
        }
        // Vertical and unsided queries need no neighbour lookup.
        if (side == null || side.getAxis() == Direction.Axis.Y) {
            return mode(side, false);
        }

        var level = main.getLevel();
        // For example, a query from EAST inspects the block one step west of the main entity.
        var oppositePos = main.getBlockPos().relative(side.getOpposite());
        // This refuses to answer rather than loading the chunk.
        if (!level.hasChunkAt(oppositePos)) {
            return null;
        }
        var opposite = level.getBlockState(oppositePos);
        // The opposite block counts as the front only if it is a centre block facing away from the
        // main entity and its centre type reports isFront.
        var oppositeIsFront = opposite.getBlock() instanceof ClibanoCenterBlock
                && opposite.getValue(BlockStateProperties.FACING) == side.getOpposite()
                && opposite.getValue(ModBlockStateProperties.CLIBANO_CENTER_TYPE).isFront();
        return mode(side, oppositeIsFront);
    }

    private static IItemHandler resolve(ClibanoFrameBlockEntity frame, Direction outward) {
        var main = resolveMain(frame, outward);
        return main == null ? null : current(main);
    }

    // Finds the main block entity directly behind a still-valid center frame block
    private static ClibanoMainBlockEntity resolveMain(ClibanoFrameBlockEntity frame, Direction outward) {
        var level = frame.getLevel();
        // The frame must still be live and must be the block entity stored at its own position in
        // a loaded chunk.
        if (frame.isRemoved() || level == null || !level.hasChunkAt(frame.getBlockPos())
                || level.getBlockEntity(frame.getBlockPos()) != frame) {
            return null;
        }

        var state = frame.getBlockState();
        if (!(state.getBlock() instanceof ClibanoCenterBlock)
                || state.getValue(BlockStateProperties.FACING) != outward) {
            return null;
        }

        var data = frame.getFrameData();
        var expectedMain = frame.getBlockPos().relative(outward.getOpposite());
        // This rejects frame data with an air replaceState, or a main position other than the
        // block directly behind the frame, or an unloaded main chunk.
        if (data.replaceState().isAir() || !data.mainPos().equals(expectedMain) || !level.hasChunkAt(expectedMain)) {
            return null;
        }
        return level.getBlockEntity(expectedMain) instanceof ClibanoMainBlockEntity main ? main : null;
    }

    private static IItemHandler current(ClibanoMainBlockEntity main) {
        var level = main.getLevel();
        // This is the same liveness check as for the frame, so a stale main entity yields no
        // handler.
        return !main.isRemoved() && level != null && level.hasChunkAt(main.getBlockPos())
                && level.getBlockEntity(main.getBlockPos()) == main
                ? main.getItemStackHandler()
                : null;
    }
}
