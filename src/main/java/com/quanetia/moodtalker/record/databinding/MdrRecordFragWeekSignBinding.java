/*
 * Holds typed references to the twelve child views of layout mdr_record_frag_week_sign under its
 * ConstraintLayout root. Among them are two RecyclerViews, three Spaces and an RTextView from
 * com.ruffian.library.widget. inflate builds the tree and calls bind, which looks each ID up in a
 * fixed order and throws at the first null, so a constructed binding never holds a null field.
 * Callers that already own an inflated tree can call bind directly; it only reads the tree and
 * neither attaches nor reparents it.
 */
package com.quanetia.moodtalker.record.databinding;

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

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RTextView;

public final class MdrRecordFragWeekSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnRecharge;

  /**
   * Found by ID lookup under the root, unlike rootView, which is the root itself and is reached by
   * cast.
   */
  @NonNull
  public final ConstraintLayout clsTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final Space spaceWeek;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  /**
   * Typed as plain View, so whatever widget sits at v_content is accepted without a type mismatch;
   * the same holds for vHeader.
   */
  @NonNull
  public final View vContent;

  /**
   * A Space, so the view at v_first must be a Space or bind throws ClassCastException; vSecond and
   * spaceWeek carry the same rule.
   */
  @NonNull
  public final Space vFirst;

  @NonNull
  public final View vHeader;

  @NonNull
  public final Space vSecond;

  /**
   * Private; every argument reaching it has already passed the null checks in bind.
   */
  private MdrRecordFragWeekSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnRecharge, @NonNull ConstraintLayout clsTitle,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvContent, @NonNull RecyclerView rvWeek,
      @NonNull Space spaceWeek, @NonNull TextView tvFirst, @NonNull TextView tvSecond,
      @NonNull View vContent, @NonNull Space vFirst, @NonNull View vHeader,
      @NonNull Space vSecond) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.clsTitle = clsTitle;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.rvWeek = rvWeek;
    this.spaceWeek = spaceWeek;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.vContent = vContent;
    this.vFirst = vFirst;
    this.vHeader = vHeader;
    this.vSecond = vSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragWeekSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragWeekSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only gives the root its layout params; adding it to the
    // parent happens below, on request.
    View root = inflater.inflate(R.layout.mdr_record_frag_week_sign, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragWeekSignBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so at a break it holds the missing ID. For example, if
    // btn_recharge, cls_title and iv_close resolve but rv_content does not, id is R.id.rv_content
    // and the eight later lookups never run.
    missingId: {
      id = R.id.btn_recharge;
      // The assignment casts the found view to RTextView, so a view of another class at
      // btn_recharge raises ClassCastException, not the missing-ID error below.
      RTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.cls_title;
      ConstraintLayout clsTitle = ViewBindings.findChildViewById(rootView, id);
      if (clsTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_week;
      RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvWeek == null) {
        break missingId;
      }

      id = R.id.space_week;
      Space spaceWeek = ViewBindings.findChildViewById(rootView, id);
      if (spaceWeek == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.v_content;
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_first;
      Space vFirst = ViewBindings.findChildViewById(rootView, id);
      if (vFirst == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.v_second;
      Space vSecond = ViewBindings.findChildViewById(rootView, id);
      if (vSecond == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MdrRecordFragWeekSignBinding((ConstraintLayout) rootView, btnRecharge, clsTitle,
          ivClose, rvContent, rvWeek, spaceWeek, tvFirst, tvSecond, vContent, vFirst, vHeader,
          vSecond);
    }
    // Only a break reaches here; getResourceName gives the ID's full package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
