/*
 * Gives typed access to the tree of layout mdr_record_frag_rose_introduce: a ConstraintLayout root
 * holding a PagAnimationView and two text views. inflate creates the tree and hands it to bind.
 * bind either returns a binding holding all three children or throws, naming the first ID it could
 * not resolve.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrRecordFragRoseIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView pavChart;

  /**
   * Declared as AppCompatTextView, so the view at tv_desc must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MdrRecordFragRoseIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView pavChart, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pavChart = pavChart;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragRoseIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragRoseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for the root's layout params and
    // never adds the root itself.
    View root = inflater.inflate(R.layout.mdr_record_frag_rose_introduce, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragRoseIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block report which view was absent; a
    // null for pav_chart, for example, breaks out at once and skips the tv_desc and tv_title
    // lookups.
    missingId: {
      id = R.id.pav_chart;
      PagAnimationView pavChart = ViewBindings.findChildViewById(rootView, id);
      if (pavChart == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MdrRecordFragRoseIntroduceBinding((ConstraintLayout) rootView, pavChart, tvDesc,
          tvTitle);
    }
    // Reached only through a break; the message reads "Missing required view with ID: " followed
    // by a name such as package:id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
