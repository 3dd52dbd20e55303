package app.guide.callbacks;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 自定义高亮区域的绘制
 */
public interface HighlightDrawer {
    /**
     * 自定义高亮区域的绘制，必须实现此方法
     */
    void draw(Canvas canvas, RectF rectF);
}
