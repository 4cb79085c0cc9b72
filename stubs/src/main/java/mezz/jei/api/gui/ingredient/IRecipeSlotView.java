// Stand-in for JEI's IRecipeSlotView: a placed slot (nothing of it is read).
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
