// Stand-in for Ice and Fire's mod class: registers the dragons, the pixie jar and pixie dust this mod uses by id.
package com.github.alexthe666.iceandfire;

import com.github.alexthe666.iceandfire.block.BlockPixieJar;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.EntityLightningDragon;
import com.github.alexthe666.iceandfire.entity.tile.TileEntityPixieJar;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(IceAndFire.MODID)
public final class IceAndFire {
    public static final String MODID = "iceandfire";

    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);

    public static final DeferredHolder<EntityType<?>, EntityType<EntityFireDragon>> FIRE_DRAGON =
            ENTITY_TYPES.register("fire_dragon", () -> EntityType.Builder
                    .of(EntityFireDragon::new, MobCategory.CREATURE).sized(5.0F, 4.0F).build("fire_dragon"));
    public static final DeferredHolder<EntityType<?>, EntityType<EntityIceDragon>> ICE_DRAGON =
            ENTITY_TYPES.register("ice_dragon", () -> EntityType.Builder
                    .of(EntityIceDragon::new, MobCategory.CREATURE).sized(5.0F, 4.0F).build("ice_dragon"));
    public static final DeferredHolder<EntityType<?>, EntityType<EntityLightningDragon>> LIGHTNING_DRAGON =
            ENTITY_TYPES.register("lightning_dragon", () -> EntityType.Builder
                    .of(EntityLightningDragon::new, MobCategory.CREATURE).sized(5.0F, 4.0F).build("lightning_dragon"));

    public static final DeferredBlock<BlockPixieJar> PIXIE_JAR = BLOCKS.register("pixie_jar", BlockPixieJar::new);
    public static final DeferredItem<Item> PIXIE_DUST = ITEMS.register("pixie_dust", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TileEntityPixieJar>> PIXIE_JAR_TYPE =
            BLOCK_ENTITY_TYPES.register("pixie_jar", () -> BlockEntityType.Builder
                    .of(TileEntityPixieJar::new, PIXIE_JAR.get()).build(null));

    public IceAndFire(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITY_TYPES.register(modBus);
        modBus.addListener(IceAndFire::attributes);
    }

    private static void attributes(EntityAttributeCreationEvent event) {
        for (DeferredHolder<EntityType<?>, ? extends EntityType<? extends EntityDragonBase>> dragon
                : List.of(FIRE_DRAGON, ICE_DRAGON, LIGHTNING_DRAGON)) {
            // The three dragon types get the same fixed health, damage and speed here, unlike Ice
            // and Fire, which rescales a dragon's attributes as it grows.
            event.put(dragon.get(), Mob.createMobAttributes()
                    .add(Attributes.MAX_HEALTH, 500.0D)
                    .add(Attributes.ATTACK_DAMAGE, 17.0D)
                    .add(Attributes.MOVEMENT_SPEED, 0.3D)
                    .build());
        }
    }

    public static final DeferredHolder<EntityType<?>, EntityType<com.github.alexthe666.iceandfire.entity.EntityGorgon>> GORGON =
            ENTITY_TYPES.register("gorgon", () -> EntityType.Builder.of(
                    com.github.alexthe666.iceandfire.entity.EntityGorgon::new, MobCategory.MONSTER).sized(0.8F, 1.99F).build("gorgon"));

    static {
        ITEMS.registerSimpleBlockItem(BLOCKS.register("dragon_bone_block",
                () -> new net.minecraft.world.level.block.Block(net.minecraft.world.level.block.state.BlockBehaviour.Properties.of())));
        for (String element : List.of("fire", "ice", "lightning")) {
            for (String part : List.of("core", "core_disabled", "brick", "input")) {
                // Each forge part is a plain block with no block entity in this stub, unlike Ice
                // and Fire, whose forge cores hold a dragonforge block entity.
                ITEMS.registerSimpleBlockItem(BLOCKS.register("dragonforge_" + element + "_" + part,
                        () -> new net.minecraft.world.level.block.Block(net.minecraft.world.level.block.state.BlockBehaviour.Properties.of())));
            }
        }
    }
}
