/*
 * Holds direct references to the views of the three-report dialog layout, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass the root to bind;
 * bind can also be called on a root that was inflated elsewhere. bind looks up fifteen child views
 * by id and hands them, with the root, to the private constructor. If any lookup fails, bind
 * throws instead of returning a partly filled binding, so every public field is non-null once an
 * instance exists.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroDialogThreeReportBinding implements ViewBinding {
  /**
   * Root returned by getRoot: the same object that was passed to bind, cast to ConstraintLayout,
   * with every other field found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are final and set only by the constructor, so they keep pointing at the
   * views found when the binding was built.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final ConstraintLayout clsCover;

  /**
   * Both FragmentContainerView fields are plain references; nothing in this class adds or manages
   * a fragment in them.
   */
  @NonNull
  public final FragmentContainerView fragContent;

  @NonNull
  public final FragmentContainerView fragPreshow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackBottom;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOpened;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llBtnPreshow;

  @NonNull
  public final Space ycenter;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MdrBratatroDialogThreeReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnChat, @NonNull Button btnNext,
      @NonNull ConstraintLayout clsContent, @NonNull ConstraintLayout clsCover,
      @NonNull FragmentContainerView fragContent, @NonNull FragmentContainerView fragPreshow,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBackBottom, @NonNull ImageView ivBackTop,
      @NonNull ImageView ivCover, @NonNull ImageView ivOpened, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llBtnPreshow, @NonNull Space ycenter) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.btnNext = btnNext;
    this.clsContent = clsContent;
    this.clsCover = clsCover;
    this.fragContent = fragContent;
    this.fragPreshow = fragPreshow;
    this.ivAvatar = ivAvatar;
    this.ivBackBottom = ivBackBottom;
    this.ivBackTop = ivBackTop;
    this.ivCover = ivCover;
    this.ivOpened = ivOpened;
    this.ivTitle = ivTitle;
    this.llBtnPreshow = llBtnPreshow;
    this.ycenter = ycenter;
  }

  /**
   * Returns the stored root with no further lookup; this is the view to place in a window or
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container until the caller adds it
   * somewhere.
   */
  @NonNull
  public static MdrBratatroDialogThreeReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogThreeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // inflater returns this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_three_report, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, as long as the root is a ConstraintLayout and
   * each id is present beneath it.
   */
  @NonNull
  public static MdrBratatroDialogThreeReportBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after an early exit it names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all fifteen views were found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.cls_cover;
      ConstraintLayout clsCover = ViewBindings.findChildViewById(rootView, id);
      if (clsCover == null) {
        break missingId;
      }

      id = R.id.frag_content;
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      id = R.id.frag_preshow;
      FragmentContainerView fragPreshow = ViewBindings.findChildViewById(rootView, id);
      if (fragPreshow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back_bottom;
      ImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBottom == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView ivBackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_opened;
      ImageView ivOpened = ViewBindings.findChildViewById(rootView, id);
      if (ivOpened == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_btn_preshow;
      LinearLayout llBtnPreshow = ViewBindings.findChildViewById(rootView, id);
      if (llBtnPreshow == null) {
        break missingId;
      }

      id = R.id.ycenter;
      Space ycenter = ViewBindings.findChildViewById(rootView, id);
      if (ycenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new MdrBratatroDialogThreeReportBinding((ConstraintLayout) rootView, btnCancel,
          btnChat, btnNext, clsContent, clsCover, fragContent, fragPreshow, ivAvatar, ivBackBottom,
          ivBackTop, ivCover, ivOpened, ivTitle, llBtnPreshow, ycenter);
    }
    // For example, if btn_cancel and btn_chat were found but btn_next was not, id still holds
    // R.id.btn_next, and its full resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
