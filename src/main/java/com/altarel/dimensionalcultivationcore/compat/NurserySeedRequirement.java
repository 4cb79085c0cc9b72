/*
 * Checks a machine recipe condition that one named seed item sits in the controller's item inputs,
 * without consuming it. check rejects malformed arguments, then walks every input slot of every
 * found item component. A recognised seed other than the requested one returns the mixed-seed
 * error at once, and a matching seed marks success. The three error results are built once and
 * shared by every call.
 */
package com.altarel.dimensionalcultivationcore.compat;

import es.degrassi.mmreborn.api.crafting.CraftingResult;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.machine.component.ItemComponent;
import es.degrassi.mmreborn.common.manager.handler.slot.ItemSlot;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class NurserySeedRequirement {
    public static final String IDENTIFIER = "dimensional_cultivation_core:nursery_seed";
    /**
     * Args must name one of these ids. Any of them found in an input also counts toward the mixed
     * check, even when the recipe names a different one.
     */
    private static final Set<String> SEEDS = Set.of(
            "ki_cultivation_machinery:lesser_ki_crystal",
            "ki_cultivation_machinery:greater_ki_crystal",
            "ki_cultivation_machinery:supreme_ki_crystal",
            "eternal_cultivation:jadeleaf_herb",
            "eternal_cultivation:ironbone_root");
    private static final CraftingResult MISSING = CraftingResult.error(Component.literal(
            "Place the recipe's Ki Crystal, Jadeleaf Herb, or Ironbone Root in the input; the seed is not consumed."));
    private static final CraftingResult MIXED = CraftingResult.error(Component.literal(
            "Use only one seed type: a Ki Crystal tier, Jadeleaf Herb, or Ironbone Root."));
    private static final CraftingResult INVALID = CraftingResult.error(Component.literal(
            "Invalid Spirit Geode Nursery seed requirement."));

    public static CraftingResult check(final MachineControllerEntity controller, final List<String> args) {
        // Membership is checked before parse, so parse only ever sees one of the known ids.
        if (controller == null || args.size() != 1 || !SEEDS.contains(args.getFirst())) return INVALID;
        final ResourceLocation exact = ResourceLocation.parse(args.getFirst());
        boolean found = false;

        // Map values are Optional, so empty entries fall to null in the instanceof test and are
        // skipped along with output item components.
        for (final Optional<MachineComponent<?>> entry : controller.getFoundComponentsMap().values()) {
            if (!(entry.orElse(null) instanceof final ItemComponent item)
                    || item.getIOType() != IOType.INPUT) continue;
            for (final ItemSlot slot : item.getContainerProvider().getInventory()) {
                final ItemStack stack = slot.getItemStack();
                if (stack.isEmpty()) continue;
                final ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                if (!SEEDS.contains(id.toString())) continue;
                // Example: the recipe asks for lesser_ki_crystal and the inputs hold lesser and
                // greater crystals; the greater one returns MIXED whatever the slot order.
                // Non-seed items such as dirt are ignored.
                if (!id.equals(exact)) return MIXED;
                found = true;
            }
        }

        // Success needs at least one matching seed and no other seed; inputs with no seed at all
        // give MISSING.
        return found ? CraftingResult.success() : MISSING;
    }

    private NurserySeedRequirement() {}
}
