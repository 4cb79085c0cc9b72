// Stand-in for Minecraft's RecipeManager: the data packs' recipes by type, each data/<namespace>/recipe/<path>.json read by
// the serializer its "type" names.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new HashMap<>();

    /**
     * Unlike Minecraft, which gets recipes from the data-pack reload, this stub reads them once at
     * construction from every data folder on the system classpath.
     */
    public RecipeManager() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("data"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                    }
                }
                Path data = Path.of(uri);
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.sorted().toList()) {
                        Path relative = data.relativize(file);
                        if (relative.getNameCount() > 2 && relative.getName(1).toString().equals("recipe") && file.toString().endsWith(".json")) {
                            String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                            load(ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(0, path.length() - 5)),
                                    JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load(ResourceLocation id, JsonObject json) {
        // A type with no registered serializer is skipped silently, where Minecraft logs a parsing
        // error.
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
        if (serializer != null) {
            Recipe<?> recipe = serializer.codec().decode(json);
            byType.computeIfAbsent(recipe.getType(), ignored -> new ArrayList<>()).add(new RecipeHolder<>(id, recipe));
        }
    }

    /** Loads one recipe of the given type, as the data reload does. */
    public <T extends Recipe<?>> void add(RecipeType<T> type, RecipeHolder<T> recipe) {
        byType.computeIfAbsent(type, ignored -> new ArrayList<>()).add(recipe);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Recipe<?>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return (List) List.copyOf(byType.getOrDefault(type, List.of()));
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getAllRecipesFor(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }

    public java.util.Collection<RecipeHolder<?>> getRecipes() {
        return byType.values().stream().flatMap(List::stream).toList();
    }

    public void replaceRecipes(Iterable<RecipeHolder<?>> replacement) {
        byType.clear();
        replacement.forEach(holder -> byType.computeIfAbsent(((Recipe<?>) holder.value()).getType(), ignored -> new ArrayList<>()).add(holder));
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return getRecipes().stream().filter(holder -> holder.id().equals(id)).findFirst();
    }
}
