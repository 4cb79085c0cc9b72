// Stand-in for Eternal Starlight's data components: only the book component.
package cn.leolezury.eternalstarlight.common.registry;

import cn.leolezury.eternalstarlight.common.item.component.GuideBook;
import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;

public final class ESDataComponents {
    /**
     * Never registered, unlike Eternal Starlight's book component type.
     */
    private static final DataComponentType<GuideBook> BOOK_TYPE = DataComponentType.<GuideBook>builder().build();
    public static final Supplier<DataComponentType<GuideBook>> BOOK = () -> BOOK_TYPE;

    private ESDataComponents() {
    }
}
