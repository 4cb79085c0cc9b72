/*
 * Adjusts the result of Mekanism's factory lookup after it returns, instead of replacing the
 * lookup. Only a null result for the alloying type is touched. The same tier and type are passed
 * to EMBlocks.getFactory, and its answer takes the place of the null.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import fr.iglee42.evolvedmekanism.registries.EMBlocks;
import fr.iglee42.evolvedmekanism.registries.EMFactoryType;

import mekanism.common.block.prefab.BlockFactoryMachine;
import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.item.block.machine.ItemBlockFactory;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.tier.FactoryTier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/// When Mekanism's factory lookup finds no alloying factory, fall back to
/// EvolvedMekanism's own registry.
@Pseudo
@Mixin(targets = "mekanism.common.registries.MekanismBlocks", remap = false)
public abstract class AlloyerFactoryLookupMixin {
    @Inject(method = "getFactory", at = @At("RETURN"), cancellable = true)
    private static void dimensionalCore$findAlloyingFactory(
            FactoryTier tier,
            FactoryType type,
            CallbackInfoReturnable<BlockRegistryObject<BlockFactoryMachine.BlockFactory<?>, ItemBlockFactory>> cir
    ) {
        // Any non-null result, and any other factory type, is left as Mekanism returned it.
        if (cir.getReturnValue() == null && type == EMFactoryType.ALLOYING) {
            BlockRegistryObject<BlockFactoryMachine.BlockFactory<?>, ItemBlockFactory> factory = EMBlocks.getFactory(tier, type);
            // If EMBlocks has none either, the lookup still returns null.
            if (factory != null) cir.setReturnValue(factory);
        }
    }
}
