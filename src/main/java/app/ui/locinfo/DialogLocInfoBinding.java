/*
 * Wraps an inflated dialog layout and hands callers typed, non-null references to its views.
 * Callers get an instance through inflate, which inflates the layout resource and passes the
 * result to bind, or by calling bind on a view tree they already have. bind looks up each required
 * id under the root in a fixed order and passes all found views to the private constructor. The
 * first id it cannot find ends the walk with a NullPointerException that names that id. Once an
 * instance exists, its fields never change.
 */
package app.ui.locinfo;

import com.quanetia.moodtalker.world.R;

/**
 * Every field is final and set only by the private constructor, so an instance can be obtained
 * only through inflate or bind. Whoever holds the instance owns the view tree reachable from
 * getRoot.
 */
public final class DialogLocInfoBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view bind was called with, cast to ConstraintLayout, so the cast in bind fails if the
     * layout's root element is of another type. It is kept private and exposed only through
     * getRoot.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Found under id asi_light, the first id bind checks; if it is missing, the exception names
     * asi_light and no later id is looked up.
     */
    @androidx.annotation.NonNull
    public final com.quanetia.widgets.svga.AssetsSVGAImageView asiLight;
    @androidx.annotation.NonNull
    public final com.quanetia.widgets.svga.AssetsSVGAImageView asiNext;
    @androidx.annotation.NonNull
    public final com.quanetia.widgets.svga.AssetsSVGAImageView asiPop;
    /**
     * Found under id btn_input and typed as a LinearLayout. A different view class under that id
     * makes bind's cast throw ClassCastException instead of the missing-view NullPointerException.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout btnInput;
    /**
     * Typed as the library's RTextView, not a plain TextView, so the layout must declare that
     * class under btn_send for the cast in bind to succeed.
     */
    @androidx.annotation.NonNull
    public final com.ruffian.library.widget.RTextView btnSend;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clsContent;
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView clsDesc;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clsImg;
    /**
     * Typed as SoftInputConstraintLayout from another package, so that widget class must be on the
     * classpath for bind to cast the view under cls_input.
     */
    @androidx.annotation.NonNull
    public final com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout clsInput;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clsLawn;
    @androidx.annotation.NonNull
    public final com.ruffian.library.widget.RConstraintLayout clsPanel;
    /**
     * The one REditText in the binding, found under et_text. This class only stores the reference
     * and reads or writes no text itself.
     */
    @androidx.annotation.NonNull
    public final com.ruffian.library.widget.REditText etText;
    /**
     * A FragmentContainerView found under frag_talker. This class adds and removes no fragments;
     * it only keeps the container reference.
     */
    @androidx.annotation.NonNull
    public final androidx.fragment.app.FragmentContainerView fragTalker;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivBack;
    @androidx.annotation.NonNull
    public final com.quanetia.widgets.svga.AssetsSVGAImageView ivFirefly;
    @androidx.annotation.NonNull
    public final com.quanetia.widgets.svga.AssetsSVGAImageView ivFlower;
    @androidx.annotation.NonNull
    public final com.quanetia.widgets.svga.AssetsSVGAImageView ivHouse;
    /**
     * Typed as RImageView, unlike ivBack and ivLawn, which are plain ImageViews, so each of these
     * three ids needs its own matching class in the layout.
     */
    @androidx.annotation.NonNull
    public final com.ruffian.library.widget.RImageView ivImg;
    @androidx.annotation.NonNull
    public final com.quanetia.widgets.svga.AssetsSVGAImageView ivLamp;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivLawn;
    @androidx.annotation.NonNull
    public final com.quanetia.widgets.svga.AssetsSVGAImageView ivTree;
    /**
     * Two fields share the NestedScrollView type: clsDesc from cls_desc and sclOptions from
     * scl_options. They are told apart only by their position in the constructor call.
     */
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView sclOptions;
    /**
     * A Space found under space_top. bind requires it like every other view, so removing it from
     * the layout makes bind throw even though nothing here reads it.
     */
    @androidx.annotation.NonNull
    public final android.widget.Space spaceTop;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvName;
    /**
     * The field names differ from their ids: optionView1, optionView2 and optionView3 come from
     * v_option1, v_option2 and v_option3. Renaming a field does not change the id bind looks up.
     */
    @androidx.annotation.NonNull
    public final com.quanetia.moodtalker.world.widget.LocOptionView optionView1;
    @androidx.annotation.NonNull
    public final com.quanetia.moodtalker.world.widget.LocOptionView optionView2;
    /**
     * Found under v_option3, the last id bind checks before it builds the binding, so it is found
     * only once every earlier lookup has returned a view.
     */
    @androidx.annotation.NonNull
    public final com.quanetia.moodtalker.world.widget.LocOptionView optionView3;

    /**
     * The parameters are positional, and many share a type; asiLight, asiNext and asiPop are all
     * AssetsSVGAImageView, for example. If two same-typed arguments are swapped in the call inside
     * bind, the code still compiles but the fields point at the wrong views, so the order here
     * must match the order of that call.
     */
    private DialogLocInfoBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                             @androidx.annotation.NonNull com.quanetia.widgets.svga.AssetsSVGAImageView asiLight,
                             @androidx.annotation.NonNull com.quanetia.widgets.svga.AssetsSVGAImageView asiNext,
                             @androidx.annotation.NonNull com.quanetia.widgets.svga.AssetsSVGAImageView asiPop,
                             @androidx.annotation.NonNull android.widget.LinearLayout btnInput,
                             @androidx.annotation.NonNull com.ruffian.library.widget.RTextView btnSend,
                             @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clsContent,
                             @androidx.annotation.NonNull androidx.core.widget.NestedScrollView clsDesc,
                             @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clsImg,
                             @androidx.annotation.NonNull com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout clsInput,
                             @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clsLawn,
                             @androidx.annotation.NonNull com.ruffian.library.widget.RConstraintLayout clsPanel,
                             @androidx.annotation.NonNull com.ruffian.library.widget.REditText etText,
                             @androidx.annotation.NonNull androidx.fragment.app.FragmentContainerView fragTalker,
                             @androidx.annotation.NonNull android.widget.ImageView ivBack,
                             @androidx.annotation.NonNull com.quanetia.widgets.svga.AssetsSVGAImageView ivFirefly,
                             @androidx.annotation.NonNull com.quanetia.widgets.svga.AssetsSVGAImageView ivFlower,
                             @androidx.annotation.NonNull com.quanetia.widgets.svga.AssetsSVGAImageView ivHouse,
                             @androidx.annotation.NonNull com.ruffian.library.widget.RImageView ivImg,
                             @androidx.annotation.NonNull com.quanetia.widgets.svga.AssetsSVGAImageView ivLamp,
                             @androidx.annotation.NonNull android.widget.ImageView ivLawn,
                             @androidx.annotation.NonNull com.quanetia.widgets.svga.AssetsSVGAImageView ivTree,
                             @androidx.annotation.NonNull androidx.core.widget.NestedScrollView sclOptions,
                             @androidx.annotation.NonNull android.widget.Space spaceTop,
                             @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvDesc,
                             @androidx.annotation.NonNull android.widget.TextView tvName,
                             @androidx.annotation.NonNull com.quanetia.moodtalker.world.widget.LocOptionView optionView1,
                             @androidx.annotation.NonNull com.quanetia.moodtalker.world.widget.LocOptionView optionView2,
                             @androidx.annotation.NonNull com.quanetia.moodtalker.world.widget.LocOptionView optionView3) {
        // The constructor does no null checks of its own; the non-null promise on each field rests
        // on bind having rejected every null lookup before this constructor runs.
        this.rootView = rootView;
        this.asiLight = asiLight;
        this.asiNext = asiNext;
        this.asiPop = asiPop;
        this.btnInput = btnInput;
        this.btnSend = btnSend;
        this.clsContent = clsContent;
        this.clsDesc = clsDesc;
        this.clsImg = clsImg;
        this.clsInput = clsInput;
        this.clsLawn = clsLawn;
        this.clsPanel = clsPanel;
        this.etText = etText;
        this.fragTalker = fragTalker;
        this.ivBack = ivBack;
        this.ivFirefly = ivFirefly;
        this.ivFlower = ivFlower;
        this.ivHouse = ivHouse;
        this.ivImg = ivImg;
        this.ivLamp = ivLamp;
        this.ivLawn = ivLawn;
        this.ivTree = ivTree;
        this.sclOptions = sclOptions;
        this.spaceTop = spaceTop;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        // The three option views are stored last, matching the order in which bind looks them up
        // and then passes them on.
        this.optionView1 = optionView1;
        this.optionView2 = optionView2;
        this.optionView3 = optionView3;
    }

    /**
     * Implements the ViewBinding contract: callers use this view, for example as a dialog's
     * content view, and reach the child views through the public fields.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, so it is the inflated root and never
        // its parent.
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the root then gets no layout params from a parent,
     * and the caller attaches it wherever it needs it.
     */
    @androidx.annotation.NonNull
    public static DialogLocInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the addView branch of the
        // three-argument overload is never taken on this path.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it. When
     * it is false, parent may be null and only shapes the inflated root's layout params.
     */
    @androidx.annotation.NonNull
    public static DialogLocInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when the caller asked to attach. With a non-null
        // parent, LayoutInflater still builds layout params from it, but it returns the inflated
        // view itself rather than the parent, and bind needs the inflated view.
        android.view.View root = inflater.inflate(com.quanetia.moodtalker.world.R.layout.mdr_world_dialog_loc_info, parent, false);
        // Attaching is done here by hand after inflation, so the result is attached the same way
        // LayoutInflater would attach it, while root stays the layout's own top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing or wrongly typed view makes this call throw, and the root may already have
        // been added to parent by then, so a failure here can leave a partly used view in the
        // parent.
        return bind(root);
    }

    /**
     * Also usable on a view the caller inflated itself, for example one set as a dialog's content.
     * The argument must be the layout's root, since it is cast to ConstraintLayout when the
     * binding is built.
     */
    @androidx.annotation.NonNull
    public static DialogLocInfoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Tracks the id of the lookup now in progress. Because each branch sets it before
        // searching, when a lookup returns null, id still holds that id for the message at the
        // end.
        int id;
        id = R.id.asi_light;
        // Each lookup goes through ViewBindings.findChildViewById under rootView, then is cast to
        // the field's declared type; a view of another class under the right id throws
        // ClassCastException right here.
        com.quanetia.widgets.svga.AssetsSVGAImageView asiLight = (com.quanetia.widgets.svga.AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // Each found view opens one more nested if, so the return statement runs only when all 29
        // lookups succeed, and any null skips straight past every remaining block to the throw.
        if (asiLight != null) {
            id = R.id.asi_next;
            com.quanetia.widgets.svga.AssetsSVGAImageView asiNext = (com.quanetia.widgets.svga.AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (asiNext != null) {
                id = R.id.asi_pop;
                com.quanetia.widgets.svga.AssetsSVGAImageView asiPop = (com.quanetia.widgets.svga.AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (asiPop != null) {
                    id = R.id.btn_input;
                    android.widget.LinearLayout btnInput = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (btnInput != null) {
                        id = R.id.btn_send;
                        com.ruffian.library.widget.RTextView btnSend = (com.ruffian.library.widget.RTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (btnSend != null) {
                            id = R.id.cls_content;
                            androidx.constraintlayout.widget.ConstraintLayout clsContent = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (clsContent != null) {
                                id = R.id.cls_desc;
                                androidx.core.widget.NestedScrollView clsDesc = (androidx.core.widget.NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (clsDesc != null) {
                                    id = R.id.cls_img;
                                    androidx.constraintlayout.widget.ConstraintLayout clsImg = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (clsImg != null) {
                                        // Checked in the same way as the lookups before it; if,
                                        // for example, cls_content through cls_img all exist but
                                        // cls_input does not, id is R.id.cls_input when control
                                        // reaches the throw.
                                        id = R.id.cls_input;
                                        com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout clsInput = (com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (clsInput != null) {
                                            id = R.id.cls_lawn;
                                            androidx.constraintlayout.widget.ConstraintLayout clsLawn = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (clsLawn != null) {
                                                id = R.id.cls_panel;
                                                com.ruffian.library.widget.RConstraintLayout clsPanel = (com.ruffian.library.widget.RConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (clsPanel != null) {
                                                    id = R.id.et_text;
                                                    com.ruffian.library.widget.REditText etText = (com.ruffian.library.widget.REditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (etText != null) {
                                                        // The fragment container is checked like any other
                                                        // view; the binding does not ask whether a fragment
                                                        // is present in it, only whether the container
                                                        // exists.
                                                        id = R.id.frag_talker;
                                                        androidx.fragment.app.FragmentContainerView fragTalker = (androidx.fragment.app.FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (fragTalker != null) {
                                                            id = R.id.iv_back;
                                                            android.widget.ImageView ivBack = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (ivBack != null) {
                                                                id = R.id.iv_firefly;
                                                                com.quanetia.widgets.svga.AssetsSVGAImageView ivFirefly = (com.quanetia.widgets.svga.AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (ivFirefly != null) {
                                                                    id = R.id.iv_flower;
                                                                    com.quanetia.widgets.svga.AssetsSVGAImageView ivFlower = (com.quanetia.widgets.svga.AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivFlower != null) {
                                                                        id = R.id.iv_house;
                                                                        com.quanetia.widgets.svga.AssetsSVGAImageView ivHouse = (com.quanetia.widgets.svga.AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivHouse != null) {
                                                                            id = R.id.iv_img;
                                                                            com.ruffian.library.widget.RImageView ivImg = (com.ruffian.library.widget.RImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivImg != null) {
                                                                                id = R.id.iv_lamp;
                                                                                com.quanetia.widgets.svga.AssetsSVGAImageView ivLamp = (com.quanetia.widgets.svga.AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (ivLamp != null) {
                                                                                    // ivLawn is a plain ImageView while ivLamp and
                                                                                    // ivTree around it are AssetsSVGAImageView, so
                                                                                    // swapping the view class in the layout for one of
                                                                                    // these ids breaks the cast rather than the null
                                                                                    // check.
                                                                                    id = R.id.iv_lawn;
                                                                                    android.widget.ImageView ivLawn = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (ivLawn != null) {
                                                                                        id = R.id.iv_tree;
                                                                                        com.quanetia.widgets.svga.AssetsSVGAImageView ivTree = (com.quanetia.widgets.svga.AssetsSVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (ivTree != null) {
                                                                                            id = R.id.scl_options;
                                                                                            androidx.core.widget.NestedScrollView sclOptions = (androidx.core.widget.NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            if (sclOptions != null) {
                                                                                                id = R.id.space_top;
                                                                                                android.widget.Space spaceTop = (android.widget.Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (spaceTop != null) {
                                                                                                    id = R.id.tv_desc;
                                                                                                    androidx.appcompat.widget.AppCompatTextView tvDesc = (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvDesc != null) {
                                                                                                        id = R.id.tv_name;
                                                                                                        android.widget.TextView tvName = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvName != null) {
                                                                                                            // The three option lookups use the v_option ids; a
                                                                                                            // layout that still has option views under other ids
                                                                                                            // fails here with the message naming v_option1.
                                                                                                            id = R.id.v_option1;
                                                                                                            com.quanetia.moodtalker.world.widget.LocOptionView optionView1 = (com.quanetia.moodtalker.world.widget.LocOptionView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (optionView1 != null) {
                                                                                                                id = R.id.v_option2;
                                                                                                                com.quanetia.moodtalker.world.widget.LocOptionView optionView2 = (com.quanetia.moodtalker.world.widget.LocOptionView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (optionView2 != null) {
                                                                                                                    id = R.id.v_option3;
                                                                                                                    com.quanetia.moodtalker.world.widget.LocOptionView optionView3 = (com.quanetia.moodtalker.world.widget.LocOptionView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (optionView3 != null) {
                                                                                                                        // Reached only after every lookup has returned a
                                                                                                                        // view. rootView is cast here, so a root that is not
                                                                                                                        // a ConstraintLayout fails after all the child
                                                                                                                        // lookups have succeeded.
                                                                                                                        return new DialogLocInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                                                                                                                                asiLight,
                                                                                                                                asiNext,
                                                                                                                                asiPop,
                                                                                                                                btnInput,
                                                                                                                                btnSend,
                                                                                                                                clsContent,
                                                                                                                                clsDesc,
                                                                                                                                clsImg,
                                                                                                                                clsInput,
                                                                                                                                clsLawn,
                                                                                                                                clsPanel,
                                                                                                                                etText,
                                                                                                                                fragTalker,
                                                                                                                                ivBack,
                                                                                                                                ivFirefly,
                                                                                                                                ivFlower,
                                                                                                                                ivHouse,
                                                                                                                                ivImg,
                                                                                                                                ivLamp,
                                                                                                                                ivLawn,
                                                                                                                                ivTree,
                                                                                                                                sclOptions,
                                                                                                                                spaceTop,
                                                                                                                                tvDesc,
                                                                                                                                tvName,
                                                                                                                                optionView1,
                                                                                                                                optionView2,
                                                                                                                                optionView3);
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
            }
        }
        // Reached as soon as one lookup returns null. getResourceName turns the int id into a
        // readable name of the form package:id/entry; with asi_light present and asi_next missing,
        // the message ends in id/asi_next. If the id is not a known resource, getResourceName
        // throws its own exception in place of this one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
