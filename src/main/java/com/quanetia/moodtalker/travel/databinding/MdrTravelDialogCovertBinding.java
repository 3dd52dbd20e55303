/*
 * Holds typed references to the views of one dialog layout, obtained either by inflating that
 * layout or by binding a root that was already inflated. Both inflate overloads end in bind, which
 * looks up every required child by id in a fixed order and then either builds the holder or throws
 * naming the first id it could not find. All fields are final and set once in the private
 * constructor, so an instance can only come from these static factories.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

public final class MdrTravelDialogCovertBinding implements ViewBinding {

  /**
   * The same view that was passed to bind and is returned by getRoot; the cast in bind requires it
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvFilm;

  @NonNull
  public final AppCompatTextView tvSupport;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RView vBack;

  private MdrTravelDialogCovertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull RImageView ivHeader, @NonNull AppCompatTextView tvDesc, @NonNull TextView tvFilm,
      @NonNull AppCompatTextView tvSupport, @NonNull TextView tvTime, @NonNull RView vBack) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivHeader = ivHeader;
    this.tvDesc = tvDesc;
    this.tvFilm = tvFilm;
    this.tvSupport = tvSupport;
    this.tvTime = tvTime;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelDialogCovertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params
   * and attaching is done separately; when attachToParent is true the parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static MdrTravelDialogCovertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_travel_dialog_covert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelDialogCovertBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id still holding the failed id, so when
    // several views are absent only the first in this order (btn_ok, iv_header, tv_desc, tv_film,
    // tv_support, tv_time, v_back) is reported.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_film;
      TextView tvFilm = ViewBindings.findChildViewById(rootView, id);
      if (tvFilm == null) {
        break missingId;
      }

      id = R.id.tv_support;
      AppCompatTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      return new MdrTravelDialogCovertBinding((ConstraintLayout) rootView, btnOk, ivHeader,
          tvDesc, tvFilm, tvSupport, tvTime, vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
