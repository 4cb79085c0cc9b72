// Stand-in for Silent Gear's GearShearsItem: shears assembled from parts.
package net.silentchaos512.gear.item.gear;

import net.minecraft.world.item.Item;

public class GearShearsItem extends Item {
    public GearShearsItem(Item.Properties properties) {
        super(properties);
    }
}
