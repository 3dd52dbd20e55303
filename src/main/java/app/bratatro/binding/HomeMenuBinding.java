/*
 * Inflates the layout mdr_bratatro_frag_home_menu and keeps typed references to nine views found
 * below its ConstraintLayout root: five FrameLayouts, three FragmentContainerViews and one
 * ShadowView. Both inflate overloads end in bind, and bind can also be called alone on a view that
 * is already inflated. bind looks each view up by id in a fixed order and builds the binding only
 * when all nine are found. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.ShadowView;

/**
 * Only bind calls the private constructor, and only after every lookup has returned a view, so
 * each public field is non-null in any instance and stays fixed for its life.
 */
public final class HomeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBratatro;

  @NonNull
  public final FrameLayout flMine;

  @NonNull
  public final FrameLayout flRecord;

  @NonNull
  public final FrameLayout flRmind;

  @NonNull
  public final FrameLayout flWorld;

  @NonNull
  public final FragmentContainerView fragNewBratatro;

  @NonNull
  public final FragmentContainerView fragNewRecord;

  @NonNull
  public final FragmentContainerView fragNewWorld;

  @NonNull
  public final ShadowView vBack;

  private HomeMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBratatro,
      @NonNull FrameLayout flMine, @NonNull FrameLayout flRecord, @NonNull FrameLayout flRmind,
      @NonNull FrameLayout flWorld, @NonNull FragmentContainerView fragNewBratatro,
      @NonNull FragmentContainerView fragNewRecord, @NonNull FragmentContainerView fragNewWorld,
      @NonNull ShadowView vBack) {
    this.rootView = rootView;
    this.flBratatro = flBratatro;
    this.flMine = flMine;
    this.flRecord = flRecord;
    this.flRmind = flRmind;
    this.flWorld = flWorld;
    this.fragNewBratatro = fragNewBratatro;
    this.fragNewRecord = fragNewRecord;
    this.fragNewWorld = fragNewWorld;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is not attached anywhere and the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent; attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_home_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, and the first null result leaves the block, so
    // later views are never searched: if fl_bratatro is found but fl_mine is not, id keeps
    // fl_mine's id and fl_record through v_back are skipped.
    missingId: {
      id = R.id.fl_bratatro;
      FrameLayout flBratatro = ViewBindings.findChildViewById(rootView, id);
      if (flBratatro == null) {
        break missingId;
      }

      id = R.id.fl_mine;
      FrameLayout flMine = ViewBindings.findChildViewById(rootView, id);
      if (flMine == null) {
        break missingId;
      }

      id = R.id.fl_record;
      FrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.fl_rmind;
      FrameLayout flRmind = ViewBindings.findChildViewById(rootView, id);
      if (flRmind == null) {
        break missingId;
      }

      id = R.id.fl_world;
      FrameLayout flWorld = ViewBindings.findChildViewById(rootView, id);
      if (flWorld == null) {
        break missingId;
      }

      id = R.id.frag_new_bratatro;
      FragmentContainerView fragNewBratatro = ViewBindings.findChildViewById(rootView, id);
      if (fragNewBratatro == null) {
        break missingId;
      }

      id = R.id.frag_new_record;
      FragmentContainerView fragNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (fragNewRecord == null) {
        break missingId;
      }

      id = R.id.frag_new_world;
      FragmentContainerView fragNewWorld = ViewBindings.findChildViewById(rootView, id);
      if (fragNewWorld == null) {
        break missingId;
      }

      id = R.id.v_back;
      ShadowView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new HomeMenuBinding((ConstraintLayout) rootView, flBratatro, flMine, flRecord,
          flRmind, flWorld, fragNewBratatro, fragNewRecord, fragNewWorld, vBack);
    }
    // getResourceName gives the package:type/entry form, so a missing fl_mine yields a message
    // ending in :id/fl_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
