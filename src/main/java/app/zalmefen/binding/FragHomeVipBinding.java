/*
 * Inflates the layout mdr_zalmefen_frag_home_vip into a FrameLayout root and binds eight required
 * children: a ConstraintLayout, an RConstraintLayout, one ImageView and five TextViews. Instances
 * come only from bind, called directly or through either inflate overload. bind resolves all eight
 * children before the private constructor runs, so every field is non-null once an instance
 * exists.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FragHomeVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clsNovip;

  @NonNull
  public final RConstraintLayout clsVip;

  @NonNull
  public final ImageView ivTalker;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private FragHomeVipBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clsNovip,
      @NonNull RConstraintLayout clsVip, @NonNull ImageView ivTalker, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2, @NonNull TextView tvEndtime, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clsNovip = clsNovip;
    this.clsVip = clsVip;
    this.ivTalker = ivTalker;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvEndtime = tvEndtime;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches root. Attaching is the
    // separate addView step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_home_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeVipBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order and stop at the first miss. For example, if the first
    // four resolve but tv_desc2 does not, id still holds R.id.tv_desc2 and tv_endtime, tv_title
    // and tv_title2 are never searched. The message then ends with that id's resource name, which
    // getResourceName gives in package:type/entry form, ending in id/tv_desc2.
    missingId: {
      id = R.id.cls_novip;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment. A view with this id but an unrelated class would raise ClassCastException here
      // instead of reaching the null check.
      ConstraintLayout clsNovip = ViewBindings.findChildViewById(rootView, id);
      if (clsNovip == null) {
        break missingId;
      }

      id = R.id.cls_vip;
      RConstraintLayout clsVip = ViewBindings.findChildViewById(rootView, id);
      if (clsVip == null) {
        break missingId;
      }

      id = R.id.iv_talker;
      ImageView ivTalker = ViewBindings.findChildViewById(rootView, id);
      if (ivTalker == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root class throws
      // ClassCastException before construction.
      return new FragHomeVipBinding((FrameLayout) rootView, clsNovip, clsVip, ivTalker, tvDesc,
          tvDesc2, tvEndtime, tvTitle, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
