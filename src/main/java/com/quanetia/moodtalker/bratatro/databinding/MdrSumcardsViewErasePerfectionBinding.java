/*
 * Exposes seven text views of a before-and-after card: three before TextViews, three after
 * TextViews and one outer AppCompatTextView. bind resolves them under a root view in a fixed order
 * and constructs the binding only when all seven are present, so every public field is non-null.
 * The first absent id produces a NullPointerException carrying its resource name. inflate adds the
 * layout to a parent container and binds that container.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrSumcardsViewErasePerfectionBinding implements ViewBinding {
  /**
   * The view passed to bind; for inflate this is the parent, which may also hold views that are
   * not part of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAfter1;

  @NonNull
  public final TextView tvAfter2;

  @NonNull
  public final TextView tvAfter3;

  @NonNull
  public final TextView tvBefore1;

  @NonNull
  public final TextView tvBefore2;

  @NonNull
  public final TextView tvBefore3;

  @NonNull
  public final AppCompatTextView tvOuter;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private MdrSumcardsViewErasePerfectionBinding(@NonNull View rootView, @NonNull TextView tvAfter1,
      @NonNull TextView tvAfter2, @NonNull TextView tvAfter3, @NonNull TextView tvBefore1,
      @NonNull TextView tvBefore2, @NonNull TextView tvBefore3,
      @NonNull AppCompatTextView tvOuter) {
    this.rootView = rootView;
    this.tvAfter1 = tvAfter1;
    this.tvAfter2 = tvAfter2;
    this.tvAfter3 = tvAfter3;
    this.tvBefore1 = tvBefore1;
    this.tvBefore2 = tvBefore2;
    this.tvBefore3 = tvBefore3;
    this.tvOuter = tvOuter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewErasePerfectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order decides only which id gets reported; with all three after views missing, the error
    // names tvAfter1.
    missingId: {
      id = R.id.tvAfter1;
      TextView tvAfter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter1 == null) {
        break missingId;
      }

      id = R.id.tvAfter2;
      TextView tvAfter2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter2 == null) {
        break missingId;
      }

      id = R.id.tvAfter3;
      TextView tvAfter3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter3 == null) {
        break missingId;
      }

      id = R.id.tvBefore1;
      TextView tvBefore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore1 == null) {
        break missingId;
      }

      id = R.id.tvBefore2;
      TextView tvBefore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore2 == null) {
        break missingId;
      }

      id = R.id.tvBefore3;
      TextView tvBefore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore3 == null) {
        break missingId;
      }

      // The resource id is tv_outer while the field is tvOuter; renaming the id in the layout
      // requires the same change here, or binding fails on this id every time.
      id = R.id.tv_outer;
      AppCompatTextView tvOuter = ViewBindings.findChildViewById(rootView, id);
      if (tvOuter == null) {
        break missingId;
      }

      return new MdrSumcardsViewErasePerfectionBinding(rootView, tvAfter1, tvAfter2, tvAfter3,
          tvBefore1, tvBefore2, tvBefore3, tvOuter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrSumcardsViewErasePerfectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, before inflation, even though the parameter is annotated
    // @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_sumcards_view_erase_perfection, parent);
    // The returned binding's root is parent itself, so getRoot does not return a view from this
    // layout alone.
    return bind(parent);
  }
}
