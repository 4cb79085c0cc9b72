// Stand-in for JEI's plugin loader and runtime: runs each plugin's registration hooks and records the categories,
// recipes, catalysts, transfer handlers, subtypes and extra ingredients registered, then hands itself to the plugins
// as the runtime (its ingredient list by unique id, and the ids the player hid); lays out and draws a category's page
// into a recorded drawing.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IExtraIngredientRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.recipe.transfer.IUniversalRecipeTransferHandler;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IEditModeConfig;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IIngredientListOverlay;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class PluginLoader implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IRecipeTransferRegistration, ISubtypeRegistration, IExtraIngredientRegistration, IJeiHelpers, IGuiHelper,
        IJeiRuntime, IIngredientManager, IEditModeConfig, IIngredientListOverlay, IRecipesGui {
    /** One placed slot; an invisible one has no position. */
    public record Slot(RecipeIngredientRole role, int x, int y, boolean visible, List<ItemStack> stacks,
                       List<IRecipeSlotRichTooltipCallback> callbacks) implements IRecipeSlotBuilder, IRecipeSlotView {
        /**
         * The slot background is not drawn in this stub; JEI draws one behind the slot.
         */
        public IRecipeSlotBuilder setStandardSlotBackground() {
            return this;
        }

        public IRecipeSlotBuilder setOutputSlotBackground() {
            return this;
        }

        public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback callback) {
            callbacks.add(callback);
            return this;
        }

        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
            stacks.addAll(added);
            return this;
        }

        public List<Component> tooltip() {
            List<Component> lines = new ArrayList<>();
            callbacks.forEach(callback -> callback.onRichTooltip(this, lines::add));
            return lines;
        }
    }

    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<IUniversalRecipeTransferHandler<?>> transferHandlers = new ArrayList<>();
    public final Map<String, ItemStack> ingredients = new LinkedHashMap<>();
    public final Set<String> hidden = new HashSet<>();
    private final Map<Item, ISubtypeInterpreter<ItemStack>> interpreters = new HashMap<>();

    private record Typed<V>(String uid) implements ITypedIngredient<V> {
    }

    public PluginLoader(List<IModPlugin> plugins) {
        plugins.forEach(plugin -> plugin.registerItemSubtypes(this));
        plugins.forEach(plugin -> plugin.registerCategories(this));
        plugins.forEach(plugin -> plugin.registerRecipes(this));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(this));
        plugins.forEach(plugin -> plugin.registerRecipeTransferHandlers(this));
        plugins.forEach(plugin -> plugin.registerExtraIngredients(this));
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(this));
    }

    public <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        List<Slot> slots = new ArrayList<>();
        category.setRecipe(new IRecipeLayoutBuilder() {
            public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
                return add(new Slot(role, x, y, true, new ArrayList<>(), new ArrayList<>()));
            }

            public Slot addInvisibleIngredients(RecipeIngredientRole role) {
                return add(new Slot(role, 0, 0, false, new ArrayList<>(), new ArrayList<>()));
            }

            private Slot add(Slot slot) {
                slots.add(slot);
                return slot;
            }
        }, recipe, new IFocusGroup() {
        });
        return slots;
    }

    public <T> GuiGraphics draw(IRecipeCategory<T> category, T recipe) {
        GuiGraphics graphics = new GuiGraphics();
        for (Slot slot : layout(category, recipe)) {
            if (slot.visible() && !slot.stacks().isEmpty()) {
                // Only the first stack of each visible slot is drawn, whereas JEI cycles through a
                // slot's stacks over time.
                graphics.renderItem(slot.stacks().getFirst(), slot.x(), slot.y());
            }
        }
        category.draw(recipe, new IRecipeSlotsView() {
        }, graphics, 0, 0);
        return graphics;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        categories.addAll(List.of(added));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) {
            catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(ingredient);
        }
    }

    @Override
    public void addUniversalRecipeTransferHandler(IUniversalRecipeTransferHandler<?> handler) {
        transferHandlers.add(handler);
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        return drawable(width, height, (graphics, x, y) -> {
        });
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return drawable(16, 16, (graphics, x, y) -> graphics.renderItem(stack, x, y));
    }

    @Override
    public IDrawable getRecipeArrow() {
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("jei", "textures/jei/gui/recipe_arrow.png");
        return drawable(24, 17, (graphics, x, y) -> graphics.blit(texture, x, y, 24, 17, 0, 0, 24, 17, 24, 17));
    }

    public String uid(ItemStack stack, UidContext context) {
        ISubtypeInterpreter<ItemStack> interpreter = interpreters.get(stack.getItem());
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        return interpreter == null ? id : id + ":" + interpreter.getSubtypeData(stack, context);
    }

    @Override
    public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) {
        interpreters.put(item, interpreter);
    }

    @Override
    public void addExtraItemStacks(Collection<ItemStack> stacks) {
        addIngredientsAtRuntime(null, stacks);
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return this;
    }

    @Override
    public IEditModeConfig getEditModeConfig() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> IIngredientHelper<V> getIngredientHelper(IIngredientType<V> type) {
        // The type is ignored and every ingredient is cast to an item stack, whereas JEI gives the
        // helper of the asked type.
        return (ingredient, context) -> uid((ItemStack) ingredient, context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Optional<V> getIngredientByUid(IIngredientType<V> type, String uid) {
        // Only stacks added as extra or runtime ingredients are found here; JEI also finds the
        // ingredients it lists itself, such as each registered item.
        return Optional.ofNullable((V) ingredients.get(uid));
    }

    @Override
    public <V> Optional<ITypedIngredient<V>> createTypedIngredient(IIngredientType<V> type, V ingredient) {
        // Always present in this stub, even for an empty stack, for which JEI gives an empty
        // Optional.
        return Optional.of(new Typed<>(uid((ItemStack) ingredient, UidContext.Ingredient)));
    }

    @Override
    public <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> added) {
        added.forEach(ingredient -> ingredients.put(uid((ItemStack) ingredient, UidContext.Ingredient), (ItemStack) ingredient));
    }

    @Override
    public <V> void showIngredientUsingConfigFile(ITypedIngredient<V> ingredient, HideMode mode) {
        // The hide mode is ignored in this stub, whereas JEI's wildcard mode works on all subtypes
        // of the item.
        hidden.remove(((Typed<V>) ingredient).uid());
    }

    @Override
    public <V> boolean isIngredientHiddenUsingConfigFile(ITypedIngredient<V> ingredient) {
        return hidden.contains(((Typed<V>) ingredient).uid());
    }

    private interface Painter {
        void paint(GuiGraphics graphics, int x, int y);
    }

    private static IDrawable drawable(int width, int height, Painter painter) {
        return new IDrawable() {
            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public void draw(GuiGraphics graphics, int x, int y) {
                painter.paint(graphics, x, y);
            }
        };
    }

    @Override
    public IIngredientListOverlay getIngredientListOverlay() {
        return this;
    }

    @Override
    public boolean hasKeyboardFocus() {
        // Always false in this stub; in JEI it is true while the ingredient list's search field
        // has keyboard focus.
        return false;
    }

    @Override
    public IRecipesGui getRecipesGui() {
        return this;
    }
}
