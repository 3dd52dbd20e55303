/*
 * Gives an image rounded corners by painting over them rather than clipping. After the image
 * draws, a path covering everything outside a rounded rectangle is filled with the background
 * colour of the nearest ancestor, or the theme's colorBackground. Corner radii come from layout
 * attributes or the setters, and each change rebuilds the path. onSizeChanged picks the colour and
 * rebuilds the path, so the colour is taken again only when the size changes.
 */
package com.quanetia.widgets.corner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quanetia.widgets.R;

import java.lang.reflect.Field;

/**
 * <p>
 * 圆角ImageView
 */
public class CornersImageView extends AppCompatImageView {

    /**
     * Eight radii in the x/y pairs Path.addRoundRect expects: top-left, top-right, bottom-right,
     * bottom-left, with each corner's x equal to its y.
     */
    private float[] mCorners;
    /**
     * A nonzero value overrides the four per-corner radii when the attributes are read.
     */
    private int     mCornerSize;
    private int     mLeftBottomCorner;
    private int     mLeftTopCorner;
    private int     mRightBottomCorner;
    private int     mRightTopCorner;
    private Paint   mPaint;
    private Path    mPath;

    public CornersImageView(@NonNull Context context) {
        this(context, null);
    }

    public CornersImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 添加圆角矩形path
     *
     * @param w 宽
     * @param h 高
     */
    private void addRoundRectPath(int w, int h) {
        mPath.reset();
        // With the inverse fill type set in initAttrs, filling this path paints only the area
        // outside the rounded rectangle, which is the four corners.
        mPath.addRoundRect(new RectF(0, 0, w, h), mCorners, Path.Direction.CCW);
    }

    /**
     * 递归获取父布局背景颜色，获取到了就停止获取， 提供绘制圆角图片的背景
     *
     * @param parent 父布局
     * @return 颜色值
     */
    private int getPaintColor(ViewParent parent) {
        // Walks up the hierarchy and returns the first nonzero background colour, or 0 at the root
        // or at a parent that is not a View.
        if (parent == null) {
            return 0;
        }
        if (parent instanceof View) {
            View parentView = (View) parent;

            int viewBackgroundColor = getViewBackgroundColor(parentView);
            if (viewBackgroundColor != 0) {
                return viewBackgroundColor;
            }

            return getPaintColor(parentView.getParent());
        }
        return 0;
    }

    /**
     * 获取View的背景色
     *
     * @param view view
     * @return 背景色
     */
    private int getViewBackgroundColor(View view) {
        Drawable viewBackground = view.getBackground();
        if (viewBackground != null) {
            Class<? extends Drawable> cls = viewBackground.getClass();
            try {
                // Reads the fields mColorState.mUseColor through reflection, so only backgrounds
                // whose classes declare them give a colour. For any other class the exception is
                // caught and 0 is returned.
                Field colorStateField = cls.getDeclaredField("mColorState");
                colorStateField.setAccessible(true);
                Object colorStateObj = colorStateField.get(viewBackground);
                Field useColorField = colorStateObj.getClass().getDeclaredField("mUseColor");
                useColorField.setAccessible(true);
                int color = (int) useColorField.get(colorStateObj);
                // A fully transparent colour (0) counts as no colour, so the search moves on to
                // the next ancestor.
                if (color != 0) {
                    return color;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    /**
     * 初始化属性
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        mPath = new Path();
        // The inverse fill type flips the path so that it covers its outside rather than its
        // inside.
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        //初始化角
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornersImageView);

        // getDimension gives pixels as a float and the cast truncates, so 12.7px becomes 12.
        mCornerSize = (int) typedArray.getDimension(R.styleable.CornersImageView_corner_size, 0);
        mLeftBottomCorner = (int) typedArray.getDimension(R.styleable.CornersImageView_corner_left_bottom, 0);
        mLeftTopCorner = (int) typedArray.getDimension(R.styleable.CornersImageView_corner_left_top, 0);
        mRightBottomCorner = (int) typedArray.getDimension(R.styleable.CornersImageView_corner_right_bottom, 0);
        mRightTopCorner = (int) typedArray.getDimension(R.styleable.CornersImageView_corner_right_top, 0);

        typedArray.recycle();

        // Per-corner values are used only when corner_size is 0. With corner_size 8px and
        // corner_left_top 20px, all four corners get 8.
        if (mCornerSize == 0) {
            mCorners = new float[]{
                    mLeftTopCorner, mLeftTopCorner,//左上角
                    mRightTopCorner, mRightTopCorner,//右上角
                    mRightBottomCorner, mRightBottomCorner,//右下角
                    mLeftBottomCorner, mLeftBottomCorner,//左下角
            };
            return;
        }
        mCorners = new float[]{
                mCornerSize, mCornerSize,//左上角
                mCornerSize, mCornerSize,//右上角
                mCornerSize, mCornerSize,//右下角
                mCornerSize, mCornerSize,//左下角
        };

    }

    private void initPaintColor() {
        //获取圆角图片背景色，主要靠它盖住图片的非圆角部分，让图片网状透出，达到圆角效果
        int paintColor;
        ViewParent parent = getParent();
        paintColor = getPaintColor(parent);

        //如果都没获取到颜色值，就使用主题里面的色值
        if (paintColor == 0) {
            // Used when no ancestor gives a colour. If the theme has no colorBackground, getColor
            // returns 0 and the corners are painted transparent.
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{
                    android.R.attr.colorBackground
            });

            paintColor = typedArray.getColor(0, 0);

            typedArray.recycle();
        }

        mPaint.setColor(paintColor);//设置背景色
    }

    /**
     * 设置四边圆角大小，动态更改实时生效
     *
     * @param left_top     左上
     * @param left_bottom  左下
     * @param right_top    右上
     * @param right_bottom 右下
     */
    private void setCornerSize(int left_top, int left_bottom, int right_top, int right_bottom) {
        // The parameter order (left_top, left_bottom, right_top, right_bottom) differs from the
        // array order. Before layout getWidth and getHeight are 0, and onSizeChanged later
        // rebuilds the path from this array.
        mCorners = new float[]{
                left_top, left_top,//左上角
                right_top, right_top,//右上角
                right_bottom, right_bottom,//右下角
                left_bottom, left_bottom,//左下角
        };
        addRoundRectPath(getWidth(), getHeight());
        invalidate();
    }

    public int getCornerSize() {
        return mCornerSize;
    }

    public void setCornerSize(int mCornerSize) {
        // Applies one radius to every corner but leaves the four per-corner fields unchanged. A
        // later per-corner setter therefore rebuilds all corners from those fields and drops this
        // uniform size.
        this.mCornerSize = mCornerSize;
        setCornerSize(mCornerSize, mCornerSize, mCornerSize, mCornerSize);
    }

    public int getLeftBottomCorner() {
        return mLeftBottomCorner;
    }

    public void setLeftBottomCorner(int mLeftBottomCorner) {
        // Rebuilds all four corners from the per-corner fields, even when a uniform size was in
        // use.
        this.mLeftBottomCorner = mLeftBottomCorner;
        setCornerSize(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
    }

    public int getLeftTopCorner() {
        return mLeftTopCorner;
    }

    public void setLeftTopCorner(int mLeftTopCorner) {
        this.mLeftTopCorner = mLeftTopCorner;
        setCornerSize(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
    }

    public int getRightBottomCorner() {
        return mRightBottomCorner;
    }

    public void setRightBottomCorner(int mRightBottomCorner) {
        this.mRightBottomCorner = mRightBottomCorner;
        setCornerSize(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
    }

    public int getRightTopCorner() {
        return mRightTopCorner;
    }

    public void setRightTopCorner(int mRightTopCorner) {
        this.mRightTopCorner = mRightTopCorner;
        setCornerSize(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
    }

    //--------------------------------------------------life circle---------------------------------------------------

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Drawn after super.onDraw so that the corner fill sits on top of the image.
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The colour must be set before the next draw. Calling it here means a later background
        // change is picked up only at the next size change.
        initPaintColor();
        addRoundRectPath(w, h);
    }
}
