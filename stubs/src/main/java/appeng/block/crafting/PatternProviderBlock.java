// Stand-in for Applied Energistics 2's PatternProviderBlock: only what this mod calls.
package appeng.block.crafting;

import appeng.block.AEBaseEntityBlock;
import appeng.blockentity.crafting.PatternProviderBlockEntity;

public class PatternProviderBlock extends AEBaseEntityBlock<PatternProviderBlockEntity> {
    public PatternProviderBlock() {
        super(Properties.of().strength(2.2F, 11.0F));
    }
}
