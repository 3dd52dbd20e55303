/*
 * Binds the collect-time dialog layout to three BottomLinedTextView entries and an RView under a
 * ConstraintLayout root. Either inflate overload ends in bind, which resolves the four ids in
 * order and throws NullPointerException naming the first one not found, so every field of a
 * returned instance is set.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.BottomLinedTextView;
import com.ruffian.library.widget.RView;

public final class MdrMineDialogCollectTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three report-type fields are separate views read from tv_report_type1, tv_report_type2 and
   * tv_report_type3, checked in that order before v_back.
   */
  @NonNull
  public final BottomLinedTextView tvReportType1;

  @NonNull
  public final BottomLinedTextView tvReportType2;

  @NonNull
  public final BottomLinedTextView tvReportType3;

  @NonNull
  public final RView vBack;

  private MdrMineDialogCollectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomLinedTextView tvReportType1, @NonNull BottomLinedTextView tvReportType2,
      @NonNull BottomLinedTextView tvReportType3, @NonNull RView vBack) {
    this.rootView = rootView;
    this.tvReportType1 = tvReportType1;
    this.tvReportType2 = tvReportType2;
    this.tvReportType3 = tvReportType3;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineDialogCollectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineDialogCollectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout root; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.mdr_mine_dialog_collect_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineDialogCollectTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With, say, tv_report_type2 and v_back both absent, the break at tv_report_type2 skips every
    // later lookup, so the message names only that id.
    missingId: {
      id = R.id.tv_report_type1;
      BottomLinedTextView tvReportType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType1 == null) {
        break missingId;
      }

      id = R.id.tv_report_type2;
      BottomLinedTextView tvReportType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType2 == null) {
        break missingId;
      }

      id = R.id.tv_report_type3;
      BottomLinedTextView tvReportType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType3 == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      return new MdrMineDialogCollectTimeBinding((ConstraintLayout) rootView, tvReportType1,
          tvReportType2, tvReportType3, vBack);
    }
    // Only a break reaches this line; getResourceName resolves the saved id into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
