// Stand-in for JEI's JeiPlugin annotation: marks a plugin class for JEI to find.
package mezz.jei.api;

public @interface JeiPlugin {
}
