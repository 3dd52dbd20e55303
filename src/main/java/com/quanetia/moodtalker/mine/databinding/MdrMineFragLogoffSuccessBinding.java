/*
 * Binds the mdr_mine_frag_logoff_success layout to six typed children, including a Space and two
 * RView elements. inflate builds the tree from that resource, then bind looks up each child by id
 * in declaration order. bind returns a full instance, or throws naming the first id that has no
 * matching descendant.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.ruffian.library.widget.RView;

public final class MdrMineFragLogoffSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * A Space draws nothing, but its id is still required, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vBack;

  @NonNull
  public final RView vTitle;

  private MdrMineFragLogoffSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Space spaceBottom, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvTitle, @NonNull RView vBack, @NonNull RView vTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.spaceBottom = spaceBottom;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineFragLogoffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineFragLogoffSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_frag_logoff_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineFragLogoffSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // This lookup returns null when btn_confirm is absent, and the break below then skips every
      // later lookup.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Each id is stored before its lookup; after a break it still names the view that was not
      // found.
      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_title;
      RView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast requires the root to be a
      // ConstraintLayout.
      return new MdrMineFragLogoffSuccessBinding((ConstraintLayout) rootView, btnConfirm,
          spaceBottom, tvDesc, tvTitle, vBack, vTitle);
    }
    // Converts the failed lookup's numeric id to a resource name for the message, so a missing
    // v_title reports a name ending in id/v_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
