// Stand-in for Data Energistics' JEI entrypoint loader: registers its transfer handler once, behind a static flag.
package com.fish_dan_.data_energistics.client.jei.entrypoint;

import mezz.jei.api.recipe.transfer.IUniversalRecipeTransferHandler;
import mezz.jei.api.registration.IRecipeTransferRegistration;

public final class DataEnergisticsJeiEntrypointLoader {
    private static boolean initialized;

    private DataEnergisticsJeiEntrypointLoader() {
    }

    public static void initialize(IRecipeTransferRegistration registration) {
        if (initialized) {
            return;
        }
        registration.addUniversalRecipeTransferHandler(new IUniversalRecipeTransferHandler<>() {
        });
        initialized = true;
    }
}
