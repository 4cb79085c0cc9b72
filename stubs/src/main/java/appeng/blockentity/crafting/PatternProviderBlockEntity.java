// Stand-in for Applied Energistics 2's PatternProviderBlockEntity: only what this mod calls.
package appeng.blockentity.crafting;

import appeng.api.stacks.AEItemKey;
import appeng.blockentity.grid.AENetworkedBlockEntity;
import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.helpers.patternprovider.PatternProviderLogicHost;
import appeng.menu.ISubMenu;
import appeng.menu.locator.MenuHostLocator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.entity.BlockEntity;

public class PatternProviderBlockEntity extends AENetworkedBlockEntity implements PatternProviderLogicHost {
    protected final PatternProviderLogic logic;

    public PatternProviderBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.logic = createLogic();
    }

    protected PatternProviderLogic createLogic() {
        return new PatternProviderLogic(getMainNode(), this);
    }

    @Override
    public PatternProviderLogic getLogic() {
        return logic;
    }

    @Override
    public AEItemKey getTerminalIcon() {
        return AEItemKey.of(getBlockState().getBlock());
    }

    @Override
    public ItemStack getMainMenuIcon() {
        return new ItemStack(getBlockState().getBlock());
    }

    // AE2's own pattern provider menu is not stood in; subclasses open theirs.
    @Override
    public void openMenu(Player player, MenuHostLocator locator) {
    }

    @Override
    public void returnToMainMenu(Player player, ISubMenu subMenu) {
    }

    @Override
    public BlockEntity getBlockEntity() {
        return this;
    }
}
