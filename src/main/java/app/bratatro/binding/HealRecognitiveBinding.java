/*
 * Binds the mdr_bratatro_frag_heal_recognitive layout to typed fields covering several SVGA
 * animation views, text views, a ScrollView and a ViewPager2. Inflation goes through the
 * three-argument inflate, which creates the tree, optionally attaches it and delegates to bind.
 * bind resolves fifteen required children by id in a fixed order and only then calls the private
 * constructor. Any missing child aborts the bind with an exception naming it, so a returned
 * binding has every field set. The root LinearLayout is exposed both through getRoot and through
 * the public layout field.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class HealRecognitiveBinding implements ViewBinding {
    /**
     * Same object as layout; it is private so that getRoot, from the ViewBinding contract, is its
     * accessor.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final AssetsSVGAImageView dialogView1;
    @NonNull
    public final AssetsSVGAImageView dialogView2;
    @NonNull
    public final AssetsSVGAImageView dialogView3;
    @NonNull
    public final AssetsSVGAImageView lineView1;
    @NonNull
    public final AssetsSVGAImageView lineView2;
    @NonNull
    public final AssetsSVGAImageView recnNextView;
    @NonNull
    public final AssetsSVGAImageView recnPreView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Declared as plain TextView, unlike the AppCompatTextView fields below; bind assigns whatever
     * view carries the id to this type, so a type change in the layout must be matched here or a
     * ClassCastException follows.
     */
    @NonNull
    public final TextView ttContent;
    @NonNull
    public final TextView ttIllusion;
    @NonNull
    public final TextView ttIncentive;
    @NonNull
    public final AppCompatTextView tvIllusion;
    @NonNull
    public final AppCompatTextView tvIncentive;
    @NonNull
    public final ThinBoldTextView tvTitle;
    /**
     * Found like any other child; nothing in this binding sets an adapter, so any pages come from
     * a caller that supplies one.
     */
    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Called only from bind after every lookup succeeded; the argument order must match the call
     * there, because many parameters share a type and a swap would still compile.
     */
    private HealRecognitiveBinding(@NonNull LinearLayout root,
            @NonNull AssetsSVGAImageView dialogView1,
            @NonNull AssetsSVGAImageView dialogView2,
            @NonNull AssetsSVGAImageView dialogView3,
            @NonNull AssetsSVGAImageView lineView1,
            @NonNull AssetsSVGAImageView lineView2,
            @NonNull AssetsSVGAImageView recnNextView,
            @NonNull AssetsSVGAImageView recnPreView,
            @NonNull LinearLayout layout,
            @NonNull ScrollView scrollView,
            @NonNull TextView ttContent,
            @NonNull TextView ttIllusion,
            @NonNull TextView ttIncentive,
            @NonNull AppCompatTextView tvIllusion,
            @NonNull AppCompatTextView tvIncentive,
            @NonNull ThinBoldTextView tvTitle,
            @NonNull ViewPager2 vpContent) {
        this.root = root;
        this.dialogView1 = dialogView1;
        this.dialogView2 = dialogView2;
        this.dialogView3 = dialogView3;
        this.lineView1 = lineView1;
        this.lineView2 = lineView2;
        this.recnNextView = recnNextView;
        this.recnPreView = recnPreView;
        this.layout = layout;
        this.scrollView = scrollView;
        this.ttContent = ttContent;
        this.ttIllusion = ttIllusion;
        this.ttIncentive = ttIncentive;
        this.tvIllusion = tvIllusion;
        this.tvIncentive = tvIncentive;
        this.tvTitle = tvTitle;
        this.vpContent = vpContent;
    }

    /**
     * Convenience overload with no parent and no attachment.
     */
    @NonNull
    public static HealRecognitiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealRecognitiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can produce fitting layout params; the false
        // flag keeps attachment under this method's control.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_recognitive, parent, false);
        // addView is called on parent directly, so parent must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in declaration order and stops at the first absent one; a ClassCastException
     * results if the root or a found view has another type.
     */
    @NonNull
    public static HealRecognitiveBinding bind(@NonNull View rootView) {
        
        // Updated before each lookup so the error path below reports the id that failed.
        int id;
        missingId: {
            id = R.id.asi_dialog1;
            AssetsSVGAImageView dialogView1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogView1 == null) {
                break missingId;
            }

            id = R.id.asi_dialog2;
            AssetsSVGAImageView dialogView2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogView2 == null) {
                break missingId;
            }

            id = R.id.asi_dialog3;
            AssetsSVGAImageView dialogView3 = ViewBindings.findChildViewById(rootView, id);
            if (dialogView3 == null) {
                break missingId;
            }

            id = R.id.asi_line1;
            AssetsSVGAImageView lineView1 = ViewBindings.findChildViewById(rootView, id);
            if (lineView1 == null) {
                break missingId;
            }

            id = R.id.asi_line2;
            AssetsSVGAImageView lineView2 = ViewBindings.findChildViewById(rootView, id);
            if (lineView2 == null) {
                break missingId;
            }

            id = R.id.asi_recn_next;
            AssetsSVGAImageView recnNextView = ViewBindings.findChildViewById(rootView, id);
            if (recnNextView == null) {
                break missingId;
            }

            id = R.id.asi_recn_pre;
            AssetsSVGAImageView recnPreView = ViewBindings.findChildViewById(rootView, id);
            if (recnPreView == null) {
                break missingId;
            }

            // The root is cast instead of looked up, so this step has no null check; a root that
            // is not a LinearLayout throws ClassCastException here, after the seven animation
            // views were already resolved.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.scrollview;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tt_content;
            TextView ttContent = ViewBindings.findChildViewById(rootView, id);
            if (ttContent == null) {
                break missingId;
            }

            id = R.id.tt_illusion;
            TextView ttIllusion = ViewBindings.findChildViewById(rootView, id);
            if (ttIllusion == null) {
                break missingId;
            }

            id = R.id.tt_incentive;
            TextView ttIncentive = ViewBindings.findChildViewById(rootView, id);
            if (ttIncentive == null) {
                break missingId;
            }

            id = R.id.tv_illusion;
            AppCompatTextView tvIllusion = ViewBindings.findChildViewById(rootView, id);
            if (tvIllusion == null) {
                break missingId;
            }

            id = R.id.tv_incentive;
            AppCompatTextView tvIncentive = ViewBindings.findChildViewById(rootView, id);
            if (tvIncentive == null) {
                break missingId;
            }

            id = R.id.tv_title;
            ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // root and layout receive the same LinearLayout instance.
            return new HealRecognitiveBinding((LinearLayout) rootView, dialogView1, dialogView2,
                    dialogView3, lineView1, lineView2, recnNextView, recnPreView, layout,
                    scrollView, ttContent, ttIllusion, ttIncentive, tvIllusion, tvIncentive,tvTitle, vpContent);
                    
        }
        // Reached only through a break; for example, if every view through tt_illusion exists but
        // tt_incentive does not, id is R.id.tt_incentive and the exception message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Covariant override so callers get a LinearLayout without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
