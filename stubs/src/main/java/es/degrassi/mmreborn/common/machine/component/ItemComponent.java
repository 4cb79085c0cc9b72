// Stand-in for Modular Machinery Reborn's ItemComponent: an item hatch found in a machine.
package es.degrassi.mmreborn.common.machine.component;

import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.manager.handler.ItemHandler;

public class ItemComponent extends MachineComponent<ItemHandler> {
    public ItemComponent(IOType ioType, ItemHandler container) {
        super(ioType, container);
    }
}
