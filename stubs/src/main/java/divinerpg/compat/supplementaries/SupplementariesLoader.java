// Stand-in for DivineRPG's Supplementaries loader: its two feature checks read Supplementaries' config.
package divinerpg.compat.supplementaries;

import java.util.HashMap;
import java.util.Map;

public final class SupplementariesLoader {
    /** Supplementaries' feature switches: empty until its config has loaded. */
    public static final Map<String, Boolean> CONFIG = new HashMap<>();

    private SupplementariesLoader() {
    }

    public static boolean rakedGravelEnabled() {
        return CONFIG.get("raked_gravel");
    }

    public static boolean gravelBricksEnabled() {
        return CONFIG.get("gravel_bricks");
    }
}
