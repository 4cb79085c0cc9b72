/*
 * Rewrites DivineRPG's efficiency and harvest level tooltip lines for any stack. Lines are removed
 * for stacks without usable tool rules and are otherwise rebuilt around a computed value.
 * Efficiency is the best destroy speed over a fixed set of sample blocks. Harvest level tests the
 * stack against reference blocks from vanilla, Allthemodium and Silent Gear through the two allows
 * overloads, and level turns the first deciding test into a colored tier name.
 */
package com.altarel.dimensionalcultivationcore.client;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

/** Corrects DivineRPG tool efficiency and harvest level tooltip lines. */
public final class StackMiningTooltip {
    private StackMiningTooltip() {
    }

    public static void correct(ItemStack stack, List<Component> lines) {
        // Walks backwards so that removing a line does not shift the indexes still to be visited.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (!(lines.get(i).getContents() instanceof TranslatableContents contents)) {
                continue;
            }

            String key = contents.getKey();
            if (!key.equals("tooltip.divinerpg.tool.efficiency")
                    && !key.equals("tooltip.divinerpg.tool.harvest_level")) {
                continue;
            }

            Tool tool = stack.get(DataComponents.TOOL);
            // Silent Gear items with no durability are treated as unfinished and lose both lines.
            boolean unfinishedSilentGear = BuiltInRegistries.ITEM.getKey(stack.getItem())
                    .getNamespace().equals("silentgear") && stack.getMaxDamage() <= 0;
            if (tool == null || tool.rules().isEmpty() || unfinishedSilentGear) {
                lines.remove(i);
                continue;
            }

            Component replacement = key.endsWith("efficiency")
                    ? Component.literal(format(speed(stack))).withStyle(ChatFormatting.WHITE)
                    : level(stack, tool);
            // Keeps the original translation key and passes the computed value as its argument.
            lines.set(i, Component.translatable(key, replacement).withStyle(ChatFormatting.BLUE));
        }
    }

    /**
     * Rounds half up to two decimals, drops trailing zeros and avoids scientific notation: 12.0
     * becomes 12 and 6.456 becomes 6.46.
     */
    private static String format(float value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Takes the best destroy speed over one sample block per common tool type and skips non-finite
     * results; returns 0 when no block gives a positive speed.
     */
    public static float speed(ItemStack stack) {
        float result = 0F;
        for (Block block : List.of(
                Blocks.STONE, Blocks.OAK_LOG, Blocks.DIRT, Blocks.OAK_LEAVES,
                Blocks.HAY_BLOCK, Blocks.COBWEB, Blocks.WHITE_WOOL, Blocks.SNOW_BLOCK
        )) {
            float speed = stack.getDestroySpeed(block.defaultBlockState());
            if (Float.isFinite(speed)) {
                result = Math.max(result, speed);
            }
        }
        return result;
    }

    /**
     * A stack counts as pickaxe-like by tag, by ability, or by being the correct tool for stone.
     */
    private static boolean miningTool(ItemStack stack) {
        return stack.is(ItemTags.PICKAXES)
                || stack.canPerformAction(ItemAbilities.PICKAXE_DIG)
                || stack.isCorrectToolForDrops(Blocks.STONE.defaultBlockState());
    }

    /**
     * Pickaxe-like stacks use the stack's own drop check. Other tools are refused only by a rule
     * that explicitly marks the block as not correct for drops, and are allowed otherwise.
     */
    private static boolean allows(ItemStack stack, Tool tool, BlockState state) {
        if (miningTool(stack)) {
            return stack.isCorrectToolForDrops(state);
        }
        for (Tool.Rule rule : tool.rules()) {
            if (rule.correctForDrops().isPresent() && !rule.correctForDrops().get()
                    && rule.blocks().contains(state.getBlockHolder())) {
                return false;
            }
        }
        return true;
    }

    /**
     * An identifier with no registered block, such as one from a mod that is not installed, counts
     * as not allowed.
     */
    private static boolean allows(ItemStack stack, Tool tool, String identifier) {
        return BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(identifier))
                .map(block -> allows(stack, tool, block.defaultBlockState()))
                .orElse(false);
    }

    /**
     * Checks the vanilla tiers upward and returns at the first block the stack cannot handle. It
     * then checks the modded blocks from hardest down, so the highest passing one decides the
     * label. A stack that passes none of them gets the plain obsidian label.
     */
    public static Component level(ItemStack stack, Tool tool) {
        if (!allows(stack, tool, Blocks.IRON_ORE.defaultBlockState())) {
            return Component.translatable("item.minecraft.coal")
                    .withStyle(ChatFormatting.DARK_GRAY);
        }
        if (!allows(stack, tool, Blocks.DIAMOND_ORE.defaultBlockState())) {
            return Component.translatable("item.minecraft.lapis_lazuli").withColor(0x5A_82E2);
        }
        if (!allows(stack, tool, Blocks.OBSIDIAN.defaultBlockState())) {
            return Component.translatable("item.minecraft.diamond").withColor(0x22_FEE5);
        }
        if (allows(stack, tool, "allthemodium:ancient_stone_bricks")) {
            return Component.translatable("tooltip.dimensional_cultivation_core.harvest.unobtainium")
                    .withStyle(ChatFormatting.LIGHT_PURPLE);
        }
        if (allows(stack, tool, "allthemodium:unobtainium_ore")) {
            return Component.translatable("tooltip.dimensional_cultivation_core.harvest.vibranium")
                    .withStyle(ChatFormatting.GREEN);
        }
        if (allows(stack, tool, "allthemodium:vibranium_ore")) {
            return Component.translatable("tooltip.dimensional_cultivation_core.harvest.allthemodium")
                    .withStyle(ChatFormatting.GOLD);
        }
        if (allows(stack, tool, "silentgear:azure_silver_ore")
                || allows(stack, tool, "allthemodium:allthemodium_ore")) {
            return Component.translatable("block.minecraft.obsidian")
                    .append("+")
                    .withStyle(ChatFormatting.DARK_RED);
        }
        return Component.translatable("block.minecraft.obsidian").withColor(0x6C4A99);
    }
}
