/*
 * Gives callers typed, non-null handles on twenty views of mdr_bratatro_frag_photo_main, six of
 * them FragmentContainerView hosts. An instance comes from inflate, which builds the layout and
 * passes the new root to bind, or from bind directly with a root that already exists. bind
 * resolves each id in a fixed order and stops at the first one it cannot find. An incomplete
 * layout therefore yields a single NullPointerException rather than a partly filled binding.
 */
package com.quanetia.moodtalker.bratatro.databinding;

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

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds a direct reference to every view in the mdr_bratatro_frag_photo_main layout, so callers
 * skip repeated lookups. Instances come only from bind, which either fills every field with a
 * non-null view or throws.
 */
public final class MdrBratatroFragPhotoMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout only after every child lookup
   * succeeds, so a layout with another top element fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAnalyze;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RTextView btnError;

  @NonNull
  public final ConstraintLayout clsError;

  @NonNull
  public final ConstraintLayout clsPage;

  @NonNull
  public final ImageView eggLight;

  @NonNull
  public final RFrameLayout flTab;

  /**
   * The six frag fields are FragmentContainerView hosts; the binding holds only the containers,
   * never a fragment placed in them.
   */
  @NonNull
  public final FragmentContainerView fragCamera;

  @NonNull
  public final FragmentContainerView fragEdit;

  @NonNull
  public final FragmentContainerView fragEnd;

  @NonNull
  public final FragmentContainerView fragImagery;

  @NonNull
  public final FragmentContainerView fragMsg;

  @NonNull
  public final FragmentContainerView fragTime;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final RTextView tvGoing;

  @NonNull
  public final TextView tvKeyword1;

  @NonNull
  public final TextView tvKeyword2;

  @NonNull
  public final TextView tvKeyword3;

  @NonNull
  public final TextView tvKeyword4;

  @NonNull
  public final View vShoot;

  /**
   * Private so that every instance passes through the lookups in bind; it only stores the
   * references it receives.
   */
  private MdrBratatroFragPhotoMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAnalyze, @NonNull ImageView btnBack, @NonNull RTextView btnError,
      @NonNull ConstraintLayout clsError, @NonNull ConstraintLayout clsPage,
      @NonNull ImageView eggLight, @NonNull RFrameLayout flTab,
      @NonNull FragmentContainerView fragCamera, @NonNull FragmentContainerView fragEdit,
      @NonNull FragmentContainerView fragEnd, @NonNull FragmentContainerView fragImagery,
      @NonNull FragmentContainerView fragMsg, @NonNull FragmentContainerView fragTime,
      @NonNull TextView tvError, @NonNull RTextView tvGoing, @NonNull TextView tvKeyword1,
      @NonNull TextView tvKeyword2, @NonNull TextView tvKeyword3, @NonNull TextView tvKeyword4,
      @NonNull View vShoot) {
    this.rootView = rootView;
    this.btnAnalyze = btnAnalyze;
    this.btnBack = btnBack;
    this.btnError = btnError;
    this.clsError = clsError;
    this.clsPage = clsPage;
    this.eggLight = eggLight;
    this.flTab = flTab;
    this.fragCamera = fragCamera;
    this.fragEdit = fragEdit;
    this.fragEnd = fragEnd;
    this.fragImagery = fragImagery;
    this.fragMsg = fragMsg;
    this.fragTime = fragTime;
    this.tvError = tvError;
    this.tvGoing = tvGoing;
    this.tvKeyword1 = tvKeyword1;
    this.tvKeyword2 = tvKeyword2;
    this.tvKeyword3 = tvKeyword3;
    this.tvKeyword4 = tvKeyword4;
    this.vShoot = vShoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height attributes are not
   * turned into layout params until some container adds it.
   */
  @NonNull
  public static MdrBratatroFragPhotoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only shapes the root's
    // layout params, and LayoutInflater then returns the layout's own root, which is what bind
    // needs rather than the parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_main, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Each lookup sets id before searching, and a failed search breaks out of this labeled block
    // to the throw below; reaching the return means all twenty views were found.
    missingId: {
      id = R.id.btn_analyze;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The declared type is not checked by the search, so a view of another class fails with
      // ClassCastException at this assignment.
      TextView btnAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyze == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_error;
      RTextView btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.cls_error;
      ConstraintLayout clsError = ViewBindings.findChildViewById(rootView, id);
      if (clsError == null) {
        break missingId;
      }

      id = R.id.cls_page;
      ConstraintLayout clsPage = ViewBindings.findChildViewById(rootView, id);
      if (clsPage == null) {
        break missingId;
      }

      id = R.id.egg_light;
      ImageView eggLight = ViewBindings.findChildViewById(rootView, id);
      if (eggLight == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      RFrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.frag_camera;
      FragmentContainerView fragCamera = ViewBindings.findChildViewById(rootView, id);
      if (fragCamera == null) {
        break missingId;
      }

      id = R.id.frag_edit;
      FragmentContainerView fragEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragEdit == null) {
        break missingId;
      }

      id = R.id.frag_end;
      FragmentContainerView fragEnd = ViewBindings.findChildViewById(rootView, id);
      if (fragEnd == null) {
        break missingId;
      }

      id = R.id.frag_imagery;
      FragmentContainerView fragImagery = ViewBindings.findChildViewById(rootView, id);
      if (fragImagery == null) {
        break missingId;
      }

      id = R.id.frag_msg;
      FragmentContainerView fragMsg = ViewBindings.findChildViewById(rootView, id);
      if (fragMsg == null) {
        break missingId;
      }

      id = R.id.frag_time;
      FragmentContainerView fragTime = ViewBindings.findChildViewById(rootView, id);
      if (fragTime == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_going;
      RTextView tvGoing = ViewBindings.findChildViewById(rootView, id);
      if (tvGoing == null) {
        break missingId;
      }

      id = R.id.tv_keyword1;
      TextView tvKeyword1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword1 == null) {
        break missingId;
      }

      id = R.id.tv_keyword2;
      TextView tvKeyword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword2 == null) {
        break missingId;
      }

      id = R.id.tv_keyword3;
      TextView tvKeyword3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword3 == null) {
        break missingId;
      }

      id = R.id.tv_keyword4;
      TextView tvKeyword4 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword4 == null) {
        break missingId;
      }

      id = R.id.v_shoot;
      View vShoot = ViewBindings.findChildViewById(rootView, id);
      if (vShoot == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a root of the wrong type.
      return new MdrBratatroFragPhotoMainBinding((ConstraintLayout) rootView, btnAnalyze, btnBack,
          btnError, clsError, clsPage, eggLight, flTab, fragCamera, fragEdit, fragEnd, fragImagery,
          fragMsg, fragTime, tvError, tvGoing, tvKeyword1, tvKeyword2, tvKeyword3, tvKeyword4,
          vShoot);
    }
    // Example: if tv_keyword3 is absent, id still holds R.id.tv_keyword3, getResourceName turns it
    // into a full name ending in id/tv_keyword3, and the message names that view. tv_keyword4 and
    // v_shoot are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
