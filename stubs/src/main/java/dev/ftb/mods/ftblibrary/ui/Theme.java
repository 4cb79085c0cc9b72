// Stand-in for FTB Library's Theme: only what this mod calls.
package dev.ftb.mods.ftblibrary.ui;

public class Theme {
    public static final Theme DEFAULT = new Theme();
}
