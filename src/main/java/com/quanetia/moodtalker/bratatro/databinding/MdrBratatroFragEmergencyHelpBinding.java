/*
 * Holds typed references to twelve required views of one inflated
 * R.layout.mdr_bratatro_frag_emergency_help tree: two RTextView and a Button, two RFrameLayout and
 * an RConstraintLayout, and three TextView and three ThinBoldTextView. inflate builds the tree and
 * always hands its root to bind, which looks the twelve up in field order, stops at the first one
 * not found and otherwise constructs the instance. Fields are final and public, so callers read
 * views straight from them after bind, and instances share no state.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Typed handles to the twelve required views of R.layout.mdr_bratatroFragEmergencyHelp. All twelve
 * are checked before construction, so one absent view fails the whole bind.
 */
public final class MdrBratatroFragEmergencyHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCall and btnNotify are RTextView, not Button; only btnContinue is a Button, and each
   * lookup's class must match the layout's view or the lookup throws ClassCastException.
   */
  @NonNull
  public final RTextView btnCall;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RTextView btnNotify;

  @NonNull
  public final RFrameLayout layoutContact;

  /**
   * Same R.id.layoutContent that the correction-fluid binding reads as a LinearLayout; here the
   * view at that id must be an RConstraintLayout.
   */
  @NonNull
  public final RConstraintLayout layoutContent;

  @NonNull
  public final RFrameLayout layoutHotline;

  @NonNull
  public final TextView tvContactLabel;

  @NonNull
  public final ThinBoldTextView tvContactNumber;

  @NonNull
  public final TextView tvHotlineLabel;

  @NonNull
  public final ThinBoldTextView tvHotlineNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ThinBoldTextView tvTitle;

  /**
   * Private: the only way to get an instance is bind, which supplies all twelve views already
   * checked non-null.
   */
  private MdrBratatroFragEmergencyHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnCall, @NonNull Button btnContinue, @NonNull RTextView btnNotify,
      @NonNull RFrameLayout layoutContact, @NonNull RConstraintLayout layoutContent,
      @NonNull RFrameLayout layoutHotline, @NonNull TextView tvContactLabel,
      @NonNull ThinBoldTextView tvContactNumber, @NonNull TextView tvHotlineLabel,
      @NonNull ThinBoldTextView tvHotlineNumber, @NonNull TextView tvStatus,
      @NonNull ThinBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnContinue = btnContinue;
    this.btnNotify = btnNotify;
    this.layoutContact = layoutContact;
    this.layoutContent = layoutContent;
    this.layoutHotline = layoutHotline;
    this.tvContactLabel = tvContactLabel;
    this.tvContactNumber = tvContactNumber;
    this.tvHotlineLabel = tvHotlineLabel;
    this.tvHotlineNumber = tvHotlineNumber;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragEmergencyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflater builds no LayoutParams for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragEmergencyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root, which bind needs; a
    // parent, when given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_emergency_help, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragEmergencyHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each of the twelve lookups, so a break leaves it naming the first
      // absent view in this order, for example btnCall ahead of tvTitle.
      id = R.id.btnCall;
      RTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnNotify;
      RTextView btnNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.layoutContact;
      RFrameLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHotline;
      RFrameLayout layoutHotline = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotline == null) {
        break missingId;
      }

      id = R.id.tvContactLabel;
      TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      ThinBoldTextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tvHotlineLabel;
      TextView tvHotlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHotlineLabel == null) {
        break missingId;
      }

      id = R.id.tvHotlineNumber;
      ThinBoldTextView tvHotlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHotlineNumber == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve views were found; the cast of the root to ConstraintLayout is the last step
      // that can fail, with ClassCastException.
      return new MdrBratatroFragEmergencyHelpBinding((ConstraintLayout) rootView, btnCall,
          btnContinue, btnNotify, layoutContact, layoutContent, layoutHotline, tvContactLabel,
          tvContactNumber, tvHotlineLabel, tvHotlineNumber, tvStatus, tvTitle);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
