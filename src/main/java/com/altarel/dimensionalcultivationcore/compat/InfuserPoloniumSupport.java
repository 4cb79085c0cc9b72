/*
 * Builds a Mekanism chemical tank for an infuser input whose attribute validator follows the
 * default validator in every case, except that polonium is always accepted. Insertion depends only
 * on the caller's canInsert test, whatever the automation type.
 */
package com.altarel.dimensionalcultivationcore.compat;

import java.util.function.Predicate;

import mekanism.api.IContentsListener;
import mekanism.api.chemical.BasicChemicalTank;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.chemical.attribute.ChemicalAttribute;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.datamaps.chemical.attribute.IChemicalAttribute;
import mekanism.api.functions.ConstantPredicates;
import mekanism.common.registries.MekanismChemicals;

/**
 * Infuser input tank that accepts polonium in addition to what the default attribute
 * validator allows.
 */
public final class InfuserPoloniumSupport {
    private InfuserPoloniumSupport() {
    }

    private static final ChemicalAttributeValidator ATTRIBUTES = new ChemicalAttributeValidator() {
        @Override public boolean validate(ChemicalAttribute attribute) {
            return ChemicalAttributeValidator.DEFAULT.validate(attribute);
        }
        @Override public boolean validate(IChemicalAttribute attribute) {
            return ChemicalAttributeValidator.DEFAULT.validate(attribute);
        }
        @Override public boolean process(Chemical chemical) {
            // Polonium passes by an identity check before the default processing, which decides
            // every other chemical.
            return chemical == MekanismChemicals.POLONIUM.get()
                    || ChemicalAttributeValidator.DEFAULT.process(chemical);
        }
    };

    public static IChemicalTank inputTank(long capacity, Predicate<ChemicalStack> canInsert,
            Predicate<ChemicalStack> recipeValidator, IContentsListener listener) {
        // Extraction uses notExternal, so external automation cannot pull from the tank;
        // recipeValidator and listener pass straight through.
        return BasicChemicalTank.createModern(capacity,
                ConstantPredicates.notExternal(),
                (stack, automation) -> canInsert.test(stack),
                recipeValidator,
                ATTRIBUTES,
                listener);
    }
}
