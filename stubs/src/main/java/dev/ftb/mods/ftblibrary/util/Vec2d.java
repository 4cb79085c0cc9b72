// Stand-in for FTB Library's Vec2d: a 2D point.
package dev.ftb.mods.ftblibrary.util;

public record Vec2d(double x, double y) {
}
