/*
 * Wraps the gift message item layout. inflate turns the layout resource into a view tree and
 * passes its root to bind, which finds the gift image, the content row and the text view by ID and
 * keeps them in final fields. Callers then read those fields directly, and getRoot returns the
 * FrameLayout that must head the layout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftMsgItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMsgGift;

  @NonNull
  public final RLinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvMsgText;

  private GiftMsgItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMsgGift,
      @NonNull RLinearLayout llContent, @NonNull AppCompatTextView tvMsgText) {
    this.rootView = rootView;
    this.ivMsgGift = ivMsgGift;
    this.llContent = llContent;
    this.tvMsgText = tvMsgText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are taken from it; attaching happens
    // separately below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.mdr_chat_item_msg_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftMsgItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before the null check, and the first null leaves the
    // block. id then names the view that was missing in the exception, and later views are not
    // searched for.
    missingId: {
      id = R.id.iv_msg_gift;
      ImageView ivMsgGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgGift == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new GiftMsgItemBinding((FrameLayout) rootView, ivMsgGift, llContent, tvMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
