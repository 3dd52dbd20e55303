/*
 * Binds the travel meet message item layout: a back image, two images for the other side and for
 * self, a time label and a tips text. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind resolves all five children by ID in field order and builds the
 * binding only after every lookup succeeds. Callers read the public fields, and getRoot returns
 * the ConstraintLayout at the head of the layout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TravelMeetMsgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivBack;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivSelf;

  @NonNull
  public final RTextView msgTime;

  @NonNull
  public final TextView tvTips;

  private TravelMeetMsgItemBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivBack,
      @NonNull ImageView ivOther, @NonNull ImageView ivSelf, @NonNull RTextView msgTime,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivOther = ivOther;
    this.ivSelf = ivSelf;
    this.msgTime = msgTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelMeetMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelMeetMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the explicit addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_chat_item_msg_travel_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelMeetMsgItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If iv_self is absent, for example, iv_back and iv_other
    // have already been found, the block exits with id equal to R.id.iv_self, and the exception
    // reports that name.
    missingId: {
      id = R.id.iv_back;
      RImageView ivBack = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ImageView ivOther = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.iv_self;
      ImageView ivSelf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
        break missingId;
      }

      id = R.id.msg_time;
      RTextView msgTime = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new TravelMeetMsgItemBinding((ConstraintLayout) rootView, ivBack, ivOther, ivSelf,
          msgTime, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
