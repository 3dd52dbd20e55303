/*
 * Holds the child views of the postcard-report item layout: a FrameLayout root with two
 * ImageViews, a Space, two TextViews and a ThinBoldTextView. inflate builds the tree and hands it
 * to bind, which checks all six ids in order and throws on the first one missing. Unlike bindings
 * that also expose the root as a container field, this one reaches the root only through getRoot.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostcardReportItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final Space spaceContent;

  @NonNull
  public final TextView tvPccontent;

  @NonNull
  public final TextView tvPcdate;

  @NonNull
  public final ThinBoldTextView tvTitle;

  /**
   * Stores each view once. The argument order in bind must follow this parameter list, because the
   * two ImageViews and the two TextViews would also fit each other's slots.
   */
  private PostcardReportItemBinding(@NonNull FrameLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivDoor, @NonNull Space spaceContent, @NonNull TextView tvPccontent,
      @NonNull TextView tvPcdate, @NonNull ThinBoldTextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivDoor = ivDoor;
    this.spaceContent = spaceContent;
    this.tvPccontent = tvPccontent;
    this.tvPcdate = tvPcdate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PostcardReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; addView does it when attachToParent is true, which requires
   * a non-null parent.
   */
  @NonNull
  public static PostcardReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_item_postcard_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to FrameLayout only at construction, after all six lookups. A missing child
   * is therefore reported before a root of the wrong type would raise ClassCastException.
   */
  @NonNull
  public static PostcardReportItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_door;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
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

      return new PostcardReportItemBinding((FrameLayout) rootView, ivBack, ivDoor, spaceContent,
          tvPccontent, tvPcdate, tvTitle);
    }
    // getResourceName turns the leftover id into its package:type/entry name. For example, a
    // missing tv_pcdate yields a message ending in id/tv_pcdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
