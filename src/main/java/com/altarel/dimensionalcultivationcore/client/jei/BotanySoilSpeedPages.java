/*
 * Splits Botany Pots crop pages for JEI into one page per soil growth modifier, and remembers each
 * page's modifier so a label can be shown for it later. The list overload works out each soil
 * item's modifier by looking up the matching Soil recipe, using the crop's first seed in a display
 * context. The single-crop overload groups the soil items through SoilSpeedGroups and builds a
 * copy of the crop for each group. `split` and `label` share the static SPEEDS map, so `label`
 * only knows pages that `split` produced.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import com.altarel.dimensionalcultivationcore.api.SoilSpeedGroups;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.ToDoubleFunction;

import net.darkhax.botanypots.common.addons.jei.crop.CropInfo;
import net.darkhax.botanypots.common.api.context.DisplayContext;
import net.darkhax.botanypots.common.api.data.recipes.soil.Soil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

public final class BotanySoilSpeedPages {
    // Growth modifier of each split page, used for its label.
    private static final Map<CropInfo, Double> SPEEDS = new WeakHashMap<>();

    private BotanySoilSpeedPages() {
    }

    public static List<CropInfo> split(List<CropInfo> crops, Level level) {
        final List<CropInfo> pages = new ArrayList<>();
        for (final CropInfo crop : crops) {
            final ItemStack[] seedStacks = crop.seed().getItems();
            // Only the first seed item goes into the context; a crop with no seed items uses EMPTY
            // instead.
            final ItemStack seed = seedStacks.length == 0 ? ItemStack.EMPTY : seedStacks[0];
            pages.addAll(split(crop, stack -> {
                final DisplayContext context = new DisplayContext(List.of(stack, seed, ItemStack.EMPTY));
                final RecipeHolder<Soil> matchingSoil = Soil.getSoil(level, context, stack);
                // NaN marks a soil item with no matching soil recipe, and `label` shows any
                // non-finite speed as base.
                return matchingSoil == null
                        ? Double.NaN
                        : matchingSoil.value().getGrowthModifier(context, level);
            }));
        }
        return pages;
    }

    /** @return one page per exact modifier group, falling back to the complete recipe */
    public static List<CropInfo> split(CropInfo crop, ToDoubleFunction<ItemStack> modifier) {
        final Map<Double, List<ItemStack>> groups = SoilSpeedGroups.group(crop.soil().getItems(), modifier);
        // When there are no groups, the crop is returned unchanged as a single page.
        if (groups.isEmpty()) {
            return List.of(crop);
        }

        final List<CropInfo> pages = new ArrayList<>();
        groups.forEach((speed, stacks) -> {
            final CropInfo page = new CropInfo(
                    crop.id(),
                    crop.seed(),
                    Ingredient.of(stacks.stream().map(ItemStack::copy)),
                    crop.growthTime(),
                    crop.drops());
            SPEEDS.put(page, speed);
            pages.add(page);
        });
        return pages;
    }

    /** Soil speed label of a page; unknown or non-finite speeds read as base. */
    public static String label(CropInfo page) {
        final Double speed = SPEEDS.get(page);
        if (speed == null || !Double.isFinite(speed)) {
            return "Soil speed: +0% (base)";
        }
        // Also catches -0.0, which compares equal to 0.0.
        if (speed == 0.0D) {
            return "Soil speed: +0% (base)";
        }
        // BigDecimal.valueOf goes through the shortest decimal text of the double, so 0.25 gives
        // "25" and the label reads "+25%", while -0.1 gives "-10" with its own minus sign, giving
        // "-10%".
        final String percent = BigDecimal.valueOf(speed)
                .multiply(BigDecimal.valueOf(100))
                .stripTrailingZeros()
                .toPlainString();
        return "Soil speed: " + (speed > 0.0D ? "+" : "") + percent + '%';
    }
}
