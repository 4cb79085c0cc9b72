// Stand-in for Silent Gear's GearAxeItem: an axe assembled from parts.
package net.silentchaos512.gear.item.gear;

import net.minecraft.world.item.Item;

public class GearAxeItem extends Item {
    public GearAxeItem(Item.Properties properties) {
        super(properties);
    }
}
