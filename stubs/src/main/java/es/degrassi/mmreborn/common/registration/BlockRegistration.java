// Stand-in for Modular Machinery Reborn's BlockRegistration: only the controller block.
package es.degrassi.mmreborn.common.registration;

import es.degrassi.mmreborn.common.block.BlockController;

import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class BlockRegistration {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("modular_machinery_reborn");

    public static final DeferredBlock<BlockController> CONTROLLER = BLOCKS.register("controller", BlockController::new);

    private BlockRegistration() {
    }
}
