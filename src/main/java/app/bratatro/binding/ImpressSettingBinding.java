/*
 * Binds the impress settings screen: a back button, a toolbar frame, two setting items and two
 * switches. The inflate overloads inflate the layout and defer to bind. bind looks up the six
 * children in a fixed order and constructs the binding only after the last one is found, so the
 * private constructor never sees a null view and callers can use any field without a check.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.TextImageSizeView;

/**
 * Holds the views of R.layout.mdr_bratatro_frag_impress_setting; every field is non-null once
 * built, because bind refuses a tree missing any of them.
 */
public final class ImpressSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final TextImageSizeView itemDiary;

  @NonNull
  public final TextImageSizeView itemGreet;

  @NonNull
  public final SwitchCompat switchDiary;

  @NonNull
  public final SwitchCompat switchGreet;

  private ImpressSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout flToolbar, @NonNull TextImageSizeView itemDiary,
      @NonNull TextImageSizeView itemGreet, @NonNull SwitchCompat switchDiary,
      @NonNull SwitchCompat switchGreet) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flToolbar = flToolbar;
    this.itemDiary = itemDiary;
    this.itemGreet = itemGreet;
    this.switchDiary = switchDiary;
    this.switchGreet = switchGreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpressSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpressSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which bind expects; a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpressSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so a view with id btn_back that is not an ImageView throws
      // ClassCastException on this assignment instead of breaking out of the block.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.item_diary;
      TextImageSizeView itemDiary = ViewBindings.findChildViewById(rootView, id);
      if (itemDiary == null) {
        break missingId;
      }

      id = R.id.item_greet;
      TextImageSizeView itemGreet = ViewBindings.findChildViewById(rootView, id);
      if (itemGreet == null) {
        break missingId;
      }

      // Items are checked before switches, so a layout missing both item_greet and switch_diary
      // reports item_greet.
      id = R.id.switch_diary;
      SwitchCompat switchDiary = ViewBindings.findChildViewById(rootView, id);
      if (switchDiary == null) {
        break missingId;
      }

      id = R.id.switch_greet;
      SwitchCompat switchGreet = ViewBindings.findChildViewById(rootView, id);
      if (switchGreet == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; it runs only after all six lookups succeed.
      return new ImpressSettingBinding((ConstraintLayout) rootView, btnBack, flToolbar, itemDiary,
          itemGreet, switchDiary, switchGreet);
    }
    // Because id is reassigned before each lookup, it names exactly the first absent child, for
    // example switch_greet when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
