// Stand-in for Iris's config: the shader ids it is set to skip.
package net.irisshaders.iris.config;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class IrisConfig {
    public final Set<ResourceLocation> skipped = new HashSet<>();

    public boolean shouldSkip(ResourceLocation shader) {
        return skipped.contains(shader);
    }
}
