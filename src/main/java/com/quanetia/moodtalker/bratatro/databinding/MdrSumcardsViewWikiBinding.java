/*
 * Gives typed access to the wiki card's views: a background FrameLayout, an EdgeTransparentView
 * around the content, an image, and the title and content texts. inflate adds the layout's views
 * under the given parent and binds that parent as the root, while bind alone wraps a tree the
 * caller already has. Each of the five views must be found under the root. Otherwise no binding is
 * created, and a NullPointerException names the first absent id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

public final class MdrSumcardsViewWikiBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. When the binding comes from inflate, this is the parent the
   * caller supplied, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bgView;

  @NonNull
  public final EdgeTransparentView edgeContent;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MdrSumcardsViewWikiBinding(@NonNull View rootView, @NonNull FrameLayout bgView,
      @NonNull EdgeTransparentView edgeContent, @NonNull ImageView ivEgg,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.edgeContent = edgeContent;
    this.ivEgg = ivEgg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewWikiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, because the parent is both the attach target and the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views directly to parent, which is why bind is given parent rather
    // than a returned view.
    inflater.inflate(R.layout.mdr_sumcards_view_wiki, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewWikiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. With bgView present but edgeContent and
      // tvTitle missing, the block exits at edgeContent.
      id = R.id.bgView;
      FrameLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.edgeContent;
      EdgeTransparentView edgeContent = ViewBindings.findChildViewById(rootView, id);
      if (edgeContent == null) {
        break missingId;
      }

      id = R.id.ivEgg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups have returned a view.
      return new MdrSumcardsViewWikiBinding(rootView, bgView, edgeContent, ivEgg, tvContent,
          tvTitle);
    }
    // The message gives the resource name of the id that was current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
