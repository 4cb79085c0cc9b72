// Stand-in for Eternal Starlight's GuideBook component: the id of the book an item opens.
package cn.leolezury.eternalstarlight.common.item.component;

import net.minecraft.resources.ResourceLocation;

public record GuideBook(ResourceLocation id) {
}
