// Stand-in for Minecraft's EntityType: a factory and size for an entity kind; only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Marker> MARKER = register("marker", Builder.<Marker>of(Marker::new, MobCategory.MISC).sized(0.0F, 0.0F));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
    }

    /** A new entity of this type in the level, or null for types that cannot be made this way. */
    public T create(Level level) {
        // There is no feature-flag check here, while Minecraft gives null when the type is not
        // enabled in the level's features.
        return factory.create(this, level);
    }

    /** "entity.namespace.path" of the registered id. */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered_sadface" : "entity." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "EntityType{" + BuiltInRegistries.ENTITY_TYPE.getKey(this) + "}";
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The id is ignored here, while Minecraft uses it to look up the data-fixer type when the
         * type is serialised.
         */
        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, width, height);
        }
    }
}
