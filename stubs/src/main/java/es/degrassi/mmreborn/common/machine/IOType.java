// Stand-in for Modular Machinery Reborn's IOType.
package es.degrassi.mmreborn.common.machine;

public enum IOType {
    INPUT, OUTPUT;

    public boolean isInput() {
        return this == INPUT;
    }
}
