// Stand-in for ExtendedAE's GuiExPatternProvider: the extended pattern provider screen with ExtendedAE Plus's four scaling buttons.
package com.glodblock.github.extendedae.client.gui;

import appeng.client.gui.AEBaseScreen;
import com.glodblock.github.extendedae.container.ContainerExPatternProvider;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class GuiExPatternProvider extends AEBaseScreen<ContainerExPatternProvider> {
    /**
     * In this stub all four buttons do nothing when pressed and sit at 0,0, unlike ExtendedAE
     * Plus, whose buttons scale the patterns.
     */
    private final Button divideBy2Button = Button.builder(Component.literal("/2"), b -> { }).bounds(0, 0, 16, 16).build();
    private final Button x2Button = Button.builder(Component.literal("x2"), b -> { }).bounds(0, 0, 16, 16).build();
    private final Button divideBy5Button = Button.builder(Component.literal("/5"), b -> { }).bounds(0, 0, 16, 16).build();
    private final Button x5Button = Button.builder(Component.literal("x5"), b -> { }).bounds(0, 0, 16, 16).build();

    public GuiExPatternProvider(ContainerExPatternProvider menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }
}
