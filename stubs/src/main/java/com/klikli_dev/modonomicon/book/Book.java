// Stand-in for Modonomicon's Book: its id and name key.
package com.klikli_dev.modonomicon.book;

import net.minecraft.resources.ResourceLocation;

public record Book(ResourceLocation getId, String getName) {
}
