// Stand-in for Applied Energistics 2's AENetworkedBlockEntity: only what this mod calls.
package appeng.blockentity.grid;

import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;
import appeng.blockentity.AEBaseBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AENetworkedBlockEntity extends AEBaseBlockEntity implements IInWorldGridNodeHost {
    /**
     * An empty node in this stub; AE2 builds a managed grid node here.
     */
    private final IManagedGridNode mainNode = new IManagedGridNode() {
    };

    public AENetworkedBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public IManagedGridNode getMainNode() {
        return mainNode;
    }
}
