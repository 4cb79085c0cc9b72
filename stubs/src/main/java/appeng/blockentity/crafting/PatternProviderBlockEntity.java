// Stand-in for Applied Energistics 2's PatternProviderBlockEntity: only what this mod calls.
package appeng.blockentity.crafting;

import appeng.blockentity.grid.AENetworkedBlockEntity;
import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.helpers.patternprovider.PatternProviderLogicHost;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class PatternProviderBlockEntity extends AENetworkedBlockEntity implements PatternProviderLogicHost {
    protected final PatternProviderLogic logic;

    public PatternProviderBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.logic = createLogic();
    }

    /**
     * Abstract here; AE2's own class instead defaults to a plain PatternProviderLogic built from
     * its main node.
     */
    protected abstract PatternProviderLogic createLogic();

    @Override
    public PatternProviderLogic getLogic() {
        return logic;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return this;
    }
}
