/*
 * Binds mdr_bratatro_item_postcard, exposing a FrameLayout root and nine children that include
 * custom RFrameLayout, MdrPictureView and ThinBoldTextView types. Both inflate overloads inflate
 * unattached, optionally attach to a parent by hand, and call bind. bind looks up the ids in a
 * fixed order and builds the binding only when all are present. Otherwise it throws with the first
 * missing id's resource name.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.picview.MdrPictureView;
import com.ruffian.library.widget.RFrameLayout;

/**
 * Holds the nine required child views of mdr_bratatro_item_postcard under a FrameLayout root.
 */
public final class PostcardItemBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RFrameLayout flCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMarkHalf;

  @NonNull
  public final ImageView ivPcmark;

  @NonNull
  public final MdrPictureView pvCover;

  @NonNull
  public final Space spaceContent;

  @NonNull
  public final TextView tvPccontent;

  @NonNull
  public final TextView tvPcdate;

  /**
   * Declared as ThinBoldTextView, so bind's generic lookup is cast to that type on assignment. A
   * plain TextView under tv_title would fail with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final ThinBoldTextView tvTitle;

  /**
   * Private. Three ImageView and two TextView parameters are adjacent, so swapping arguments in
   * bind's new call would compile and pair fields with the wrong views.
   */
  private PostcardItemBinding(@NonNull FrameLayout rootView, @NonNull RFrameLayout flCover,
      @NonNull ImageView ivBack, @NonNull ImageView ivMarkHalf, @NonNull ImageView ivPcmark,
      @NonNull MdrPictureView pvCover, @NonNull Space spaceContent, @NonNull TextView tvPccontent,
      @NonNull TextView tvPcdate, @NonNull ThinBoldTextView tvTitle) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivBack = ivBack;
    this.ivMarkHalf = ivMarkHalf;
    this.ivPcmark = ivPcmark;
    this.pvCover = pvCover;
    this.spaceContent = spaceContent;
    this.tvPccontent = tvPccontent;
    this.tvPcdate = tvPcdate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; a supplied parent only
    // informs its layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_postcard, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostcardItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // A break from any check jumps past the return with id left on the failed lookup.
    missingId: {
      // Checks run from fl_cover first to tv_title last, and only the first miss is reported.
      id = R.id.fl_cover;
      RFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mark_half;
      ImageView ivMarkHalf = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkHalf == null) {
        break missingId;
      }

      id = R.id.iv_pcmark;
      ImageView ivPcmark = ViewBindings.findChildViewById(rootView, id);
      if (ivPcmark == null) {
        break missingId;
      }

      id = R.id.pv_cover;
      MdrPictureView pvCover = ViewBindings.findChildViewById(rootView, id);
      if (pvCover == null) {
        break missingId;
      }

      id = R.id.space_content;
      Space spaceContent = ViewBindings.findChildViewById(rootView, id);
      if (spaceContent == null) {
        break missingId;
      }

      id = R.id.tv_pccontent;
      TextView tvPccontent = ViewBindings.findChildViewById(rootView, id);
      if (tvPccontent == null) {
        break missingId;
      }

      id = R.id.tv_pcdate;
      TextView tvPcdate = ViewBindings.findChildViewById(rootView, id);
      if (tvPcdate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PostcardItemBinding((FrameLayout) rootView, flCover, ivBack, ivMarkHalf, ivPcmark,
          pvCover, spaceContent, tvPccontent, tvPcdate, tvTitle);
    }
    // For example, with pv_cover missing and the four earlier ids present, id is R.id.pv_cover and
    // the message ends in id/pv_cover, regardless of any later missing ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
