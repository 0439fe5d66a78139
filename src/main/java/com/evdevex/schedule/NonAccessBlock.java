/*
 * A FrameLayout that shows a colored rectangle with diagonal stripes and centered white text,
 * placed at the given left and top and sized from the given bounds. The constructor stores the
 * bounds, sets layout size and position, then calls init to build the children: an inner colored
 * FrameLayout holding a stripe view and a label. The stripe view draws through this class's shared
 * mPaint each time it redraws.
 */
package com.evdevex.schedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NonAccessBlock extends FrameLayout {

    private Context mContext;
    private float stripe_width = 0.02f;
    private float stripe_offset = 0.2f;
    private Path mPath;
    private Paint mPaint;
    private int color;
    private String text;
    private float left;
    private float right;
    private float top;
    private float bottom;
    public NonAccessBlock(Context context,int color,String text,float left, float top, float right, float bottom) {
        super(context);
        mContext = context;
        mPath = new Path();
        mPaint = new Paint();

        this.left=left;
        this.top=top;
        this.right=right;
        this.bottom=bottom;
        this.text=text;
        this.color=color;

        // Float bounds are truncated to int, so left 10.7 and right 110.2 give a width of 99.
        this.setLayoutParams(new ViewGroup.LayoutParams((int)(right-left),(int)(bottom-top)));
        this.setX(left);
        this.setY(top);
        init();
    }

    private void init(){
        FrameLayout blockLayout = new FrameLayout(mContext);
        blockLayout.setBackgroundColor(color);
        TextView blockText = new TextView(mContext);
        blockText.setText(text);
        // The anonymous view redraws its stripes over its whole area on every onDraw.
        View stripes = new View(mContext){
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                drawStripes(canvas,0,this.getHeight(),0,this.getWidth(),mPaint);
            }

        };
        blockText.setPadding(10,10,10,10);
        // Text size is 18 on tablets and 9 otherwise.
        if(SfSchedule.isTablet(getContext()))
            blockText.setTextSize(18f);
        else
            blockText.setTextSize(9f);
        blockText.setGravity(Gravity.CENTER);
        blockText.setTextColor(Color.WHITE);
        // Stripes are added before the text so the label draws on top of them.
        blockLayout.addView(stripes);
        blockLayout.addView(blockText);
        this.addView(blockLayout);

    }

    private void drawStripes(Canvas mCanvas, float start_y, float end_y, float start_x, float end_x, Paint _paint){
        // Nothing is drawn for a view less than one pixel tall.
        if(end_y - start_y < 1){
            return;
        }
        _paint.setAntiAlias(true);
        mPath.reset();
        //draw pinstripes
        mPaint.setColor(Color.parseColor("#232323"));
        mPaint.setStrokeWidth(3f);
        // diagonal lines spaced 16px apart, from the left edge to the top edge
        for (int stripe = 0; stripe < 150; stripe++) {
            int i = stripe * 16;
            mCanvas.drawLine(0,i,i,0,mPaint);

        }

    }
}
