/*
 * Wraps an inflated R.layout.mdr_zalmefen_frag_rmind tree rooted at a ConstraintLayout and exposes
 * ten required children, among them a nested ConstraintLayout and two PagAnimationView instances.
 * The inflate overloads inflate the layout detached, optionally add the root to parent, and then
 * pass it to bind. bind resolves each id in declaration order and throws on the first one it
 * cannot find. This class only locates the container views; it places no fragments into them.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Typed handle on the views of R.layout.mdr_zalmefen_frag_rmind. Five of its children are
 * FragmentContainerViews, and all of them are required.
 */
public final class RmindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  /**
   * A ConstraintLayout below the root, distinct from the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clsContent;

  /**
   * The FragmentContainerView fields are found by id like any other view, and bind fails if any
   * one of them is absent.
   */
  @NonNull
  public final FragmentContainerView fragBg;

  @NonNull
  public final FragmentContainerView fragHeal;

  @NonNull
  public final FragmentContainerView fragImagery;

  @NonNull
  public final FragmentContainerView fragInput;

  @NonNull
  public final FragmentContainerView fragPlayer;

  @NonNull
  public final PagAnimationView pavAitalking;

  @NonNull
  public final PagAnimationView pavRecording;

  @NonNull
  public final TextView tvTemp;

  /**
   * Private; only bind calls it, and only after each of the ten children has been found.
   */
  private RmindBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clsContent, @NonNull FragmentContainerView fragBg,
      @NonNull FragmentContainerView fragHeal, @NonNull FragmentContainerView fragImagery,
      @NonNull FragmentContainerView fragInput, @NonNull FragmentContainerView fragPlayer,
      @NonNull PagAnimationView pavAitalking, @NonNull PagAnimationView pavRecording,
      @NonNull TextView tvTemp) {
    this.root = root;
    this.btnBack = btnBack;
    this.clsContent = clsContent;
    this.fragBg = fragBg;
    this.fragHeal = fragHeal;
    this.fragImagery = fragImagery;
    this.fragInput = fragInput;
    this.fragPlayer = fragPlayer;
    this.pavAitalking = pavAitalking;
    this.pavRecording = pavRecording;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RmindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind, parent, false);
    // Requires a non-null parent when true; the root is added here because inflate was told not to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById result is cast to the local's declared type, so an id bound to a view
   * of a different class throws ClassCastException at that step.
   */
  @NonNull
  public static RmindBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labelled block gives every failed check a single exit, and id keeps the value set just
    // before the failing lookup. For example, if the first six lookups succeed and frag_player is
    // missing, id is R.id.frag_player and the message names it.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.frag_bg;
      FragmentContainerView fragBg = ViewBindings.findChildViewById(rootView, id);
      if (fragBg == null) {
        break missingId;
      }

      id = R.id.frag_heal;
      FragmentContainerView fragHeal = ViewBindings.findChildViewById(rootView, id);
      if (fragHeal == null) {
        break missingId;
      }

      id = R.id.frag_imagery;
      FragmentContainerView fragImagery = ViewBindings.findChildViewById(rootView, id);
      if (fragImagery == null) {
        break missingId;
      }

      id = R.id.frag_input;
      FragmentContainerView fragInput = ViewBindings.findChildViewById(rootView, id);
      if (fragInput == null) {
        break missingId;
      }

      id = R.id.frag_player;
      FragmentContainerView fragPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fragPlayer == null) {
        break missingId;
      }

      id = R.id.pav_aitalking;
      PagAnimationView pavAitalking = ViewBindings.findChildViewById(rootView, id);
      if (pavAitalking == null) {
        break missingId;
      }

      id = R.id.pav_recording;
      PagAnimationView pavRecording = ViewBindings.findChildViewById(rootView, id);
      if (pavRecording == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // All ten children were found; the root itself must be a ConstraintLayout or this cast
      // throws.
      return new RmindBinding((ConstraintLayout) rootView, btnBack, clsContent, fragBg, fragHeal,
          fragImagery, fragInput, fragPlayer, pavAitalking, pavRecording, tvTemp);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
