// Stand-in for Draconic Evolution's ModularOPStorage: an item's OP storage and its IO mode.
package com.brandon3055.draconicevolution.api.modules.lib;

public class ModularOPStorage {
    private boolean receive;
    private boolean extract;

    public ModularOPStorage setIOMode(boolean receive, boolean extract) {
        this.receive = receive;
        this.extract = extract;
        return this;
    }
}
