/*
 * Callback that receives the clicked view, its position and a showCamera flag.
 */
package com.jallaza.moonship.model;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View view, int position, boolean showCamera);
}
