/*
 * Persistable value holding the ReadOnlyList that ReadOnlyList.copyOf builds from the list given
 * to the constructor. The static initializer also fixes DEFAULT_VALUE at zero and builds one
 * holder over ArrayReadOnlyList.EMPTY.
 */
package app.model;

import java.util.List;

import app.collect.ArrayReadOnlyList;
import app.collect.ListCursor;
import app.collect.ReadOnlyList;

import app.serial.Persistable;

import app.media.MediaUtil;

public final class ItemListHolder implements Persistable {
    public static final int DEFAULT_VALUE;
    public final ReadOnlyList items;

    static {
        DEFAULT_VALUE = 0;
        ListCursor cursor = ReadOnlyList.EMPTY_CURSOR;
        new ItemListHolder(0L, ArrayReadOnlyList.EMPTY);
        int initValue = MediaUtil.INIT_VALUE;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public ItemListHolder(long time, List list) {
        // Only the list reaches a field; items is whatever copyOf returns for it.
        ReadOnlyList copy = ReadOnlyList.copyOf(list);
        this.items = copy;
    }
}
