// Stand-in for Solar Flux's SolarPanel: a panel with its name and block.
package org.zeith.solarflux.panels;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public record SolarPanel(ResourceLocation getRegistryName, Block getBlock) {
}
