// Stand-in for Minecraft's BucketItem: a bucket of a fluid.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
    }
}
