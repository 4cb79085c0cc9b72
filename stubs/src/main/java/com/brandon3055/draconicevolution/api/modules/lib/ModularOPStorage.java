// Stand-in for Draconic Evolution's ModularOPStorage: an item's OP storage; the IO mode it is given is not kept, as nothing reads it.
package com.brandon3055.draconicevolution.api.modules.lib;

public class ModularOPStorage {
    public ModularOPStorage setIOMode(boolean receive, boolean extract) {
        return this;
    }
}
