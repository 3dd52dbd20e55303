/*
 * Collects the views of the mdr_bratatro_dialog_share layout into typed final fields, so callers
 * reach them without their own id lookups. Both inflate overloads inflate the layout and pass the
 * new root to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor only once every lookup has found a view. At the first absent id it throws a
 * NullPointerException that names that id's resource, so a partly filled binding is never
 * returned.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

/**
 * @Desc: mdr_bratatro_dialog_share.xml
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind fills it with the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // The same view as rootView.
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Every public view field is non-null once the object exists, because bind null-checks each
   * lookup before it calls the constructor.
   */
  @NonNull
  public final RConstraintLayout flContent;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final RImageView ivShare;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final FrameLayout shareBottom;

  @NonNull
  public final FrameLayout sharePanel;

  @NonNull
  public final AppCompatTextView tvSentence;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RConstraintLayout flContent,
      @NonNull FragmentContainerView fragShare,
      @NonNull ImageView ivMark, @NonNull RImageView ivShare, @NonNull LinearLayout llShare,
      @NonNull FrameLayout shareBottom, @NonNull FrameLayout sharePanel,
      @NonNull AppCompatTextView tvSentence, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.flContent = flContent;
    this.fragShare = fragShare;
    this.ivMark = ivMark;
    this.ivShare = ivShare;
    this.llShare = llShare;
    this.shareBottom = shareBottom;
    this.sharePanel = sharePanel;
    this.tvSentence = tvSentence;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false lets parent supply layout parameters; the
   * root is then added by hand only when asked. With attachToParent true, parent must be non-null
   * or addView throws.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, not only on one made by inflate.
   */
  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even when every child exists.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups run in field order. If iv_mark and tv_tips were both absent, the chain would stop
      // at iv_mark and only that id would be reported.
      id = R.id.fl_content;
      RConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_share;
      RImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.share_bottom;
      FrameLayout shareBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareBottom == null) {
        break missingId;
      }

      id = R.id.share_panel;
      FrameLayout sharePanel = ViewBindings.findChildViewById(rootView, id);
      if (sharePanel == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      AppCompatTextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both rootView and the public rootLayout field with the
      // same view.
      return new DialogShareBinding(rootLayout, rootLayout, flContent, fragShare, ivMark,
          ivShare, llShare, shareBottom, sharePanel, tvSentence, tvTips);
    }
    // Only a break reaches this line, so id holds the first id whose lookup failed.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
