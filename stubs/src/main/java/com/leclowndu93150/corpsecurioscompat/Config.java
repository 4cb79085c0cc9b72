// Stand-in for CorpseCurios' Config: the items kept out of curio restoring (none by default).
package com.leclowndu93150.corpsecurioscompat;

import java.util.List;
import java.util.function.Supplier;

public final class Config {
    public static final Supplier<List<String>> BLACKLISTED_ITEMS = List::of;

    private Config() {
    }
}
