/*
 * Binds the startalk detail layout, with a fixed set of fourteen child views held as typed final
 * fields and the root held privately. inflate builds the view tree and hands it to bind, and bind
 * can also be called on a view that already exists. bind checks every id in declaration order and
 * either returns a complete binding or throws on the first absent view, so a caller never receives
 * a binding with a missing field. Nothing in the class changes after construction.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.LineStarView;
import com.quanetia.moodtalker.zalmefen.widget.TopicProgressView;

/**
 * Holds only references to views and no other state. Every field is final and assigned in the
 * private constructor that bind calls.
 */
public final class StartalkDetailBinding implements ViewBinding {
  /**
   * This is the top view of the layout. It must be a ConstraintLayout, because bind casts the
   * given root to that type when building the binding.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final FrameLayout flStar;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final ImageView ivHolder;

  /**
   * The field is typed TopicProgressView, so the view at tp_selected must be of that class for the
   * lookup's assignment to succeed.
   */
  @NonNull
  public final TopicProgressView tpSelected;

  /**
   * These four fields are declared as ImageView, and bind assigns the views at their ids to that
   * type. A view of a non-ImageView class there would fail with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final ImageView tvCharacter;

  @NonNull
  public final ImageView tvMood;

  @NonNull
  public final ImageView tvMotive;

  @NonNull
  public final ImageView tvRevelation;

  @NonNull
  public final LineStarView vGraphLine;

  @NonNull
  public final ViewPager2 vpResult;

  /**
   * Only bind calls this, and by then all fourteen children have been found non-null.
   */
  private StartalkDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack,
      @NonNull ImageView btnLeft, @NonNull ImageView btnRight, @NonNull FrameLayout flStar,
      @NonNull FrameLayout flTitle, @NonNull FragmentContainerView fragShare,
      @NonNull ImageView ivHolder, @NonNull TopicProgressView tpSelected,
      @NonNull ImageView tvCharacter, @NonNull ImageView tvMood, @NonNull ImageView tvMotive,
      @NonNull ImageView tvRevelation, @NonNull LineStarView vGraphLine,
      @NonNull ViewPager2 vpResult) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.flStar = flStar;
    this.flTitle = flTitle;
    this.fragShare = fragShare;
    this.ivHolder = ivHolder;
    this.tpSelected = tpSelected;
    this.tvCharacter = tvCharacter;
    this.tvMood = tvMood;
    this.tvMotive = tvMotive;
    this.tvRevelation = tvRevelation;
    this.vGraphLine = vGraphLine;
    this.vpResult = vpResult;
  }

  /**
   * Gives back the stored root, the view handed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for inflating with a null parent and no attaching. The returned root has no layout
   * params from a container and must be added by the caller.
   */
  @NonNull
  public static StartalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so the call returns the layout's own root,
    // which bind needs. The parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_detail, parent, false);
    // A null parent together with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the fourteen ids in order, storing each id in id before its lookup. A failed lookup
   * breaks out of the labeled block with id still naming that view. If tp_selected were missing,
   * for instance, the first seven views would be found, and the exception would name tp_selected
   * while the last six were never searched.
   */
  @NonNull
  public static StartalkDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.fl_star;
      FrameLayout flStar = ViewBindings.findChildViewById(rootView, id);
      if (flStar == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.iv_holder;
      ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.tp_selected;
      TopicProgressView tpSelected = ViewBindings.findChildViewById(rootView, id);
      if (tpSelected == null) {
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

      id = R.id.tv_revelation;
      ImageView tvRevelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRevelation == null) {
        break missingId;
      }

      id = R.id.v_graph_line;
      LineStarView vGraphLine = ViewBindings.findChildViewById(rootView, id);
      if (vGraphLine == null) {
        break missingId;
      }

      id = R.id.vp_result;
      ViewPager2 vpResult = ViewBindings.findChildViewById(rootView, id);
      if (vpResult == null) {
        break missingId;
      }

      // The block returns here only when no lookup broke out early. A rootView that is not a
      // ConstraintLayout still fails at this cast.
      return new StartalkDetailBinding((ConstraintLayout) rootView, btnBack, btnLeft, btnRight,
          flStar, flTitle, fragShare, ivHolder, tpSelected, tvCharacter, tvMood, tvMotive,
          tvRevelation, vGraphLine, vpResult);
    }
    // Converts the last tried id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
