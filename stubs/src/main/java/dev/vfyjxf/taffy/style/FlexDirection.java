// Stand-in for Taffy's FlexDirection: the axis a flex container lays its children along.
package dev.vfyjxf.taffy.style;

public enum FlexDirection {
    ROW, COLUMN
}
