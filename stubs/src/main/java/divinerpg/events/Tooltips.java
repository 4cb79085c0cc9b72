// Stand-in for DivineRPG's Tooltips: adds the efficiency and harvest level lines to every tool's tooltip.
package divinerpg.events;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class Tooltips {
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        if (event.getItemStack().has(DataComponents.TOOL)) {
            // The stand-in has no DivineRPG tier data: its lines carry an unknown value.
            event.getToolTip().add(Component.translatable("tooltip.divinerpg.tool.efficiency", Component.literal("?")));
            event.getToolTip().add(Component.translatable("tooltip.divinerpg.tool.harvest_level", Component.literal("?")));
        }
    }
}
