/*
 * Wraps an inflated R.layout.mdr_zalmefen_frag_targe_select tree rooted at a FrameLayout and
 * exposes ten required children, including a ViewPager2 and a child typed only as View. Either
 * inflate overload leads to the three-argument one, which inflates without attaching, optionally
 * adds the root to parent, and then delegates to bind. bind resolves the ids in a fixed order and
 * throws on the first missing one, so no partly filled binding is ever returned.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RFrameLayout;

/**
 * Typed handle on the views of R.layout.mdr_zalmefen_frag_targe_select. bind() guarantees every
 * public field is non-null.
 */
public final class TargetSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPick;

  /**
   * Typed only as View, so bind accepts any view class under click_skin, and callers get no
   * narrower API from this field.
   */
  @NonNull
  public final View clickSkin;

  @NonNull
  public final RFrameLayout flBrief;

  @NonNull
  public final FrameLayout flSkin;

  @NonNull
  public final ImageView ivSkinNew;

  @NonNull
  public final AppCompatTextView tvBrief;

  @NonNull
  public final ThinBoldTextView tvGuide;

  @NonNull
  public final TextView tvName;

  /**
   * Only located here; this class sets no adapter on the ViewPager2.
   */
  @NonNull
  public final ViewPager2 vpEggs;

  /**
   * Private; reached only from bind after every argument has passed its null check.
   */
  private TargetSelectBinding(@NonNull FrameLayout root, @NonNull ImageView btnBack,
      @NonNull Button btnPick, @NonNull View clickSkin, @NonNull RFrameLayout flBrief,
      @NonNull FrameLayout flSkin, @NonNull ImageView ivSkinNew,
      @NonNull AppCompatTextView tvBrief, @NonNull ThinBoldTextView tvGuide,
      @NonNull TextView tvName, @NonNull ViewPager2 vpEggs) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnPick = btnPick;
    this.clickSkin = clickSkin;
    this.flBrief = flBrief;
    this.flSkin = flSkin;
    this.ivSkinNew = ivSkinNew;
    this.tvBrief = tvBrief;
    this.tvGuide = tvGuide;
    this.tvName = tvName;
    this.vpEggs = vpEggs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TargetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_targe_select, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each assignment casts. A view of the wrong class under an id
   * throws ClassCastException, while an absent id is routed to the missing-view error.
   */
  @NonNull
  public static TargetSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every failed check breaks to the code after this block with id still naming the lookup that
    // failed. For example, if btn_back, btn_pick and click_skin exist but fl_brief does not, the
    // fourth check breaks and the message names fl_brief.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      Button btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.click_skin;
      View clickSkin = ViewBindings.findChildViewById(rootView, id);
      if (clickSkin == null) {
        break missingId;
      }

      id = R.id.fl_brief;
      RFrameLayout flBrief = ViewBindings.findChildViewById(rootView, id);
      if (flBrief == null) {
        break missingId;
      }

      id = R.id.fl_skin;
      FrameLayout flSkin = ViewBindings.findChildViewById(rootView, id);
      if (flSkin == null) {
        break missingId;
      }

      id = R.id.iv_skin_new;
      ImageView ivSkinNew = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinNew == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      AppCompatTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      ThinBoldTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vp_eggs;
      ViewPager2 vpEggs = ViewBindings.findChildViewById(rootView, id);
      if (vpEggs == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView must be a FrameLayout for this cast
      // to pass.
      return new TargetSelectBinding((FrameLayout) rootView, btnBack, btnPick, clickSkin, flBrief,
          flSkin, ivSkinNew, tvBrief, tvGuide, tvName, vpEggs);
    }
    // The resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
