/*
 * Binds the mdr_travel_dialog_travel_end layout, collecting ten child views under a
 * ConstraintLayout root: two AssetsSVGAImageViews, a Button, a FrameLayout, two ImageViews, an
 * inner ConstraintLayout, a ScrollView, an AppCompatTextView and a TextView. The inflate overloads
 * build the tree and delegate to bind, which resolves each child in a fixed order through ten
 * nested checks. A binding is returned only when all ten exist, and a single absent id aborts the
 * whole bind, so a partly filled binding is never created.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class TravelEndDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AssetsSVGAImageView asiBody;
    @NonNull
    public final AssetsSVGAImageView asiShine;
    @NonNull
    public final Button btnReceive;
    @NonNull
    public final FrameLayout flBody;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivMood;
    /**
     * llDesc has the same type as the root but is looked up by its own id, ll_desc, and stored
     * separately from rootView.
     */
    @NonNull
    public final ConstraintLayout llDesc;
    @NonNull
    public final ScrollView sclDesc;
    @NonNull
    public final AppCompatTextView tvBrief;
    @NonNull
    public final TextView tvName;

    private TravelEndDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView asiBody, @NonNull AssetsSVGAImageView asiShine, @NonNull Button btnReceive, @NonNull FrameLayout flBody, @NonNull ImageView ivArrow, @NonNull ImageView ivMood, @NonNull ConstraintLayout llDesc, @NonNull ScrollView sclDesc, @NonNull AppCompatTextView tvBrief, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.asiBody = asiBody;
        this.asiShine = asiShine;
        this.btnReceive = btnReceive;
        this.flBody = flBody;
        this.ivArrow = ivArrow;
        this.ivMood = ivMood;
        this.llDesc = llDesc;
        this.sclDesc = sclDesc;
        this.tvBrief = tvBrief;
        this.tvName = tvName;
    }

    @NonNull
    public static TravelEndDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TravelEndDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so bind receives the layout root. The parent, if any,
        // only provides layout params until the explicit addView, which needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.mdr_travel_dialog_travel_end, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelEndDialogBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, and the checks run in order from asi_body to
        // tv_name, so the thrown message names the earliest missing view. If both iv_arrow and
        // tv_name are absent, it reports iv_arrow.
        int id = R.id.asi_body;
        AssetsSVGAImageView asiBody = ViewBindings.findChildViewById(view, id);
        if (asiBody != null) {
            id = R.id.asi_shine;
            AssetsSVGAImageView asiShine = ViewBindings.findChildViewById(view, id);
            if (asiShine != null) {
                id = R.id.btn_receive;
                Button btnReceive = ViewBindings.findChildViewById(view, id);
                if (btnReceive != null) {
                    id = R.id.fl_body;
                    FrameLayout flBody = ViewBindings.findChildViewById(view, id);
                    if (flBody != null) {
                        id = R.id.iv_arrow;
                        ImageView ivArrow = ViewBindings.findChildViewById(view, id);
                        if (ivArrow != null) {
                            id = R.id.iv_mood;
                            ImageView ivMood = ViewBindings.findChildViewById(view, id);
                            if (ivMood != null) {
                                id = R.id.ll_desc;
                                ConstraintLayout llDesc = ViewBindings.findChildViewById(view, id);
                                if (llDesc != null) {
                                    id = R.id.scl_desc;
                                    ScrollView sclDesc = ViewBindings.findChildViewById(view, id);
                                    if (sclDesc != null) {
                                        id = R.id.tv_brief;
                                        AppCompatTextView tvBrief = ViewBindings.findChildViewById(view, id);
                                        if (tvBrief != null) {
                                            id = R.id.tv_name;
                                            TextView tvName = ViewBindings.findChildViewById(view, id);
                                            if (tvName != null) {
                                                // The root is cast only here, after all ten children
                                                // are found, so a root of another type throws
                                                // ClassCastException at this point.
                                                return new TravelEndDialogBinding((ConstraintLayout) view, asiBody, asiShine, btnReceive, flBody, ivArrow, ivMood, llDesc, sclDesc, tvBrief, tvName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any nested check fails; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
