// Stand-in for Modular Machinery Reborn Ars' mod class: its right-click handler takes clicks on source hatches.
package es.degrassi.mmreborn.ars;

import es.degrassi.mmreborn.ars.common.block.BlockSourceHatch;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@Mod("modular_machinery_reborn_ars")
public final class ModularMachineryRebornArs {
    public ModularMachineryRebornArs(IEventBus modBus) {
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickBlock.class, this::handleWandClick);
    }

    public void handleWandClick(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().getBlockState(event.getPos()).getBlock() instanceof BlockSourceHatch) event.setCanceled(true);
    }
}
