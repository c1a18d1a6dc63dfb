/*
 * Keeps items in the first size slots of an array that doubles when full, and clears freed slots
 * so removed objects are not held.
 */
package ralrarex.android.util;

/**
 * A plain growable list whose fields are read directly: size and items.
 */
public final class ItemList {
    public int size;
    public Object[] items = new Object[8];

    public void add(Object item) {
        if (size == items.length) {
            // Doubling from 8 gives 16, 32 and so on, so each add costs constant time on average.
            Object[] grown = new Object[items.length * 2];
            System.arraycopy(items, 0, grown, 0, size);
            items = grown;
        }
        items[size++] = item;
    }

    public void removeAt(int index) {
        // An index out of range is ignored instead of throwing.
        if (index < 0 || index >= size) return;
        // Shifts the later items down one slot, keeping their order.
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = null;
    }

    public void clear() {
        for (int i = 0; i < size; i++) items[i] = null;
        size = 0;
    }
}
