/*
 * Binds the views of layout mdr_bratatro_frag_report_summary: three images, a scroll view, a space
 * and five text views, three of them numbered tags. inflate creates the tree and passes its root
 * to bind, which checks every child id in turn. The returned object holds each child in a final
 * field plus the root. A layout missing any of the ten ids cannot be bound, and the first absent
 * one is reported.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class ReportSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivWord;

  /**
   * bind looks this view up by id under the root; it is a ScrollView in the tree, not the root
   * itself.
   */
  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final Space spaceUser;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContent;

  /**
   * The three tag fields are separate views with ids tv_tag1, tv_tag2 and tv_tag3; each one is
   * required.
   */
  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  private ReportSummaryBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivTitle, @NonNull ImageView ivWord, @NonNull ScrollView sclContent,
      @NonNull Space spaceUser, @NonNull TextView tvAmount, @NonNull TextView tvContent,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.ivWord = ivWord;
    this.sclContent = sclContent;
    this.spaceUser = spaceUser;
    this.tvAmount = tvAmount;
    this.tvContent = tvContent;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the false keeps the returned view as the layout
    // root.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_summary, parent, false);
    if (attachToParent) {
      // Attaching is optional and done after inflation; a true flag with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id first, so on a break id holds exactly the one that failed; if
      // iv_back is missing, nothing after it is searched.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_word;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.scl_content;
      ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.space_user;
      Space spaceUser = ViewBindings.findChildViewById(rootView, id);
      if (spaceUser == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The tags are checked in numeric order, so with tv_tag2 and tv_tag3 both missing the error
      // names tv_tag2.
      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      // Reached only when all ten children were found; a root that is not a ConstraintLayout fails
      // the cast.
      return new ReportSummaryBinding((ConstraintLayout) rootView, ivBack, ivTitle, ivWord,
          sclContent, spaceUser, tvAmount, tvContent, tvTag1, tvTag2, tvTag3);
    }
    // Gives the message the readable name of the failing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
