// Stand-in for Functional Storage's ControllableDrawerTile: a drawer tile whose settings screen must not be sorted.
package com.buuz135.functionalstorage.block.tile;

public class ControllableDrawerTile {
}
