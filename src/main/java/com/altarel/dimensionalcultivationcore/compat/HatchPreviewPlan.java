/*
 * Builds a preview copy of a machine whose structure pattern drops every hatch or bus block too
 * small for at least one of that machine's own recipes. The constructor first counts how many
 * pattern positions hold each port kind. It then rebuilds every position and pattern key through a
 * cached filter that checks each candidate hatch against each recipe with insufficient. Hatch
 * sizes come from inspect and are cached per block. Dropped blocks with their reasons, and
 * positions left with no hatch, are collected for display.
 */
package com.altarel.dimensionalcultivationcore.compat;

import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.PartialBlockState;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.block.BlockEnergyHatch;
import es.degrassi.mmreborn.common.block.BlockFluidHatch;
import es.degrassi.mmreborn.common.block.BlockInputBus;
import es.degrassi.mmreborn.common.block.BlockOutputBus;
import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementEnergy;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementEnergyPerTick;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementFluid;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementFluidPerTick;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementItem;
import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;
import es.degrassi.mmreborn.common.entity.base.FluidTankEntity;
import es.degrassi.mmreborn.common.entity.base.TileItemBus;
import es.degrassi.mmreborn.common.machine.DynamicMachine;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

/** Builds a preview machine whose pattern only offers hatches able to serve every recipe of the machine. */
public final class HatchPreviewPlan {
    public enum Port { FLUID_IN, FLUID_OUT, ENERGY_IN, ENERGY_OUT, ITEM_IN, ITEM_OUT, SOURCE_IN, SOURCE_OUT }
    public record Capacity(Port port, long storage, long transfer, int slots, int stackLimit) {}

    private final DynamicMachine original;
    /**
     * Only recipes owned by the original machine's registry name; when this is empty, filtering
     * does nothing.
     */
    private final List<MachineRecipe> recipes;
    /**
     * Result of inspect per block, including null for non-hatch blocks, so each block entity is
     * built at most once.
     */
    private final Map<Block, Capacity> capacities = new IdentityHashMap<>();
    /**
     * Number of pattern positions that accept exactly one port kind; energy and item checks split
     * their demand across this count.
     */
    private final EnumMap<Port, Integer> ports = new EnumMap<>(Port.class);
    /**
     * Block registry id to the reason that block was dropped, kept sorted by id.
     */
    private final Map<String, String> excluded = new TreeMap<>();
    private final List<String> warnings = new ArrayList<>();
    public final RecommendedMachine preview;

    public HatchPreviewPlan(DynamicMachine original, Collection<MachineRecipe> allRecipes) {
        this.original = original;
        recipes = allRecipes.stream()
                .filter(r -> r.getOwningMachineIdentifier().equals(original.getRegistryName()))
                .toList();
        // Port counts must exist before any filtering, because insufficient reads them. A position
        // counts only when all its alternatives are hatches of one kind: an energy input hatch or
        // a non-hatch block maps to [ENERGY_IN, null] and is not counted.
        for (BlockIngredient ingredient : original.getPattern().getBlocksFiltered(Direction.NORTH).values()) {
            List<Port> kinds = ingredient.getAll().stream()
                    .map(partial -> capacity(partial.getBlockState().getBlock())).map(c -> c == null ? null : c.port())
                    .distinct().toList();
            if (kinds.size() == 1 && kinds.getFirst() != null) ports.merge(kinds.getFirst(), 1, Integer::sum);
        }
        // Keyed by object identity, so an ingredient shared by the position map and the key map is
        // filtered once, gets one replacement object and adds its warning once.
        Map<BlockIngredient, BlockIngredient> replacements = new IdentityHashMap<>();
        Function<BlockIngredient, BlockIngredient> filter =
                ing -> replacements.computeIfAbsent(ing, this::filter);
        Structure old = original.getPattern();
        Map<BlockPos, BlockIngredient> blocks = new HashMap<>();
        old.getBlocksFiltered(Direction.NORTH).forEach((pos, value) -> blocks.put(pos, filter.apply(value)));
        Map<Character, BlockIngredient> keys = new HashMap<>();
        old.getPattern().asMap().forEach((character, value) -> keys.put(character, filter.apply(value)));
        // The preview exists before its pattern is set; the new Structure keeps the old key,
        // layout, modifiers and minimum block counts and changes only the ingredients.
        preview = new RecommendedMachine(original, this);
        preview.setPattern(new Structure(old.getMachineKey(), blocks, old.getPattern().asList(), keys,
                old.getPattern().getModifiers(), old.minBlocks()));
    }

    /**
     * Read-only view that reflects later changes, while warnings returns a snapshot copy.
     */
    public Map<String, String> excluded() { return Collections.unmodifiableMap(excluded); }
    public List<String> warnings() { return List.copyOf(warnings); }
    public int recipeCount() { return recipes.size(); }

    /**
     * Uses containsKey rather than a null check, so blocks that inspect answers with null are
     * cached too.
     */
    public Capacity capacity(Block block) {
        if (!capacities.containsKey(block)) capacities.put(block, inspect(block));
        return capacities.get(block);
    }

    private BlockIngredient filter(BlockIngredient ingredient) {
        if (recipes.isEmpty() || ingredient.isNot()) return ingredient;
        List<PartialBlockState> allowed = ingredient.getAll().stream().filter(state -> {
            Block block = state.getBlockState().getBlock();
            Capacity cap = capacity(block);
            // Non-hatch alternatives always stay.
            if (cap == null) return true;
            for (MachineRecipe recipe : recipes) {
                String reason = insufficient(cap, recipe);
                // The first recipe this hatch cannot serve rejects it and records why.
                if (reason != null) { excluded.put(BuiltInRegistries.BLOCK.getKey(block).toString(), reason); return false; }
            }
            return true;
        }).toList();
        // Ingredients with nothing removed keep their identity.
        if (allowed.size() == ingredient.getAll().size()) return ingredient;
        // The emptied ingredient is still put into the pattern; only a warning records it.
        if (allowed.isEmpty()) warnings.add("No allowed hatch covers every recipe at port " + ingredient.getId());
        return new BlockIngredient(ingredient.getId(), List.of(), allowed);
    }

    /**
     * Returns a readable reason when the capacity cannot cover the recipe, or null when it can.
     * Input ports are checked against input requirements and output ports against output ones. No
     * arrow case falls into the next.
     */
    public String insufficient(Capacity cap, MachineRecipe recipe) {
        boolean input = switch (cap.port()) {
            case FLUID_IN, ENERGY_IN, ITEM_IN, SOURCE_IN -> true;
            default -> false;
        };
        List<? extends IRequirement<? extends MachineComponent<?>, ?>> requirements = recipe.getRequirements().stream()
                .map(entry -> entry.requirement()).filter(req -> input ? req.getMode().isInput() : req.getMode().isOutput())
                .toList();
        switch (cap.port()) {
            case FLUID_IN, FLUID_OUT -> {
                // Amounts are summed per fluid set, keyed by the sorted ids and components of
                // every fluid the ingredient accepts, and the largest sum must fit the tank: two
                // 1000 mB water requirements and one 500 mB lava requirement give 2000 mB.
                Map<String, Long> amounts = new HashMap<>();
                for (IRequirement<? extends MachineComponent<?>, ?> r : requirements) {
                    SizedFluidIngredient ing = r instanceof RequirementFluid f ? f.getIngredient()
                            : r instanceof RequirementFluidPerTick f2 ? f2.getIngredient() : null;
                    if (ing == null) continue;
                    String key = Arrays.stream(ing.getFluids()).map(fluidStack -> BuiltInRegistries.FLUID.getKey(fluidStack.getFluid()) + ":" + fluidStack.getComponents()).sorted().toList().toString();
                    amounts.merge(key, (long) ing.amount(), Long::sum);
                }
                long needed = amounts.values().stream().mapToLong(Long::longValue).max().orElse(0L);
                if (cap.storage() < needed) return "Needs " + needed + " mB per fluid batch";
            }
            case ENERGY_IN, ENERGY_OUT -> {
                long batch = 0, rate = 0;
                for (IRequirement<? extends MachineComponent<?>, ?> r : requirements) {
                    if (r instanceof RequirementEnergy e) batch += e.getRequiredEnergy();
                    if (r instanceof RequirementEnergyPerTick e) rate += e.getRequiredEnergyPerTick();
                }
                // The buffer must hold the larger of the summed one-off energy and the summed
                // per-tick energy, and each port must move that amount divided across the ports,
                // rounded up: a 10000 FE batch, 200 FE/t and two input ports need 10000 FE buffer
                // and 5000 FE transfer.
                long needed = Math.max(batch, rate), transfer = ceil(needed, Math.max(1, ports.getOrDefault(cap.port(), 1)));
                if (cap.storage() < needed || cap.transfer() < transfer) return "Needs " + needed + " FE buffer / " + transfer + " FE transfer per port (base speed)";
            }
            case ITEM_IN, ITEM_OUT -> {
                long totalSlots = 0, singleIngredientSlots = 0;
                for (IRequirement<? extends MachineComponent<?>, ?> r : requirements) if (r instanceof RequirementItem item) {
                    // The smallest max stack size among matching items bounds one slot, defaulting
                    // to 64 when no items are listed; 100 items at limit 64 take 2 slots.
                    int itemLimit = Arrays.stream(item.getIngredient().getItems()).mapToInt(ItemStack::getMaxStackSize).min().orElse(64);
                    long slots = ceil(item.getIngredient().count(), Math.max(1, Math.min(cap.stackLimit(), itemLimit)));
                    totalSlots += slots; singleIngredientSlots = Math.max(singleIngredientSlots, slots);
                }
                // For this one machine's inputs, only the total spread across buses counts, not
                // the largest single requirement.
                boolean combined = input && original.getRegistryName().toString().equals("kubejs:singularity_compression_chamber");
                // Otherwise a bus needs the larger of the biggest single requirement and its share
                // of the total: 2 and 3 slot requirements over two buses give max(3, ceil(5/2)) =
                // 3.
                long needed = Math.max(combined ? 0 : singleIngredientSlots, ceil(totalSlots, Math.max(1, ports.getOrDefault(cap.port(), 1))));
                if (cap.slots() < needed) return "Needs " + needed + " item slots per bus";
            }
            case SOURCE_IN, SOURCE_OUT -> {
                long needed = 0;
                // The requirement type is matched by class name and its public required field is
                // read by reflection; a failed read throws IllegalStateException.
                for (IRequirement<? extends MachineComponent<?>, ?> r : requirements) if (r.getClass().getName().equals("es.degrassi.mmreborn.ars.common.crafting.requirement.RequirementSource")) try {
                    needed += ((Number) r.getClass().getField("required").get(r)).longValue();
                } catch (ReflectiveOperationException ex) { throw new IllegalStateException("Unsupported MMR Ars Source requirement", ex); }
                if (cap.storage() < needed) return "Needs " + needed + " Source capacity";
            }
        }
        return null;
    }

    /**
     * Division rounded up for the positive divisors used here: ceil(5, 2) is 2 plus 1 for the
     * remainder, giving 3.
     */
    private static long ceil(long value, long divisor) { return value / divisor + (value % divisor == 0 ? 0 : 1); }

    /**
     * Returns a block's port and sizes, or null when it is not one of the hatch or bus types. The
     * block entity is created at BlockPos.ZERO from the default state, is never placed, and is
     * only read for its limits.
     */
    private static Capacity inspect(Block block) {
        boolean source = block.getClass().getName().startsWith("es.degrassi.mmreborn.ars.common.block.BlockSource");
        if (!(block instanceof BlockFluidHatch) && !(block instanceof BlockEnergyHatch)
                && !(block instanceof BlockInputBus) && !(block instanceof BlockOutputBus) && !source) return null;
        if (!(block instanceof EntityBlock eb)) return null;
        BlockEntity entity = eb.newBlockEntity(BlockPos.ZERO, block.defaultBlockState());
        if (entity instanceof FluidTankEntity tank) return new Capacity(tank.getMode().isInput() ? Port.FLUID_IN : Port.FLUID_OUT, tank.getTank().getTankCapacity(0), 0, 0, 0);
        // Transfer is the tier's transfer limit passed through PackEnergyHatches.transfer together
        // with the entity.
        if (entity instanceof EnergyHatchEntity energy) return new Capacity(energy.getMode().isInput() ? Port.ENERGY_IN : Port.ENERGY_OUT, energy.getMaxEnergy(), PackEnergyHatches.transfer(energy, energy.getTier().transferLimit), 0, 0);
        if (entity instanceof TileItemBus bus) return new Capacity(bus.getIoType().isInput() ? Port.ITEM_IN : Port.ITEM_OUT, 0, 0, bus.getSize().slots, bus.getSize().stackSize);
        if (source && entity != null) try {
            IOType mode = (IOType) entity.getClass().getMethod("getMode").invoke(entity);
            long amount = ((Number) entity.getClass().getMethod("getMaxSource").invoke(entity)).longValue();
            return new Capacity(mode.isInput() ? Port.SOURCE_IN : Port.SOURCE_OUT, amount, 0, 0, 0);
        } catch (ReflectiveOperationException ex) { throw new IllegalStateException("Unsupported MMR Ars Source hatch", ex); }
        // Hatch blocks whose entity matches no known type give null, so filter always keeps them.
        return null;
    }

    /** Copy of the original machine's display data that carries the filtered preview pattern. */
    public static final class RecommendedMachine extends DynamicMachine {
        /**
         * Lets code holding the preview machine reach the plan's exclusions and warnings.
         */
        public final HatchPreviewPlan plan;
        private RecommendedMachine(DynamicMachine original, HatchPreviewPlan plan) {
            // Sounds and formed textures are copied into new maps; the plan's constructor sets the
            // pattern afterwards.
            super(original.getRegistryName(), new HashMap<>(original.getSounds()), new HashMap<>(original.getFormedTextures()));
            this.plan = plan;
            setLocalizedName(Optional.of(original.getLocalizedName()));
            setDefinedColor(original.getDefinedColor());
            setControllerModels(original.getControllerModels());
        }
    }
}
