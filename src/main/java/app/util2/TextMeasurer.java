/*
 * A single shared instance measures how much space a TextView's text takes. Each result is clamped
 * to the view's size minus the given paddings and drawable sizes.
 */
package app.util2;

import android.graphics.Paint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 说明：测量TextView文本内容实际占用的宽、高
 */
public class TextMeasurer {

    private static TextMeasurer instance;

    private TextMeasurer() {

    }

    /**
     * The second check inside the lock skips creation if another thread made the instance while
     * this one waited.
     */
    public static TextMeasurer getInstance() {
        if (instance == null) {
            synchronized (TextMeasurer.class) {
                if (instance == null) {
                    instance = new TextMeasurer();
                }
            }
        }
        return instance;
    }

    /**
     * 多行情况下取最长一行的宽度，如果超过TextView能显示的范围就返回最大宽度即可
     */
    public float measureTextWidth(TextView target, int leftPadding, int rightPadding,
                                  int leftDrawWidth, int rightDrawWidth) {

        if (target == null) {

            return 0;

        }
        float width = 0;
        String text = target.getText().toString();

        // For multiline text, the width of the longest line is used. For example, with the lines
        // "ab" and "abcd", the width of "abcd" is returned.
        if (text.contains("\n")) {

            String[] lines = text.split("\n");

            List<Float> zoneList = new ArrayList<>(lines.length);

            for (String line : lines) {

                zoneList.add(target.getPaint().measureText(line));

            }

            width = Collections.max(zoneList);

        } else {

            width = target.getPaint().measureText(text);

        }
        // For example, a view 300 wide with paddings 10 and 10 and drawables 20 and 0 gives 260,
        // so a measured 280 becomes 260. Before layout, getWidth is 0, so the result goes
        // negative.
        int maxWidth = target.getWidth() - leftPadding - rightPadding

                - leftDrawWidth - rightDrawWidth;

        if (width > maxWidth) {

            width = maxWidth;

        }

        return width;

    }

    /**
     * 高度一般就是lineSpace即行高*行数
     */
    public float measureTextHeight(TextView target, int topPadding, int bottomPadding,
                                   int topDrawHeight, int bottomDrawHeight) {
        if (target == null) {
            return 0;
        }
        int lineCount = target.getLineCount();
        Paint.FontMetrics metrics = target.getPaint().getFontMetrics();
        // A line's span is the font's bottom minus top; added line spacing is ignored. For
        // example, 3 lines with a span of 20 give 60 before clamping.
        float lineSpan = Math.abs(metrics.bottom - metrics.top);
        float height = lineCount * lineSpan;
        int maxHeight = target.getHeight() - topPadding - bottomPadding -
                topDrawHeight - bottomDrawHeight;
        if (height > maxHeight) {
            height = maxHeight;
        }
        return height;
    }
}
