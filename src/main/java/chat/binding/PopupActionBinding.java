/*
 * Binds the popup action layout, whose root LinearLayout is itself the container for actions. For
 * that reason bind does no child lookups, and both held views are the same object.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.moodtalker.chat.R;

import androidx.viewbinding.ViewBinding;

public final class PopupActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  private PopupActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so that the optional addView below decides
    // attachment; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_chat_popup_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActionBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below and give a binding holding nulls, so it is rejected
    // here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout itself is the action container
    LinearLayout actionContainer = (LinearLayout) rootView;

    // actionContainer and getRoot return the same LinearLayout; a root of any other type throws a
    // ClassCastException at the cast.
    return new PopupActionBinding((LinearLayout) rootView, actionContainer);
  }
}
