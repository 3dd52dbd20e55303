/*
 * Wraps an inflated R.layout.mdr_zalmefen_frag_user_record tree rooted at a FrameLayout and
 * exposes its required children, among them an AssetsSVGAImageView, a CircleProgressView and a
 * child typed only as View. Either inflate overload ends in the three-argument form, which
 * inflates detached, optionally attaches the root to parent, and then calls bind. bind returns a
 * binding only after every id resolves; otherwise it throws and names the first absent view.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.CircleProgressView;

/**
 * Typed handle on the views of R.layout.mdr_zalmefen_frag_user_record. All seven child views are
 * mandatory.
 */
public final class UserRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AssetsSVGAImageView asiSpeech;

  /**
   * Declared as plain View, so any view class under btn_speech satisfies bind.
   */
  @NonNull
  public final View btnSpeech;

  @NonNull
  public final CircleProgressView cpvCountdown;

  @NonNull
  public final FrameLayout flCountdown;

  @NonNull
  public final ImageView ivMicMark;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final TextView tvHint;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null views.
   */
  private UserRecordBinding(@NonNull FrameLayout root, @NonNull AssetsSVGAImageView asiSpeech,
      @NonNull View btnSpeech, @NonNull CircleProgressView cpvCountdown,
      @NonNull FrameLayout flCountdown, @NonNull ImageView ivMicMark, @NonNull ImageView ivPointer,
      @NonNull TextView tvHint) {
    this.root = root;
    this.asiSpeech = asiSpeech;
    this.btnSpeech = btnSpeech;
    this.cpvCountdown = cpvCountdown;
    this.flCountdown = flCountdown;
    this.ivMicMark = ivMicMark;
    this.ivPointer = ivPointer;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_user_record, parent, false);
    // parent must be non-null whenever attachToParent is true. The add happens before bind runs,
    // so a failing bind still leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is cast to the local's type, so a view of another class under the id
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static UserRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed check exits this block with id set to that check's id. For example, if asi_speech
    // and btn_speech exist but cpv_countdown does not, the third check breaks and the message
    // names cpv_countdown.
    missingId: {
      id = R.id.asi_speech;
      AssetsSVGAImageView asiSpeech = ViewBindings.findChildViewById(rootView, id);
      if (asiSpeech == null) {
        break missingId;
      }

      id = R.id.btn_speech;
      View btnSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeech == null) {
        break missingId;
      }

      id = R.id.cpv_countdown;
      CircleProgressView cpvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cpvCountdown == null) {
        break missingId;
      }

      id = R.id.fl_countdown;
      FrameLayout flCountdown = ViewBindings.findChildViewById(rootView, id);
      if (flCountdown == null) {
        break missingId;
      }

      id = R.id.iv_mic_mark;
      ImageView ivMicMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMicMark == null) {
        break missingId;
      }

      id = R.id.iv_pointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a FrameLayout or this cast throws.
      return new UserRecordBinding((FrameLayout) rootView, asiSpeech, btnSpeech, cpvCountdown,
          flCountdown, ivMicMark, ivPointer, tvHint);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
