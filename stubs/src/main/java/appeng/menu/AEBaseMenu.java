// Stand-in for Applied Energistics 2's AEBaseMenu: a menu whose slots are grouped by what they are for.
package appeng.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

public abstract class AEBaseMenu extends AbstractContainerMenu {
    private final Map<SlotSemantic, List<Slot>> semanticSlots = new HashMap<>();

    protected AEBaseMenu(MenuType<?> menuType, int id) {
        super(menuType, id);
    }

    protected Slot addSlot(Slot slot, SlotSemantic semantic) {
        semanticSlots.computeIfAbsent(semantic, s -> new ArrayList<>()).add(addSlot(slot));
        return slot;
    }

    public List<Slot> getSlots(SlotSemantic semantic) {
        return semanticSlots.getOrDefault(semantic, List.of());
    }
}
