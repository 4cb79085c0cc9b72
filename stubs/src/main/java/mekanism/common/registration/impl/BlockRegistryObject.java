// Stand-in for Mekanism's BlockRegistryObject: a registered block and its item.
package mekanism.common.registration.impl;

public class BlockRegistryObject<BLOCK, ITEM> {
}
