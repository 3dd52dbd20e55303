/*
 * Binds the views of a layout that hosts five fragment containers alongside several ImageViews, a
 * FrameLayout, a ScrollView and a text view. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up sixteen children in a
 * fixed order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

public final class StartalkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  /**
   * A nested ConstraintLayout distinct from root, found as a child by its own id.
   */
  @NonNull
  public final ConstraintLayout clsResult;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Each frag field is a FragmentContainerView; this class only references the container and never
   * adds a fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragCharacter;

  @NonNull
  public final FragmentContainerView fragMood;

  @NonNull
  public final FragmentContainerView fragMotive;

  @NonNull
  public final FragmentContainerView fragRevelation;

  @NonNull
  public final FragmentContainerView fragShare;

  /**
   * ivPopArrow, sclPop and tvPop are each required, so bind fails if any one of them is absent
   * from the layout.
   */
  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ScrollView sclPop;

  /**
   * Typed ImageView despite the tv prefix, like tvMood, tvMotive and tvRevelation; only tvPop
   * among the tv fields is a text view.
   */
  @NonNull
  public final ImageView tvCharacter;

  @NonNull
  public final ImageView tvMood;

  @NonNull
  public final ImageView tvMotive;

  @NonNull
  public final AppCompatTextView tvPop;

  @NonNull
  public final ImageView tvRevelation;

  private StartalkResultBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull ConstraintLayout clsResult,
      @NonNull FrameLayout flTitle, @NonNull FragmentContainerView fragCharacter,
      @NonNull FragmentContainerView fragMood, @NonNull FragmentContainerView fragMotive,
      @NonNull FragmentContainerView fragRevelation, @NonNull FragmentContainerView fragShare,
      @NonNull ImageView ivPopArrow, @NonNull ScrollView sclPop, @NonNull ImageView tvCharacter,
      @NonNull ImageView tvMood, @NonNull ImageView tvMotive, @NonNull AppCompatTextView tvPop,
      @NonNull ImageView tvRevelation) {
    this.root = root;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clsResult = clsResult;
    this.flTitle = flTitle;
    this.fragCharacter = fragCharacter;
    this.fragMood = fragMood;
    this.fragMotive = fragMotive;
    this.fragRevelation = fragRevelation;
    this.fragShare = fragShare;
    this.ivPopArrow = ivPopArrow;
    this.sclPop = sclPop;
    this.tvCharacter = tvCharacter;
    this.tvMood = tvMood;
    this.tvMotive = tvMotive;
    this.tvPop = tvPop;
    this.tvRevelation = tvRevelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartalkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartalkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the flag is honored by the addView below, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartalkResultBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    // id is reassigned before every lookup, so on a break it names the view that was not found;
    // with fl_title absent, the three ids before it matched and the message names fl_title.
    missingId: {
      id = R.id.btn_left;
      // findChildViewById searches beneath rootView, not rootView itself, and its generic return
      // is cast to ImageView at this assignment, so a view of another class throws
      // ClassCastException rather than breaking.
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cls_result;
      ConstraintLayout clsResult = ViewBindings.findChildViewById(rootView, id);
      if (clsResult == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.frag_character;
      FragmentContainerView fragCharacter = ViewBindings.findChildViewById(rootView, id);
      if (fragCharacter == null) {
        break missingId;
      }

      id = R.id.frag_mood;
      FragmentContainerView fragMood = ViewBindings.findChildViewById(rootView, id);
      if (fragMood == null) {
        break missingId;
      }

      id = R.id.frag_motive;
      FragmentContainerView fragMotive = ViewBindings.findChildViewById(rootView, id);
      if (fragMotive == null) {
        break missingId;
      }

      id = R.id.frag_revelation;
      FragmentContainerView fragRevelation = ViewBindings.findChildViewById(rootView, id);
      if (fragRevelation == null) {
        break missingId;
      }

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.iv_pop_arrow;
      ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopArrow == null) {
        break missingId;
      }

      id = R.id.scl_pop;
      ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
      if (sclPop == null) {
        break missingId;
      }

      id = R.id.tv_character;
      ImageView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      ImageView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tv_motive;
      ImageView tvMotive = ViewBindings.findChildViewById(rootView, id);
      if (tvMotive == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // Last lookup; a missing tv_revelation is reported only after all fifteen earlier children
      // were found.
      id = R.id.tv_revelation;
      ImageView tvRevelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRevelation == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView must be a ConstraintLayout or the
      // cast throws.
      return new StartalkResultBinding((ConstraintLayout) rootView, btnLeft, btnRight, clsResult,
          flTitle, fragCharacter, fragMood, fragMotive, fragRevelation, fragShare, ivPopArrow,
          sclPop, tvCharacter, tvMood, tvMotive, tvPop, tvRevelation);
    }
    // Only a break reaches here, so id is the missing view's; getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
