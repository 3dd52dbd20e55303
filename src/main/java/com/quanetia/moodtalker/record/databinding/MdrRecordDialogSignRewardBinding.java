/*
 * Gives typed access to the views of the mdr_record_dialog_sign_reward layout: two
 * AssetsSVGAImageView fields and one Button. Callers get an instance from an inflate overload or
 * from bind on an already inflated root. bind looks up the three ids in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrRecordDialogSignRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiReward;

  @NonNull
  public final AssetsSVGAImageView asiTitle;

  @NonNull
  public final Button btnReceive;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private MdrRecordDialogSignRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiReward, @NonNull AssetsSVGAImageView asiTitle,
      @NonNull Button btnReceive) {
    this.rootView = rootView;
    this.asiReward = asiReward;
    this.asiTitle = asiTitle;
    this.btnReceive = btnReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordDialogSignRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordDialogSignRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent's layout params without
    // letting the inflater attach the view. A null parent is only acceptable when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.mdr_record_dialog_sign_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordDialogSignRewardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the id last looked up.
    int id;
    missingId: {
      // asi_reward is checked first, then asi_title, then btn_receive, which fixes which name the
      // error carries.
      id = R.id.asi_reward;
      AssetsSVGAImageView asiReward = ViewBindings.findChildViewById(rootView, id);
      if (asiReward == null) {
        break missingId;
      }

      id = R.id.asi_title;
      AssetsSVGAImageView asiTitle = ViewBindings.findChildViewById(rootView, id);
      if (asiTitle == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      return new MdrRecordDialogSignRewardBinding((ConstraintLayout) rootView, asiReward, asiTitle,
          btnReceive);
    }
    // The message gets the id's full resource name from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
