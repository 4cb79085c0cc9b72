// Stand-in for Woot Revived's guide preview cache: on login, one living entity of each registered type, made in the player's level.
package wootrevived.woot.events.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

@EventBusSubscriber(modid = "woot", value = Dist.CLIENT)
public final class GuideCacheLivingEntities {
    private static final Map<EntityType<?>, LivingEntity> livingEntities = new HashMap<>();

    private GuideCacheLivingEntities() {
    }

    @SubscribeEvent
    public static void onClientLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        for (var id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
            if (type.create(event.getPlayer().level()) instanceof LivingEntity living) {
                livingEntities.put(type, living);
            }
        }
    }

    public static Map<EntityType<?>, LivingEntity> getLivingEntities() {
        return livingEntities;
    }
}
