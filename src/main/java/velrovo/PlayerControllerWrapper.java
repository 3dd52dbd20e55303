/*
 * Puts a Player and a PlayerController behind one object that implements both interfaces,
 * forwarding playback calls to the player and UI calls to the controller. On top of the forwarding
 * it adds toggles for visibility, full screen, lock and playback. It also has two helpers that
 * switch an Activity's requested orientation together with the player's full-screen state. Both
 * delegates are set only in the constructor.
 */
package velrovo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.quanetia.xindao.player.controller.PlayerController;
import com.quanetia.xindao.player.player.Player;

/**
 * 播放器控制器包装类
 */
public class PlayerControllerWrapper implements Player, PlayerController {

    /**
     * Target of the playback, seeking, speed, URL, mute, frame capture and full-screen calls.
     */
    private Player player;
    /**
     * Target of the show/hide, lock, loading, network-tip, top-bar and reset-controls calls.
     */
    private PlayerController controller;

    public PlayerControllerWrapper(@NonNull Player player, @NonNull PlayerController controller) {
        this.player = player;
        this.controller = controller;
    }

    @Override
    public void showLoading() {
        controller.showLoading();
    }

    @Override
    public void hideLoading() {
        controller.hideLoading();
    }

    @Override
    public void exitFullScreen() {
        player.exitFullScreen();
    }

    @Override
    public boolean isMuted() {
        return player.isMuted();
    }

    @Override
    public void release() {
        player.release();
    }

    /**
     * Reads the controller's showing flag and calls the opposite, so each call flips the controls
     * between shown and hidden.
     */
    public void toggleVisibility() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    /**
     * destroy goes to the controller only; the player is freed separately through release.
     */
    @Override
    public void destroy() {
        controller.destroy();
    }

    @Override
    public void seekTo(long pos) {
        player.seekTo(pos);
    }

    @Override
    public boolean isAutoRotate() {
        return controller.isAutoRotate();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public boolean isLocked() {
        return controller.isLocked();
    }

    @Override
    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getCutoutHeight() {
        return controller.getCutoutHeight();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public float getSpeed() {
        return player.getSpeed();
    }

    @Override
    public long getTcpSpeed() {
        return player.getTcpSpeed();
    }

    @Override
    public String getUrl() {
        return player.getUrl();
    }

    @Override
    public int[] getVideoSize() {
        return player.getVideoSize();
    }

    @Override
    public boolean isFullScreen() {
        return player.isFullScreen();
    }

    @Override
    public void hide() {
        controller.hide();
    }

    @Override
    public Bitmap captureFrame() {
        return player.captureFrame();
    }

    @Override
    public void showNetworkTip() {
        controller.showNetworkTip();
    }

    @Override
    public void hideControls() {
        controller.hideControls();
    }

    @Override
    public boolean isPrepared() {
        return player.isPrepared();
    }

    @Override
    public boolean isShowing() {
        return controller.isShowing();
    }

    @Override
    public void pause() {
        player.pause();
    }

    /**
     * The full-screen flag is read from the player on each call, not cached here, so a change made
     * directly on the player is still followed.
     */
    public void toggleFullScreen() {
        if (isFullScreen()) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /**
     * Does nothing for a null or finishing Activity. Otherwise full screen always pairs with
     * landscape and normal view with portrait, whatever the video's shape, and the orientation is
     * requested before the player's full-screen state changes.
     */
    public void toggleOrientation(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isFullScreen()) {
            // 当前为全屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            exitFullScreen();
        } else {
            // 当前非全屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            enterFullScreen();
        }
    }

    @Override
    public void setLocked(boolean lock) {
        controller.setLocked(lock);
    }

    @Override
    public void setMirrorRotation(boolean enable) {
        player.setMirrorRotation(enable);
    }

    @Override
    public void setMute(boolean isMute) {
        player.setMute(isMute);
    }

    @Override
    public void setRotation(float rotation) {
        player.setRotation(rotation);
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        player.setScreenScaleType(screenScaleType);
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    @Override
    public void setUrl(String path) {
        player.setUrl(path);
    }

    @Override
    public void show() {
        controller.show();
    }

    @Override
    public void start() {
        player.start();
    }

    /**
     * Unlike toggleOrientation, the orientation changes only for videos wider than they are tall.
     * A 1920x1080 video enters full screen and requests landscape, while a 720x1280 or square
     * video toggles full screen and leaves the orientation alone.
     */
    public void adjustOrientation(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 横竖屏切换以视频尺寸判断
        int[] videoSize = getVideoSize();
        // Index 0 is read as width and index 1 as height, so the array must hold at least two
        // entries or this throws.
        int videoWidth = videoSize[0];
        int videoHeight = videoSize[1];
        if (isFullScreen()) {
            exitFullScreen();
            if (videoWidth > videoHeight) {
                // Leaving full screen with a wide video returns to portrait; a narrow or square
                // one keeps its current orientation.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            enterFullScreen();
            if (videoWidth > videoHeight) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void resetControls() {
        controller.resetControls();
    }

    public void toggleLock() {
        // Reads the controller's lock state and writes its inverse through setLocked, so repeated
        // calls alternate the lock.
        setLocked(!isLocked());
    }

    @Override
    public void setLooping(boolean loop) {
        player.setLooping(loop);
    }

    @Override
    public void showTopBar() {
        controller.showTopBar();
    }

    public void togglePlayback() {
        // Decides from the player's playing flag: if it is playing, this pauses; in any other
        // state it calls start.
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void enterFullScreen() {
        player.enterFullScreen();
    }
}
