// Stand-in for Draconic Evolution's ModularOPStorage: an item's OP storage and its IO mode.
package com.brandon3055.draconicevolution.api.modules.lib;

public class ModularOPStorage {
    public ModularOPStorage setIOMode(boolean receive, boolean extract) {
        return this;
    }
}
