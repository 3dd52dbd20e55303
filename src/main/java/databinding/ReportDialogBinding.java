/*
 * Binds the report dialog layout: a ConstraintLayout root with a cancel text view and four
 * BottomLinedTextView entries numbered one to four. Both inflate overloads end in bind, which
 * resolves the five children in that order and fails on the first one absent, so an instance
 * always has all five set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.text.BottomLinedTextView;

public final class ReportDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    /**
     * One of four report entries of the same type; bind finds each by its own ID, tv_report_type1
     * to tv_report_type4.
     */
    @NonNull
    public final BottomLinedTextView tvReportType1;

    @NonNull
    public final BottomLinedTextView tvReportType2;

    @NonNull
    public final BottomLinedTextView tvReportType3;

    @NonNull
    public final BottomLinedTextView tvReportType4;

    /**
     * Private; reached only from bind, once all five views are non-null.
     */
    private ReportDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
        @NonNull BottomLinedTextView tvReportType1, @NonNull BottomLinedTextView tvReportType2,
        @NonNull BottomLinedTextView tvReportType3, @NonNull BottomLinedTextView tvReportType4) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvReportType1 = tvReportType1;
        this.tvReportType2 = tvReportType2;
        this.tvReportType3 = tvReportType3;
        this.tvReportType4 = tvReportType4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater only borrows parent for layout params; attaching is
        // done below when requested.
        View root = inflater.inflate(R.layout.mdr_record_dialog_report, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Because id is set before each lookup, a break leaves it naming the failed view.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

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

            id = R.id.tv_report_type4;
            BottomLinedTextView tvReportType4 = ViewBindings.findChildViewById(rootView, id);
            if (tvReportType4 == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, the cast throws ClassCastException here,
            // after all five lookups have passed.
            return new ReportDialogBinding((ConstraintLayout) rootView, tvCancel, tvReportType1,
                tvReportType2, tvReportType3, tvReportType4);
        }
        // Example: with tv_report_type2 missing, tv_cancel and tv_report_type1 succeed, the block
        // breaks with id at R.id.tv_report_type2, types 3 and 4 are never tried, and the message
        // carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
