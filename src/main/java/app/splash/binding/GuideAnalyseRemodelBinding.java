/*
 * Binds the mdr_splash_frag_guide_analyse_remodel layout to nineteen typed child references plus
 * its ConstraintLayout root. The children include seven AssetsSVGAImageView views, a button, a
 * nested ConstraintLayout, a FrameLayout, a Space, several text views and a ViewPager2. Either
 * inflate overload inflates that layout and passes the root to bind, which is also the entry point
 * for a root inflated by other means. bind resolves the children one by one in a fixed order and
 * constructs the binding only if every one is present; the first absent id aborts the bind with a
 * NullPointerException. The fields are final and set once, so a binding always reflects the tree
 * it was built from.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.splash.R;

/**
 * Instances come only from bind, since the constructor is private; callers obtain one through
 * inflate or bind.
 */
public final class GuideAnalyseRemodelBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from clsContent, which is a ConstraintLayout found among the
   * root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * asiDialog1 to asiDialog3 and asiLine1, asiLine2 come from asi_dialog1 to asi_dialog3 and
   * asi_line1, asi_line2; all seven AssetsSVGAImageView fields are required, so removing any of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final AssetsSVGAImageView asiDialog1;

  @NonNull
  public final AssetsSVGAImageView asiDialog2;

  @NonNull
  public final AssetsSVGAImageView asiDialog3;

  @NonNull
  public final AssetsSVGAImageView asiLine1;

  @NonNull
  public final AssetsSVGAImageView asiLine2;

  @NonNull
  public final AssetsSVGAImageView asiRecnNext;

  @NonNull
  public final AssetsSVGAImageView asiRecnPre;

  /**
   * Bound from btn_next; like every field here, it is non-null once bind has returned.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final Space spaceImagery;

  /**
   * ttContent, ttIllusion and ttIncentive are plain TextView fields, while tvIllusion, tvIncentive
   * and tvPop are AppCompatTextView; the tt_ and tv_ ids resolve to separate views, so changing
   * one set leaves the other untouched.
   */
  @NonNull
  public final TextView ttContent;

  @NonNull
  public final TextView ttIllusion;

  @NonNull
  public final TextView ttIncentive;

  @NonNull
  public final AppCompatTextView tvIllusion;

  @NonNull
  public final AppCompatTextView tvIncentive;

  @NonNull
  public final AppCompatTextView tvPop;

  /**
   * Typed as ThinBoldTextView, so the tv_title element must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ThinBoldTextView tvTitle;

  /**
   * Holds only the reference found by vp_content; no adapter is attached here.
   */
  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Arguments are stored in the order bind passes them; adding a view means changing the field,
   * this parameter list and the call in bind together.
   */
  private GuideAnalyseRemodelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiDialog1, @NonNull AssetsSVGAImageView asiDialog2,
      @NonNull AssetsSVGAImageView asiDialog3, @NonNull AssetsSVGAImageView asiLine1,
      @NonNull AssetsSVGAImageView asiLine2, @NonNull AssetsSVGAImageView asiRecnNext,
      @NonNull AssetsSVGAImageView asiRecnPre, @NonNull Button btnNext,
      @NonNull ConstraintLayout clsContent, @NonNull FrameLayout flTitle,
      @NonNull Space spaceImagery, @NonNull TextView ttContent, @NonNull TextView ttIllusion,
      @NonNull TextView ttIncentive, @NonNull AppCompatTextView tvIllusion,
      @NonNull AppCompatTextView tvIncentive, @NonNull AppCompatTextView tvPop,
      @NonNull ThinBoldTextView tvTitle, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.asiDialog1 = asiDialog1;
    this.asiDialog2 = asiDialog2;
    this.asiDialog3 = asiDialog3;
    this.asiLine1 = asiLine1;
    this.asiLine2 = asiLine2;
    this.asiRecnNext = asiRecnNext;
    this.asiRecnPre = asiRecnPre;
    this.btnNext = btnNext;
    this.clsContent = clsContent;
    this.flTitle = flTitle;
    this.spaceImagery = spaceImagery;
    this.ttContent = ttContent;
    this.ttIllusion = ttIllusion;
    this.ttIncentive = ttIncentive;
    this.tvIllusion = tvIllusion;
    this.tvIncentive = tvIncentive;
    this.tvPop = tvPop;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAnalyseRemodelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container: the root comes back detached and the caller must
    // attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAnalyseRemodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root instead of parent, while
    // parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.mdr_splash_frag_guide_analyse_remodel, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAnalyseRemodelBinding bind(@NonNull View rootView) {
    int id;
    // Before every lookup, id is overwritten with the view being sought, so after a break it holds
    // exactly the id that was not found; lookups stop at the first failure.
    missingId: {
      id = R.id.asi_dialog1;
      // Each lookup searches only the root's descendants and returns null when the id is absent.
      // The assignment to a typed local casts the result, so a view of the wrong class fails with
      // ClassCastException instead of reaching the null path.
      AssetsSVGAImageView asiDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (asiDialog1 == null) {
        break missingId;
      }

      id = R.id.asi_dialog2;
      AssetsSVGAImageView asiDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (asiDialog2 == null) {
        break missingId;
      }

      id = R.id.asi_dialog3;
      AssetsSVGAImageView asiDialog3 = ViewBindings.findChildViewById(rootView, id);
      if (asiDialog3 == null) {
        break missingId;
      }

      id = R.id.asi_line1;
      AssetsSVGAImageView asiLine1 = ViewBindings.findChildViewById(rootView, id);
      if (asiLine1 == null) {
        break missingId;
      }

      id = R.id.asi_line2;
      AssetsSVGAImageView asiLine2 = ViewBindings.findChildViewById(rootView, id);
      if (asiLine2 == null) {
        break missingId;
      }

      id = R.id.asi_recn_next;
      AssetsSVGAImageView asiRecnNext = ViewBindings.findChildViewById(rootView, id);
      if (asiRecnNext == null) {
        break missingId;
      }

      id = R.id.asi_recn_pre;
      AssetsSVGAImageView asiRecnPre = ViewBindings.findChildViewById(rootView, id);
      if (asiRecnPre == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // cls_content is looked up below the root, so it can never resolve to the root
      // ConstraintLayout itself.
      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.space_imagery;
      Space spaceImagery = ViewBindings.findChildViewById(rootView, id);
      if (spaceImagery == null) {
        break missingId;
      }

      id = R.id.tt_content;
      TextView ttContent = ViewBindings.findChildViewById(rootView, id);
      if (ttContent == null) {
        break missingId;
      }

      id = R.id.tt_illusion;
      TextView ttIllusion = ViewBindings.findChildViewById(rootView, id);
      if (ttIllusion == null) {
        break missingId;
      }

      id = R.id.tt_incentive;
      TextView ttIncentive = ViewBindings.findChildViewById(rootView, id);
      if (ttIncentive == null) {
        break missingId;
      }

      id = R.id.tv_illusion;
      AppCompatTextView tvIllusion = ViewBindings.findChildViewById(rootView, id);
      if (tvIllusion == null) {
        break missingId;
      }

      id = R.id.tv_incentive;
      AppCompatTextView tvIncentive = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentive == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // All nineteen views were found; the root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new GuideAnalyseRemodelBinding((ConstraintLayout) rootView, asiDialog1, asiDialog2,
          asiDialog3, asiLine1, asiLine2, asiRecnNext, asiRecnPre, btnNext, clsContent, flTitle,
          spaceImagery, ttContent, ttIllusion, ttIncentive, tvIllusion, tvIncentive, tvPop, tvTitle,
          vpContent);
    }
    // Only reached by break. For example, if tt_illusion were absent, id would hold that id and
    // the message would carry its resource name, even if later ids were also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
