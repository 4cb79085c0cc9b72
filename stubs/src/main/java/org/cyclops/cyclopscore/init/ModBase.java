// Stand-in for Cyclops Core's ModBase: a mod's id.
package org.cyclops.cyclopscore.init;

public class ModBase {
    private final String modId;

    public ModBase(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}
