/*
 * Plain data for one square of the level grid.
 */
package com.valridex.appswale.candyboomblast;

/** A grid cell: its type, and for a bubble (type 1) its colour, for a sponge (6) its hit countdown. */
public class Cell {
	int type;
	int state;
}
