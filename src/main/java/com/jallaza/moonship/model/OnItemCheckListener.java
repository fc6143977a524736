package com.jallaza.moonship.model;

/**
 * Interface to callback when item check status changed
 */
public interface OnItemCheckListener {
    /**
     * @param position the position of current item
     * @param photo    the object of current photo
     * @param isChecked    current state of the item, if checked, isChecked is true, otherwise false
     * @param checkedItemCount  sum of checked item number(also known as selected item count)
     * @return true to allow status change, otherwise, return false
     */
    boolean OnItemCheck(int position, Photo photo,
                        boolean isChecked, int checkedItemCount);
}
