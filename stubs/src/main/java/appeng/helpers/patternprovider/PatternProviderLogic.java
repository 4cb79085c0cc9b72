// Stand-in for Applied Energistics 2's PatternProviderLogic: only what this mod calls.
package appeng.helpers.patternprovider;

import appeng.api.networking.IManagedGridNode;
import appeng.api.crafting.IPatternDetails;
import appeng.api.implementations.blockentities.ICraftingMachine;
import appeng.api.stacks.KeyCounter;
import java.util.EnumSet;
import java.util.Set;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public class PatternProviderLogic {
    private final PatternProviderLogicHost host;
    private final PatternProviderReturnInventory returnInv = new PatternProviderReturnInventory();

    /**
     * Unlike AE2, mainNode is ignored.
     */
    public PatternProviderLogic(IManagedGridNode mainNode, PatternProviderLogicHost host) {
        this.host = host;
    }

    public PatternProviderReturnInventory getReturnInv() {
        return returnInv;
    }

    private boolean blocking;

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    private Set<Direction> getActiveSides() {
        return EnumSet.allOf(Direction.class);
    }

    /** Pushes the pattern into the first adjacent crafting machine that takes it. */
    public boolean pushPattern(IPatternDetails patternDetails, KeyCounter[] inputHolder) {
        // Unlike AE2, blocking mode and node activity are never checked, and all six sides count
        // as targets.
        BlockEntity be = host.getBlockEntity();
        for (Direction direction : getActiveSides()) {
            if (be.getLevel().getBlockEntity(be.getBlockPos().relative(direction)) instanceof ICraftingMachine machine
                    && machine.pushPattern(patternDetails, inputHolder, direction.getOpposite())) {
                return true;
            }
        }
        return false;
    }
}
