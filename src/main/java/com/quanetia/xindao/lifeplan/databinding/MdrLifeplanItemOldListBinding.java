/*
 * Binds the seven child views of a list item layout to public final fields so a caller can fill
 * them without repeated id lookups. inflate builds the view tree and hands it to bind, and bind
 * resolves each child id in turn. It either returns a fully populated binding or throws naming the
 * first id it could not find. Instances hold no state beyond these view references, which are
 * final and set once in the constructor.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanItemOldListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgIv;

  @NonNull
  public final AppCompatTextView chapterDescTv;

  @NonNull
  public final TextView chapterNameTv;

  @NonNull
  public final ImageView chapterPicIv;

  @NonNull
  public final TextView chapterTimeIv;

  @NonNull
  public final TextView chapterTv;

  @NonNull
  public final FrameLayout picContainer;

  /**
   * Private so that an instance only comes from bind, which passes views already checked to be
   * non-null.
   */
  private MdrLifeplanItemOldListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgIv, @NonNull AppCompatTextView chapterDescTv,
      @NonNull TextView chapterNameTv, @NonNull ImageView chapterPicIv,
      @NonNull TextView chapterTimeIv, @NonNull TextView chapterTv,
      @NonNull FrameLayout picContainer) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.chapterDescTv = chapterDescTv;
    this.chapterNameTv = chapterNameTv;
    this.chapterPicIv = chapterPicIv;
    this.chapterTimeIv = chapterTimeIv;
    this.chapterTv = chapterTv;
    this.picContainer = picContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanItemOldListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanItemOldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the view is attached separately below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_lifeplan_item_old_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanItemOldListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so on a break id names the view that failed; the
    // order is fixed, so with chapterPicIv and picContainer both absent the message reports
    // chapterPicIv.
    missingId: {
      id = R.id.bgIv;
      ConstraintLayout bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.chapterDescTv;
      AppCompatTextView chapterDescTv = ViewBindings.findChildViewById(rootView, id);
      if (chapterDescTv == null) {
        break missingId;
      }

      id = R.id.chapterNameTv;
      TextView chapterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chapterNameTv == null) {
        break missingId;
      }

      id = R.id.chapterPicIv;
      ImageView chapterPicIv = ViewBindings.findChildViewById(rootView, id);
      if (chapterPicIv == null) {
        break missingId;
      }

      id = R.id.chapterTimeIv;
      TextView chapterTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (chapterTimeIv == null) {
        break missingId;
      }

      id = R.id.chapterTv;
      TextView chapterTv = ViewBindings.findChildViewById(rootView, id);
      if (chapterTv == null) {
        break missingId;
      }

      id = R.id.picContainer;
      FrameLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the root is cast rather than searched, so a layout whose
      // root is not a ConstraintLayout fails with ClassCastException.
      return new MdrLifeplanItemOldListBinding((ConstraintLayout) rootView, bgIv, chapterDescTv,
          chapterNameTv, chapterPicIv, chapterTimeIv, chapterTv, picContainer);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
