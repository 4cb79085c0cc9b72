// Stand-in for Applied Energistics 2's StorageCellTooltipComponent: the stacks a cell's tooltip shows.
package appeng.items.storage;

import appeng.api.stacks.GenericStack;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;

public record StorageCellTooltipComponent(List<GenericStack> content) implements TooltipComponent {
}
