// Stand-in for Building Gadgets 2's ServerTickHandler: places queued blocks over server ticks, and removes them.
package com.direwolf20.buildinggadgets2.common.events;

import com.direwolf20.buildinggadgets2.common.blockentities.RenderBlockBE;
import com.direwolf20.buildinggadgets2.util.BuildingUtils;
import com.direwolf20.buildinggadgets2.util.GadgetUtils;
import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "buildinggadgets2")
public class ServerTickHandler {
    private static final List<Runnable> QUEUE = new ArrayList<>();
    private static final List<RenderBlockBE> RENDERING = new ArrayList<>();

    public static void addToQueue(ServerLevel level, Player player, StatePos statePos, boolean survival, boolean exchange) {
        QUEUE.add(exchange ? () -> exchange(level, player, statePos, survival) : () -> build(level, player, statePos, survival));
    }

    @SubscribeEvent
    public static void handleTickEndEvent(ServerTickEvent.Post event) {
        List<Runnable> work = List.copyOf(QUEUE);
        QUEUE.clear();
        work.forEach(Runnable::run);
        List.copyOf(RENDERING).forEach(RenderBlockBE::tickServer);
        RENDERING.removeIf(RenderBlockBE::isRemoved);
    }

    /** Takes the block's items (in survival) and starts drawing it; without the items nothing is placed. */
    public static void build(ServerLevel level, Player player, StatePos statePos, boolean survival) {
        if (survival && !BuildingUtils.checkInventoryForItems(player, GadgetUtils.getDropsForBlockState(level, statePos.pos, statePos.state, player), false)) {
            return;
        }
        RenderBlockBE render = new RenderBlockBE(statePos.pos, level.getBlockState(statePos.pos));
        level.setBlockEntity(render);
        render.setRenderData(Blocks.AIR.defaultBlockState(), statePos.state, (byte) 1);
        RENDERING.add(render);
    }

    /** Like build, drawing over the block there; a placeholder already there is given the new block. */
    public static void exchange(ServerLevel level, Player player, StatePos statePos, boolean survival) {
        if (survival && !BuildingUtils.checkInventoryForItems(player, GadgetUtils.getDropsForBlockState(level, statePos.pos, statePos.state, player), false)) {
            return;
        }
        if (level.getBlockEntity(statePos.pos) instanceof RenderBlockBE drawing) {
            drawing.setRenderData(drawing.renderBlock, statePos.state, (byte) 1);
            return;
        }
        RenderBlockBE render = new RenderBlockBE(statePos.pos, level.getBlockState(statePos.pos));
        level.setBlockEntity(render);
        render.setRenderData(level.getBlockState(statePos.pos), statePos.state, (byte) 1);
        RENDERING.add(render);
    }

    /** Removes the block, giving its drops to the player in survival. */
    public static void remove(Level level, Player player, BlockPos pos, boolean survival) {
        BlockState state = level.getBlockState(pos);
        if (survival) {
            for (ItemStack drop : GadgetUtils.getDropsForBlockState((ServerLevel) level, pos, state, player)) {
                BuildingUtils.giveItemToPlayer(player, drop);
            }
        }
        level.removeBlockEntity(pos);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }
}
