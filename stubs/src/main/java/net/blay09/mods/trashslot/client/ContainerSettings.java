// Stand-in for TrashSlot's ContainerSettings: only its NONE value.
package net.blay09.mods.trashslot.client;

public class ContainerSettings {
    public static final ContainerSettings NONE = new ContainerSettings();
}
