// Stand-in for GeckoLib's MolangQueries: the global actor whose level MoLang queries read.
package software.bernie.geckolib.loading.math;

import net.minecraft.world.level.Level;

public final class MolangQueries {
    public static Actor ACTOR;

    private MolangQueries() {
    }

    public static void clearActor() {
        ACTOR = null;
    }

    public record Actor(Level level) {
    }
}
