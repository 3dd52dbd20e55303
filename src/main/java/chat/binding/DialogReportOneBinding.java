/*
 * Binds the mdr_chat_dialog_report_one layout: a cancel text view and five report-type rows of a
 * bottom-lined text view type, all under a ConstraintLayout root. The inflate overloads build the
 * tree and hand it to bind, which fetches the six children in order and returns a binding only
 * when each one is found, so callers can use every field without null checks.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.widgets.text.BottomLinedTextView;

public final class DialogReportOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.tv_cancel; the field name differs from the resource ID.
   */
  @NonNull
  public final TextView cancel;

  /**
   * reportType1 through reportType5 map one to one onto tv_report_type1 through tv_report_type5.
   */
  @NonNull
  public final BottomLinedTextView reportType1;

  @NonNull
  public final BottomLinedTextView reportType2;

  @NonNull
  public final BottomLinedTextView reportType3;

  @NonNull
  public final BottomLinedTextView reportType4;

  @NonNull
  public final BottomLinedTextView reportType5;

  private DialogReportOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull BottomLinedTextView reportType1, @NonNull BottomLinedTextView reportType2,
      @NonNull BottomLinedTextView reportType3, @NonNull BottomLinedTextView reportType4,
      @NonNull BottomLinedTextView reportType5) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.reportType1 = reportType1;
    this.reportType2 = reportType2;
    this.reportType3 = reportType3;
    this.reportType4 = reportType4;
    this.reportType5 = reportType5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the parent only shapes layout
    // params; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_chat_dialog_report_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run cancel first, then the report types in ascending order; if both tv_cancel and
      // tv_report_type3 are absent, only tv_cancel is reported because the block is left at the
      // first miss.
      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      id = R.id.tv_report_type4;
      BottomLinedTextView reportType4 = ViewBindings.findChildViewById(rootView, id);
      if (reportType4 == null) {
        break missingId;
      }

      id = R.id.tv_report_type5;
      BottomLinedTextView reportType5 = ViewBindings.findChildViewById(rootView, id);
      if (reportType5 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another class throws
      // ClassCastException instead of the missing-view message.
      return new DialogReportOneBinding((ConstraintLayout) rootView, cancel, reportType1,
          reportType2, reportType3, reportType4, reportType5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
