/*
 * Binds the tips message item layout, which holds a content row and a text view. inflate builds
 * the view tree and passes its root to bind, which looks up both children by ID and throws if
 * either is missing, so a returned binding always has both fields set. getRoot returns the
 * FrameLayout at the head of the layout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TipsMsgItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RLinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvMsgText;

  private TipsMsgItemBinding(@NonNull FrameLayout rootView, @NonNull RLinearLayout llContent,
      @NonNull AppCompatTextView tvMsgText) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvMsgText = tvMsgText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps attaching optional; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.mdr_chat_item_msg_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsMsgItemBinding bind(@NonNull View rootView) {
    int id;
    // ll_content is checked first, so if both views are missing the exception names ll_content,
    // because id is left at the first failed lookup.
    missingId: {
      id = R.id.ll_content;
      RLinearLayout llContent = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      AppCompatTextView tvMsgText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgText == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws a ClassCastException.
      return new TipsMsgItemBinding((FrameLayout) rootView, llContent, tvMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
