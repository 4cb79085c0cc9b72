// Stand-in for Minecraft's ReloadableResourceManager: the client's resources (the class path's assets) and the
// listeners each reload runs.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class ReloadableResourceManager implements ResourceManager {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void registerReloadListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /** Runs every listener in order; the stand-in's packs do not change. */
    public void reload() {
        listeners.forEach(listener -> listener.reload(this));
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        URL url = ClassLoader.getSystemResource("assets/" + location.getNamespace() + "/" + location.getPath());
        return url == null ? Optional.empty() : Optional.of(new Resource(url::openStream));
    }
}
