/*
 * Inflates R.layout.mdr_bratatro_frag_impress_member, whose root is a FrameLayout, and binds
 * fourteen child views: a CexConstraintLayout, five FragmentContainerView slots, a background
 * ImageView and seven Space views. Both inflate overloads end in bind, which walks the ids in a
 * fixed order and returns a holder only if every view is found; otherwise it throws naming the
 * first missing id. The holder stores only view references, so which fragments sit in the five
 * containers is not tracked here.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.base.widget.CexConstraintLayout;

public final class ImpressMemberBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the ConstraintLayout roots of the other bindings here; bind casts
   * to it, so the inflated root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CexConstraintLayout expandMember;

  /**
   * The five men*Fragment fields and the five men*Space fields are numbered 1 to 5 in matching
   * order, bound from frag_men1 to frag_men5 and space_men1 to space_men5.
   */
  @NonNull
  public final FragmentContainerView men1Fragment;

  @NonNull
  public final FragmentContainerView men2Fragment;

  @NonNull
  public final FragmentContainerView men3Fragment;

  @NonNull
  public final FragmentContainerView men4Fragment;

  @NonNull
  public final FragmentContainerView men5Fragment;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * android.widget.Space draws nothing, so these seven fields carry only a size and a place in the
   * layout.
   */
  @NonNull
  public final Space fireSpace;

  @NonNull
  public final Space men1Space;

  @NonNull
  public final Space men2Space;

  @NonNull
  public final Space men3Space;

  @NonNull
  public final Space men4Space;

  @NonNull
  public final Space men5Space;

  @NonNull
  public final Space toolbarSpace;

  private ImpressMemberBinding(@NonNull FrameLayout rootView,
      @NonNull CexConstraintLayout expandMember, @NonNull FragmentContainerView men1Fragment,
      @NonNull FragmentContainerView men2Fragment, @NonNull FragmentContainerView men3Fragment,
      @NonNull FragmentContainerView men4Fragment, @NonNull FragmentContainerView men5Fragment,
      @NonNull ImageView backgroundImage, @NonNull Space fireSpace, @NonNull Space men1Space,
      @NonNull Space men2Space, @NonNull Space men3Space, @NonNull Space men4Space,
      @NonNull Space men5Space, @NonNull Space toolbarSpace) {
    this.rootView = rootView;
    this.expandMember = expandMember;
    this.men1Fragment = men1Fragment;
    this.men2Fragment = men2Fragment;
    this.men3Fragment = men3Fragment;
    this.men4Fragment = men4Fragment;
    this.men5Fragment = men5Fragment;
    this.backgroundImage = backgroundImage;
    this.fireSpace = fireSpace;
    this.men1Space = men1Space;
    this.men2Space = men2Space;
    this.men3Space = men3Space;
    this.men4Space = men4Space;
    this.men5Space = men5Space;
    this.toolbarSpace = toolbarSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpressMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params from XML are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpressMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; when attachToParent is true it must be
    // non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpressMemberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order follows the field order, so when several ids are missing the exception names
      // expand_member first, then frag_men1, and so on down to space_toolbar.
      id = R.id.expand_member;
      CexConstraintLayout expandMember = ViewBindings.findChildViewById(rootView, id);
      if (expandMember == null) {
        break missingId;
      }

      id = R.id.frag_men1;
      FragmentContainerView men1Fragment = ViewBindings.findChildViewById(rootView, id);
      if (men1Fragment == null) {
        break missingId;
      }

      id = R.id.frag_men2;
      FragmentContainerView men2Fragment = ViewBindings.findChildViewById(rootView, id);
      if (men2Fragment == null) {
        break missingId;
      }

      id = R.id.frag_men3;
      FragmentContainerView men3Fragment = ViewBindings.findChildViewById(rootView, id);
      if (men3Fragment == null) {
        break missingId;
      }

      id = R.id.frag_men4;
      FragmentContainerView men4Fragment = ViewBindings.findChildViewById(rootView, id);
      if (men4Fragment == null) {
        break missingId;
      }

      id = R.id.frag_men5;
      FragmentContainerView men5Fragment = ViewBindings.findChildViewById(rootView, id);
      if (men5Fragment == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // Each lookup result is assigned straight to its declared type, so a view of another class
      // under that id throws ClassCastException here instead of the missing-id message.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.space_fire;
      Space fireSpace = ViewBindings.findChildViewById(rootView, id);
      if (fireSpace == null) {
        break missingId;
      }

      id = R.id.space_men1;
      Space men1Space = ViewBindings.findChildViewById(rootView, id);
      if (men1Space == null) {
        break missingId;
      }

      id = R.id.space_men2;
      Space men2Space = ViewBindings.findChildViewById(rootView, id);
      if (men2Space == null) {
        break missingId;
      }

      id = R.id.space_men3;
      Space men3Space = ViewBindings.findChildViewById(rootView, id);
      if (men3Space == null) {
        break missingId;
      }

      id = R.id.space_men4;
      Space men4Space = ViewBindings.findChildViewById(rootView, id);
      if (men4Space == null) {
        break missingId;
      }

      id = R.id.space_men5;
      Space men5Space = ViewBindings.findChildViewById(rootView, id);
      if (men5Space == null) {
        break missingId;
      }

      id = R.id.space_toolbar;
      Space toolbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpace == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all fourteen lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ImpressMemberBinding((FrameLayout) rootView, expandMember, men1Fragment,
          men2Fragment, men3Fragment, men4Fragment, men5Fragment, backgroundImage, fireSpace,
          men1Space, men2Space, men3Space, men4Space, men5Space, toolbarSpace);
    }
    // id holds the id whose lookup failed; if space_men3 is absent, for instance, the message ends
    // with the package:id/space_men3 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
