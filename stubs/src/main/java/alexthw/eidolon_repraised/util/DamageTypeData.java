// Stand-in for Eidolon's DamageTypeData: a damage type key whose holder is looked up once and kept.
package alexthw.eidolon_repraised.util;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.LevelAccessor;

public class DamageTypeData {
    public final ResourceKey<DamageType> key;
    private Holder<DamageType> holder;

    public DamageTypeData(ResourceKey<DamageType> key) {
        this.key = key;
    }

    public Holder<DamageType> getHolder(LevelAccessor level) {
        if (holder == null) {
            holder = level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(key);
        }
        return holder;
    }
}
