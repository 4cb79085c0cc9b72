// Stand-in for Minecraft's TagLoader: reads the tag files (data/<namespace>/tags/<registry>/<name>.json) on the
// class path into the built-in registries' tags; "#tag" references are not followed.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class TagLoader {
    private TagLoader() {
    }

    public static void loadTags() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("data"))) {
                URI uri = url.toURI();
                Path data = uri.getScheme().equals("jar") ? fileSystem(uri).getPath("/data") : Path.of(uri);
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                        load(data.relativize(file).toString().replace('\\', '/').split("/", 4), file);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load tags", e);
        }
    }

    private static FileSystem fileSystem(URI uri) throws IOException {
        try {
            return FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            return FileSystems.getFileSystem(uri);
        }
    }

    @SuppressWarnings("unchecked")
    private static void load(String[] path, Path file) throws IOException {
        if (path.length < 4 || !path[1].equals("tags")) {
            return;
        }
        Registry<Object> registry = (Registry<Object>) BuiltInRegistries.REGISTRY.get(ResourceLocation.withDefaultNamespace(path[2]));
        if (registry == null) {
            return;
        }
        TagKey<Object> tag = TagKey.create(registry.key(),
                ResourceLocation.fromNamespaceAndPath(path[0], path[3].substring(0, path[3].length() - 5)));
        try (Reader reader = Files.newBufferedReader(file)) {
            for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                // An object entry's required flag is not read, so an optional id is added like any
                // other, unlike Minecraft, which drops an optional id that is not registered.
                String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                if (!id.startsWith("#")) {
                    registry.tagIds(tag).add(ResourceLocation.parse(id));
                }
            }
        }
    }
}
