/*
 * Single-method callback interface that receives a List through onItemsLoaded.
 */
package app.state;

import java.util.List;

public interface ItemsListener {
    void onItemsLoaded(List items);
}
