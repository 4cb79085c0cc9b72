// Stand-in for FTB Library's Color4I: an ARGB colour.
package dev.ftb.mods.ftblibrary.icon;

public record Color4I(int argb) {
    public static Color4I rgb(int rgb) {
        return new Color4I(0xFF000000 | rgb);
    }

    public int rgba() {
        return argb;
    }
}
