// Stand-in for Modular Machinery Reborn's EntityRegistration: the machine block entity types; the hatch types get
// their blocks from BlockEntityTypeAddBlocksEvent.
package es.degrassi.mmreborn.common.registration;

import es.degrassi.mmreborn.common.entity.EnergyInputHatchEntity;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.entity.base.FluidTankEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EntityRegistration {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPE =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "modular_machinery_reborn");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MachineControllerEntity>> CONTROLLER =
            BLOCK_ENTITY_TYPE.register("controller", () -> BlockEntityType.Builder
                    .of(MachineControllerEntity::new, BlockRegistration.CONTROLLER.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EnergyInputHatchEntity>> ENERGY_INPUT_HATCH =
            BLOCK_ENTITY_TYPE.register("energy_input_hatch", () -> BlockEntityType.Builder
                    .of(EnergyInputHatchEntity::new).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FluidTankEntity>> FLUID_INPUT_HATCH =
            BLOCK_ENTITY_TYPE.register("fluid_input_hatch", () -> BlockEntityType.Builder
                    .<FluidTankEntity>of((pos, state) -> new FluidTankEntity(EntityRegistration.FLUID_INPUT_HATCH.get(), pos, state))
                    .build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FluidTankEntity>> FLUID_OUTPUT_HATCH =
            BLOCK_ENTITY_TYPE.register("fluid_output_hatch", () -> BlockEntityType.Builder
                    .<FluidTankEntity>of((pos, state) -> new FluidTankEntity(EntityRegistration.FLUID_OUTPUT_HATCH.get(), pos, state))
                    .build(null));

    private EntityRegistration() {
    }
}
