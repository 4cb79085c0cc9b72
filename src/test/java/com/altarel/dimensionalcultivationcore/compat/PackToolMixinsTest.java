/*
 * Checks how the pack changes the crook, iron hammer and wooden construction stick near the end of
 * their durability. A protected tool does not break: damage stops at its last point, where it
 * stops mining, pulling and adding drops. A tool one point above that still works, and items
 * outside the protected set still break. boot fills two item tags and adds a cactus-to-stick
 * hammer recipe. worn leaves a tool at its last point, minedWith builds a loot context holding the
 * tool, and hammered runs the mechanical hammer once.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import mrbysco.constructionstick.ConstructionStick;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import thedarkcolour.exdeorum.ExDeorum;
import thedarkcolour.exdeorum.blockentity.MechanicalHammerBlockEntity;
import thedarkcolour.exdeorum.loot.CrookLootModifier;
import thedarkcolour.exdeorum.loot.HammerLootModifier;
import thedarkcolour.exdeorum.recipe.hammer.HammerRecipe;

class PackToolMixinsTest {
    /**
     * Cactus serves both as the block being mined and as the mechanical hammer's block state.
     */
    private static final BlockState CACTUS = Blocks.CACTUS.defaultBlockState();
    private static ServerLevel level;
    /**
     * Acting player for damage and crook pulls, created on the same server and level.
     */
    private static ServerPlayer player;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        MinecraftServer server = new MinecraftServer();
        level = new ServerLevel(server, Level.OVERWORLD);
        player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Miner"));
        // Adds sticks to c:rods/wooden and iron ingots to c:ingots/iron through the mutable id set
        // that tag returns. The hammer recipe turns one cactus into one stick.
        tag("c:rods/wooden").add(BuiltInRegistries.ITEM.getKey(Items.STICK));
        tag("c:ingots/iron").add(BuiltInRegistries.ITEM.getKey(Items.IRON_INGOT));
        HammerRecipe.RECIPES.add(new HammerRecipe(Items.CACTUS, new ItemStack(Items.STICK)));
    }

    private static java.util.Set<ResourceLocation> tag(String id) {
        return BuiltInRegistries.ITEM.tagIds(TagKey.create(Registries.ITEM, ResourceLocation.parse(id)));
    }

    private static ItemStack worn(Item item) {
        ItemStack stack = new ItemStack(item);
        // Damage one below the maximum leaves exactly one point of durability.
        stack.setDamageValue(stack.getMaxDamage() - 1);
        return stack;
    }

    private static LootContext minedWith(ItemStack tool) {
        // Holds only the TOOL parameter; the tests vary nothing but that stack's damage.
        return new LootContext(Map.of(LootContextParams.TOOL, tool), 0.0F);
    }

    /** A mechanical hammer's output from a cactus in one tick with the hammer. */
    private static ItemStack hammered(ItemStack hammer) {
        // The cactus goes in slot 0 and the hammer in slot 1, and the output is read from slot 2.
        MechanicalHammerBlockEntity machine = new MechanicalHammerBlockEntity(BlockPos.ZERO, CACTUS);
        machine.inventory.setStackInSlot(0, new ItemStack(Items.CACTUS));
        machine.inventory.setStackInSlot(1, hammer);
        machine.serverTick();
        return machine.inventory.getStackInSlot(2);
    }

    @Test
    void protectedToolsStopAtTheirLastPointInsteadOfBreaking() {
        ItemStack crook = new ItemStack(ExDeorum.CROOK.get());
        crook.setDamageValue(120);
        AtomicBoolean broke = new AtomicBoolean();
        // From 120, another 50 damage would pass the end, yet damage stops at 127. The stack keeps
        // its one item and the break callback is not run.
        crook.hurtAndBreak(50, level, player, item -> broke.set(true));
        assertEquals(List.of(127, 1, false), List.of(crook.getDamageValue(), crook.getCount(), broke.get()));

        ServerPlayer pulled = new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Pulled"));
        pulled.setPos(4, 0, 0);
        // At its last point, the crook mines cactus at speed 0. It fails to pull a player four
        // blocks away, whose motion stays zero, and its loot modifier returns just the one stick
        // given.
        assertEquals(0.0F, crook.getItem().getDestroySpeed(crook, CACTUS));
        assertEquals(InteractionResult.FAIL, ExDeorum.CROOK.get().interactLivingEntity(crook, player, pulled, InteractionHand.MAIN_HAND));
        assertEquals(Vec3.ZERO, pulled.getDeltaMovement());
        assertEquals(1, new CrookLootModifier().apply(ObjectArrayList.of(new ItemStack(Items.STICK)), minedWith(crook)).size());

        // A worn hammer also mines at speed 0, and the mechanical hammer produces nothing from the
        // cactus.
        ItemStack hammer = worn(ExDeorum.IRON_HAMMER.get());
        assertEquals(0.0F, hammer.getItem().getDestroySpeed(hammer, CACTUS));
        assertTrue(hammered(hammer).isEmpty());

        // The crook accepts sticks, but not iron ingots, as repair material.
        assertTrue(crook.getItem().isValidRepairItem(crook, new ItemStack(Items.STICK)));
        assertFalse(crook.getItem().isValidRepairItem(crook, new ItemStack(Items.IRON_INGOT)));
    }

    @Test
    void unlistedToolsStillBreakAndHealthyToolsStillWork() {
        // An ordinary item with 10 durability takes 20 damage, breaks, runs the callback and
        // leaves an empty stack.
        ItemStack plain = new ItemStack(new Item(new Item.Properties().durability(10)));
        AtomicBoolean broke = new AtomicBoolean();
        plain.hurtAndBreak(20, level, player, item -> broke.set(true));
        assertTrue(broke.get() && plain.isEmpty());

        ItemStack crook = new ItemStack(ExDeorum.CROOK.get());
        ServerPlayer pulled = new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Pulled"));
        pulled.setPos(4, 0, 0);
        // An undamaged crook pulls with SUCCESS, and its loot modifier turns the one stick into
        // two drops.
        assertEquals(InteractionResult.SUCCESS, ExDeorum.CROOK.get().interactLivingEntity(crook, player, pulled, InteractionHand.MAIN_HAND));
        assertEquals(2, new CrookLootModifier().apply(ObjectArrayList.of(new ItemStack(Items.STICK)), minedWith(crook)).size());

        assertTrue(hammered(new ItemStack(ExDeorum.IRON_HAMMER.get())).is(Items.STICK));
    }

    @Test
    void aToolIsDepletedFromItsLastPointOn() {
        ItemStack crook = new ItemStack(ExDeorum.CROOK.get());
        // A damage value of 500 is clamped to 127, the last point. At 126 the crook still mines
        // cactus at speed 1.0.
        crook.setDamageValue(500);
        assertEquals(127, crook.getDamageValue());
        crook.setDamageValue(126);
        assertEquals(1.0F, crook.getItem().getDestroySpeed(crook, CACTUS));

        ItemStack hammer = worn(ExDeorum.IRON_HAMMER.get());
        // The same drops list is passed twice. A worn hammer leaves the cactus as it is. Once
        // damage is two below maximum, the modifier turns the cactus into a stick, as the recipe
        // added in boot gives.
        ObjectArrayList<ItemStack> drops = ObjectArrayList.of(new ItemStack(Items.CACTUS));
        assertTrue(new HammerLootModifier().apply(drops, minedWith(hammer)).getFirst().is(Items.CACTUS));
        hammer.setDamageValue(hammer.getMaxDamage() - 2);
        assertTrue(new HammerLootModifier().apply(drops, minedWith(hammer)).getFirst().is(Items.STICK));

        ItemStack stick = new ItemStack(ConstructionStick.WOODEN_STICK.get());
        // With damage 50, the wooden construction stick reports 8 uses left.
        stick.setDamageValue(50);
        assertEquals(8, ConstructionStick.WOODEN_STICK.get().remainingDurability(stick));
    }

    @Test
    void eachToolIsRepairedWithItsOwnMaterial() {
        // Each tool accepts only its own material: the hammer takes iron ingots and the
        // construction stick takes sticks. The construction stick rejects an empty stack.
        ItemStack hammer = worn(ExDeorum.IRON_HAMMER.get());
        assertTrue(hammer.getItem().isValidRepairItem(hammer, new ItemStack(Items.IRON_INGOT)));
        assertFalse(hammer.getItem().isValidRepairItem(hammer, new ItemStack(Items.STICK)));
        ItemStack stick = new ItemStack(ConstructionStick.WOODEN_STICK.get());
        assertTrue(stick.getItem().isValidRepairItem(stick, new ItemStack(Items.STICK)));
        assertFalse(stick.getItem().isValidRepairItem(stick, ItemStack.EMPTY));
    }
}
