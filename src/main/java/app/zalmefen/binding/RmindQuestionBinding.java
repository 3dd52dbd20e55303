/*
 * Wraps an inflated mdr_zalmefen_frag_rmind_question tree and exposes eight child views, among
 * them a FragmentContainerView, an RImageView and a Space. Inflate creates the tree, adds it to
 * the parent on request and passes it to bind. Bind can also be used alone when the tree already
 * exists. The fields are final and nothing else is stored, so one instance stays tied to one view
 * tree.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the mdr_zalmefen_frag_rmind_question layout; each public field is a required child
 * view resolved once in bind.
 */
public final class RmindQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Held as a plain reference. This binding neither creates nor attaches any fragment to the
   * container.
   */
  @NonNull
  public final FragmentContainerView fragProgress;

  @NonNull
  public final ImageView ivBook;

  /**
   * Typed as RImageView from the imported widget library, so bind requires the iv_card view to be
   * that class or a subclass.
   */
  @NonNull
  public final RImageView ivCard;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ScrollView sclPop;

  /**
   * A Space draws nothing but is still required: if space_card is removed from the layout, bind
   * throws.
   */
  @NonNull
  public final Space spaceCard;

  @NonNull
  public final AppCompatTextView tvPop;

  @NonNull
  public final ImageView vPanel;

  /**
   * Private, so construction only happens after bind has found every child.
   */
  private RmindQuestionBinding(@NonNull ConstraintLayout root,
      @NonNull FragmentContainerView fragProgress, @NonNull ImageView ivBook,
      @NonNull RImageView ivCard, @NonNull ImageView ivPopArrow, @NonNull ScrollView sclPop,
      @NonNull Space spaceCard, @NonNull AppCompatTextView tvPop, @NonNull ImageView vPanel) {
    this.root = root;
    this.fragProgress = fragProgress;
    this.ivBook = ivBook;
    this.ivCard = ivCard;
    this.ivPopArrow = ivPopArrow;
    this.sclPop = sclPop;
    this.spaceCard = spaceCard;
    this.tvPop = tvPop;
    this.vPanel = vPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RmindQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmindQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. This keeps the inflated root, not the parent,
    // as the view passed to bind.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_question, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmindQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The order of the checks decides which id gets reported. frag_progress is tested first and
    // v_panel last, so a layout missing both reports frag_progress.
    missingId: {
      id = R.id.frag_progress;
      FragmentContainerView fragProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragProgress == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_card;
      RImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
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

      id = R.id.space_card;
      Space spaceCard = ViewBindings.findChildViewById(rootView, id);
      if (spaceCard == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.v_panel;
      ImageView vPanel = ViewBindings.findChildViewById(rootView, id);
      if (vPanel == null) {
        break missingId;
      }

      // Runs only after all eight children are found. A root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new RmindQuestionBinding((ConstraintLayout) rootView, fragProgress, ivBook, ivCard,
          ivPopArrow, sclPop, spaceCard, tvPop, vPanel);
    }
    // The resource name is looked up only on failure, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
