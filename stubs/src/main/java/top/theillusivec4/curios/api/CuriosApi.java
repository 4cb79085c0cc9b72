// Stand-in for Curios' CuriosApi: each player's curio slots (a necklace and two rings, front and cosmetic),
// and an item fits a slot type when it is in the item tag curios:<type>.
package top.theillusivec4.curios.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    /**
     * Kept only in memory here, whereas Curios saves a player's curios with that player.
     */
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (!(entity instanceof Player)) {
            return Optional.empty();
        }
        // This stub gives fixed necklace and ring slots, whereas Curios reads its slot types and
        // sizes from data.
        return Optional.of(INVENTORIES.computeIfAbsent(entity, ignored -> {
            Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
            curios.put("necklace", new Stacks(new Handler(1), new Handler(1)));
            curios.put("ring", new Stacks(new Handler(2), new Handler(2)));
            return () -> curios;
        }));
    }

    public static boolean isStackValid(SlotContext context, ItemStack stack) {
        return stack.is(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("curios", context.identifier())));
    }

    private record Stacks(IDynamicStackHandler getStacks, IDynamicStackHandler getCosmeticStacks) implements ICurioStacksHandler {
    }

    private static final class Handler extends ItemStackHandler implements IDynamicStackHandler {
        Handler(int size) {
            super(size);
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    }
}
