/*
 * Holds four byte values in cells and the same bytes as one little-endian 32-bit value. The two
 * are set separately, so mixCells rebuilds value after changing cells, and setCells keeps the
 * passed array.
 */
package com.lanrelor.reunion.decrypt;

public class KeyWords {
    private int[] cells;
    private long value;

    public KeyWords() {
        this.cells = new int[4];
        this.value = 0L;
    }

    public int getCell(int index) {
        return this.cells[index];
    }

    public void setCell(int index, int cell) {
        this.cells[index] = cell;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setCells(int[] cells) {
        this.cells = cells;
    }

    public int[] getCells() {
        return this.cells;
    }

    public long getValue() {
        return this.value;
    }
}
