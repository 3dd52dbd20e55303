/*
 * Binds the menu layout: a FragmentContainerView plus five TextImageSizeView items. bind looks up
 * frag_vip, item_about, item_blogger, item_feedback, item_firestar and item_recommend in that
 * order and builds the binding only when all are found. The first absent id ends the lookup with
 * an exception naming it. The fragment container is bound by id like the other views, so it must
 * be present whenever bind runs.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.TextImageSizeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView fragVip;

  @NonNull
  public final TextImageSizeView itemAbout;

  @NonNull
  public final TextImageSizeView itemBlogger;

  @NonNull
  public final TextImageSizeView itemFeedback;

  @NonNull
  public final TextImageSizeView itemFirestar;

  @NonNull
  public final TextImageSizeView itemRecommend;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private MenuBinding(@NonNull ConstraintLayout root, @NonNull FragmentContainerView fragVip,
      @NonNull TextImageSizeView itemAbout, @NonNull TextImageSizeView itemBlogger,
      @NonNull TextImageSizeView itemFeedback, @NonNull TextImageSizeView itemFirestar,
      @NonNull TextImageSizeView itemRecommend) {
    this.root = root;
    this.fragVip = fragVip;
    this.itemAbout = itemAbout;
    this.itemBlogger = itemBlogger;
    this.itemFeedback = itemFeedback;
    this.itemFirestar = itemFirestar;
    this.itemRecommend = itemRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root without container layout
   * params.
   */
  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false keeps the inflater from attaching; attaching is done with addView when attachToParent is
   * true, so parent must then be non-null.
   */
  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_frag_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run frag_vip first and item_recommend last; if item_feedback is absent, three views
   * were found and the exception names item_feedback.
   */
  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.frag_vip;
      FragmentContainerView fragVip = ViewBindings.findChildViewById(rootView, id);
      if (fragVip == null) {
        break missingId;
      }

      id = R.id.item_about;
      TextImageSizeView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_blogger;
      TextImageSizeView itemBlogger = ViewBindings.findChildViewById(rootView, id);
      if (itemBlogger == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      TextImageSizeView itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_firestar;
      TextImageSizeView itemFirestar = ViewBindings.findChildViewById(rootView, id);
      if (itemFirestar == null) {
        break missingId;
      }

      id = R.id.item_recommend;
      TextImageSizeView itemRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommend == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only once all six child checks pass.
      return new MenuBinding((ConstraintLayout) rootView, fragVip, itemAbout, itemBlogger,
          itemFeedback, itemFirestar, itemRecommend);
    }
    // Converts id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
