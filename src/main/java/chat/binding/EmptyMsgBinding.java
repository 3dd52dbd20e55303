/*
 * Binds the mdr_chat_empty_msg layout, which exposes only its FrameLayout root; bind has no
 * children to look up and just checks and casts the given view.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.chat.R;

public final class EmptyMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptyMsgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_chat_empty_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMsgBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would dereference rootView, and casting null succeeds, so
    // this check keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new EmptyMsgBinding((FrameLayout) rootView);
  }
}
