// Stand-in for Minecraft's EnumProperty: a block state property whose values are an enum's constants.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> valueClass, List<T> values) {
        super(name, valueClass);
        // There is no check for an empty or duplicate-named value list here, whereas Minecraft
        // throws on either.
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> valueClass) {
        return new EnumProperty<>(name, valueClass, List.of(valueClass.getEnumConstants()));
    }

    @Override
    public List<T> getPossibleValues() {
        return values;
    }
}
