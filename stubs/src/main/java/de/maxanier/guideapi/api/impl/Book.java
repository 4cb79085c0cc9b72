// Stand-in for Guide-API's Book: its id, title and categories.
package de.maxanier.guideapi.api.impl;

import de.maxanier.guideapi.api.impl.abstraction.CategoryAbstract;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Book {
    private final ResourceLocation registryName;
    private final Component title;
    private final List<CategoryAbstract> categories = new ArrayList<>();

    public Book(ResourceLocation registryName, Component title) {
        this.registryName = registryName;
        this.title = title;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Component getTitle() {
        return title;
    }

    public List<CategoryAbstract> getCategoryList() {
        return categories;
    }

    /** The categories are added when the book is made here, so there is nothing left to build. */
    public void initializeContent() {
    }
}
