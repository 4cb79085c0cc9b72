// Stand-in for Solar Flux's generated resource pack: once it may init, it publishes a blockstate per registered panel.
package org.zeith.solarflux.client;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;
import org.zeith.solarflux.init.SolarPanelsSF;

public class SolarFluxResourcePack {
    public static boolean canInit;
    private boolean hasInit;
    private final Map<ResourceLocation, byte[]> resources = new HashMap<>();

    public void init() {
        if (hasInit || !canInit) {
            return;
        }
        hasInit = true;
        SolarPanelsSF.listPanels().forEach(panel -> {
            ResourceLocation id = panel.getRegistryName();
            resources.put(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blockstates/" + id.getPath() + ".json"),
                    ("{\"variants\":{\"\":{\"model\":\"" + id.getNamespace() + ":block/" + id.getPath() + "\"}}}")
                            .getBytes(StandardCharsets.UTF_8));
        });
    }

    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        byte[] data = resources.get(location);
        return data == null ? null : () -> new ByteArrayInputStream(data);
    }
}
