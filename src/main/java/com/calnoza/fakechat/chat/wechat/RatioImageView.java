/*
 * Image view whose measured height follows its width at a fixed 2:3 width-to-height ratio,
 * whatever height the layout asks for.
 */
package com.calnoza.fakechat.chat.wechat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int widthRatio = 2;
    private int heightRatio = 3;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Height is width times heightRatio/widthRatio, so a 400px width yields 600px; the height
        // spec is then forced to EXACTLY.
        int height = (int) ((float) heightRatio / (float) widthRatio * width);

        Log.d("RatioImageView", "宽度：" + width + " 计算出来的高度：" + height);

        int exactHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, exactHeightSpec);
    }
}
