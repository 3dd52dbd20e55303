/*
 * Holds typed references to the twenty child views of the mdr_bratatro_dialog_impression_info
 * layout, which has a ConstraintLayout root. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent when asked, and then pass the root to bind. bind looks up
 * each child id in a fixed order. It either builds the instance through the private constructor or
 * throws on the first id it cannot find, so every public field is set once and is never null
 * afterwards. Callers reach the root through getRoot.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RView;

public final class DialogImpressionInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AssetsSVGAImageView asiBody;

  @androidx.annotation.NonNull
  public final ImageView btnClose;

  @androidx.annotation.NonNull
  public final Button btnLeft;

  @androidx.annotation.NonNull
  public final Button btnRight;

  @androidx.annotation.NonNull
  public final ImageView ivCloudBack;

  @androidx.annotation.NonNull
  public final ImageView ivCloudFront;

  /**
   * Bound as a TextView, so the iv_empty view in the layout must be a TextView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final TextView ivEmpty;

  @androidx.annotation.NonNull
  public final AssetsSVGAImageView pavEgg;

  @androidx.annotation.NonNull
  public final ScrollView sclDiary;

  @androidx.annotation.NonNull
  public final SwitchCompat switchDiary;

  @androidx.annotation.NonNull
  public final SwitchCompat switchGreet;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvDiary;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvSwitchDiary;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvSwitchGreet;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTag1;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTag2;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTag3;

  @androidx.annotation.NonNull
  public final RView vBack;

  @androidx.annotation.NonNull
  public final RView vMenu;

  @androidx.annotation.NonNull
  public final RView vText;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * constructor only stores what it is given.
   */
  private DialogImpressionInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AssetsSVGAImageView asiBody, @androidx.annotation.NonNull ImageView btnClose,
      @androidx.annotation.NonNull Button btnLeft, @androidx.annotation.NonNull Button btnRight,
      @androidx.annotation.NonNull ImageView ivCloudBack, @androidx.annotation.NonNull ImageView ivCloudFront,
      @androidx.annotation.NonNull TextView ivEmpty, @androidx.annotation.NonNull AssetsSVGAImageView pavEgg,
      @androidx.annotation.NonNull ScrollView sclDiary, @androidx.annotation.NonNull SwitchCompat switchDiary,
      @androidx.annotation.NonNull SwitchCompat switchGreet, @androidx.annotation.NonNull AppCompatTextView tvDiary,
      @androidx.annotation.NonNull AppCompatTextView tvSwitchDiary,
      @androidx.annotation.NonNull AppCompatTextView tvSwitchGreet, @androidx.annotation.NonNull AppCompatTextView tvTag1,
      @androidx.annotation.NonNull AppCompatTextView tvTag2, @androidx.annotation.NonNull AppCompatTextView tvTag3,
      @androidx.annotation.NonNull RView vBack, @androidx.annotation.NonNull RView vMenu,
      @androidx.annotation.NonNull RView vText) {
    // Every field is final and written only here, so a binding never changes which views it points
    // to.
    this.rootView = rootView;
    this.asiBody = asiBody;
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivCloudBack = ivCloudBack;
    this.ivCloudFront = ivCloudFront;
    this.ivEmpty = ivEmpty;
    this.pavEgg = pavEgg;
    this.sclDiary = sclDiary;
    this.switchDiary = switchDiary;
    this.switchGreet = switchGreet;
    this.tvDiary = tvDiary;
    this.tvSwitchDiary = tvSwitchDiary;
    this.tvSwitchGreet = tvSwitchGreet;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.vBack = vBack;
    this.vMenu = vMenu;
    this.vText = vText;
  }

  /**
   * Returns the view passed to bind; when inflate was asked to attach, this view is already a
   * child of that parent.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater creates no layout
   * parameters for the root and nothing is attached.
   */
  @androidx.annotation.NonNull
  public static DialogImpressionInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters and the return value is the inflated root. Attaching then happens through addView,
   * which means attachToParent true requires a non-null parent.
   */
  @androidx.annotation.NonNull
  public static DialogImpressionInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_impression_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree, not only one from inflate; rootView must be a ConstraintLayout,
   * which is checked by the cast at the end.
   */
  @androidx.annotation.NonNull
  public static DialogImpressionInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it; reaching the
    // return means all twenty views were found.
    missingId: {
      // id is set before every lookup so that it still holds the failing id after a break. Lookups
      // run in field order, so if btn_left and v_text are both missing, only btn_left is reported.
      id = R.id.asi_body;
      AssetsSVGAImageView asiBody = ViewBindings.findChildViewById(rootView, id);
      if (asiBody == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_cloud_back;
      ImageView ivCloudBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudBack == null) {
        break missingId;
      }

      id = R.id.iv_cloud_front;
      ImageView ivCloudFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudFront == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      TextView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.pav_egg;
      AssetsSVGAImageView pavEgg = ViewBindings.findChildViewById(rootView, id);
      if (pavEgg == null) {
        break missingId;
      }

      id = R.id.scl_diary;
      ScrollView sclDiary = ViewBindings.findChildViewById(rootView, id);
      if (sclDiary == null) {
        break missingId;
      }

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

      id = R.id.tv_diary;
      AppCompatTextView tvDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvDiary == null) {
        break missingId;
      }

      id = R.id.tv_switch_diary;
      AppCompatTextView tvSwitchDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDiary == null) {
        break missingId;
      }

      id = R.id.tv_switch_greet;
      AppCompatTextView tvSwitchGreet = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchGreet == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      AppCompatTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      AppCompatTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      AppCompatTextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_menu;
      RView vMenu = ViewBindings.findChildViewById(rootView, id);
      if (vMenu == null) {
        break missingId;
      }

      id = R.id.v_text;
      RView vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of the wrong type shows up as a
      // ClassCastException after every child was found, not as the missing-view error.
      return new DialogImpressionInfoBinding((ConstraintLayout) rootView, asiBody, btnClose, btnLeft,
          btnRight, ivCloudBack, ivCloudFront, ivEmpty, pavEgg, sclDiary, switchDiary, switchGreet,
          tvDiary, tvSwitchDiary, tvSwitchGreet, tvTag1, tvTag2, tvTag3, vBack, vMenu, vText);
    }
    // getResourceName returns the full package:type/entry form, so a missing btn_left gives a
    // message ending in ":id/btn_left".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
