// Stand-in for Modular Machinery Reborn's MachineComponent: a found hatch's direction and container.
package es.degrassi.mmreborn.common.machine;

public class MachineComponent<T> {
    private final IOType ioType;
    private final T container;

    public MachineComponent(IOType ioType, T container) {
        this.ioType = ioType;
        this.container = container;
    }

    public IOType getIOType() {
        return ioType;
    }

    public T getContainerProvider() {
        return container;
    }
}
