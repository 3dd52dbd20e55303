/*
 * Binds the heal-incase layout to a holder with one final field per child. The layout is a
 * FrameLayout root containing three AssetsSVGAImageView views, a ScrollView, a Space, six
 * AppCompatTextView views and a TextView. inflate builds the tree from the layout resource and
 * hands it to bind. bind resolves twelve child ids in turn, casting the root partway through, and
 * stops at the first missing id to throw. Only when all lookups succeed does it call the private
 * constructor.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HealIncaseFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AssetsSVGAImageView asiArrow;

  @NonNull
  public final AssetsSVGAImageView asiScan;

  @NonNull
  public final AssetsSVGAImageView asiScanAsk;

  /**
   * Same FrameLayout as the private root: bind casts the view it was given and passes it twice.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space spaceHeader;

  @NonNull
  public final AppCompatTextView tvAsk1;

  @NonNull
  public final AppCompatTextView tvAsk2;

  @NonNull
  public final AppCompatTextView tvAsk3;

  @NonNull
  public final AppCompatTextView tvSubtitle1;

  @NonNull
  public final AppCompatTextView tvSubtitle2;

  @NonNull
  public final AppCompatTextView tvSubtitle3;

  @NonNull
  public final TextView tvSummary;

  /**
   * Fourteen views come in here, and root and rootContainer are one object. Six parameters share
   * the type AppCompatTextView, so swapping two of them in the call from bind would still compile
   * but wire text to the wrong view.
   */
  private HealIncaseFragmentBinding(@NonNull FrameLayout root,
      @NonNull AssetsSVGAImageView asiArrow, @NonNull AssetsSVGAImageView asiScan,
      @NonNull AssetsSVGAImageView asiScanAsk, @NonNull FrameLayout rootContainer,
      @NonNull ScrollView scrollView, @NonNull Space spaceHeader, @NonNull AppCompatTextView tvAsk1,
      @NonNull AppCompatTextView tvAsk2, @NonNull AppCompatTextView tvAsk3,
      @NonNull AppCompatTextView tvSubtitle1, @NonNull AppCompatTextView tvSubtitle2,
      @NonNull AppCompatTextView tvSubtitle3, @NonNull TextView tvSummary) {
    this.root = root;
    this.asiArrow = asiArrow;
    this.asiScan = asiScan;
    this.asiScanAsk = asiScanAsk;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.spaceHeader = spaceHeader;
    this.tvAsk1 = tvAsk1;
    this.tvAsk2 = tvAsk2;
    this.tvAsk3 = tvAsk3;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvSubtitle3 = tvSubtitle3;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, the layout root gets no layout parameters derived from a parent and is
   * left unattached; the caller must add it somewhere.
   */
  @NonNull
  public static HealIncaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealIncaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself instead of the parent, which is
    // what bind needs. The attachToParent flag is honoured separately by the addView below, and a
    // null parent with the flag set throws there.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_incase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealIncaseFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.asi_arrow;
      AssetsSVGAImageView asiArrow = ViewBindings.findChildViewById(rootView, id);
      if (asiArrow == null) {
        break missingId;
      }

      id = R.id.asi_scan;
      AssetsSVGAImageView asiScan = ViewBindings.findChildViewById(rootView, id);
      if (asiScan == null) {
        break missingId;
      }

      id = R.id.asi_scan_ask;
      AssetsSVGAImageView asiScanAsk = ViewBindings.findChildViewById(rootView, id);
      if (asiScanAsk == null) {
        break missingId;
      }

      // Done by cast, since the container is the root view itself. A root of another type throws
      // ClassCastException at this point, after the three animation views have already been
      // checked.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // The id is named scrollview while the field is scrollView. The remaining lookups reuse the
      // same id variable, so a failure anywhere below is still reported by name.
      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_header;
      Space spaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeader == null) {
        break missingId;
      }

      id = R.id.tv_ask1;
      AppCompatTextView tvAsk1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk1 == null) {
        break missingId;
      }

      id = R.id.tv_ask2;
      AppCompatTextView tvAsk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk2 == null) {
        break missingId;
      }

      id = R.id.tv_ask3;
      AppCompatTextView tvAsk3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk3 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle1;
      AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle2;
      AppCompatTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle3;
      AppCompatTextView tvSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle3 == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      return new HealIncaseFragmentBinding((FrameLayout) rootView, asiArrow, asiScan, asiScanAsk,
          rootContainer, scrollView, spaceHeader, tvAsk1, tvAsk2, tvAsk3, tvSubtitle1, tvSubtitle2,
          tvSubtitle3, tvSummary);
    }
    // Only the first gap is reported. With tv_ask2 and tv_summary both absent, the block exits at
    // tv_ask2 and the message names just that id; tv_summary is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
