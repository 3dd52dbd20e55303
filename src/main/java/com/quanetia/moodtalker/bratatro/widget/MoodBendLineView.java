/*
 * Plots a list of scores from 0 to 100 as a smoothed curve with a gradient fill below it and
 * vertical dashed guides. Data comes from updateScore, and mood beans win over the plain integer
 * list whenever they are non-empty. Each onDraw reruns the whole pipeline: measure turns the view
 * size into per-point spacing, toGetXy builds pixel points, and then the guides, the curve and the
 * fill are drawn. The curve and the fill share baseLinePath, so the fill has to follow the stroke.
 */
package com.quanetia.moodtalker.bratatro.widget;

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
import android.util.DisplayMetrics;
import android.view.View;

import com.quanetia.xindao.entity.speech.SpeechReqTempBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 心情曲线
 * 用贝塞尔曲线来画的，让线看起来更加的平滑
 */
public class MoodBendLineView extends View {

    /**
     * 辅助虚线路径
     */
    private Path dashPath;

    /**
     * 基本线的路径
     */
    private Path baseLinePath;

    /**
     * 辅助虚线的画笔
     */
    private Paint dashPaint;

    /**
     * 基本阴影画笔
     */
    private Paint baseShadow;

    /**
     * 基本线画笔
     */
    private Paint mPaint;

    /**
     * 用于计算贝塞尔曲线的坐标
     */
    private List<PointF> xyList;

    /**
     * 每一个点之间的水平距离
     */
    private float oneWidth;

    /**
     * 每一分对应的高度(评分值在0-100之间)
     */
    private float oneHeight;

    /**
     * 总高度
     */
    private float sumHeight;

    /**
     * 总宽度
     */
    private float sumWidth;

    /**
     * 评分值列表
     */
    private List<Integer> scoreList;

    /**
     * 心情数据列表
     */
    private List<SpeechReqTempBean> moodList;

    /**
     * 曲线的平滑度
     */
    private final float smoothness = 0.3f;

    /**
     * 评分值最大值
     */
    private final float maxScore = 100;

    /**
     * 曲线四周的留白
     */
    private final float space = dp2px(9);

    /**
     * 曲线的颜色
     */
    int lineColor = 0xFF43B7AF;

    /**
     * 画虚线
     *
     * @param canvas
     */
    private void drawAlinLine(Canvas canvas) {
        // Keeps the number of guides near eight. With 20 points the gap is ceil(2.5) = 3, which
        // draws lines at indices 0, 3, …, 18 (7 lines). With 8 or fewer points, every point gets
        // one.
        int gap = xyList.size() > 8 ? (int) Math.ceil(xyList.size() / 8.0) : 1;

        for (int i = 0; i < xyList.size(); i++) {
            if (i % gap == 0) {
                dashPath.reset();
                dashPath.moveTo(
                        xyList.get(i).x,
                        space / 2);

                dashPath.lineTo(
                        xyList.get(i).x,
                        sumHeight - space / 2);
                canvas.drawPath(dashPath, dashPaint);
            }
        }
    }

    /**
     * 画渐变区域
     *
     * @param canvas
     * @param mPts
     */
    private void drawArea(Canvas canvas, List<PointF> mPts) {

        // The gradient spans the measured height. It stays solid down to the middle, then fades to
        // fully transparent at the bottom edge.
        Shader mshader = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[]{
                        Color.parseColor("#A1DBD7"),
                        Color.parseColor("#99A1DBD7"),
                        Color.parseColor("#00A1DBD7")},
                new float[]{0.5f, 0.8f, 1},
                Shader.TileMode.REPEAT);

        baseShadow.setShader(mshader);

        if (mPts == null || mPts.isEmpty())
            return;
        if (xyList == null || xyList.isEmpty())
            return;

        // Extends the curve path already stroked by toDrawLine down to the bottom under the last
        // point, then back under the first, and closes it into a fill region. mPts is a copy of
        // xyList, so both have the same size.
        baseLinePath.lineTo(
                xyList.get(mPts.size() - 1).x,
                sumHeight);

        baseLinePath.lineTo(
                xyList.get(0).x,
                sumHeight);
        baseLinePath.close();

        canvas.drawPath(baseLinePath, baseShadow);
    }

    private void initPaint() {
        //初始化辅助虚线画笔
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(0x99FFFFFF);
        dashPaint.setStrokeWidth(dp2px(1));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        dashPath = new Path();

        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setColor(0xAAA1DBD7);// 线的背景
        baseShadow.setStyle(Paint.Style.FILL);

        // 初始化曲线的画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(dp2px(2));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        baseLinePath = new Path();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here and read by measure and toGetXy on every draw, so a size change takes effect
        // on the next onDraw.
        sumHeight = getMeasuredHeight();
        sumWidth = getMeasuredWidth();
    }

    public float dp2px(float value) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return value * metrics.density;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        // mPaint is created by initPaint, which both constructors call, so this works at any time
        // after construction.
        mPaint.setColor(lineColor);
    }

    private void measure() {
        // For a 200 px height at density 2 (space 18), oneHeight is (200 − 36) / 100 = 1.64 px per
        // point.
        oneHeight = (sumHeight - space * 2) / maxScore;
        int count = 1;
        if (moodList != null && !moodList.isEmpty()) {
            // Horizontal steps equal the point count minus one, with a minimum of 1 so a single
            // point causes no division by zero. For example, 5 points across 300 px give (300 −
            // 36) / 4 = 66 px.
            count = moodList.size() <= 1 ? 1 : moodList.size() - 1;
        } else if (scoreList != null) {
            count = scoreList.size() <= 1 ? 1 : scoreList.size() - 1;
        }
        oneWidth = (sumWidth - space * 2) / count;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty but non-null list still gets through here. It then yields no points, and
        // nothing is drawn.
        if (moodList == null && scoreList == null) return;
        measure();
        toGetXy();
        drawAlinLine(canvas);
        toDrawLine(canvas);
    }


    /**
     * 绘制曲线 - 利用贝塞尔曲线(三阶贝塞尔曲线)
     */
    private void toDrawLine(Canvas canvas) {
        if (xyList == null || xyList.isEmpty()) return; // 曲线图上无任何点时不需要画曲线

        // Works on a snapshot of the points. The same snapshot is passed to drawArea so the fill
        // lines up with the stroked curve.
        List<PointF> mPts = new ArrayList<>(xyList); // 备份

        // 点数少于 6 时，只用前后两点计算控制点
        boolean isOne = mPts.size() < 6;

        baseLinePath.reset();
        baseLinePath.moveTo(mPts.get(0).x, mPts.get(0).y);

        float xOffset = 0.f;
        float yOffset = 0.f;

        for (int i = 1; i < mPts.size(); i++) {
            PointF p = mPts.get(i);

            //P2：是当前插值点
            //P1:是当前插值点的前一个插值点
            //P3:是当前插值点的下一个插值点
            PointF p1 = mPts.get(i - 1);
            PointF p2 = p;
            // Below six points, each segment uses only its own two endpoints. The control points
            // sit at one third and two thirds of the horizontal span.
            if (isOne) {
                float x = (p2.x - p1.x) / 3f;
                // Each control height is eased from its own end towards the other point.
                PointF completeP = new PointF();
                //贝塞尔曲线的控制点
                completeP.x = p1.x + x;
                // With p1.y = 100 and p2.y = 20, the first control y is 100 − 80/8 = 90 and the
                // second is 20 + 80/4 = 40.
                completeP.y = p1.y + (p2.y - p1.y) / 8;
                PointF nextElementPoint = new PointF();
                nextElementPoint.x = p2.x - x;
                nextElementPoint.y = p2.y + (p1.y - p2.y) / 4;
                baseLinePath.cubicTo(//
                        completeP.x, completeP.y, //
                        nextElementPoint.x, nextElementPoint.y, //
                        p2.x, p2.y//
                );
            } else {
                // The first control point is the previous point pushed by the offset left from the
                // last iteration; for the first segment that offset is zero. The handles on either
                // side of a joint are therefore mirror images, which keeps the curve smooth
                // through it.
                float xp1 = p1.x + xOffset;
                float yp1 = p1.y + yOffset;

                float xp2 = p2.x;
                float yp2 = p2.y;

                // For the last point there is no next point, so the offset uses the current point
                // instead.
                int offset = i + 1 >= mPts.size() ? i : i + 1;
                p = mPts.get(offset);

                // The tangent follows the chord from the previous point to the next one, scaled by
                // smoothness/2 = 0.15. For example, x values 18 and 150 give 132 × 0.15 = 19.8.
                xOffset = (p.x - p1.x) / 2 * smoothness;
                yOffset = (p.y - p1.y) / 2 * smoothness;

                float xp3 = xp2 - xOffset;
                float yp3 = yp2 - yOffset;

                // When both ends are level, the second control is also put at that height, so a
                // flat run stays flat and does not bulge.
                if (yp1 == yp2) {
                    yp3 = yp1;
                }

                baseLinePath.cubicTo(xp1, yp1, xp3, yp3, xp2, yp2);
            }
        }

        canvas.drawPath(baseLinePath, mPaint);
        // Has to run after drawPath, because drawArea adds the closing edges to baseLinePath.
        drawArea(canvas, mPts);
    }

    /***
     * 获取坐标
     */
    private void toGetXy() {
        xyList = new ArrayList<>();
        if (moodList != null && !moodList.isEmpty()) {
            for (int i = 0; i < moodList.size(); i++) {
                int pointY = moodList.get(i).getNumber();
                float x = i * oneWidth;
                // The score is inverted so that higher scores sit higher: with the numbers above,
                // 0 maps to y = 182, 50 to 100, and 100 to 18.
                float y = sumHeight - oneHeight * pointY - space;

                xyList.add(new PointF(x + space, y));
            }

        } else {
            if (scoreList != null) {
                for (int i = 0; i < scoreList.size(); i++) {
                    int pointY = scoreList.get(i);
                    float x = i * oneWidth;
                    float y = sumHeight - oneHeight * pointY - space;

                    xyList.add(new PointF(x + space, y));
                }
            }

        }
    }

    public void updateScore(List<SpeechReqTempBean> moodList, List<Integer> scoreList) {
        this.scoreList = scoreList;
        this.moodList = moodList;
        // Both lists are always stored, but a redraw is only requested when one of them has data.
        // Clearing both leaves the old drawing in place until something else invalidates the view.
        if (moodList != null && !moodList.isEmpty()) {
            invalidate();
        } else if (scoreList != null && !scoreList.isEmpty()) {
            invalidate();
        }
    }


    public MoodBendLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MoodBendLineView(Context context) {
        super(context);
        initPaint();
    }
}
