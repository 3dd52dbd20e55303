/*
 * Binds the views of layout mdr_record_frag_detail_header to typed fields so callers can reach
 * them without looking up IDs themselves. The inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up every required child by ID, and only if all
 * of them are found does it call the private constructor, which stores each one. Any ID that is
 * not found stops the lookup and throws, so a caller either gets an object with every field set or
 * gets an exception. The object holds view references only; nothing in it changes after
 * construction.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.widget.IconLineLayout;
import com.quanetia.moodtalker.bratatro.widget.InnerSuggestView;
import com.quanetia.moodtalker.bratatro.widget.InsightCardSaveView;
import com.quanetia.moodtalker.bratatro.widget.MoodBendLineView;
import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so that generic code can take the root via getRoot; the 65 public fields
 * are child views of that root.
 */
public final class MdrRecordFragDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed ConstraintLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field that follows, this is assigned once in the constructor and is non-null
   * whenever an instance exists, because bind throws before construction if any lookup returns
   * null.
   */
  @NonNull
  public final ImageView authorView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final ImageView btnSave;

  /**
   * One of three MoodBendLineView fields, along with innerChartMood and saveInnerChartMood; each
   * is bound to its own ID, so updating one does not touch the others.
   */
  @NonNull
  public final MoodBendLineView chartMood;

  /**
   * Held with its layout type, ConstraintLayout, so its children stay reachable only through the
   * separate fields of this class, not through this reference.
   */
  @NonNull
  public final ConstraintLayout clsChart;

  @NonNull
  public final ConstraintLayout clsDiary;

  @NonNull
  public final ConstraintLayout clsInner;

  @NonNull
  public final ConstraintLayout clsInsightcard;

  @NonNull
  public final ConstraintLayout clsNoteDiary;

  @NonNull
  public final ConstraintLayout clsOldDiary;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView dayView;

  @NonNull
  public final ImageView descView;

  @NonNull
  public final ImageView eggView;

  @NonNull
  public final FrameLayout flInner;

  /**
   * Declared as ConstraintLayout, not FrameLayout, and bind looks it up with that type, so the
   * layout element with this ID must be a ConstraintLayout or a subclass of it, or bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flNote;

  @NonNull
  public final FrameLayout flOuter;

  @NonNull
  public final FrameLayout flSave;

  /**
   * Only the container view is held; nothing in this class adds, finds or replaces a fragment
   * inside it. fvCard below is the other FragmentContainerView.
   */
  @NonNull
  public final FragmentContainerView fragRecommend;

  @NonNull
  public final FragmentContainerView fvCard;

  @NonNull
  public final ConstraintLayout innerChart;

  @NonNull
  public final MoodBendLineView innerChartMood;

  @NonNull
  public final ConstraintLayout innerContainer;

  /**
   * One of four InnerSuggestView fields, along with istInner, saveInnerIstSuggest and saveSuggest,
   * each with a distinct ID.
   */
  @NonNull
  public final InnerSuggestView innerIstSuggest;

  @NonNull
  public final ImageView innerMood;

  @NonNull
  public final TextView innerMoodName;

  /**
   * One of three IconLineLayout fields, along with saveInnerTagLayout and tagLayout.
   */
  @NonNull
  public final IconLineLayout innerTagLayout;

  @NonNull
  public final TextView innerTitle;

  @NonNull
  public final InnerSuggestView istInner;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final ImageView ivInsightcardAvatar;

  @NonNull
  public final ImageView ivMood;

  /**
   * Also a ConstraintLayout despite its prefix; code that casts it to another layout type would
   * fail at run time.
   */
  @NonNull
  public final ConstraintLayout llSummary;

  @NonNull
  public final ImageView monthView;

  /**
   * Typed as plain View, so only the base View API is available here without a cast.
   */
  @NonNull
  public final View saveBottom;

  @NonNull
  public final ConstraintLayout saveInner2;

  @NonNull
  public final MoodBendLineView saveInnerChartMood;

  @NonNull
  public final InnerSuggestView saveInnerIstSuggest;

  @NonNull
  public final IconLineLayout saveInnerTagLayout;

  @NonNull
  public final TextView saveInnerTitle;

  @NonNull
  public final ImageView saveLogo;

  @NonNull
  public final InnerSuggestView saveSuggest;

  @NonNull
  public final FrameLayout shareBgView;

  @NonNull
  public final ImageView shareContentView;

  @NonNull
  public final ImageView shareLogoView;

  @NonNull
  public final ConstraintLayout shareView;

  @NonNull
  public final IconLineLayout tagLayout;

  @NonNull
  public final ImageView timeView;

  @NonNull
  public final ImageView titleView;

  @NonNull
  public final ImageView topLine;

  /**
   * The only field typed RTextView, a TextView subclass from the com.ruffian widget library
   * imported above.
   */
  @NonNull
  public final RTextView tvDate;

  @NonNull
  public final AppCompatTextView tvInner;

  @NonNull
  public final TextView tvInnerTitle;

  /**
   * First of three AppCompatTextView fields bound to three separate IDs, _tag1 to _tag3; tvPop1 to
   * tvPop3 follow the same pattern.
   */
  @NonNull
  public final AppCompatTextView tvInsightcardTag1;

  @NonNull
  public final AppCompatTextView tvInsightcardTag2;

  @NonNull
  public final AppCompatTextView tvInsightcardTag3;

  @NonNull
  public final AppCompatTextView tvOuter;

  @NonNull
  public final TextView tvOuterTitle;

  @NonNull
  public final AppCompatTextView tvPop1;

  @NonNull
  public final AppCompatTextView tvPop2;

  @NonNull
  public final AppCompatTextView tvPop3;

  @NonNull
  public final AppCompatTextView tvSummary;

  /**
   * The only InsightCardSaveView field.
   */
  @NonNull
  public final InsightCardSaveView vSave;

  /**
   * Last field, and also the last ID that bind checks, so it is only looked up once all the others
   * have been found.
   */
  @NonNull
  public final ImageView weekView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all 65
   * lookups have returned non-null. The arguments are positional, so adding a view means adding a
   * parameter, a field and an argument to the call in bind in matching order.
   */
  private MdrRecordFragDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorView, @NonNull ImageView bottomLine, @NonNull ImageView btnSave,
      @NonNull MoodBendLineView chartMood, @NonNull ConstraintLayout clsChart,
      @NonNull ConstraintLayout clsDiary, @NonNull ConstraintLayout clsInner,
      @NonNull ConstraintLayout clsInsightcard, @NonNull ConstraintLayout clsNoteDiary,
      @NonNull ConstraintLayout clsOldDiary, @NonNull ConstraintLayout contentView,
      @NonNull ImageView dayView, @NonNull ImageView descView, @NonNull ImageView eggView,
      @NonNull FrameLayout flInner, @NonNull ConstraintLayout flNote, @NonNull FrameLayout flOuter,
      @NonNull FrameLayout flSave, @NonNull FragmentContainerView fragRecommend,
      @NonNull FragmentContainerView fvCard, @NonNull ConstraintLayout innerChart,
      @NonNull MoodBendLineView innerChartMood, @NonNull ConstraintLayout innerContainer,
      @NonNull InnerSuggestView innerIstSuggest, @NonNull ImageView innerMood,
      @NonNull TextView innerMoodName, @NonNull IconLineLayout innerTagLayout,
      @NonNull TextView innerTitle, @NonNull InnerSuggestView istInner,
      @NonNull ImageView ivDownload, @NonNull ImageView ivEgg,
      @NonNull ImageView ivInsightcardAvatar, @NonNull ImageView ivMood,
      @NonNull ConstraintLayout llSummary, @NonNull ImageView monthView,
      @NonNull View saveBottom, @NonNull ConstraintLayout saveInner2,
      @NonNull MoodBendLineView saveInnerChartMood, @NonNull InnerSuggestView saveInnerIstSuggest,
      @NonNull IconLineLayout saveInnerTagLayout, @NonNull TextView saveInnerTitle,
      @NonNull ImageView saveLogo, @NonNull InnerSuggestView saveSuggest,
      @NonNull FrameLayout shareBgView, @NonNull ImageView shareContentView,
      @NonNull ImageView shareLogoView, @NonNull ConstraintLayout shareView,
      @NonNull IconLineLayout tagLayout, @NonNull ImageView timeView,
      @NonNull ImageView titleView, @NonNull ImageView topLine, @NonNull RTextView tvDate,
      @NonNull AppCompatTextView tvInner, @NonNull TextView tvInnerTitle,
      @NonNull AppCompatTextView tvInsightcardTag1, @NonNull AppCompatTextView tvInsightcardTag2,
      @NonNull AppCompatTextView tvInsightcardTag3, @NonNull AppCompatTextView tvOuter,
      @NonNull TextView tvOuterTitle, @NonNull AppCompatTextView tvPop1,
      @NonNull AppCompatTextView tvPop2, @NonNull AppCompatTextView tvPop3,
      @NonNull AppCompatTextView tvSummary, @NonNull InsightCardSaveView vSave,
      @NonNull ImageView weekView) {
    // Stores the root that bind cast to ConstraintLayout; getRoot returns exactly this reference.
    this.rootView = rootView;
    this.authorView = authorView;
    this.bottomLine = bottomLine;
    this.btnSave = btnSave;
    this.chartMood = chartMood;
    this.clsChart = clsChart;
    this.clsDiary = clsDiary;
    this.clsInner = clsInner;
    this.clsInsightcard = clsInsightcard;
    this.clsNoteDiary = clsNoteDiary;
    this.clsOldDiary = clsOldDiary;
    this.contentView = contentView;
    this.dayView = dayView;
    this.descView = descView;
    this.eggView = eggView;
    this.flInner = flInner;
    this.flNote = flNote;
    this.flOuter = flOuter;
    this.flSave = flSave;
    this.fragRecommend = fragRecommend;
    this.fvCard = fvCard;
    this.innerChart = innerChart;
    this.innerChartMood = innerChartMood;
    this.innerContainer = innerContainer;
    this.innerIstSuggest = innerIstSuggest;
    this.innerMood = innerMood;
    this.innerMoodName = innerMoodName;
    this.innerTagLayout = innerTagLayout;
    this.innerTitle = innerTitle;
    this.istInner = istInner;
    this.ivDownload = ivDownload;
    this.ivEgg = ivEgg;
    this.ivInsightcardAvatar = ivInsightcardAvatar;
    this.ivMood = ivMood;
    this.llSummary = llSummary;
    this.monthView = monthView;
    this.saveBottom = saveBottom;
    this.saveInner2 = saveInner2;
    this.saveInnerChartMood = saveInnerChartMood;
    this.saveInnerIstSuggest = saveInnerIstSuggest;
    this.saveInnerTagLayout = saveInnerTagLayout;
    this.saveInnerTitle = saveInnerTitle;
    this.saveLogo = saveLogo;
    this.saveSuggest = saveSuggest;
    this.shareBgView = shareBgView;
    this.shareContentView = shareContentView;
    this.shareLogoView = shareLogoView;
    this.shareView = shareView;
    this.tagLayout = tagLayout;
    this.timeView = timeView;
    this.titleView = titleView;
    this.topLine = topLine;
    this.tvDate = tvDate;
    this.tvInner = tvInner;
    this.tvInnerTitle = tvInnerTitle;
    this.tvInsightcardTag1 = tvInsightcardTag1;
    this.tvInsightcardTag2 = tvInsightcardTag2;
    this.tvInsightcardTag3 = tvInsightcardTag3;
    this.tvOuter = tvOuter;
    this.tvOuterTitle = tvOuterTitle;
    this.tvPop1 = tvPop1;
    this.tvPop2 = tvPop2;
    this.tvPop3 = tvPop3;
    this.tvSummary = tvSummary;
    this.vSave = vSave;
    this.weekView = weekView;
  }

  /**
   * Returns the outermost view of the inflated layout, typed ConstraintLayout rather than the View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. Because LayoutInflater then has no parent, the
   * layout_ attributes on the root element are not turned into layout params, so the caller must
   * supply params when adding the root somewhere.
   */
  @NonNull
  public static MdrRecordFragDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not passed to LayoutInflater; the parent is only used to create matching
   * layout params, and adding happens below. If attachToParent is true and parent is null, the
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static MdrRecordFragDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself rather than parent, which
    // is the view bind needs to cast and search.
    View root = inflater.inflate(R.layout.mdr_record_frag_detail_header, parent, false);
    // Adding the root only after inflating keeps the same return path for both cases; the view is
    // attached before bind runs, and bind does not depend on whether it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind surfaces here as an exception; the root may already have been
    // added to parent by then.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or at least a ConstraintLayout containing every
   * required ID, because the lookups search only below rootView and the cast in the constructor
   * call expects a ConstraintLayout.
   */
  @NonNull
  public static MdrRecordFragDetailHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the
    // block and its ID is reported.
    int id;
    // A labelled block used as a single exit: every failed lookup breaks to the code after the
    // block, and the only normal way out is the return at its end.
    missingId: {
      // id is set before each lookup, so when a break happens it still holds the ID that failed.
      // For example, if authorView, bottomLine, btnSave, chart_mood and cls_chart are found but
      // clsDiary is not, id is R.id.clsDiary at the break and the message names that entry.
      id = R.id.authorView;
      // findChildViewById returns a generic type inferred from this variable; if the view with
      // this ID has a different class, the assignment fails with a ClassCastException instead of
      // returning null.
      ImageView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chart_mood;
      MoodBendLineView chartMood = ViewBindings.findChildViewById(rootView, id);
      if (chartMood == null) {
        break missingId;
      }

      id = R.id.cls_chart;
      ConstraintLayout clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      id = R.id.clsDiary;
      ConstraintLayout clsDiary = ViewBindings.findChildViewById(rootView, id);
      if (clsDiary == null) {
        break missingId;
      }

      id = R.id.cls_inner;
      ConstraintLayout clsInner = ViewBindings.findChildViewById(rootView, id);
      if (clsInner == null) {
        break missingId;
      }

      id = R.id.cls_insightcard;
      ConstraintLayout clsInsightcard = ViewBindings.findChildViewById(rootView, id);
      if (clsInsightcard == null) {
        break missingId;
      }

      id = R.id.clsNoteDiary;
      ConstraintLayout clsNoteDiary = ViewBindings.findChildViewById(rootView, id);
      if (clsNoteDiary == null) {
        break missingId;
      }

      id = R.id.clsOldDiary;
      ConstraintLayout clsOldDiary = ViewBindings.findChildViewById(rootView, id);
      if (clsOldDiary == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dayView;
      ImageView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.descView;
      ImageView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.eggView;
      ImageView eggView = ViewBindings.findChildViewById(rootView, id);
      if (eggView == null) {
        break missingId;
      }

      // The order of lookups only decides which missing ID is reported when several are absent;
      // only the first one found to be missing is ever reported.
      id = R.id.fl_inner;
      FrameLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.flNote;
      ConstraintLayout flNote = ViewBindings.findChildViewById(rootView, id);
      if (flNote == null) {
        break missingId;
      }

      id = R.id.fl_outer;
      FrameLayout flOuter = ViewBindings.findChildViewById(rootView, id);
      if (flOuter == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.frag_recommend;
      FragmentContainerView fragRecommend = ViewBindings.findChildViewById(rootView, id);
      if (fragRecommend == null) {
        break missingId;
      }

      id = R.id.fv_card;
      FragmentContainerView fvCard = ViewBindings.findChildViewById(rootView, id);
      if (fvCard == null) {
        break missingId;
      }

      id = R.id.inner_chart;
      ConstraintLayout innerChart = ViewBindings.findChildViewById(rootView, id);
      if (innerChart == null) {
        break missingId;
      }

      id = R.id.inner_chart_mood;
      MoodBendLineView innerChartMood = ViewBindings.findChildViewById(rootView, id);
      if (innerChartMood == null) {
        break missingId;
      }

      id = R.id.inner_container;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.inner_ist_suggest;
      InnerSuggestView innerIstSuggest = ViewBindings.findChildViewById(rootView, id);
      if (innerIstSuggest == null) {
        break missingId;
      }

      id = R.id.inner_mood;
      ImageView innerMood = ViewBindings.findChildViewById(rootView, id);
      if (innerMood == null) {
        break missingId;
      }

      id = R.id.inner_mood_name;
      TextView innerMoodName = ViewBindings.findChildViewById(rootView, id);
      if (innerMoodName == null) {
        break missingId;
      }

      id = R.id.inner_tag_layout;
      IconLineLayout innerTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerTagLayout == null) {
        break missingId;
      }

      id = R.id.inner_title;
      TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }

      id = R.id.ist_inner;
      InnerSuggestView istInner = ViewBindings.findChildViewById(rootView, id);
      if (istInner == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_egg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.iv_insightcard_avatar;
      ImageView ivInsightcardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInsightcardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ll_summary;
      ConstraintLayout llSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.monthView;
      ImageView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.save_bottom;
      // Looked up as View, so any view type with this ID passes the type check.
      View saveBottom = ViewBindings.findChildViewById(rootView, id);
      if (saveBottom == null) {
        break missingId;
      }

      id = R.id.save_inner2;
      ConstraintLayout saveInner2 = ViewBindings.findChildViewById(rootView, id);
      if (saveInner2 == null) {
        break missingId;
      }

      id = R.id.save_inner_chart_mood;
      MoodBendLineView saveInnerChartMood = ViewBindings.findChildViewById(rootView, id);
      if (saveInnerChartMood == null) {
        break missingId;
      }

      id = R.id.save_inner_ist_suggest;
      InnerSuggestView saveInnerIstSuggest = ViewBindings.findChildViewById(rootView, id);
      if (saveInnerIstSuggest == null) {
        break missingId;
      }

      id = R.id.save_inner_tag_layout;
      IconLineLayout saveInnerTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveInnerTagLayout == null) {
        break missingId;
      }

      id = R.id.save_inner_title;
      TextView saveInnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveInnerTitle == null) {
        break missingId;
      }

      id = R.id.saveLogo;
      ImageView saveLogo = ViewBindings.findChildViewById(rootView, id);
      if (saveLogo == null) {
        break missingId;
      }

      id = R.id.save_suggest;
      InnerSuggestView saveSuggest = ViewBindings.findChildViewById(rootView, id);
      if (saveSuggest == null) {
        break missingId;
      }

      id = R.id.shareBgView;
      FrameLayout shareBgView = ViewBindings.findChildViewById(rootView, id);
      if (shareBgView == null) {
        break missingId;
      }

      id = R.id.shareContentView;
      ImageView shareContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareContentView == null) {
        break missingId;
      }

      id = R.id.shareLogoView;
      ImageView shareLogoView = ViewBindings.findChildViewById(rootView, id);
      if (shareLogoView == null) {
        break missingId;
      }

      id = R.id.shareView;
      ConstraintLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      IconLineLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.timeView;
      ImageView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      ImageView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topLine;
      ImageView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      RTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      AppCompatTextView tvInner = ViewBindings.findChildViewById(rootView, id);
      if (tvInner == null) {
        break missingId;
      }

      id = R.id.tv_inner_title;
      TextView tvInnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerTitle == null) {
        break missingId;
      }

      id = R.id.tv_insightcard_tag1;
      AppCompatTextView tvInsightcardTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightcardTag1 == null) {
        break missingId;
      }

      id = R.id.tv_insightcard_tag2;
      AppCompatTextView tvInsightcardTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightcardTag2 == null) {
        break missingId;
      }

      id = R.id.tv_insightcard_tag3;
      AppCompatTextView tvInsightcardTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightcardTag3 == null) {
        break missingId;
      }

      id = R.id.tv_outer;
      AppCompatTextView tvOuter = ViewBindings.findChildViewById(rootView, id);
      if (tvOuter == null) {
        break missingId;
      }

      id = R.id.tv_outer_title;
      TextView tvOuterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOuterTitle == null) {
        break missingId;
      }

      id = R.id.tv_pop1;
      AppCompatTextView tvPop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPop1 == null) {
        break missingId;
      }

      id = R.id.tv_pop2;
      AppCompatTextView tvPop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPop2 == null) {
        break missingId;
      }

      id = R.id.tv_pop3;
      AppCompatTextView tvPop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPop3 == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.v_save;
      InsightCardSaveView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      id = R.id.weekView;
      ImageView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all 65 lookups, so a root of the wrong type with
      // all IDs present fails here with a ClassCastException rather than the missing-view
      // exception.
      return new MdrRecordFragDetailHeaderBinding((ConstraintLayout) rootView, authorView,
          bottomLine, btnSave, chartMood, clsChart, clsDiary, clsInner, clsInsightcard,
          clsNoteDiary, clsOldDiary, contentView, dayView, descView, eggView, flInner, flNote,
          flOuter, flSave, fragRecommend, fvCard, innerChart, innerChartMood, innerContainer,
          innerIstSuggest, innerMood, innerMoodName, innerTagLayout, innerTitle, istInner,
          ivDownload, ivEgg, ivInsightcardAvatar, ivMood, llSummary, monthView, saveBottom,
          saveInner2, saveInnerChartMood, saveInnerIstSuggest, saveInnerTagLayout, saveInnerTitle,
          saveLogo, saveSuggest, shareBgView, shareContentView, shareLogoView, shareView, tagLayout,
          timeView, titleView, topLine, tvDate, tvInner, tvInnerTitle, tvInsightcardTag1,
          tvInsightcardTag2, tvInsightcardTag3, tvOuter, tvOuterTitle, tvPop1, tvPop2, tvPop3,
          tvSummary, vSave, weekView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // "package:type/entry" name for the message, and it throws Resources.NotFoundException if the
    // ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns a partly filled object; callers
    // of either inflate overload get the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
