// Stand-in for Minecraft's Entity: position, motion, tags and data of an entity; only what this mod calls.
package net.minecraft.world.entity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements Nameable {
    private final EntityType<?> type;
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData;
    private final CompoundTag persistentData = new CompoundTag();
    private final Set<String> tags = new LinkedHashSet<>();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    public boolean verticalCollision;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    /** Gives the synced data entries their first values; called from the constructor. */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * This is always the type's translated name, while Minecraft's Entity gives the custom name
     * first when one is set.
     */
    @Override
    public Component getName() {
        return Component.translatable(type.getDescriptionId());
    }

    /** A player starts tracking this entity; nothing more happens here. */
    public void startSeenByPlayer(ServerPlayer player) {
    }

    /** A player stops tracking this entity; nothing more happens here. */
    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    /** NeoForge's per-entity data that other code may write to. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    /**
     * There is no cap here, while Minecraft's addTag returns false once the entity already holds
     * 1024 tags.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public void tick() {
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    // ---- position and motion

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public BlockPos blockPosition() {
        return new BlockPos(getBlockX(), getBlockY(), getBlockZ());
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /** The type's width and height around the feet position. */
    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    /** Re-reads the entity's size; the box here always follows the type's size. */
    public void refreshDimensions() {
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public double distanceToSqr(Entity entity) {
        return distanceToSqr(entity.x, entity.y, entity.z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    /** Moves by the offset; blocks are not collided with here. */
    public void move(MoverType type, Vec3 offset) {
        setPos(x + offset.x, y + offset.y, z + offset.z);
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /**
     * The argument is ignored here, while Minecraft stores the no-gravity flag in the entity's
     * synced data.
     */
    public void setNoGravity(boolean noGravity) {
    }

    // ---- removal

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    /**
     * This only sets the flag, while Minecraft also tells the level's entity callback to remove
     * the entity.
     */
    public void discard() {
        removed = true;
    }

    public void onAddedToLevel() {
    }

    public Direction getDirection() {
        return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[Math.floorMod(Math.round(getYRot() / 90f), 4)];
    }

    private Entity vehicle;

    public void resetFallDistance() {
    }

    /**
     * Riding always succeeds here and the vehicle gets no passenger list, while Minecraft checks
     * the pair and can return false.
     */
    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return new EntityDimensions(type.getWidth(), type.getHeight());
    }

    public void setLevel(Level level) {
        this.level = level;
    }
    public int tickCount;
}
