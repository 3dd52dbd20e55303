/*
 * Exposes the week view layout's controls as typed fields on a ConstraintLayout root. Those
 * controls are two RView buttons, a calendar icon and label, a date label and a RecyclerView. An
 * instance comes only from bind, called directly on an existing root or through inflate, which
 * creates the tree first. bind looks up the six children in a fixed order and builds the binding
 * when every one exists; otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordFragHomeWeekBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnNext and btnPre share the type RView, so only the id keeps them apart. The constructor
     * takes them as rView, then rView2.
     */
    @NonNull
    public final RView btnNext;

    @NonNull
    public final RView btnPre;

    @NonNull
    public final ImageView ivCalendar;

    @NonNull
    public final RecyclerView rvWeek;

    @NonNull
    public final TextView tvCalendar;

    @NonNull
    public final TextView tvDate;

    /**
     * Swapping rView and rView2 here or in bind would still compile, since both are RView, yet
     * would wire next and previous the wrong way round. The two TextViews carry the same risk.
     */
    private RecordFragHomeWeekBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RView rView, @NonNull RView rView2, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.btnNext = rView;
        this.btnPre = rView2;
        this.ivCalendar = imageView;
        this.rvWeek = recyclerView;
        this.tvCalendar = textView;
        this.tvDate = textView2;
    }

    @NonNull
    public static RecordFragHomeWeekBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so no parent layout params are built for the root.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. Adding to it happens afterwards
     * and only when attachToParent is true, which needs a non-null viewGroup.
     */
    @NonNull
    public static RecordFragHomeWeekBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.mdr_record_frag_home_week, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be the layout root; it is cast to ConstraintLayout only after all six children
     * were found.
     */
    @NonNull
    public static RecordFragHomeWeekBinding bind(@NonNull View view) {
        String resourceName;
        // id is reassigned before each lookup, so on failure it holds the id that came back null.
        int id = R.id.btn_next;
        RView rView = ViewBindings.findChildViewById(view, id);
        if (rView != null) {
            id = R.id.btn_pre;
            RView rView2 = ViewBindings.findChildViewById(view, id);
            if (rView2 != null) {
                id = R.id.iv_calendar;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.rv_week;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.tv_calendar;
                        TextView textView = ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            // tv_date is the last check, so a tree holding everything else still
                            // fails here if it lacks this id.
                            id = R.id.tv_date;
                            TextView textView2 = ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // textView is tv_calendar and textView2 is tv_date, matching
                                // tvCalendar then tvDate in the constructor.
                                return new RecordFragHomeWeekBinding((ConstraintLayout) view, rView, rView2, imageView, recyclerView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_calendar is absent, id holds iv_calendar's value, and rv_week,
        // tv_calendar and tv_date are never checked.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
