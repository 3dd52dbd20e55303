/*
 * Binds the startalk screen layout by finding its eleven required child views and holding each in
 * a typed final field. A caller either inflates the layout with inflate, which passes the new view
 * on to bind, or calls bind on a view it already has. bind looks the children up in a fixed order
 * and builds the binding only when every one is found. Otherwise it throws, naming the first id it
 * could not find. Once built, the binding keeps the same views for as long as it lives.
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
 * Instances come only from bind because the constructor is private, and every field is set once
 * there and never reassigned.
 */
public final class StartalkBinding implements ViewBinding {
  /**
   * This is the layout's root view, reached through getRoot. bind casts it to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final FragmentContainerView fragBg;

  @NonNull
  public final FragmentContainerView fragGame;

  @NonNull
  public final FragmentContainerView fragGraph;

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
   * Stores the views exactly as bind passes them. bind has already rejected null for each child,
   * so no check is repeated here.
   */
  private StartalkBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clsContent, @NonNull FragmentContainerView fragBg,
      @NonNull FragmentContainerView fragGame, @NonNull FragmentContainerView fragGraph,
      @NonNull FragmentContainerView fragImagery, @NonNull FragmentContainerView fragInput,
      @NonNull FragmentContainerView fragPlayer, @NonNull PagAnimationView pavAitalking,
      @NonNull PagAnimationView pavRecording, @NonNull TextView tvTemp) {
    this.root = root;
    this.btnBack = btnBack;
    this.clsContent = clsContent;
    this.fragBg = fragBg;
    this.fragGame = fragGame;
    this.fragGraph = fragGraph;
    this.fragImagery = fragImagery;
    this.fragInput = fragInput;
    this.fragPlayer = fragPlayer;
    this.pavAitalking = pavAitalking;
    this.pavRecording = pavRecording;
    this.tvTemp = tvTemp;
  }

  /**
   * Returns the same view that bind received, already typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching it. The root then gets no layout params from a
   * container, and the caller must add it somewhere itself.
   */
  @NonNull
  public static StartalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps the
    // root detached, so inflate returns the layout root and not parent, and the attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child of rootView is found. id always holds the
   * last id tried, so a failed lookup leaves it pointing at the missing view. For example, if
   * frag_bg is absent, btn_back and cls_content are found, id stops at frag_bg, and no later view
   * is looked up.
   */
  @NonNull
  public static StartalkBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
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

      id = R.id.frag_game;
      FragmentContainerView fragGame = ViewBindings.findChildViewById(rootView, id);
      if (fragGame == null) {
        break missingId;
      }

      id = R.id.frag_graph;
      FragmentContainerView fragGraph = ViewBindings.findChildViewById(rootView, id);
      if (fragGraph == null) {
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

      // This is reached only after all eleven lookups succeed. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new StartalkBinding((ConstraintLayout) rootView, btnBack, clsContent, fragBg, fragGame,
          fragGraph, fragImagery, fragInput, fragPlayer, pavAitalking, pavRecording, tvTemp);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message can be read. It throws Resources.NotFoundException for an id that these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
