// Stand-in for the unpublished com.zhudi.develop UI library: an ImageView drawn round (clipped to a circle).
package com.zhudi.develop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZhudiCircularImage extends ImageView {

    private final Path path = new Path();

    public ZhudiCircularImage(Context context) {
        super(context);
    }

    public ZhudiCircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
