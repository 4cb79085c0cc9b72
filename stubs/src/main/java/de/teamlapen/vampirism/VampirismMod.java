// Stand-in for Vampirism's mod class: registers the baron and the altar of infusion this mod uses by id.
package de.teamlapen.vampirism;

import de.teamlapen.vampirism.blockentity.AltarInfusionBlockEntity;
import de.teamlapen.vampirism.blocks.AltarInfusionBlock;
import de.teamlapen.vampirism.entity.vampire.VampireBaronEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(VampirismMod.MODID)
public final class VampirismMod {
    public static final String MODID = "vampirism";

    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);

    public static final DeferredHolder<EntityType<?>, EntityType<VampireBaronEntity>> VAMPIRE_BARON =
            ENTITY_TYPES.register("vampire_baron", () -> EntityType.Builder
                    .of(VampireBaronEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("vampire_baron"));
    public static final DeferredBlock<AltarInfusionBlock> ALTAR_INFUSION =
            BLOCKS.register("altar_infusion", AltarInfusionBlock::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AltarInfusionBlockEntity>> ALTAR_INFUSION_TYPE =
            BLOCK_ENTITY_TYPES.register("altar_infusion", () -> BlockEntityType.Builder
                    .of(AltarInfusionBlockEntity::new, ALTAR_INFUSION.get()).build(null));

    public VampirismMod(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
        BLOCKS.register(modBus);
        BLOCK_ENTITY_TYPES.register(modBus);
        modBus.addListener(VampirismMod::attributes);
    }

    private static void attributes(EntityAttributeCreationEvent event) {
        event.put(VAMPIRE_BARON.get(), Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 60.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .build());
    }
}
