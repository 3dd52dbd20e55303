/*
 * Wraps the danmaku_view layout, whose root is itself a DanmakuView. Binding therefore only checks
 * the root for null and casts it; there are no child lookups and no missing-ID errors.
 */
package danmaku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.xindao.feature.base.widget.danmaku.DanmakuView;
import com.quanetia.xindao.general.R;

import androidx.viewbinding.ViewBinding;

public final class DanmakuViewBinding implements ViewBinding {
  
  @NonNull
  private final DanmakuView rootView;

  private DanmakuViewBinding(@NonNull DanmakuView rootView) {
    this.rootView = rootView;
  }

  
  @NonNull
  public static DanmakuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static DanmakuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.danmaku_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static DanmakuViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root that is not a DanmakuView throws ClassCastException.
    return new DanmakuViewBinding((DanmakuView) rootView);
  }

  @Override
  @NonNull
  public DanmakuView getRoot() {
    return rootView;
  }

}
