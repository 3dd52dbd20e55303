/*
 * Caches the fourteen child views of the mdr_moments_item_moment layout, including custom picture,
 * comment and voice widgets, together with its FrameLayout root. The inflate overloads build the
 * view tree and pass it to bind. bind finds each child by ID in a fixed order and calls the
 * private constructor only when all of them are present. A missing child stops construction with a
 * NullPointerException naming the first absent ID, so no instance ever has a null field.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.widget.MomentCommentView;
import com.quanetia.moodtalker.moments.widget.MomentPicLayout;
import com.quanetia.moodtalker.moments.widget.MomentVoiceView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;
import com.quanetia.xindao.feature.views.widgets.MomentAvatarView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class MdrMomentsItemMomentBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from rootView after the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RLinearLayout btnDel;

  @NonNull
  public final RConstraintLayout clsCard;

  @NonNull
  public final CommonRoundLayout crlPics;

  /**
   * A child FrameLayout found by ID, distinct from rootView, which is also a FrameLayout.
   */
  @NonNull
  public final FrameLayout flAttach;

  @NonNull
  public final AppCompatTextView itContent;

  @NonNull
  public final ImageView itMenu;

  @NonNull
  public final TextView itNickname;

  @NonNull
  public final MomentCommentView itReply;

  @NonNull
  public final TextView itTime;

  @NonNull
  public final MomentAvatarView ivAvatar;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final MomentPicLayout mpvPics;

  @NonNull
  public final RView vGradient;

  @NonNull
  public final MomentVoiceView voice;

  /**
   * Stores the references only, because all null checks have already run in bind.
   */
  private MdrMomentsItemMomentBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout btnDel, @NonNull RConstraintLayout clsCard,
      @NonNull CommonRoundLayout crlPics, @NonNull FrameLayout flAttach,
      @NonNull AppCompatTextView itContent, @NonNull ImageView itMenu, @NonNull TextView itNickname,
      @NonNull MomentCommentView itReply, @NonNull TextView itTime,
      @NonNull MomentAvatarView ivAvatar, @NonNull ImageView ivComment,
      @NonNull MomentPicLayout mpvPics, @NonNull RView vGradient,
      @NonNull MomentVoiceView voice) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.clsCard = clsCard;
    this.crlPics = crlPics;
    this.flAttach = flAttach;
    this.itContent = itContent;
    this.itMenu = itMenu;
    this.itNickname = itNickname;
    this.itReply = itReply;
    this.itTime = itTime;
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.mpvPics = mpvPics;
    this.vGradient = vGradient;
    this.voice = voice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root keeps no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets parent supply layout params while the
    // returned root stays the inflated view, which is what bind expects.
    View root = inflater.inflate(R.layout.mdr_moments_item_moment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsItemMomentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it is the ID reported in the
    // exception.
    int id;
    // Labeled block: any failed lookup breaks out past the return to the error path below, so the
    // fourteen checks need no nested ifs and stop at the first failure.
    missingId: {
      id = R.id.btn_del;
      RLinearLayout btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.cls_card;
      RConstraintLayout clsCard = ViewBindings.findChildViewById(rootView, id);
      if (clsCard == null) {
        break missingId;
      }

      id = R.id.crl_pics;
      CommonRoundLayout crlPics = ViewBindings.findChildViewById(rootView, id);
      if (crlPics == null) {
        break missingId;
      }

      id = R.id.fl_attach;
      FrameLayout flAttach = ViewBindings.findChildViewById(rootView, id);
      if (flAttach == null) {
        break missingId;
      }

      id = R.id.it_content;
      AppCompatTextView itContent = ViewBindings.findChildViewById(rootView, id);
      if (itContent == null) {
        break missingId;
      }

      id = R.id.it_menu;
      ImageView itMenu = ViewBindings.findChildViewById(rootView, id);
      if (itMenu == null) {
        break missingId;
      }

      id = R.id.it_nickname;
      TextView itNickname = ViewBindings.findChildViewById(rootView, id);
      if (itNickname == null) {
        break missingId;
      }

      id = R.id.it_reply;
      MomentCommentView itReply = ViewBindings.findChildViewById(rootView, id);
      if (itReply == null) {
        break missingId;
      }

      id = R.id.it_time;
      TextView itTime = ViewBindings.findChildViewById(rootView, id);
      if (itTime == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      MomentAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.mpv_pics;
      MomentPicLayout mpvPics = ViewBindings.findChildViewById(rootView, id);
      if (mpvPics == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      RView vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.voice;
      MomentVoiceView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Only reached after every lookup returned non-null. The cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new MdrMomentsItemMomentBinding((FrameLayout) rootView, btnDel, clsCard, crlPics,
          flAttach, itContent, itMenu, itNickname, itReply, itTime, ivAvatar, ivComment, mpvPics,
          vGradient, voice);
    }
    // Converts the failing ID to its resource name for the message. For example, if the layout
    // lacks voice, the message ends with that entry's full name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
