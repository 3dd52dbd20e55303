/*
 * Inflates R.layout.mdr_bratatro_dialog_unlock_progress and binds ten child views of its
 * ConstraintLayout root: three ImageViews, an RConstraintLayout, a FragmentContainerView, two
 * LinearLayouts, two UnlockTabView views and an RView. Both inflate overloads end in bind, which
 * checks the ids in a fixed order and returns a holder only when all ten exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.UnlockTabView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public final class UnlockProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RConstraintLayout progressLayout;

  /**
   * Only the container view is held; bind does not check whether anything is placed in it.
   */
  @NonNull
  public final FragmentContainerView contentFragment;

  @NonNull
  public final ImageView roseIcon;

  @NonNull
  public final ImageView startIcon;

  /**
   * tab1Layout and tab2Layout (ll_tab1, ll_tab2) are separate views from tab1 and tab2 (ut_tab1,
   * ut_tab2), each with its own id, and bind requires all four.
   */
  @NonNull
  public final LinearLayout tab1Layout;

  @NonNull
  public final LinearLayout tab2Layout;

  @NonNull
  public final UnlockTabView tab1;

  @NonNull
  public final UnlockTabView tab2;

  @NonNull
  public final RView progressView;

  private UnlockProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull RConstraintLayout progressLayout,
      @NonNull FragmentContainerView contentFragment, @NonNull ImageView roseIcon,
      @NonNull ImageView startIcon, @NonNull LinearLayout tab1Layout,
      @NonNull LinearLayout tab2Layout, @NonNull UnlockTabView tab1, @NonNull UnlockTabView tab2,
      @NonNull RView progressView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressLayout = progressLayout;
    this.contentFragment = contentFragment;
    this.roseIcon = roseIcon;
    this.startIcon = startIcon;
    this.tab1Layout = tab1Layout;
    this.tab2Layout = tab2Layout;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToParent true needs a non-null parent,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_unlock_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cls_progress;
      // The lookup result is assigned straight to RConstraintLayout, so a view of another class
      // under cls_progress throws ClassCastException inside bind rather than the missing-id
      // message.
      RConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.frag_content;
      FragmentContainerView contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.iv_rose;
      ImageView roseIcon = ViewBindings.findChildViewById(rootView, id);
      if (roseIcon == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.ll_tab1;
      LinearLayout tab1Layout = ViewBindings.findChildViewById(rootView, id);
      if (tab1Layout == null) {
        break missingId;
      }

      id = R.id.ll_tab2;
      LinearLayout tab2Layout = ViewBindings.findChildViewById(rootView, id);
      if (tab2Layout == null) {
        break missingId;
      }

      id = R.id.ut_tab1;
      UnlockTabView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.ut_tab2;
      UnlockTabView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.v_progress;
      RView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root cast runs only once all ten lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new UnlockProgressBinding((ConstraintLayout) rootView, closeButton, progressLayout,
          contentFragment, roseIcon, startIcon, tab1Layout, tab2Layout, tab1, tab2, progressView);
    }
    // id is the one whose lookup failed; if ut_tab2 is absent, for example, the message ends with
    // package:id/ut_tab2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
