package com.lanritix.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width: square when box is set, otherwise the drawable's
 * aspect ratio (square too while there is no drawable or it has no width of its own).
 */
public class AspectRatioImageView extends ImageView {
    boolean box = false;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int height = size;
        if (!box && getDrawable() != null && getDrawable().getIntrinsicWidth() > 0)
            height = size * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(size, height);
    }

    public void setBox(boolean state) {
        this.box = state;
    }
}
