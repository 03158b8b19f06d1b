/* Replacement of the outside TL1 library: the place of a field in a TL1 text: a block and either an item index or a keyword name. */
package com.actelis.formatter;

public class TL1Position {
	private final int block;
	private final int index;
	private final String name;

	/** The index-th plain (non-keyword) item of the block. */
	public TL1Position(int block, int index) {
		this.block = block;
		this.index = index;
		this.name = null;
	}

	/** The keyword item NAME=value of the block. */
	public TL1Position(int block, String name) {
		this.block = block;
		this.index = -1;
		this.name = name;
	}

	public int getBlock() {
		return block;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "(" + block + "," + (name != null ? name : String.valueOf(index)) + ")";
	}
}
