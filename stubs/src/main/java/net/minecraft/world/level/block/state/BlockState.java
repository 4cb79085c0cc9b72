// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.tagIds(tag).contains(BuiltInRegistries.BLOCK.getKey(owner));
    }

    public boolean isAir() {
        return ((BlockBehaviour) owner).properties.isAir;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return property.getValueClass().cast(value);
    }

    /**
     * Setting a property the state lacks adds it here, and any value is accepted. Minecraft throws
     * IllegalArgumentException in both cases.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(owner, changed);
    }

    /** A full block, or empty for air and blocks without collision. */
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        // Shapes here are only full or empty, so cactus and other partial blocks collide as full
        // cubes, unlike Minecraft's per-block shapes.
        BlockBehaviour.Properties properties = ((BlockBehaviour) owner).properties;
        return properties.hasCollision && !properties.isAir ? Shapes.block() : Shapes.empty();
    }

    /** A face is sturdy when the block has a full collision shape. */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) {
        return !getCollisionShape(level, pos).isEmpty();
    }

    public FluidState getFluidState() {
        return ((BlockBehaviour) owner).getFluidState(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockState state && owner == state.owner && values.equals(state.values);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(owner) * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.toString());
    }

    public void tick(net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
        owner.tick(this, level, pos, random);
    }

    public Holder<Block> getBlockHolder() {
        return Holder.direct(owner);
    }

    public boolean isRandomlyTicking() {
        return owner.isRandomlyTicking(this);
    }

    public java.util.Collection<Property<?>> getProperties() {
        return values.keySet();
    }
}
