// Stand-in for NeoForge's RenderTooltipEvent: the stack under the cursor and its tooltip elements.
package net.neoforged.neoforge.client.event;

import com.mojang.datafixers.util.Either;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    protected final ItemStack itemStack;

    protected RenderTooltipEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * Unlike NeoForge's GatherComponents, no screen width, height or maximum tooltip width is
     * carried here.
     */
    public static class GatherComponents extends RenderTooltipEvent {
        private final List<Either<FormattedText, TooltipComponent>> tooltipElements;

        public GatherComponents(ItemStack itemStack, List<Either<FormattedText, TooltipComponent>> tooltipElements) {
            super(itemStack);
            this.tooltipElements = tooltipElements;
        }

        public List<Either<FormattedText, TooltipComponent>> getTooltipElements() {
            return tooltipElements;
        }
    }
}
