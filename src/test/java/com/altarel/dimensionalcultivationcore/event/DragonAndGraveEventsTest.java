/*
 * Checks listeners for Ice and Fire dragons and gravestones. A dragon killed in mid-air loses its
 * flight state and falls, and mounting an owned dragon clears its controls. Explosions from a
 * dragon or its projectile skip claimed chunks, and graves resist mob projectiles, mob block
 * breaking and explosions. `Arrow` is a minimal projectile used both as a dragon's charge and as a
 * mob's or player's arrow. `detonate` posts an explosion over chosen blocks and returns the blocks
 * left to destroy. The shared server, city level and player helper come from
 * `LostCitiesEventsTest`.
 */
package com.altarel.dimensionalcultivationcore.event;

import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.city;
import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.newServer;
import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.player;
import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import de.maxhenkel.gravestone.GravestoneMod;
import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DragonAndGraveEventsTest {
    static final EntityType<Arrow> ARROW = new EntityType<>(Arrow::new, MobCategory.MISC, 0.5F, 0.5F);

    static class Arrow extends Projectile {
        Arrow(EntityType<? extends Projectile> type, Level level) {
            super(type, level);
        }
    }

    @BeforeAll
    static void boot() {
        LostCitiesEventsTest.boot();
    }

    @Test
    void aDragonKilledInTheAirFalls() {
        newServer();
        EntityDragonBase dragon = IceAndFire.FIRE_DRAGON.get().create(city);
        // Flying, hovering and no gravity are all set, so any fall afterwards must come from the
        // death listener clearing them.
        dragon.setPos(0, 100, 0);
        dragon.setFlying(true);
        dragon.setHovering(true);
        dragon.setNoGravity(true);
        city.addFreshEntity(dragon);
        dragon.hurt(city.damageSources().genericKill(), Float.MAX_VALUE);
        assertFalse(dragon.isFlying() || dragon.isHovering());
        ticks(2);
        // Within two ticks the dragon is below 99.7 and moving down faster than 0.08 per tick.
        assertTrue(dragon.getY() < 99.7, "y " + dragon.getY());
        assertTrue(dragon.getDeltaMovement().y < -0.08);

        // Once the dragon is on the ground, a further tick leaves its height unchanged.
        dragon.setOnGround(true);
        double y = dragon.getY();
        ticks(1);
        assertEquals(y, dragon.getY());
    }

    @Test
    void mountingAnOwnedDragonResetsItsControls() {
        newServer();
        ServerPlayer owner = player(city, 0, 64, 0);
        EntityDragonBase owned = IceAndFire.ICE_DRAGON.get().create(city);
        owned.setOwnerUUID(owner.getUUID());
        EntityDragonBase wild = IceAndFire.ICE_DRAGON.get().create(city);
        for (EntityDragonBase dragon : List.of(owned, wild)) {
            // Both dragons start with control state 5 and 7 spacebar ticks. Only the dragon with
            // an owner is reset.
            dragon.setControlState((byte) 5);
            dragon.spacebarTicks = 7;
            NeoForge.EVENT_BUS.post(new EntityMountEvent(owner, dragon, city, true));
        }
        assertEquals(0, owned.getControlState());
        assertEquals(0, owned.spacebarTicks);
        assertEquals(5, wild.getControlState());
        owned.setControlState((byte) 5);
        // The dragon is passed as the mounting entity this time, and the reset still happens.
        NeoForge.EVENT_BUS.post(new EntityMountEvent(owned, owner, city, true));
        assertEquals(0, owned.getControlState());
    }

    @Test
    void dragonExplosionsSpareClaimedBlocks() {
        newServer();
        BlockPos claimed = new BlockPos(1, 64, 1);
        BlockPos wild = new BlockPos(40, 64, 1);
        // Claims the chunk holding (1, 64, 1). (40, 64, 1) lies in chunk x 2, which stays
        // unclaimed.
        FTBChunksAPI.api().getManager().claim(new ChunkDimPos(city, claimed));
        EntityDragonBase dragon = IceAndFire.LIGHTNING_DRAGON.get().create(city);
        Arrow charge = ARROW.create(city);
        charge.setOwner(dragon);
        // A dragon as the source, or a projectile owned by a dragon, leaves the claimed block out.
        // An arrow with no owner keeps both blocks.
        assertEquals(List.of(wild), detonate(dragon, claimed, wild));
        assertEquals(List.of(wild), detonate(charge, claimed, wild));
        assertEquals(List.of(claimed, wild), detonate(ARROW.create(city), claimed, wild));
    }

    static List<BlockPos> detonate(Entity source, BlockPos... blocks) {
        // A size 4 explosion at (0, 64, 0) whose block list is exactly the given positions. The
        // event receives no affected entities.
        Explosion explosion = new Explosion(city, source, 0, 64, 0, 4, List.of(blocks));
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(city, explosion, List.of()));
        return explosion.getToBlow();
    }

    @Test
    void gravesWithstandMobsAndExplosions() {
        newServer();
        BlockPos grave = new BlockPos(0, 64, 0);
        city.setBlock(grave, GravestoneMod.GRAVESTONE.get().defaultBlockState(), 3);
        var zombie = LostCitiesEventsTest.ZOMBIE.create(city);
        Arrow arrow = ARROW.create(city);
        arrow.setOwner(zombie);
        BlockHitResult hit = new BlockHitResult(Vec3.ZERO, Direction.UP, grave, false);
        // An arrow owned by a mob and hitting the grave is cancelled and removed. A player's arrow
        // hitting the same grave goes through.
        assertTrue(NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, hit)).isCanceled());
        assertTrue(arrow.isRemoved());
        Arrow playerArrow = ARROW.create(city);
        playerArrow.setOwner(player(city, 0, 64, 0));
        assertFalse(NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(playerArrow, hit)).isCanceled());

        assertTrue(NeoForge.EVENT_BUS.post(new LivingDestroyBlockEvent(zombie, grave, city.getBlockState(grave))).isCanceled());
        // Even with no source entity, the explosion keeps the block above the grave but drops the
        // grave itself.
        assertEquals(List.of(grave.above()), detonate(null, grave, grave.above()));
    }
}
