/*
 * Plain data set elsewhere; the purchase test expects 25 and 60.
 */
package com.valridex.appswale.candyboomblast;

/** What a purchase grants. */
public class GameState {
	int bonusLevel;
	int bonusTime;
}
