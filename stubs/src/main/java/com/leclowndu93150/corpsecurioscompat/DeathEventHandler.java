// Stand-in for CorpseCurios' DeathEventHandler: before a player's drops, stamps each worn curio with its slot.
package com.leclowndu93150.corpsecurioscompat;

import com.leclowndu93150.baguettelib.event.entity.death.PlayerDeathEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@EventBusSubscriber(modid = "corpsecurioscompat")
public final class DeathEventHandler {
    private DeathEventHandler() {
    }

    @SubscribeEvent
    public static void onPlayerDeathPre(PlayerDeathEvent.Pre event) {
        CuriosApi.getCuriosInventory(event.getPlayer()).ifPresent(inventory -> inventory.getCurios().forEach((type, handler) -> {
            for (IDynamicStackHandler stacks : new IDynamicStackHandler[] {handler.getStacks(), handler.getCosmeticStacks()}) {
                for (int i = 0; i < stacks.getSlots(); i++) {
                    if (!stacks.getStackInSlot(i).isEmpty()) {
                        stacks.getStackInSlot(i).set(CuriosSlotDataComponent.CURIO_SLOT_DATA.get(), new CuriosSlotDataComponent(type, i, true));
                    }
                }
            }
        }));
    }
}
