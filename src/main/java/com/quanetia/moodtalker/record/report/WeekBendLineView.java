/*
 * Draws a week's mood scores as a smoothed line with a gradient-filled area beneath it.
 * updateScore stores the mood list and requests a redraw. Each onDraw then recomputes the point
 * spacing from the size saved in onMeasure, maps every mood's pleasure score to a point, strokes a
 * curve through the points and fills the region under it. Nothing is drawn until a list has been
 * supplied, and stroking and filling share one path, so the fill must come after the stroke.
 */
package com.quanetia.moodtalker.record.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quanetia.xindao.entity.speech.HealingWeekReportMood;

import java.util.ArrayList;
import java.util.List;

public class WeekBendLineView extends View {

    /**
     * In the curved mode the control-point offset is 0.3 * (next - start) / 2, which pulls each
     * control point 15% of the way toward the following point.
     */
    private final float smoothness = 0.3f;
    /**
     * 图标中的 值最大为100
     */
    private final float maxScore = 100;

    private float sumHeight; // view的高度
    private float sumWidth; // view的宽度

    private Paint mPaint; // 画笔

    private Paint baseShadow;
    private Path baseLinePath;
    private Paint dashPaint;
    private Path dashPath;

    private float oneWidth;
    private float oneHeight;
    /**
     * Padding on each edge of the plot; 9dp is 27px at a density of 3.
     */
    private final float space = dp2px(9f);

    private List<PointF> xyList; // view中所有点的位置
    int lineColor = 0xFF43B7AF;

    private List<HealingWeekReportMood> moodList;

    public WeekBendLineView(Context context) {
        super(context);
        initPaint();
    }

    public WeekBendLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        mPaint.setColor(lineColor);
    }

    private void initPaint() {
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(0x99FFFFFF);
        dashPaint.setStrokeWidth(dp2px(1f));
        dashPaint.setStyle(Paint.Style.STROKE);
        DashPathEffect effect1 = new DashPathEffect(new float[]{5, 5}, 0);
        dashPaint.setPathEffect(effect1);
        dashPath = new Path();

        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setColor(0xAAA1DBD7);
        baseShadow.setStyle(Paint.Style.FILL);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(dp2px(2f));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        baseLinePath = new Path();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sumHeight = getMeasuredHeight();
        sumWidth = getMeasuredWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moodList == null) {
            return;
        }
        measure();
        toGetXy();
        //连曲线
        toDrawLine(canvas);
    }

    private void measure() {
        // Pixels per score point: with a height of 227px and space of 27px, (227 - 54) / 100 gives
        // 1.73px.
        oneHeight = (sumHeight - space * 2) / maxScore;
        int size;
        if (moodList == null || moodList.isEmpty()) {
            size = 6;
        } else {
            // n points span n - 1 gaps, and the floor of 1 avoids dividing by zero when there is a
            // single mood. Example: a width of 300px, space of 27px and seven moods give (300 -
            // 54) / 6 = 41px between points.
            size = Math.max(moodList.size() - 1, 1);
        }
        oneWidth = (sumWidth - space * 2) / size;

    }

    //拿到需要的x，y数据 之后的计算都依赖这个表
    private void toGetXy() {

        xyList = new ArrayList<>();
        if (moodList == null || moodList.isEmpty()) {
            return;
        }
        for (int i = 0; i < moodList.size(); i++) {
            HealingWeekReportMood reportMood = moodList.get(i);
            // A missing pleasure value is plotted at the midpoint 50. With the sizes above, y =
            // 227 - 1.73 * 50 - 27 = 113.5, so a score of 100 sits on the top padding and 0 on the
            // bottom padding.
            int score = reportMood.getPleasure() == null ? 50 : reportMood.getPleasure();
            float x = i * oneWidth;
            float y = sumHeight - oneHeight * score - space;

            xyList.add(new PointF(x + space, y));
        }
    }

    private void drawAlinLine(Canvas canvas) {

        int dy = 1;
        if (xyList.size() > 8) {
            dy = (int) Math.ceil((double) xyList.size() / 8);

        }
        for (int i = 0; i < xyList.size(); i++) {
            if (i % dy != 0) {
                continue;
            }

            dashPath.reset();
            PointF point = xyList.get(i);
            dashPath.moveTo(point.x, space / 2);
            dashPath.lineTo(point.x, sumHeight - space / 2);

            canvas.drawPath(dashPath, dashPaint);
        }
    }


    private void drawArea(Canvas canvas, List<PointF> xyList) {
        // Vertical gradient over the full height: solid colour down to the middle, then fading to
        // fully transparent at the bottom edge.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,
                getMeasuredHeight(),
                new int[]{
                        Color.parseColor("#A1DBD7"),
                        Color.parseColor("#99A1DBD7"),
                        Color.parseColor("#00A1DBD7")
                }, new float[]{0.5f, 0.8F, 1f},
                Shader.TileMode.REPEAT);

        baseShadow.setShader(linearGradient);
        if (xyList == null || xyList.isEmpty() || this.xyList == null || this.xyList.isEmpty()) {
            return;
        }
        // Extends the already-stroked curve down to the bottom edge under the last point, runs
        // back along the bottom under the first point, and closes it, turning the line into a
        // fillable area.
        PointF viewLastPoint = this.xyList.get(xyList.size() - 1);
        baseLinePath.lineTo(viewLastPoint.x, sumHeight);

        PointF viewFirstPoint = this.xyList.get(0);
        baseLinePath.lineTo(viewFirstPoint.x, sumHeight);
        baseLinePath.close();
        canvas.drawPath(baseLinePath, baseShadow);
    }

    private void toDrawLine(Canvas canvas) {

        if (xyList == null || xyList.isEmpty()) {
            return;
        }
        List<PointF> pointFList = new ArrayList<>(xyList);

        // Fewer than six points gives independent per-segment curves; six or more gives tangents
        // shared between neighbouring segments.
        boolean isStraight = pointFList.size() < 6;

        baseLinePath.reset();
        baseLinePath.moveTo(pointFList.get(0).x, pointFList.get(0).y);

        float preControlX = 0;
        float preControlY = 0;

        // -------- 每两个点之间的画法
        for (int i = 1; i < pointFList.size(); i++) {
            PointF endPoint = pointFList.get(i);
            PointF startPoint = pointFList.get(i - 1);
            if (isStraight) {
                // Control points sit one third and two thirds of the way along the segment
                // horizontally. Vertically they depend only on the lower and higher ends, not on
                // direction: ys of 100 and 60 give control ys of 95 and 70.
                float wt = (endPoint.x - startPoint.x) / 3;
                float minY = Math.min(startPoint.y, endPoint.y);
                float maxY = Math.max(startPoint.y, endPoint.y);
                PointF controlPoint1 = new PointF();
                controlPoint1.x = startPoint.x + wt;
                controlPoint1.y = maxY - (maxY - minY) / 8;

                PointF controlPoint2 = new PointF();
                controlPoint2.x = endPoint.x - wt;
                controlPoint2.y = minY + (maxY - minY) / 4;

                baseLinePath.cubicTo(controlPoint1.x, controlPoint1.y,
                        controlPoint2.x, controlPoint2.y,
                        endPoint.x, endPoint.y);
            } else {
                // The outgoing control point reuses the previous segment's end offset, mirrored,
                // which keeps the tangent continuous at each point. In the first segment that
                // offset is 0, so the control point equals the start.
                float controlX = startPoint.x + preControlX;
                float controlY = startPoint.y + preControlY;

                // The last segment has no following point, so the end point is reused and the
                // tangent runs from start to end.
                PointF nextPoint = pointFList.get(i + 1 >= pointFList.size() ? i : i + 1);

                preControlX = smoothness * (nextPoint.x - startPoint.x) / 2;
                preControlY = smoothness * (nextPoint.y - startPoint.y) / 2;

                float endControlX = endPoint.x - preControlX;
                float endControlY = endPoint.y - preControlY;

                // When the outgoing control point is level with the end point, the incoming one is
                // levelled too, so the curve arrives horizontally.
                if (controlY == endPoint.y) {
                    endControlY = controlY;
                }
                baseLinePath.cubicTo(controlX, controlY,
                        endControlX, endControlY,
                        endPoint.x, endPoint.y);
            }
        }
        // The line is stroked first because drawArea appends to and closes this same path.
        canvas.drawPath(baseLinePath, mPaint);
        drawArea(canvas, pointFList);
    }

    public float dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (dp * scale);
    }


    public void updateScore(List<HealingWeekReportMood> moods) {
        // Only the reference is kept; the list is read again on every draw.
        this.moodList = moods;
        invalidate();
    }

}
