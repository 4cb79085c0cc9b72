// Stand-in for DivineRPG's mod class: registers its tooltip handler.
package divinerpg;

import divinerpg.events.Tooltips;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod("divinerpg")
public final class DivineRPG {
    public DivineRPG() {
        NeoForge.EVENT_BUS.register(new Tooltips());
    }
}
