/*
 * Binds the mdr_mine_frag_teenager_input layout, a FrameLayout root with seventeen required
 * descendants: one ImageView, seven RTextViews, one EditText, two FrameLayouts, three
 * LinearLayouts, two TextViews and one RConstraintLayout. Either inflate overload creates the tree
 * and passes its root to bind. bind resolves each view by ID in a fixed order and throws on the
 * first absent one, naming that ID. Only after every lookup succeeds does it call the private
 * constructor, so every public field of an instance is non-null.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class MdrMineFragTeenagerInputBinding implements ViewBinding {

  /**
   * bind casts the view it receives to FrameLayout, so the root must have that class or a
   * ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final RTextView btnPre;

  @NonNull
  public final RTextView btnSetting;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flActionArea;

  @NonNull
  public final FrameLayout flInputArea;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * The four code views are separate fields rather than an array, so code that treats them as a
   * sequence must name each of tvCode1 to tvCode4 itself.
   */
  @NonNull
  public final RTextView tvCode1;

  @NonNull
  public final RTextView tvCode2;

  @NonNull
  public final RTextView tvCode3;

  @NonNull
  public final RTextView tvCode4;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RConstraintLayout vContent;

  /**
   * Private; the field values come only from the lookups in bind, in the same order as its
   * parameters.
   */
  private MdrMineFragTeenagerInputBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull RTextView btnConfirm, @NonNull RTextView btnPre, @NonNull RTextView btnSetting,
      @NonNull EditText etText, @NonNull FrameLayout flActionArea, @NonNull FrameLayout flInputArea,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llSetting, @NonNull RTextView tvCode1, @NonNull RTextView tvCode2,
      @NonNull RTextView tvCode3, @NonNull RTextView tvCode4, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull RConstraintLayout vContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnPre = btnPre;
    this.btnSetting = btnSetting;
    this.etText = etText;
    this.flActionArea = flActionArea;
    this.flInputArea = flInputArea;
    this.llFeedback = llFeedback;
    this.llHeader = llHeader;
    this.llSetting = llSetting;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineFragTeenagerInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, so the root's
    // layout attributes from the XML take effect only once a ViewGroup adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineFragTeenagerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params matched to parent
    // without adding it; the step below attaches it when asked. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mdr_mine_frag_teenager_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineFragTeenagerInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each block sets id before searching, so a break leaves id holding the first ID that was not
    // found. For example, if btnClose through et_text are all present but fl_action_area is not,
    // id equals R.id.fl_action_area when the message is built, and no later view is looked up.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      RTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPre;
      RTextView btnPre = ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      RTextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // The IDs mix underscore and camel-case spellings, and each lookup must use the name exactly
      // as it appears in R, or it finds nothing and bind throws.
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_action_area;
      FrameLayout flActionArea = ViewBindings.findChildViewById(rootView, id);
      if (flActionArea == null) {
        break missingId;
      }

      id = R.id.fl_input_area;
      FrameLayout flInputArea = ViewBindings.findChildViewById(rootView, id);
      if (flInputArea == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.tv_code1;
      RTextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code2;
      RTextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code3;
      RTextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code4;
      RTextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vContent;
      RConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new MdrMineFragTeenagerInputBinding((FrameLayout) rootView, btnClose, btnConfirm,
          btnPre, btnSetting, etText, flActionArea, flInputArea, llFeedback, llHeader, llSetting,
          tvCode1, tvCode2, tvCode3, tvCode4, tvDesc, tvTitle, vContent);
    }
    // getResourceName gives the package:type/entry form of the ID for the message and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
