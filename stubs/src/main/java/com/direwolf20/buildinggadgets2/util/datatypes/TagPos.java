// Stand-in for Building Gadgets 2's TagPos: a copied block entity's data; the mod only names the type.
package com.direwolf20.buildinggadgets2.util.datatypes;

public class TagPos {
}
