// Stand-in for Modular Machinery Reborn's MachineProcessor: a controller's recipe cores, ticked in turn.
package es.degrassi.mmreborn.common.manager.crafting;

import es.degrassi.mmreborn.common.entity.MachineControllerEntity;

import java.util.ArrayList;
import java.util.List;

public class MachineProcessor {
    private final MachineControllerEntity tile;
    private final List<MachineProcessorCore> cores = new ArrayList<>();

    public MachineProcessor(MachineControllerEntity tile) {
        this.tile = tile;
    }

    public MachineControllerEntity tile() {
        return tile;
    }

    public List<MachineProcessorCore> getCores() {
        return cores;
    }

    public void tick() {
        cores.forEach(MachineProcessorCore::tick);
    }
}
