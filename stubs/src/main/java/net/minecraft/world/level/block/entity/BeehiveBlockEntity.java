// Stand-in for Minecraft's BeehiveBlockEntity: the bees stored in a hive, each with its time inside.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BeehiveBlockEntity extends BlockEntity {
    private final List<BeeData> stored = new ArrayList<>();

    public BeehiveBlockEntity(BlockPos pos, BlockState state) {
        // The type is null here, so getType() gives null, whereas Minecraft gives a hive's block
        // entity the beehive type.
        super(null, pos, state);
    }

    public void storeBee(Occupant occupant) {
        stored.add(new BeeData(occupant));
    }

    public List<Occupant> getBees() {
        return stored.stream().map(BeeData::toOccupant).toList();
    }

    public record Occupant(int ticksInHive, int minTicksInHive) {
    }

    static class BeeData {
        private final Occupant occupant;
        private int ticksInHive;

        BeeData(Occupant occupant) {
            this.occupant = occupant;
            this.ticksInHive = occupant.ticksInHive();
        }

        Occupant toOccupant() {
            return new Occupant(ticksInHive, occupant.minTicksInHive());
        }
    }
}
