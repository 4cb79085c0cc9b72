// Stand-in for Modular Machinery Reborn's MachineRecipeFinder: whether a controller's components changed since the last scan.
package es.degrassi.mmreborn.common.manager.crafting;

public class MachineRecipeFinder {
    private boolean componentChanged;

    /** Starts over after a recipe reload. */
    public void init() {
        componentChanged = false;
    }

    public boolean isComponentChanged() {
        return componentChanged;
    }
}
