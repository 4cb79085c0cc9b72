/*
 * Persists controller identities next to a saved StatePos list. On write, a side compound maps
 * each controller entry's packed position to its identity string. On read, each loaded entry looks
 * up its own packed position there. Both sides build the key with Long.toString of
 * BlockPos.asLong, so the two key formats must stay identical.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;
import com.altarel.dimensionalcultivationcore.compat.GadgetControllers;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 序列化 StatePos 列表时额外写入并读回控制器的机器身份。
 */
@Pseudo
@Mixin(targets = "com.direwolf20.buildinggadgets2.common.worlddata.BG2Data",
        remap = false)
public abstract class GadgetControllerDataMixin {
    @Inject(method = "statePosListToNBTMapArray",
            at = @At("RETURN"))
    private static void dc$write(
            ArrayList<StatePos> list, CallbackInfoReturnable<CompoundTag> cir) {
        CompoundTag machines = new CompoundTag();
        if (list != null) {
            for (StatePos marked : list) {
                if (GadgetControllers.controller(marked.state)
                        && GadgetControllers.identity(marked) != null) {
                    // Entries that share a position use the same key, so the last one written
                    // wins.
                    machines.putString(Long.toString(marked.pos.asLong()),
                            GadgetControllers.identity(marked));
                }
            }
        }
        // The extra compound is only added when at least one identity exists, which leaves plain
        // lists unchanged.
        if (!machines.isEmpty()) {
            cir.getReturnValue().put("dc_controller_machines", machines);
        }
    }

    @Inject(method = "statePosListFromNBTMapArray",
            at = @At("RETURN"))
    private static void dc$read(
            CompoundTag root, CallbackInfoReturnable<ArrayList<StatePos>> cir) {
        // getCompound returns an empty compound when the key is absent, so lists saved without
        // identities read back with none set.
        CompoundTag machines = root.getCompound("dc_controller_machines");
        for (StatePos marked : cir.getReturnValue()) {
            String key = Long.toString(marked.pos.asLong());
            // An identity is only applied to controller states, and only when the stored value is
            // a string tag.
            if (GadgetControllers.controller(marked.state)
                    && machines.contains(key, Tag.TAG_STRING)) {
                GadgetControllers.identity(marked, machines.getString(key));
            }
        }
    }
}
