/*
 * Resolves thirteen child views of layout R.layout.mdr_bratatro_frag_heal_special_year_fox into
 * final public fields. inflate creates the view tree and passes it to bind, which callers can also
 * use directly on an existing root. bind visits the ids in a fixed order, records each one in id
 * before checking it, and leaves the labelled block at the first missing view so that id can be
 * reported. The instance, with the root cast to ConstraintLayout, is built only after every lookup
 * has succeeded.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

public final class SpecialYearFoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView backImage;

  @NonNull
  public final ImageView coverBottomImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView coverTopImage;

  @NonNull
  public final AssetsSVGAImageView eggImage;

  @NonNull
  public final ConstraintLayout eggLayout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final LipShowAnimLayout firstLipLayout;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final LinearLayout paperLayout;

  @NonNull
  public final Space locationSpace;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final LipShowAnimLayout secondLipLayout;

  /**
   * The parameters follow the lookup order in bind, not the field declaration order. Adding a view
   * means keeping the constructor call in bind and these assignments aligned by position.
   */
  private SpecialYearFoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView backImage, @NonNull AssetsSVGAImageView eggImage,
      @NonNull ConstraintLayout eggLayout, @NonNull LinearLayout paperLayout,
      @NonNull ImageView coverImage, @NonNull ImageView coverBottomImage,
      @NonNull ImageView coverTopImage, @NonNull ImageView lightImage,
      @NonNull LipShowAnimLayout firstLipLayout, @NonNull LipShowAnimLayout secondLipLayout,
      @NonNull Space locationSpace, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.eggImage = eggImage;
    this.eggLayout = eggLayout;
    this.paperLayout = paperLayout;
    this.coverImage = coverImage;
    this.coverBottomImage = coverBottomImage;
    this.coverTopImage = coverTopImage;
    this.lightImage = lightImage;
    this.firstLipLayout = firstLipLayout;
    this.secondLipLayout = secondLipLayout;
    this.locationSpace = locationSpace;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialYearFoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root then has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialYearFoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout params.
    // attachToParent true with a null parent would reach addView on null.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_special_year_fox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialYearFoxBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen checks run in the order written. When several views are missing, only the first
    // in this sequence is reported; for example, with lip_first and tv_second both absent, the
    // message names lip_first.
    missingId: {
      id = R.id.asi_back;
      // findChildViewById returns a generic type that is cast at this assignment. So an asi_back
      // view whose class is not AssetsSVGAImageView throws ClassCastException instead of reaching
      // the missing-view path.
      AssetsSVGAImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.asi_egg;
      AssetsSVGAImageView eggImage = ViewBindings.findChildViewById(rootView, id);
      if (eggImage == null) {
        break missingId;
      }

      id = R.id.cls_egg;
      ConstraintLayout eggLayout = ViewBindings.findChildViewById(rootView, id);
      if (eggLayout == null) {
        break missingId;
      }

      id = R.id.fl_paper;
      LinearLayout paperLayout = ViewBindings.findChildViewById(rootView, id);
      if (paperLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // R.id.iv_cover is bound as a plain ImageView here, while HealVideoBinding binds the same id
      // as an RImageView. Each binding casts only to its own declared type, so the two layouts can
      // hold different classes under this id.
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_bottom;
      ImageView coverBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_top;
      ImageView coverTopImage = ViewBindings.findChildViewById(rootView, id);
      if (coverTopImage == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.lip_first;
      LipShowAnimLayout firstLipLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLipLayout == null) {
        break missingId;
      }

      id = R.id.lip_second;
      LipShowAnimLayout secondLipLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLipLayout == null) {
        break missingId;
      }

      id = R.id.space_loc;
      Space locationSpace = ViewBindings.findChildViewById(rootView, id);
      if (locationSpace == null) {
        break missingId;
      }

      id = R.id.tv_first;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // This is the only way out of the block without breaking, so the root cast happens only
      // after all thirteen views have been found.
      return new SpecialYearFoxBinding((ConstraintLayout) rootView, backImage, eggImage, eggLayout,
          paperLayout, coverImage, coverBottomImage, coverTopImage, lightImage, firstLipLayout,
          secondLipLayout, locationSpace, firstText, secondText);
    }
    // id still holds the failed lookup, and getResourceName expands it to a name like
    // package:id/tv_first for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
