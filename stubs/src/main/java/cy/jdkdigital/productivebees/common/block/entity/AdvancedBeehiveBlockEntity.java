// Stand-in for Productive Bees' AdvancedBeehiveBlockEntity: a beehive block entity of the mod's hives.
package cy.jdkdigital.productivebees.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AdvancedBeehiveBlockEntity extends BeehiveBlockEntity {
    public AdvancedBeehiveBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
