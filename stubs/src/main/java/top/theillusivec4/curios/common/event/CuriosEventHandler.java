// Stand-in for Curios' death handling: a dying player's curios (front and cosmetic) drop with their other items.
package top.theillusivec4.curios.common.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@EventBusSubscriber(modid = "curios")
public final class CuriosEventHandler {
    private CuriosEventHandler() {
    }

    @SubscribeEvent
    public static void playerDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        // This stub drops every curio unconditionally, whereas Curios honours keepInventory and
        // Curse of Vanishing when a player dies.
        CuriosApi.getCuriosInventory(entity).ifPresent(inventory -> inventory.getCurios().values().forEach(handler -> {
            for (IDynamicStackHandler stacks : new IDynamicStackHandler[] {handler.getStacks(), handler.getCosmeticStacks()}) {
                for (int i = 0; i < stacks.getSlots(); i++) {
                    if (!stacks.getStackInSlot(i).isEmpty()) {
                        event.getDrops().add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), stacks.getStackInSlot(i)));
                        stacks.setStackInSlot(i, ItemStack.EMPTY);
                    }
                }
            }
        }));
    }
}
