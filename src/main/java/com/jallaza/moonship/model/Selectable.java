package com.jallaza.moonship.model;

import java.util.List;

/**
 * Define the interface to select photo
 */
public interface Selectable {
    /**
     * Set the photo as selected photo
     *
     * @param photo photo
     */
    void toggleSelection(Photo photo);

    /**
     * Clear current selection
     */
    void clearSelection();

    /**
     * @return list of selected photos
     */
    List<Photo> getSelectedPhotos();

    /**
     * @return number of selected item
     */
    int getSelectedItemCount();

    /**
     * @param photo photo to look up
     * @return whether the photo exists in selected list or not
     */
    boolean isSelected(Photo photo);
}
