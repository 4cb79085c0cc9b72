// Stand-in for DivineRPG's EntityMiner: a mob that picks up dropped items into its own inventory.
package divinerpg.entities.vanilla.overworld;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityMiner extends Mob {
    private final SimpleContainer inventory = new SimpleContainer(2);

    public EntityMiner(EntityType<? extends EntityMiner> type, Level level) {
        super(type, level);
    }

    public Container getInventory() {
        return inventory;
    }

    /** Puts the stack in the first empty slot, or over the last slot when none is empty. */
    public boolean addItemToInventory(ItemStack itemstack) {
        int slot = 0;
        while (slot < inventory.getContainerSize() - 1 && !inventory.getItem(slot).isEmpty()) {
            slot++;
        }
        inventory.setItem(slot, itemstack);
        return true;
    }

    public void pickUpDroppedItem(ItemEntity item) {
        if (addItemToInventory(item.getItem())) {
            item.discard();
        }
    }
}
