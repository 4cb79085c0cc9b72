// Stand-in for Solar Flux's JSHelper: the material items scripts define.
package org.zeith.solarflux.panels;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class JSHelper {
    public static final List<JSMaterialItem> JS_MATERIALS = new ArrayList<>();

    private JSHelper() {
    }

    public static class JSMaterialItem extends Item {
        private final ResourceLocation registryName;

        public JSMaterialItem(ResourceLocation registryName) {
            super(new Item.Properties());
            this.registryName = registryName;
        }

        public ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
