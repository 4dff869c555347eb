/*
 * Unlike material's MaterialDivider, no XML attributes are read, so thickness, color and insets
 * set there are ignored; the color is always black at alpha 0x1F.
 */
package com.google.android.material.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for the material library's MaterialDivider (added in material 1.5, which no
 * reachable registry serves; the build has 1.4): a view that draws a thin horizontal line,
 * 1dp high unless laid out taller.
 */
public class MaterialDivider extends View {
    private final Paint paint = new Paint();
    private final int thickness;

    public MaterialDivider(Context context) {
        this(context, null);
    }

    public MaterialDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.argb(0x1F, 0, 0, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(thickness, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), thickness, paint);
    }
}
