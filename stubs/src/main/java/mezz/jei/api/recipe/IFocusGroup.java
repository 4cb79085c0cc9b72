// Stand-in for JEI's IFocusGroup: the looked-up ingredients a page is shown for (none are read).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
