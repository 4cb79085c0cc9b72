// Stand-in for Evolved Mekanism's EMFactoryType: the factory kinds it adds.
package fr.iglee42.evolvedmekanism.registries;

import mekanism.common.content.blocktype.FactoryType;

public final class EMFactoryType {
    public static final FactoryType ALLOYING = new FactoryType("alloying");

    private EMFactoryType() {
    }
}
