// Stand-in for Mob Grinding Utils' BlockDreadfulDirt: spawns a random monster (an entity type of the MONSTER
// category) on top of itself.
package mob_grinding_utils.blocks;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlockDreadfulDirt extends Block {
    public BlockDreadfulDirt(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public void spawnMob(ServerLevel level, BlockPos pos) {
        List<EntityType<?>> monsters = BuiltInRegistries.ENTITY_TYPE.keySet().stream().<EntityType<?>>map(BuiltInRegistries.ENTITY_TYPE::get)
                .filter(type -> type.getCategory() == MobCategory.MONSTER).toList();
        if (monsters.isEmpty()) {
            return;
        }
        EntityType<?> type = monsters.get(level.getRandom().nextInt(monsters.size()));
        Entity entity = type.create(level);
        if (entity != null) {
            entity.moveTo(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(entity);
        }
    }
}
