// Stand-in for FTB Chunks' ClaimedChunk: only what this mod calls.
package dev.ftb.mods.ftbchunks.api;

public final class ClaimedChunk {
}
