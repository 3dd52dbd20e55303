/*
 * Binds the views of layout mdr_bratatro_frag_report_quiz: an animation view, a send control, an
 * input container and edit text, images, a message list, labels and a click view. Both inflate
 * paths end in bind, which finds all eleven children by id and stores them in public final fields.
 * Each field is typed to the class the layout is expected to use, so a caller can use a field
 * directly, for example passing rvMessage to an adapter setter, without a cast. If any id is
 * missing, bind throws and no binding exists.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.widget.TIMMentionEditText;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ReportQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssetsSVGAImageView asiCurrent;

  @NonNull
  public final RTextView btnSend;

  @NonNull
  public final RConstraintLayout clsInput;

  /**
   * The input is a TIMMentionEditText, so text handling for this field follows that widget's own
   * behavior.
   */
  @NonNull
  public final TIMMentionEditText etMsgInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final Space spaceUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPop;

  /**
   * Typed as plain View, so any view class with id v_click satisfies the lookup.
   */
  @NonNull
  public final View vClick;

  private ReportQuizBinding(@NonNull ConstraintLayout root, @NonNull AssetsSVGAImageView asiCurrent,
      @NonNull RTextView btnSend, @NonNull RConstraintLayout clsInput,
      @NonNull TIMMentionEditText etMsgInput, @NonNull ImageView ivBack,
      @NonNull ImageView ivPopArrow, @NonNull RecyclerView rvMessage, @NonNull Space spaceUser,
      @NonNull TextView tvName, @NonNull TextView tvPop, @NonNull View vClick) {
    this.root = root;
    this.asiCurrent = asiCurrent;
    this.btnSend = btnSend;
    this.clsInput = clsInput;
    this.etMsgInput = etMsgInput;
    this.ivBack = ivBack;
    this.ivPopArrow = ivPopArrow;
    this.rvMessage = rvMessage;
    this.spaceUser = spaceUser;
    this.tvName = tvName;
    this.tvPop = tvPop;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; the caller adds getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_quiz, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportQuizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order; the first absent id in this sequence is the one named in
      // the error, even if later ids are also absent.
      id = R.id.asi_current;
      AssetsSVGAImageView asiCurrent = ViewBindings.findChildViewById(rootView, id);
      if (asiCurrent == null) {
        break missingId;
      }

      id = R.id.btn_send;
      RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cls_input;
      RConstraintLayout clsInput = ViewBindings.findChildViewById(rootView, id);
      if (clsInput == null) {
        break missingId;
      }

      id = R.id.et_msg_input;
      // The generic lookup returns whatever type is assigned to; a different view class under
      // et_msg_input throws ClassCastException here, not the missing-view exception.
      TIMMentionEditText etMsgInput = ViewBindings.findChildViewById(rootView, id);
      if (etMsgInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pop_arrow;
      ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopArrow == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.space_user;
      Space spaceUser = ViewBindings.findChildViewById(rootView, id);
      if (spaceUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      TextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.v_click;
      // Any View subclass matches here, so this step can fail only when the id is absent.
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // All eleven views are known to be non-null at this point; the root must be a
      // ConstraintLayout or the cast throws.
      return new ReportQuizBinding((ConstraintLayout) rootView, asiCurrent, btnSend, clsInput,
          etMsgInput, ivBack, ivPopArrow, rvMessage, spaceUser, tvName, tvPop, vClick);
    }
    // Resolves the last assigned id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
