// Stand-in for Logistics Networks' LogisticsNodeEntity: a node attached to a block, with its owner.
package me.almana.logisticsnetworks.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LogisticsNodeEntity extends Entity {
    public static final EntityType<LogisticsNodeEntity> TYPE = new EntityType<>((type, level) -> null, MobCategory.MISC, 0.5F, 0.5F);

    private final BlockPos attachedPos;
    private final UUID owner;

    public LogisticsNodeEntity(Level level, BlockPos attachedPos, UUID owner) {
        super(TYPE, level);
        this.attachedPos = attachedPos;
        this.owner = owner;
        setPos(attachedPos.getX() + 0.5, attachedPos.getY() + 0.25, attachedPos.getZ() + 0.5);
    }

    public BlockPos getAttachedPos() {
        return attachedPos;
    }

    public boolean isActive() {
        return isAlive();
    }

    public boolean isOwnedBy(Player player) {
        return owner.equals(player.getUUID());
    }
}
