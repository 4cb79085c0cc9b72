// Stand-in for Minecraft's EntityDataSerializers: the value types entity stand-ins declare their synced data with.
package net.minecraft.network.syncher;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class EntityDataSerializers {
    /**
     * These serializers are empty markers with no encoding, unlike Minecraft's, which write and
     * read values.
     */
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };

    private EntityDataSerializers() {
    }

    public static final EntityDataSerializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Optional<Direction>> OPTIONAL_DIRECTION = new EntityDataSerializer<>() {
    };
}
