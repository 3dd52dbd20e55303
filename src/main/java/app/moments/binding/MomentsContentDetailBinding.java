/*
 * Binds the moments content detail layout to typed fields: a picture indicator, a content text, a
 * time text and a picture pager under a ConstraintLayout root. Both inflate overloads build the
 * view and pass it to bind, which looks up each child by id and creates the binding only when all
 * four are found.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentsContentDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RTextView picIndicator;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ViewPager2 vpPic;

    private MomentsContentDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RTextView rTextView, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView, @NonNull ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.picIndicator = rTextView;
        this.tvContent = appCompatTextView;
        this.tvTime = textView;
        this.vpPic = viewPager2;
    }

    @NonNull
    public static MomentsContentDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MomentsContentDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent lets the inflater derive layout params from it while false keeps the
        // view detached; attaching happens below only on request, so a true attachToParent needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(R.layout.mdr_moments_vc_content_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MomentsContentDetailBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so a failure names the missing view: with
        // pic_indicator and tv_content found but tv_time absent, the message reports tv_time.
        int id = R.id.pic_indicator;
        RTextView rTextView = ViewBindings.findChildViewById(view, id);
        if (rTextView != null) {
            id = R.id.tv_content;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                id = R.id.tv_time;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.vp_pic;
                    ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, id);
                    if (viewPager2 != null) {
                        // The view given to bind must itself be the ConstraintLayout, or this cast
                        // fails.
                        return new MomentsContentDetailBinding((ConstraintLayout) view, rTextView, appCompatTextView, textView, viewPager2);
                    }
                }
            }
        }
        // Reached when any lookup returns null; the resource name comes from the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
