/*
 * Blocks actions with a depleted protected tool: each handler asks PackToolRepair whether the
 * relevant stack is depleted and, if so, cancels or denies the action. Block breaking and attacks
 * check the main-hand item, while the interaction events check the stack they carry. The tooltip
 * handler explains the repair rules, but only for protected tools.
 */
package com.altarel.dimensionalcultivationcore.event;

import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "dimensional_cultivation_core")
public final class RepairableToolEvents {
    @SubscribeEvent
    public static void breakBlock(BlockEvent.BreakEvent event) {
        // The break event carries no stack, so the main hand is checked.
        if (PackToolRepair.depleted(event.getPlayer().getMainHandItem())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void leftClick(PlayerInteractEvent.LeftClickBlock event) {
        if (PackToolRepair.depleted(event.getItemStack())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void rightClick(PlayerInteractEvent.RightClickBlock event) {
        // Only the item's use is denied and the event is not cancelled, so the clicked block can
        // still respond.
        if (PackToolRepair.depleted(event.getItemStack())) event.setUseItem(TriState.FALSE);
    }

    @SubscribeEvent
    public static void useItem(PlayerInteractEvent.RightClickItem event) {
        if (PackToolRepair.depleted(event.getItemStack())) {
            event.setCanceled(true);
            // FAIL is the result reported for the cancelled use.
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void interact(PlayerInteractEvent.EntityInteract event) {
        if (PackToolRepair.depleted(event.getItemStack())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void interactSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (PackToolRepair.depleted(event.getItemStack())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void attack(AttackEntityEvent event) {
        // Attacks check the attacker's main hand, as the event carries no stack.
        if (PackToolRepair.depleted(event.getEntity().getMainHandItem())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        ItemStack tool = event.getItemStack();
        // Unprotected tools get no extra lines; protected ones always get the three rule lines,
        // with a red warning added first when depleted.
        if (!PackToolRepair.protectedTool(tool)) return;
        if (PackToolRepair.depleted(tool)) {
            event.getToolTip().add(Component.literal("Worn out — repair before use")
                    .withStyle(ChatFormatting.RED));
        }
        event.getToolTip().add(Component.literal("Stops at 1 durability; does not break.")
                .withStyle(ChatFormatting.GRAY));
        event.getToolTip().add(Component.literal("Repair with " + PackToolRepair.materialName(tool)
                + " in a crafting grid or anvil.").withStyle(ChatFormatting.GRAY));
        event.getToolTip().add(Component.literal("Each material restores 25% durability; crafting preserves upgrades.")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
