/*
 * Binds layout mdr_record_item_detail_rmind_result, whose root ConstraintLayout is itself exposed
 * as clsCard, so the binding's root and clsCard are one view. inflate creates the tree and calls
 * bind, which resolves four children by ID and throws, naming the first one missing. Because the
 * card is taken from the root rather than looked up, it can never be the view reported missing.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;

public final class MdrRecordItemDetailRmindResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; anything set through clsCard acts on the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clsCard;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private MdrRecordItemDetailRmindResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsCard, @NonNull Space spaceBottom, @NonNull Space spaceTop,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clsCard = clsCard;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordItemDetailRmindResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordItemDetailRmindResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.mdr_record_item_detail_rmind_result, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordItemDetailRmindResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, because the card is the layout root. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any ID is checked.
      ConstraintLayout clsCard = (ConstraintLayout) rootView;

      // From here on id is set before each lookup, so a break leaves it holding the missing ID. If
      // space_top is absent, the message names space_top, and tv_content and tv_title go
      // unchecked.
      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears twice in effect: once as the root and once, through clsCard, as the card.
      return new MdrRecordItemDetailRmindResultBinding((ConstraintLayout) rootView, clsCard,
          spaceBottom, spaceTop, tvContent, tvTitle);
    }
    // The int ID becomes its package:id/name form so the exception text says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
