// Stand-in for Ender IO's SlicerBlockEntity$1: the slicer's crafting task host (an anonymous class there).
package com.enderio.enderio.content.machines.slicer;

import com.enderio.enderio.foundation.task.CraftingMachineTask;

public class SlicerBlockEntity$1 {
    private final SlicerBlockEntity this$0;

    SlicerBlockEntity$1(SlicerBlockEntity slicer) {
        this.this$0 = slicer;
    }

    public CraftingMachineTask<?, ?> getNewTask() {
        return new CraftingMachineTask<>(this$0);
    }
}
