/*
 * Keeps one reusable Path that a pluggable PathCalculator refills for a given layout size; set the
 * calculator, call updatePath, then read the same Path object through getPath.
 */
package clip;

import android.graphics.Path;

/**
 * 裁剪路径管理类
 */
public class ClipPathManager {
    public final Path path = new Path();
    public PathCalculator listener = null;

    public void updatePath(int layoutWidth, int layoutHeight) {
        // Reset first, so a missing calculator or a null result leaves an empty path instead of
        // the previous shape.
        path.reset();
        final Path tempPath = listener == null ? null :
                listener.calculatePath(layoutWidth, layoutHeight);
        if (tempPath != null) {
            path.set(tempPath);
        }
    }

    public void setListener(PathCalculator listener) {
        this.listener = listener;
    }

    public Path getPath() {
        return path;
    }

    /**
     * 裁剪路径计算类
     */
    public interface PathCalculator {
        Path calculatePath(int layoutWidth, int layoutHeight);
    }
}
