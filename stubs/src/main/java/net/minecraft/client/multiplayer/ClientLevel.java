// Stand-in for Minecraft's ClientLevel: a level on the client side.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    private net.minecraft.world.item.crafting.RecipeManager recipeManager;

    public net.minecraft.world.item.crafting.RecipeManager getRecipeManager() {
        // Empty and made on first use here; Minecraft gives the connection's recipes.
        if (recipeManager == null) {
            recipeManager = new net.minecraft.world.item.crafting.RecipeManager();
        }
        return recipeManager;
    }

    public void setGameTime(long time) {
        gameTime = time;
    }
}
