// Stand-in for Advanced Loot Info's TooltipNodePalette: a registry's cache of tooltip nodes.
package com.yanny.aci.tooltip;

public class TooltipNodePalette {
}
