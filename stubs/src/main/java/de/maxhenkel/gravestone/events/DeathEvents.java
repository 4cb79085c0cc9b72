// Stand-in for Gravestone's death handling: a dying player's inventory and remaining drops go into a grave where they stand.
package de.maxhenkel.gravestone.events;

import de.maxhenkel.gravestone.GravestoneMod;
import de.maxhenkel.gravestone.corelib.death.Death;
import de.maxhenkel.gravestone.tileentity.GraveStoneTileEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber(modid = GravestoneMod.MODID)
public final class DeathEvents {
    private DeathEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        Death death = new Death();
        Inventory inventory = player.getInventory();
        move(inventory.items, death.getMainInventory());
        move(inventory.armor, death.getArmorInventory());
        move(inventory.offhand, death.getOffHandInventory());
        event.getDrops().stream().map(ItemEntity::getItem).forEach(death.getAdditionalItems()::add);
        event.getDrops().clear();
        BlockPos pos = player.blockPosition();
        BlockState grave = GravestoneMod.GRAVESTONE.get().defaultBlockState();
        // This overwrites whatever block is at the player's position; Gravestone instead looks for
        // a replaceable spot.
        player.level().setBlockAndUpdate(pos, grave);
        GraveStoneTileEntity entity = new GraveStoneTileEntity(pos, grave);
        entity.setDeath(death);
        player.level().setBlockEntity(entity);
    }

    private static void move(NonNullList<ItemStack> from, List<ItemStack> to) {
        for (int i = 0; i < from.size(); i++) {
            to.set(i, from.get(i));
            from.set(i, ItemStack.EMPTY);
        }
    }
}
