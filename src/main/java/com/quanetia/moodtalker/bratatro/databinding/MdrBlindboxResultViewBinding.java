/*
 * Binds the mdr_blindbox_result_view layout, whose views are placed directly into a caller's
 * parent. inflate attaches the layout to parent and binds the parent itself as root. bind resolves
 * eleven children by ID and throws, naming the first missing one, before any binding is built. The
 * root is kept as a plain View, so any ViewGroup can host it.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;

public final class MdrBlindboxResultViewBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot returns that parent rather than a view
   * of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PagAnimationView backgroundPagView;

  @NonNull
  public final ImageView bottomImageView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CommonRoundLayout contentView;

  @NonNull
  public final AppCompatTextView descLabel;

  /**
   * A Guideline is a View that draws nothing and only anchors constraints. It is still required
   * here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PagAnimationView starPagView;

  @NonNull
  public final TextView titleLabel;

  private MdrBlindboxResultViewBinding(@NonNull View rootView,
      @NonNull PagAnimationView backgroundPagView, @NonNull ImageView bottomImageView,
      @NonNull ImageView closeButton, @NonNull CommonRoundLayout contentView,
      @NonNull AppCompatTextView descLabel, @NonNull Guideline guideCenter,
      @NonNull ImageView headImageView, @NonNull ImageView logoImageView,
      @NonNull ScrollView scrollView, @NonNull PagAnimationView starPagView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.backgroundPagView = backgroundPagView;
    this.bottomImageView = bottomImageView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.descLabel = descLabel;
    this.guideCenter = guideCenter;
    this.headImageView = headImageView;
    this.logoImageView = logoImageView;
    this.scrollView = scrollView;
    this.starPagView = starPagView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBlindboxResultViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides what gets reported. If content_view and title_label are both
    // absent, the block breaks at content_view, and only that name appears in the exception.
    missingId: {
      id = R.id.backgroundPagView;
      PagAnimationView backgroundPagView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPagView == null) {
        break missingId;
      }

      id = R.id.bottom_image_view;
      ImageView bottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      CommonRoundLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.desc_label;
      // The assignment casts to AppCompatTextView, so a plain TextView under desc_label throws
      // ClassCastException.
      AppCompatTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.head_image_view;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.starPagView;
      PagAnimationView starPagView = ViewBindings.findChildViewById(rootView, id);
      if (starPagView == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // No cast is applied to rootView, so bind accepts whatever View it is handed, including a
      // parent of any ViewGroup type.
      return new MdrBlindboxResultViewBinding(rootView, backgroundPagView, bottomImageView,
          closeButton, contentView, descLabel, guideCenter, headImageView, logoImageView, scrollView,
          starPagView, titleLabel);
    }
    // id holds the ID that failed, and getResourceName turns it into its package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrBlindboxResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what lets bind(parent) find the new views among parent's children.
    inflater.inflate(R.layout.mdr_blindbox_result_view, parent);
    // bind searches all of parent's children, including ones present before this call. If parent
    // already holds views with these IDs, the lookups can resolve to those instead of the new
    // ones.
    return bind(parent);
  }
}
