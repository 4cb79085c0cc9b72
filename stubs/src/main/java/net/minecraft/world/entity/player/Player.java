// Stand-in for Minecraft's Player: only what this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's base player, which shows nothing, this stub records each message in
 * shownMessages so it can be read back.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        if (gameProfile.getId() != null) {
            this.uuid = gameProfile.getId();
        }
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public abstract boolean isSpectator();

    /** The item in the selected hotbar slot. */
    public net.minecraft.world.item.ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }

    public net.minecraft.world.item.ItemStack getOffhandItem() {
        return inventory.getItem(40);
    }

    /** Throws the stack into the level at the player's position. */
    public net.minecraft.world.entity.item.ItemEntity drop(net.minecraft.world.item.ItemStack stack, boolean includeThrowerName) {
        // The stack is placed at the player's feet with no motion and no thrower, whatever
        // includeThrowerName says; Minecraft throws it from near eye level.
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /** The messages shown to this player, in order. */
    public final java.util.List<net.minecraft.network.chat.Component> shownMessages = new java.util.ArrayList<>();

    public void displayClientMessage(net.minecraft.network.chat.Component message, boolean overlay) {
        shownMessages.add(message);
    }

    private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();

    public ItemStack getItemInHand(net.minecraft.world.InteractionHand hand) {
        return hand == net.minecraft.world.InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public net.minecraft.world.item.ItemCooldowns getCooldowns() {
        return cooldowns;
    }
}
