// Stand-in for Draconic Evolution's IFusionStateMachine: only what this mod calls.
package com.brandon3055.draconicevolution.api.crafting;

public interface IFusionStateMachine {
    FusionState getFusionState();

    void setFusionState(FusionState state);

    enum FusionState {
        START,
        CRAFTING
    }
}
