// Stand-in for Block Factory's Bosses' mod class: registers the five bosses this mod spawns by id.
package net.unusual.block_factorys_bosses;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.unusual.block_factorys_bosses.entity.boss.BossEntity;
import net.unusual.block_factorys_bosses.entity.boss.infernal_dragon.InfernalDragonEntity;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity;
import net.unusual.block_factorys_bosses.entity.boss.sandworm.SandwormEntity;
import net.unusual.block_factorys_bosses.entity.boss.underworld_knight.UnderworldKnightEntity;
import net.unusual.block_factorys_bosses.entity.boss.yeti.YetiEntity;

@Mod(BlockFactorysBosses.MODID)
public final class BlockFactorysBosses {
    public static final String MODID = "block_factorys_bosses";

    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);

    public static final DeferredHolder<EntityType<?>, EntityType<InfernalDragonEntity>> INFERNAL_DRAGON =
            ENTITY_TYPES.register("infernal_dragon", () -> EntityType.Builder
                    .of(InfernalDragonEntity::new, MobCategory.MONSTER).sized(4.0F, 3.0F).build("infernal_dragon"));
    public static final DeferredHolder<EntityType<?>, EntityType<YetiEntity>> YETI =
            ENTITY_TYPES.register("yeti", () -> EntityType.Builder
                    .of(YetiEntity::new, MobCategory.MONSTER).sized(2.0F, 3.5F).build("yeti"));
    public static final DeferredHolder<EntityType<?>, EntityType<SandwormEntity>> SANDWORM =
            ENTITY_TYPES.register("sandworm", () -> EntityType.Builder
                    .of(SandwormEntity::new, MobCategory.MONSTER).sized(3.0F, 3.0F).build("sandworm"));
    public static final DeferredHolder<EntityType<?>, EntityType<UnderworldKnightEntity>> UNDERWORLD_KNIGHT =
            ENTITY_TYPES.register("underworld_knight", () -> EntityType.Builder
                    .of(UnderworldKnightEntity::new, MobCategory.MONSTER).sized(1.2F, 3.0F).build("underworld_knight"));
    public static final DeferredHolder<EntityType<?>, EntityType<KrakenEntity>> KRAKEN =
            ENTITY_TYPES.register("kraken", () -> EntityType.Builder
                    .of(KrakenEntity::new, MobCategory.MONSTER).sized(4.0F, 4.0F).build("kraken"));

    public BlockFactorysBosses(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
        modBus.addListener(BlockFactorysBosses::attributes);
    }

    private static void attributes(EntityAttributeCreationEvent event) {
        for (DeferredHolder<EntityType<?>, ? extends EntityType<? extends BossEntity>> boss
                : List.of(INFERNAL_DRAGON, YETI, SANDWORM, UNDERWORLD_KNIGHT, KRAKEN)) {
            event.put(boss.get(), Mob.createMobAttributes()
                    .add(Attributes.MAX_HEALTH, 400.0D)
                    .add(Attributes.ATTACK_DAMAGE, 12.0D)
                    .add(Attributes.MOVEMENT_SPEED, 0.25D)
                    .build());
        }
    }
}
