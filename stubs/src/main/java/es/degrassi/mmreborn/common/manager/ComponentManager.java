// Stand-in for Modular Machinery Reborn's ComponentManager: looks up a controller's found components on parallel streams.
package es.degrassi.mmreborn.common.manager;

import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.MachineComponent;

import java.util.List;
import java.util.Optional;

public class ComponentManager {
    private final MachineControllerEntity controller;

    public ComponentManager(MachineControllerEntity controller) {
        this.controller = controller;
    }

    public Optional<MachineComponent<?>> getComponent(IRequirement<?, ?> requirement, ICraftingContext context) {
        return getFoundComponentsList().parallelStream().filter(component -> lambda$getComponent$2(requirement, context, component)).findFirst();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean lambda$getComponent$2(IRequirement requirement, ICraftingContext context, MachineComponent<?> component) {
        return component.getIOType() == requirement.getMode() && requirement.test(component, context);
    }

    public List<MachineComponent<?>> getFoundComponentsList() {
        return controller.getFoundComponentsMap().values().parallelStream().flatMap(Optional::stream).toList();
    }

    public List<BlockIngredient> getFoundModifiersList() {
        return controller.getFoundMachine().getModifiers().values().parallelStream().toList();
    }
}
