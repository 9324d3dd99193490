/*
 * Mutable holder for a single int index, set at construction.
 */
package app.model2;

/**
 * 记录位置信息
 * */
public class Position {

    public int index;
    public Position(int index) {
        this.index = index;
    }
}
