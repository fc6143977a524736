/*
 * Callback that receives the position of the item to refresh.
 */
package com.jallaza.moonship;

public interface RefreshInterface {
    void refresh(int position);
}
