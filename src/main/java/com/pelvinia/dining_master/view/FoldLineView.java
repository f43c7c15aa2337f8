/*
 * Draws a line chart from a list of FoldLineViewData points and shows a value tip over a tapped
 * point. setData sorts and stores the points, records their maximum and the chart type, then
 * requests a redraw. onDraw works out the layout from the view's current size, then draws the unit
 * and axis labels, the axes, the grid, the polyline and the tip. The touch listener reuses the
 * layout fields left by the last onDraw (base_x, span_x, span_y, canvas_height, max) to hit-test
 * taps, so point picking matches what was last drawn.
 */
package com.pelvinia.dining_master.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.FoldLineViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 折线图
 */
public class FoldLineView extends View {
    private static final String TAG = "FoldLineView";
    /**
     * Suffixes appended to every x-axis date label, passed in through setData or clearLine.
     */
    public static final String TYPE_YEAR = "月";
    public static final String TYPE_MONTH = "日";

    private Paint mTextPaint = null;
    private Paint mPointPaint = null;
    private Paint mFoldLinePaint = null;
    private Paint mLinePaint = null;
    private Paint mDottedLinePaint = null;
    private Paint mTipsTextPaint = null;

    /**
     * Kept sorted by setData; onDraw draws nothing while it is empty.
     */
    private List<FoldLineViewData> data = null;

    float canvas_width;
    float canvas_height;
    private double max; //最大值

    float text_x;//  y轴文本x坐标
    float text_y; // y轴文本y坐标
    float base_x;
    float base_y;

    private int type = 0; //0:营业额,  1:人流量,  2:人均消费
    private String monthOrYear = TYPE_MONTH;

    private boolean isNeedDawnLine = true;
    /**
     * Index into data of the point whose tip is shown, or -1 for no tip.
     */
    private int showWhich = -1;

    /**
     * Both flags record what the last onDraw painted, so clearLine can skip a redraw when nothing
     * is on screen.
     */
    private boolean isLineShowing; //标记折线是否显示
    private boolean isTipShowing; //标记提示是否显示

    private Bitmap bmp;
    private NinePatch patch;
    private Path path;

    //增加轴距离的
    float span_y; // =(canvas_height - 2* base_y)/11;
    /**
     * Both spans are recomputed on every onDraw, so they stay 0 until the first draw.
     */
    float span_x; // =dimen80

    public FoldLineView(Context context) {
        super(context);
        init();
    }

    public FoldLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FoldLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setData(List<FoldLineViewData> list, int type, String monthOrYear) {
        // An empty list keeps the previous points and only hides the polyline, because onDraw
        // still draws axes from the old data.
        if (list.size() > 0) {
            isNeedDawnLine = true;

            // Computed before the copy and sort; order does not matter for a maximum.
            max = getMax(list);

            data.clear();
            data.addAll(list);
            // Relies on FoldLineViewData's natural ordering to place points left to right.
            Collections.sort(data);

            // The tip bitmap is reloaded only when the type changes; init already loaded the
            // type-0 image.
            if (this.type != type) {
                this.type = type;
                setTipImage();
            }
            this.monthOrYear = monthOrYear;
        } else {
            isNeedDawnLine = false;
        }
        // Any open tip is dropped because its index may not exist in the new list.
        showWhich = -1;
        invalidate();
    }

    private void setTipImage() {
        switch (type){
            case 0:
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.turnover);
                break;
            case 1:
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.flow);
                break;
            case 2:
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.consume);
                break;
            default:
                break;
        }
    }

    private double getMax(List<FoldLineViewData> list) {
        double max = list.get(0).getData();
        for (int i = 0; i < list.size(); i++) {
            if (max < list.get(i).getData())
                max = list.get(i).getData();
        }
        return max;
    }

    /**
     * Maps a value to its y coordinate. When max is 0 every value sits on the x axis.
     */
    private float pointY(double value) {
        // Example with max 200 and value 50: ratio is 0.75, so the point lies three quarters of
        // the way down from the top grid row. Value max maps to base_y + span_y and value 0 maps
        // to canvas_height - base_y, the x axis.
        double ratio = max == 0 ? 1 : (max - value) / max;
        return (float) (ratio * (canvas_height - 2 * base_y - span_y) + base_y + span_y);
    }

    private void init() {
        setOnTouchListener(onPointerTouch);
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.turnover);

        data = new ArrayList<FoldLineViewData>();

        path = new Path();

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.txt28));

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#999999"));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.dim2));

        mDottedLinePaint = new Paint();
        mDottedLinePaint.setColor(Color.parseColor("#EFEFEF"));
        mDottedLinePaint.setAntiAlias(true);
        mDottedLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.dim1));
        mDottedLinePaint.setStyle(Paint.Style.STROKE);

        mTipsTextPaint = new Paint();
        mTipsTextPaint.setAntiAlias(true);
        mTipsTextPaint.setColor(Color.parseColor("#FFFFFF"));
        mTipsTextPaint.setTextSize(getResources().getDimension(R.dimen.txt24));

        text_x = getResources().getDimension(R.dimen.dim40);
        text_y = getResources().getDimension(R.dimen.dim30);

        // The y axis sits 2.2 label offsets in, leaving room for the y labels centred at text_x.
        base_x = 2.2f * text_x;
        base_y = 2 * text_y;


    }

    private void initPaint() {
        switch (type){
            case 0:
                mFoldLinePaint = new Paint();
                mFoldLinePaint.setColor(Color.parseColor("#F66C6C"));
                mFoldLinePaint.setAntiAlias(true);
                mFoldLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.dim2));
                break;
            case 1:
                mFoldLinePaint = new Paint();
                mFoldLinePaint.setColor(Color.parseColor("#57C2A8"));
                mFoldLinePaint.setAntiAlias(true);
                mFoldLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.dim2));
                break;
            case 2:
                mFoldLinePaint = new Paint();
                mFoldLinePaint.setColor(Color.parseColor("#44A7FC"));
                mFoldLinePaint.setAntiAlias(true);
                mFoldLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.dim2));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.size() == 0) {
            return;
        }

        // The view's own size: a software canvas (a whole-window bitmap) is larger than the view.
        canvas_width = (float) getWidth();
        canvas_height = (float) getHeight();

        // Splits the plot height into 11 rows: row 1 holds max and row 11 is the x axis at
        // canvas_height - base_y.
        span_y = (canvas_height - 2 * base_y) / 11;
        span_x = getResources().getDimension(R.dimen.dim80);

        // Rebuilt on each draw from type; an unknown type leaves the previous paint in place.
        initPaint();

        switch (type) {
            case 0:
                // The unit label sits level with base_y, the top end of the y axis.
                canvas.drawText("千", text_x, 2 * text_y, mTextPaint);
                break;
            case 1:
                canvas.drawText("人", text_x, 2 * text_y, mTextPaint);
                break;
            case 2:
                canvas.drawText("元/人", text_x, 2 * text_y, mTextPaint);
                break;
            default:
                break;
        }
        for (int i = 1; i <= 11; i++) {
            // Labels step down by max/10 and are truncated to int; with max 250, i = 2 gives 225
            // and i = 11 gives 0 on the x axis.
            canvas.drawText("" + (int) ((11 - i) * max / 10.0), text_x, base_y + i * span_y, mTextPaint);
        }

        for (int i = 0; i < data.size(); i++) {
            canvas.drawText(data.get(i).getDate() + monthOrYear, base_x + i * span_x, canvas_height - text_y, mTextPaint);
        }

        Log.i("XXX", "画横纵坐标轴");
        canvas.drawLine(base_x, base_y, base_x, canvas_height - base_y, mLinePaint);    // 纵轴
        // The x axis runs one span past the last point, so the end marker is clear of it.
        canvas.drawLine(base_x, canvas_height - base_y, base_x + data.size() * span_x, canvas_height - base_y, mLinePaint);    // 横轴

        canvas.drawCircle(base_x, base_y, getResources().getDimension(R.dimen.dim3), mLinePaint);
        canvas.drawCircle(base_x, canvas_height - base_y, getResources().getDimension(R.dimen.dim3), mLinePaint);
        canvas.drawCircle(base_x + data.size() * span_x, canvas_height - base_y, getResources().getDimension(R.dimen.dim3), mLinePaint);

        //  画虚线
        float mDLX[] = new float[40];
        // Ten grid rows (rows 1 to 10) in drawLines' x0,y0,x1,y1 layout, ending at the last
        // point's x; row 11 is the solid x axis.
        for (int i = 0; i < 10; i++) {
            mDLX[i * 4] = base_x;
            mDLX[i * 4 + 1] = base_y + (i + 1) * span_y;
            mDLX[i * 4 + 2] = base_x + (data.size() - 1) * span_x;
            mDLX[i * 4 + 3] = base_y + (i + 1) * span_y;
        }
        canvas.drawLines(mDLX, mDottedLinePaint);

        // One vertical grid line for each point after the first, from row 1 down to the x axis; a
        // single point gives an empty array.
        float mDLY[] = new float[(data.size() - 1) * 4];
        for (int i = 0; i < data.size() - 1; i++) {
            mDLY[i * 4] = base_x + (i + 1) * span_x;
            mDLY[i * 4 + 1] = base_y + span_y;
            mDLY[i * 4 + 2] = base_x + (i + 1) * span_x;
            mDLY[i * 4 + 3] = canvas_height - base_y;
        }
        canvas.drawLines(mDLY, mDottedLinePaint);

        Log.i("XXX", "画折线图");
        //折点
        if (isNeedDawnLine) {
            isLineShowing = true;
            for (int i = 0; i < data.size(); i++) {
                canvas.drawCircle(base_x + i * span_x, pointY(data.get(i).getData()), getResources().getDimension(R.dimen.dim5), mFoldLinePaint);
                //线段
                if (i >= 1) {
                    // Joins the previous point to the current one, so n points give n - 1
                    // segments.
                    canvas.drawLine(base_x + (i - 1) * span_x, pointY(data.get(i - 1).getData()), base_x + i * span_x, pointY(data.get(i).getData()), mFoldLinePaint);
                }
            }
        } else {
            isLineShowing = false;
        }

        if (showWhich >= 0) {
            isTipShowing = true;
            // The bitmap's top-left corner is offset left by dim15 and up by dim55 from the point,
            // and the value text is placed inside it.
            int p_x = (int) (base_x + showWhich * span_x - getResources().getDimension(R.dimen.dim15));
            int p_y = (int) (pointY(data.get(showWhich).getData()) - getResources().getDimension(R.dimen.dim55));
            canvas.drawBitmap(bmp, p_x, p_y, mFoldLinePaint);
            canvas.drawText("" + (int) (data.get(showWhich).getData()), p_x + getResources().getDimension(R.dimen.dim5), p_y + getResources().getDimension(R.dimen.dim28), mTipsTextPaint);

        } else {
            isTipShowing = false;
        }
    }

    public void clearLine(String monthOrYear) {
        showWhich = -1;
        // Hides the polyline and any tip while keeping the data, so axes and labels still draw
        // with the new suffix.
        isNeedDawnLine = false;
        this.monthOrYear = monthOrYear;
        // Redraws only if the last draw showed something to remove.
        if (isTipShowing || isLineShowing) {
            invalidate();
        }
    }

    private float lastPressX;//点击一下界面的 x,y
    private float lastPressY;
    private long lastPressTime; //点击一下界面的 时间

    /**
     * Returning true consumes every event; without that ACTION_UP would not arrive after
     * ACTION_DOWN.
     */
    private View.OnTouchListener onPointerTouch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastPressX = event.getX();
                    lastPressY = event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    showWhich = -1;
                    // A tap counts only if the finger moved under 20 px on both axes between down
                    // and up.
                    if (Math.abs(event.getX() - lastPressX) < 20 && Math.abs(event.getY() - lastPressY) < 20) {
                        for (int i = 0; i < data.size(); i++) {
                            float p_x = base_x + i * span_x;
                            float p_y = pointY(data.get(i).getData());
                            // Hit-tests the down position against each point's drawn position
                            // within 20 px; the first match wins.
                            if (Math.abs(p_x - lastPressX) < 20 && Math.abs(p_y - lastPressY) < 20) {
                                showWhich = i;
                                break;
                            }
                        }
                        // Redraws when a new tip must appear or an old one must be cleared.
                        if (showWhich != -1 || isTipShowing)
                            invalidate();

                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

}
