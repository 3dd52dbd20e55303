/*
 * Binds the weekly sign dialog layout and exposes thirteen child views: a recharge text button, a
 * title layout, a round content layout, two recycler views, three text views and five views of
 * plain View or RView type. Both inflate overloads end in bind, which resolves the children in
 * declaration order and stops at the first missing one with an exception naming it. A returned
 * binding therefore has every field set, with the root cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class WeekSignDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RTextView btnRecharge;

    /**
     * Found by R.id.cls_title and assigned as an RConstraintLayout; a view of another type under
     * that ID fails the generic assignment with ClassCastException.
     */
    @NonNull
    public final RConstraintLayout clsTitle;

    @NonNull
    public final CommonRoundLayout crlContent;

    /**
     * rvContent and rvWeek are both RecyclerViews, told apart only by their IDs; bind looks up
     * rv_content before rv_week.
     */
    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final RecyclerView rvWeek;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    /**
     * vContent, vHeader and vSecond are typed as plain View, so callers get no subtype methods
     * without a cast.
     */
    @NonNull
    public final View vContent;

    @NonNull
    public final RView vFirst;

    @NonNull
    public final View vHeader;

    @NonNull
    public final View vSecond;

    @NonNull
    public final RView vThird;

    /**
     * Private; every instance comes from bind after thirteen null checks.
     */
    private WeekSignDialogBinding(@NonNull ConstraintLayout rootView,
        @NonNull RTextView btnRecharge, @NonNull RConstraintLayout clsTitle,
        @NonNull CommonRoundLayout crlContent, @NonNull RecyclerView rvContent,
        @NonNull RecyclerView rvWeek, @NonNull TextView tvFirst, @NonNull TextView tvSecond,
        @NonNull TextView tvThird, @NonNull View vContent, @NonNull RView vFirst,
        @NonNull View vHeader, @NonNull View vSecond, @NonNull RView vThird) {
        this.rootView = rootView;
        this.btnRecharge = btnRecharge;
        this.clsTitle = clsTitle;
        this.crlContent = crlContent;
        this.rvContent = rvContent;
        this.rvWeek = rvWeek;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.vContent = vContent;
        this.vFirst = vFirst;
        this.vHeader = vHeader;
        this.vSecond = vSecond;
        this.vThird = vThird;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeekSignDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeekSignDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent is used only to build layout params for
        // the root.
        View root = inflater.inflate(R.layout.mdr_record_dialog_week_sign, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeekSignDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // With thirteen lookups sharing one error path, id is reset before each one, so a break
        // always carries the failing ID.
        missingId: {
            id = R.id.btn_recharge;
            RTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.cls_title;
            RConstraintLayout clsTitle = ViewBindings.findChildViewById(rootView, id);
            if (clsTitle == null) {
                break missingId;
            }

            id = R.id.crl_content;
            CommonRoundLayout crlContent = ViewBindings.findChildViewById(rootView, id);
            if (crlContent == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.rv_week;
            RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
            if (rvWeek == null) {
                break missingId;
            }

            id = R.id.tv_first;
            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_third;
            TextView tvThird = ViewBindings.findChildViewById(rootView, id);
            if (tvThird == null) {
                break missingId;
            }

            id = R.id.v_content;
            View vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent == null) {
                break missingId;
            }

            id = R.id.v_first;
            RView vFirst = ViewBindings.findChildViewById(rootView, id);
            if (vFirst == null) {
                break missingId;
            }

            // Lookups run in the order shown, so when several views are missing only the earliest
            // one in this sequence is reported.
            id = R.id.v_header;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            id = R.id.v_second;
            View vSecond = ViewBindings.findChildViewById(rootView, id);
            if (vSecond == null) {
                break missingId;
            }

            id = R.id.v_third;
            RView vThird = ViewBindings.findChildViewById(rootView, id);
            if (vThird == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, only after all
            // thirteen children were found.
            return new WeekSignDialogBinding((ConstraintLayout) rootView, btnRecharge, clsTitle,
                crlContent, rvContent, rvWeek, tvFirst, tvSecond, tvThird, vContent, vFirst,
                vHeader, vSecond, vThird);
        }
        // Example: if v_first and v_third are both missing, the block breaks at v_first with id
        // equal to R.id.v_first, v_header through v_third are skipped, and only v_first is named
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
