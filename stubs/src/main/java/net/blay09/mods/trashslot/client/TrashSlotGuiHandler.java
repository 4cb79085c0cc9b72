// Stand-in for TrashSlot's TrashSlotGuiHandler: its static slot component and container settings.
package net.blay09.mods.trashslot.client;

public final class TrashSlotGuiHandler {
    public static TrashSlotComponent trashSlotComponent;
    public static ContainerSettings currentContainerSettings = ContainerSettings.NONE;

    private TrashSlotGuiHandler() {
    }
}
