/*
 * Binds a ConstraintLayout tree with twelve required descendants and exposes each as a final
 * field. These are a Button, a FrameLayout, two ImageViews, a LinearLayout, a ScrollView, a Space,
 * an AppCompatTextView and four WordItemView slots. Both inflate overloads end in bind, which
 * resolves the IDs strictly in the order listed there. The holder is built only when all twelve
 * are found. Otherwise the first missing ID is reported by name in a NullPointerException.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.WordItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartalkWordsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final FrameLayout flWords;

    @NonNull
    public final ImageView ivPopArrow;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final LinearLayout llRefresh;

    @NonNull
    public final ScrollView sclPop;

    @NonNull
    public final Space topSafe;

    @NonNull
    public final AppCompatTextView tvPop;

    /**
     * tw1 to tw4 are four separate fields bound from tw_1 to tw_4, checked in ascending order
     * after tvPop.
     */
    @NonNull
    public final WordItemView tw1;

    @NonNull
    public final WordItemView tw2;

    @NonNull
    public final WordItemView tw3;

    @NonNull
    public final WordItemView tw4;

    /**
     * Called only from bind once every lookup has returned non-null.
     */
    private StartalkWordsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull FrameLayout flWords, @NonNull ImageView ivPopArrow, @NonNull ImageView ivRefresh, @NonNull LinearLayout llRefresh, @NonNull ScrollView sclPop, @NonNull Space topSafe, @NonNull AppCompatTextView tvPop, @NonNull WordItemView tw1, @NonNull WordItemView tw2, @NonNull WordItemView tw3, @NonNull WordItemView tw4) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.flWords = flWords;
        this.ivPopArrow = ivPopArrow;
        this.ivRefresh = ivRefresh;
        this.llRefresh = llRefresh;
        this.sclPop = sclPop;
        this.topSafe = topSafe;
        this.tvPop = tvPop;
        this.tw1 = tw1;
        this.tw2 = tw2;
        this.tw3 = tw3;
        this.tw4 = tw4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartalkWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartalkWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_words, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartalkWordsBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id comes before its lookup, so leaving the block on a null result
        // leaves id naming the view that was not found. For example, if tw_3 is missing, the first
        // ten lookups succeed, tw_4 is never searched, and the exception names tw_3.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
                id = R.id.fl_words;
                FrameLayout flWords = ViewBindings.findChildViewById(rootView, id);
                if (flWords != null) {
                    id = R.id.iv_pop_arrow;
                    ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
                    if (ivPopArrow != null) {
                        id = R.id.iv_refresh;
                        ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
                        if (ivRefresh != null) {
                            id = R.id.ll_refresh;
                            LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
                            if (llRefresh != null) {
                                id = R.id.scl_pop;
                                ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
                                if (sclPop != null) {
                                    id = R.id.top_safe;
                                    Space topSafe = ViewBindings.findChildViewById(rootView, id);
                                    if (topSafe != null) {
                                        id = R.id.tv_pop;
                                        AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPop != null) {
                                            id = R.id.tw_1;
                                            WordItemView tw1 = ViewBindings.findChildViewById(rootView, id);
                                            if (tw1 != null) {
                                                id = R.id.tw_2;
                                                WordItemView tw2 = ViewBindings.findChildViewById(rootView, id);
                                                if (tw2 != null) {
                                                    id = R.id.tw_3;
                                                    WordItemView tw3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (tw3 != null) {
                                                        id = R.id.tw_4;
                                                        WordItemView tw4 = ViewBindings.findChildViewById(rootView, id);
                                                        if (tw4 != null) {
                                                            // The cast requires the root itself to be a
                                                            // ConstraintLayout. A root of another type throws
                                                            // ClassCastException here even when all twelve
                                                            // children were found.
                                                            return new StartalkWordsBinding((ConstraintLayout) rootView, btnConfirm, flWords, ivPopArrow, ivRefresh, llRefresh, sclPop, topSafe, tvPop, tw1, tw2, tw3, tw4);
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
                }
            }
        }
        // getResourceName converts the failing integer ID into its qualified package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
