/*
 * Binds every child of the letter dialog layout, twenty-two views of assorted widget types, to
 * public final fields. Callers inflate the layout through either inflate overload or pass an
 * existing view to bind. bind looks each id up in a fixed order and returns a binding only when
 * all are found; otherwise it throws with the first missing id. Several fields use widget classes
 * from other libraries and modules, so the layout must declare views of exactly these classes or
 * subclasses, or the assignment in bind throws ClassCastException.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.DashLinedTextView;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;
import com.quanetia.xindao.lifeplan.R;
import com.ruffian.library.widget.RImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrLifeplanLetterDialogBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiBox;

  @NonNull
  public final AssetsSVGAImageView asiShine;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final Button btnSpeech;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final FrameLayout flGift;

  @NonNull
  public final ImageView ivBoxTop;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RImageView ivGift;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView letterBgIv;

  /**
   * letterCl and titleCl are ConstraintLayouts found by id, unlike rootView, which is only cast.
   */
  @NonNull
  public final ConstraintLayout letterCl;

  @NonNull
  public final TextView letterTv;

  @NonNull
  public final ImageView letterUnIv;

  @NonNull
  public final LipVerShowAnimLayout lvsLetter;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  /**
   * tvContent is typed as DashLinedTextView, so the layout must use that class for tv_content.
   */
  @NonNull
  public final DashLinedTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private MdrLifeplanLetterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBox, @NonNull AssetsSVGAImageView asiShine,
      @NonNull ImageView backIv, @NonNull ImageView bgIv, @NonNull Button btnSpeech,
      @NonNull CircleImageView civAvatar, @NonNull TextView dayTv, @NonNull FrameLayout flGift,
      @NonNull ImageView ivBoxTop, @NonNull ImageView ivCover, @NonNull RImageView ivGift,
      @NonNull ImageView ivTitle, @NonNull ImageView letterBgIv,
      @NonNull ConstraintLayout letterCl, @NonNull TextView letterTv,
      @NonNull ImageView letterUnIv, @NonNull LipVerShowAnimLayout lvsLetter,
      @NonNull ConstraintLayout titleCl, @NonNull TextView titleTv,
      @NonNull DashLinedTextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.asiBox = asiBox;
    this.asiShine = asiShine;
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.btnSpeech = btnSpeech;
    this.civAvatar = civAvatar;
    this.dayTv = dayTv;
    this.flGift = flGift;
    this.ivBoxTop = ivBoxTop;
    this.ivCover = ivCover;
    this.ivGift = ivGift;
    this.ivTitle = ivTitle;
    this.letterBgIv = letterBgIv;
    this.letterCl = letterCl;
    this.letterTv = letterTv;
    this.letterUnIv = letterUnIv;
    this.lvsLetter = lvsLetter;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanLetterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanLetterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with attaching done by hand below, so that bind sees the
    // inflated root rather than the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.mdr_lifeplan_letter_dialog, parent, false);
    // When this is true parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanLetterDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If any lookup is null, the constructor is skipped entirely and control resumes after this
    // block.
    missingId: {
      id = R.id.asi_box;
      // findChildViewById is generic, so the returned view is cast to the declared type here; a
      // view of another class under this id throws ClassCastException rather than taking the
      // break.
      AssetsSVGAImageView asiBox = ViewBindings.findChildViewById(rootView, id);
      if (asiBox == null) {
        break missingId;
      }

      id = R.id.asi_shine;
      AssetsSVGAImageView asiShine = ViewBindings.findChildViewById(rootView, id);
      if (asiShine == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // bgIv is searched after backIv; because id is overwritten before each search, only the id
      // of the first null result survives to the message.
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_speech;
      Button btnSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeech == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.fl_gift;
      FrameLayout flGift = ViewBindings.findChildViewById(rootView, id);
      if (flGift == null) {
        break missingId;
      }

      id = R.id.iv_box_top;
      ImageView ivBoxTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxTop == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // ivGift is an RImageView, a library subclass, so an ordinary ImageView under iv_gift would
      // fail the cast.
      id = R.id.iv_gift;
      RImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.letterBgIv;
      ImageView letterBgIv = ViewBindings.findChildViewById(rootView, id);
      if (letterBgIv == null) {
        break missingId;
      }

      id = R.id.letterCl;
      ConstraintLayout letterCl = ViewBindings.findChildViewById(rootView, id);
      if (letterCl == null) {
        break missingId;
      }

      id = R.id.letterTv;
      TextView letterTv = ViewBindings.findChildViewById(rootView, id);
      if (letterTv == null) {
        break missingId;
      }

      id = R.id.letterUnIv;
      ImageView letterUnIv = ViewBindings.findChildViewById(rootView, id);
      if (letterUnIv == null) {
        break missingId;
      }

      id = R.id.lvsLetter;
      LipVerShowAnimLayout lvsLetter = ViewBindings.findChildViewById(rootView, id);
      if (lvsLetter == null) {
        break missingId;
      }

      id = R.id.titleCl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      DashLinedTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Views found before a later failure are simply dropped, so a binding is never built from a
      // partial set.
      return new MdrLifeplanLetterDialogBinding((ConstraintLayout) rootView, asiBox, asiShine,
          backIv, bgIv, btnSpeech, civAvatar, dayTv, flGift, ivBoxTop, ivCover, ivGift, ivTitle,
          letterBgIv, letterCl, letterTv, letterUnIv, lvsLetter, titleCl, titleTv, tvContent, tvDate,
          tvName);
    }
    // getResourceName gives the readable name of the failing id for the message; for example, a
    // layout without tv_date but with every earlier view yields a message naming tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
