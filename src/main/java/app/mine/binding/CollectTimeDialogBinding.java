/*
 * Binds the mdr_mine_dialog_collect_time layout, which holds three BottomLinedTextView report-type
 * entries and an RView background. inflate creates the layout and bind looks the four views up in
 * a fixed order, throwing on the first one missing, so every field of a built binding is non-null.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.BottomLinedTextView;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollectTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * reportType1 to reportType3 map to tv_report_type1 to tv_report_type3 in the same order.
   */
  @NonNull
  public final BottomLinedTextView reportType1;

  @NonNull
  public final BottomLinedTextView reportType2;

  @NonNull
  public final BottomLinedTextView reportType3;

  @NonNull
  public final RView background;

  private CollectTimeDialogBinding(@NonNull ConstraintLayout root,
      @NonNull BottomLinedTextView reportType1, @NonNull BottomLinedTextView reportType2,
      @NonNull BottomLinedTextView reportType3, @NonNull RView background) {
    this.root = root;
    this.reportType1 = reportType1;
    this.reportType2 = reportType2;
    this.reportType3 = reportType3;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrowing the View return of ViewBinding.
    return root;
  }

  @NonNull
  public static CollectTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value; the parent, if given, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.mdr_mine_dialog_collect_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectTimeDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Lookups run in field order and each miss exits the block; if tv_report_type1 and
    // tv_report_type3 are both absent, only tv_report_type1 is reported because the search stops
    // there.
    missingId: {
      id = R.id.tv_report_type1;
      BottomLinedTextView reportType1 = ViewBindings.findChildViewById(rootView, id);
      if (reportType1 == null) {
        break missingId;
      }

      id = R.id.tv_report_type2;
      BottomLinedTextView reportType2 = ViewBindings.findChildViewById(rootView, id);
      if (reportType2 == null) {
        break missingId;
      }

      id = R.id.tv_report_type3;
      BottomLinedTextView reportType3 = ViewBindings.findChildViewById(rootView, id);
      if (reportType3 == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a ConstraintLayout fails here with
      // ClassCastException.
      return new CollectTimeDialogBinding((ConstraintLayout) rootView, reportType1, reportType2,
          reportType3, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
