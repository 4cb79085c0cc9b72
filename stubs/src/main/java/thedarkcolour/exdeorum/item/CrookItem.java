// Stand-in for Ex Deorum's CrookItem: mines leaves fast and pulls the entity it is used on.
package thedarkcolour.exdeorum.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class CrookItem extends Item {
    public CrookItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isValidRepairItem(ItemStack tool, ItemStack material) {
        return super.isValidRepairItem(tool, material);
    }

    @Override
    public float getDestroySpeed(ItemStack tool, BlockState state) {
        return state.is(BlockTags.LEAVES) ? 4.0F : super.getDestroySpeed(tool, state);
    }

    public InteractionResult interactLivingEntity(ItemStack tool, Player player, LivingEntity target, InteractionHand hand) {
        target.setDeltaMovement((player.getX() - target.getX()) * 0.2, (player.getY() - target.getY()) * 0.2, (player.getZ() - target.getZ()) * 0.2);
        return InteractionResult.SUCCESS;
    }
}
