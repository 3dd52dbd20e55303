/*
 * Binds a comment fragment of six child views by inflating the layout directly into a
 * caller-supplied container. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns the caller's container and not a separate layout root. bind checks
 * each ID in a fixed order and stops at the first one it cannot find. It then throws
 * NullPointerException carrying that ID's resource name, so a binding object exists only when all
 * six views were found.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public final class MdrMomentsPartCommentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView ivPartAvatar;

  @NonNull
  public final AssetsSVGAImageView ivPartLike;

  @NonNull
  public final TextView tvPartLike;

  @NonNull
  public final TextView tvPartNickname;

  @NonNull
  public final AppCompatTextView tvPartText;

  @NonNull
  public final TextView tvPartTime;

  private MdrMomentsPartCommentBinding(@NonNull View rootView,
      @NonNull CircleImageView ivPartAvatar, @NonNull AssetsSVGAImageView ivPartLike,
      @NonNull TextView tvPartLike, @NonNull TextView tvPartNickname,
      @NonNull AppCompatTextView tvPartText, @NonNull TextView tvPartTime) {
    this.rootView = rootView;
    this.ivPartAvatar = ivPartAvatar;
    this.ivPartLike = ivPartLike;
    this.tvPartLike = tvPartLike;
    this.tvPartNickname = tvPartNickname;
    this.tvPartText = tvPartText;
    this.tvPartTime = tvPartTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsPartCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the argument name, because parent is both the inflation target and the
    // root handed to bind below.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the inflated views
    // to parent, and its return value is not needed.
    inflater.inflate(R.layout.mdr_moments_part_comment, parent);
    // Binding parent means lookups search the caller's container, which now holds the inflated
    // views.
    return bind(parent);
  }

  @NonNull
  public static MdrMomentsPartCommentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Each step first stores the ID it is about to look up. For example, if the avatar is found
    // but iv_part_like is not, the break leaves id equal to R.id.iv_part_like, and the exception
    // names that view.
    missingId: {
      id = R.id.iv_part_avatar;
      CircleImageView ivPartAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPartAvatar == null) {
        break missingId;
      }

      id = R.id.iv_part_like;
      AssetsSVGAImageView ivPartLike = ViewBindings.findChildViewById(rootView, id);
      if (ivPartLike == null) {
        break missingId;
      }

      id = R.id.tv_part_like;
      TextView tvPartLike = ViewBindings.findChildViewById(rootView, id);
      if (tvPartLike == null) {
        break missingId;
      }

      id = R.id.tv_part_nickname;
      TextView tvPartNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPartNickname == null) {
        break missingId;
      }

      id = R.id.tv_part_text;
      AppCompatTextView tvPartText = ViewBindings.findChildViewById(rootView, id);
      if (tvPartText == null) {
        break missingId;
      }

      id = R.id.tv_part_time;
      TextView tvPartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPartTime == null) {
        break missingId;
      }

      // rootView stays a plain View, so any container type can serve as root and no cast is
      // needed.
      return new MdrMomentsPartCommentBinding(rootView, ivPartAvatar, ivPartLike, tvPartLike,
          tvPartNickname, tvPartText, tvPartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
