/*
 * Ties the teenager-screen layout resource to typed, final references for its twenty child views
 * and its ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind directly on a view tree they already hold. bind
 * looks up each child id in a fixed order and either builds the object or throws on the first id
 * it cannot find, so every field of a returned instance is non-null. The object holds no other
 * state, and each bind call returns a new instance.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.TextImageSizeView;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class MdrMineActTeenagerBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the incoming root to this type, so a
   * layout whose top element is some other class fails with ClassCastException there and not
   * later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clHeader;

  @NonNull
  public final FragmentContainerView fragInput;

  @NonNull
  public final TextImageSizeView itemContent;

  @NonNull
  public final TextImageSizeView itemReject;

  @NonNull
  public final LinearLayout itemSwitch;

  @NonNull
  public final TextImageSizeView itemTime;

  /**
   * ivBack is read from id iv_back, while most other fields here read an id spelled exactly like
   * the field, so renaming that id in the layout changes which constant bind must use.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RImageView ivLogo;

  @NonNull
  public final ConstraintLayout slContent;

  @NonNull
  public final SwitchCompat switchMode;

  @NonNull
  public final TextView tvDesc;

  /**
   * tvList holds a ConstraintLayout and tvPhone a LinearLayout, so TextView methods are not
   * available on them; go by the declared type, not the prefix.
   */
  @NonNull
  public final ConstraintLayout tvList;

  @NonNull
  public final ThinBoldTextView tvListItem1;

  @NonNull
  public final TextView tvListItem2;

  @NonNull
  public final TextView tvListItem3;

  @NonNull
  public final TextView tvListItem4;

  @NonNull
  public final TextView tvListItem5;

  @NonNull
  public final ThinBoldTextView tvName;

  @NonNull
  public final LinearLayout tvPhone;

  @NonNull
  public final ThinBoldTextView tvTips;

  /**
   * Private so instances come only from bind, which has already rejected any null argument.
   */
  private MdrMineActTeenagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clHeader, @NonNull FragmentContainerView fragInput,
      @NonNull TextImageSizeView itemContent, @NonNull TextImageSizeView itemReject,
      @NonNull LinearLayout itemSwitch, @NonNull TextImageSizeView itemTime,
      @NonNull ImageView ivBack, @NonNull RImageView ivLogo,
      @NonNull ConstraintLayout slContent, @NonNull SwitchCompat switchMode,
      @NonNull TextView tvDesc, @NonNull ConstraintLayout tvList,
      @NonNull ThinBoldTextView tvListItem1, @NonNull TextView tvListItem2,
      @NonNull TextView tvListItem3, @NonNull TextView tvListItem4, @NonNull TextView tvListItem5,
      @NonNull ThinBoldTextView tvName, @NonNull LinearLayout tvPhone,
      @NonNull ThinBoldTextView tvTips) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.fragInput = fragInput;
    this.itemContent = itemContent;
    this.itemReject = itemReject;
    this.itemSwitch = itemSwitch;
    this.itemTime = itemTime;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.slContent = slContent;
    this.switchMode = switchMode;
    this.tvDesc = tvDesc;
    this.tvList = tvList;
    this.tvListItem1 = tvListItem1;
    this.tvListItem2 = tvListItem2;
    this.tvListItem3 = tvListItem3;
    this.tvListItem4 = tvListItem4;
    this.tvListItem5 = tvListItem5;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTips = tvTips;
  }

  /**
   * For an instance from inflate this is the inflated layout's own top view, never the parent it
   * may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineActTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static MdrMineActTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent instead
    // of the layout root when asked to attach; passing parent still lets the root's layout
    // attributes be resolved against it.
    View root = inflater.inflate(R.layout.mdr_mine_act_teenager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, including one inflated elsewhere; it does not
   * inflate anything itself.
   */
  @NonNull
  public static MdrMineActTeenagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // id that failed; only the first missing id is reported, e.g. with both clHeader and tvTips
    // absent the message names clHeader because it is checked first.
    missingId: {
      id = R.id.clHeader;
      RConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.fragInput;
      FragmentContainerView fragInput = ViewBindings.findChildViewById(rootView, id);
      if (fragInput == null) {
        break missingId;
      }

      id = R.id.itemContent;
      TextImageSizeView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemReject;
      TextImageSizeView itemReject = ViewBindings.findChildViewById(rootView, id);
      if (itemReject == null) {
        break missingId;
      }

      id = R.id.itemSwitch;
      LinearLayout itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.itemTime;
      TextImageSizeView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.slContent;
      ConstraintLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.switchMode;
      SwitchCompat switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvList;
      ConstraintLayout tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tvListItem1;
      ThinBoldTextView tvListItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItem1 == null) {
        break missingId;
      }

      id = R.id.tvListItem2;
      TextView tvListItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItem2 == null) {
        break missingId;
      }

      id = R.id.tvListItem3;
      TextView tvListItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItem3 == null) {
        break missingId;
      }

      id = R.id.tvListItem4;
      TextView tvListItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItem4 == null) {
        break missingId;
      }

      id = R.id.tvListItem5;
      TextView tvListItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItem5 == null) {
        break missingId;
      }

      id = R.id.tvName;
      ThinBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      LinearLayout tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTips;
      ThinBoldTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MdrMineActTeenagerBinding((ConstraintLayout) rootView, clHeader, fragInput,
          itemContent, itemReject, itemSwitch, itemTime, ivBack, ivLogo, slContent, switchMode,
          tvDesc, tvList, tvListItem1, tvListItem2, tvListItem3, tvListItem4, tvListItem5, tvName,
          tvPhone, tvTips);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
