/*
 * Holds the views of the mdr_zalmefen_dialog_confirm layout. inflate builds the layout and hands
 * its root to bind, which finds two buttons, a back container, and the title and content texts,
 * then stores them in final fields. Callers read the public fields once the binding exists, and
 * getRoot returns the ConstraintLayout to show.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * View binding for mdr_zalmefen_dialog_confirm; every field is a required view, looked up once in
 * bind.
 */
public final class MdrZalmefenDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RConstraintLayout clsBack;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MdrZalmefenDialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull TextView btnRight, @NonNull RConstraintLayout clsBack,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clsBack = clsBack;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater ignores the layout_ attributes on the layout's root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent still lets the parent build the layout params;
    // the view is added by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_zalmefen_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenDialogConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are looked up in field order, so if several are missing only the first one's id is
    // reported.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cls_back;
      RConstraintLayout clsBack = ViewBindings.findChildViewById(rootView, id);
      if (clsBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other view fails with
      // ClassCastException.
      return new MdrZalmefenDialogConfirmBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          clsBack, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name has the package:type/entry form, so the message gives the failing view's
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
