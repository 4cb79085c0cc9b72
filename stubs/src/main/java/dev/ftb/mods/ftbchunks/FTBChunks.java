// Stand-in for FTB Chunks' mod class: loads the claim manager with the server.
package dev.ftb.mods.ftbchunks;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod("ftbchunks")
public final class FTBChunks {
    public FTBChunks() {
        NeoForge.EVENT_BUS.register(FTBChunksAPI.API.class);
    }
}
