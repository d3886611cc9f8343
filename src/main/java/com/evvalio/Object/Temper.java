package com.evvalio.Object;

/**
 * Holds two indexes, both starting at 0.
 */
public class Temper {
	//temper for player
	public int nBoxIndex=0;
	//temper for map
	public int nMapIndex=0;
}
