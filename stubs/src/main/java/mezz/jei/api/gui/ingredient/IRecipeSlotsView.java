// Stand-in for JEI's IRecipeSlotsView: the placed slots of a page (nothing of it is read).
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
