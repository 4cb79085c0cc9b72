// Stand-in for FTB Teams' TeamProperty: a team property id, editable by players and shown unless a subclass says otherwise.
package dev.ftb.mods.ftbteams.api.property;

import net.minecraft.resources.ResourceLocation;

public class TeamProperty<T> {
    protected final ResourceLocation id;

    public TeamProperty(ResourceLocation id) {
        this.id = id;
    }

    public boolean isPlayerEditable() {
        return true;
    }

    public boolean isHidden() {
        return false;
    }
}
