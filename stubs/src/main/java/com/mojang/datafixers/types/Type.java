// Stand-in for DataFixerUpper's Type: only named as the (always null) data type of a block entity type.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
