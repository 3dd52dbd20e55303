/*
 * Turns the calendar layout into typed view references. inflate adds the layout's views straight
 * into a caller-supplied parent, and bind then looks up one ImageView and twenty-four FrameLayouts
 * under that parent. bind checks the ids in a fixed order, stops at the first id it cannot find
 * and throws a NullPointerException naming it, so a binding object exists only when every view was
 * found. Once built, the binding holds final references to those views and to its root, and
 * nothing in it changes afterwards.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanCalendarBinding implements ViewBinding {
  /**
   * The view the lookups were made under; after inflate this is the parent that was passed in, not
   * a view that came from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Never null once the constructor has run, like every view field here, because bind builds the
   * object only after all lookups succeed.
   */
  @NonNull
  public final ImageView bgGo;

  /**
   * The twenty-four dayParent fields are declared, passed and looked up in text order of their
   * names (1, 10 to 19, 2, 20 to 24, 3 to 9). A position in that sequence is therefore not the
   * number in the name, and code that needs them by number has to name each field.
   */
  @NonNull
  public final FrameLayout dayParent1;

  @NonNull
  public final FrameLayout dayParent10;

  @NonNull
  public final FrameLayout dayParent11;

  @NonNull
  public final FrameLayout dayParent12;

  @NonNull
  public final FrameLayout dayParent13;

  @NonNull
  public final FrameLayout dayParent14;

  @NonNull
  public final FrameLayout dayParent15;

  @NonNull
  public final FrameLayout dayParent16;

  @NonNull
  public final FrameLayout dayParent17;

  @NonNull
  public final FrameLayout dayParent18;

  @NonNull
  public final FrameLayout dayParent19;

  @NonNull
  public final FrameLayout dayParent2;

  @NonNull
  public final FrameLayout dayParent20;

  @NonNull
  public final FrameLayout dayParent21;

  @NonNull
  public final FrameLayout dayParent22;

  @NonNull
  public final FrameLayout dayParent23;

  @NonNull
  public final FrameLayout dayParent24;

  @NonNull
  public final FrameLayout dayParent3;

  @NonNull
  public final FrameLayout dayParent4;

  @NonNull
  public final FrameLayout dayParent5;

  @NonNull
  public final FrameLayout dayParent6;

  @NonNull
  public final FrameLayout dayParent7;

  @NonNull
  public final FrameLayout dayParent8;

  @NonNull
  public final FrameLayout dayParent9;

  /**
   * Private, so instances come only from bind, directly or through inflate; the parameters keep
   * the same order as the fields, and a mismatch would silently swap views of the same type.
   */
  private MdrLifeplanCalendarBinding(@NonNull View rootView, @NonNull ImageView bgGo,
      @NonNull FrameLayout dayParent1, @NonNull FrameLayout dayParent10,
      @NonNull FrameLayout dayParent11, @NonNull FrameLayout dayParent12,
      @NonNull FrameLayout dayParent13, @NonNull FrameLayout dayParent14,
      @NonNull FrameLayout dayParent15, @NonNull FrameLayout dayParent16,
      @NonNull FrameLayout dayParent17, @NonNull FrameLayout dayParent18,
      @NonNull FrameLayout dayParent19, @NonNull FrameLayout dayParent2,
      @NonNull FrameLayout dayParent20, @NonNull FrameLayout dayParent21,
      @NonNull FrameLayout dayParent22, @NonNull FrameLayout dayParent23,
      @NonNull FrameLayout dayParent24, @NonNull FrameLayout dayParent3,
      @NonNull FrameLayout dayParent4, @NonNull FrameLayout dayParent5,
      @NonNull FrameLayout dayParent6, @NonNull FrameLayout dayParent7,
      @NonNull FrameLayout dayParent8, @NonNull FrameLayout dayParent9) {
    this.rootView = rootView;
    this.bgGo = bgGo;
    this.dayParent1 = dayParent1;
    this.dayParent10 = dayParent10;
    this.dayParent11 = dayParent11;
    this.dayParent12 = dayParent12;
    this.dayParent13 = dayParent13;
    this.dayParent14 = dayParent14;
    this.dayParent15 = dayParent15;
    this.dayParent16 = dayParent16;
    this.dayParent17 = dayParent17;
    this.dayParent18 = dayParent18;
    this.dayParent19 = dayParent19;
    this.dayParent2 = dayParent2;
    this.dayParent20 = dayParent20;
    this.dayParent21 = dayParent21;
    this.dayParent22 = dayParent22;
    this.dayParent23 = dayParent23;
    this.dayParent24 = dayParent24;
    this.dayParent3 = dayParent3;
    this.dayParent4 = dayParent4;
    this.dayParent5 = dayParent5;
    this.dayParent6 = dayParent6;
    this.dayParent7 = dayParent7;
    this.dayParent8 = dayParent8;
    this.dayParent9 = dayParent9;
  }

  /**
   * Returns whatever was stored as rootView: the parent given to inflate, or the view given to
   * bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, with no attach flag, so the layout is always attached
   * under parent rather than returned as a separate tree.
   */
  @NonNull
  public static MdrLifeplanCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" before anything is inflated, because the views need
    // somewhere to go and parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument LayoutInflater.inflate attaches the new views to
    // parent; its return value is dropped because parent itself is what gets bound.
    inflater.inflate(R.layout.mdr_lifeplan_calendar, parent);
    // The lookups search all of parent's children, including any it held before this call, so
    // parent should not already hold views with these ids, or those may be found instead.
    return bind(parent);
  }

  /**
   * Works on any view tree that already contains these ids and inflates nothing itself; rootView
   * is kept as a plain View, so no cast can fail here.
   */
  @NonNull
  public static MdrLifeplanCalendarBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view by its resource name.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id whose
    // lookup returned null.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches, which is what sends control to the throw below.
      id = R.id.bgGo;
      ImageView bgGo = ViewBindings.findChildViewById(rootView, id);
      if (bgGo == null) {
        break missingId;
      }

      id = R.id.dayParent1;
      FrameLayout dayParent1 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent1 == null) {
        break missingId;
      }

      id = R.id.dayParent10;
      FrameLayout dayParent10 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent10 == null) {
        break missingId;
      }

      id = R.id.dayParent11;
      FrameLayout dayParent11 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent11 == null) {
        break missingId;
      }

      id = R.id.dayParent12;
      FrameLayout dayParent12 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent12 == null) {
        break missingId;
      }

      id = R.id.dayParent13;
      FrameLayout dayParent13 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent13 == null) {
        break missingId;
      }

      id = R.id.dayParent14;
      FrameLayout dayParent14 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent14 == null) {
        break missingId;
      }

      id = R.id.dayParent15;
      FrameLayout dayParent15 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent15 == null) {
        break missingId;
      }

      id = R.id.dayParent16;
      FrameLayout dayParent16 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent16 == null) {
        break missingId;
      }

      id = R.id.dayParent17;
      FrameLayout dayParent17 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent17 == null) {
        break missingId;
      }

      id = R.id.dayParent18;
      FrameLayout dayParent18 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent18 == null) {
        break missingId;
      }

      id = R.id.dayParent19;
      FrameLayout dayParent19 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent19 == null) {
        break missingId;
      }

      id = R.id.dayParent2;
      FrameLayout dayParent2 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent2 == null) {
        break missingId;
      }

      id = R.id.dayParent20;
      FrameLayout dayParent20 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent20 == null) {
        break missingId;
      }

      id = R.id.dayParent21;
      FrameLayout dayParent21 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent21 == null) {
        break missingId;
      }

      id = R.id.dayParent22;
      FrameLayout dayParent22 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent22 == null) {
        break missingId;
      }

      id = R.id.dayParent23;
      FrameLayout dayParent23 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent23 == null) {
        break missingId;
      }

      id = R.id.dayParent24;
      FrameLayout dayParent24 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent24 == null) {
        break missingId;
      }

      id = R.id.dayParent3;
      FrameLayout dayParent3 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent3 == null) {
        break missingId;
      }

      id = R.id.dayParent4;
      FrameLayout dayParent4 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent4 == null) {
        break missingId;
      }

      id = R.id.dayParent5;
      FrameLayout dayParent5 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent5 == null) {
        break missingId;
      }

      id = R.id.dayParent6;
      FrameLayout dayParent6 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent6 == null) {
        break missingId;
      }

      id = R.id.dayParent7;
      FrameLayout dayParent7 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent7 == null) {
        break missingId;
      }

      id = R.id.dayParent8;
      FrameLayout dayParent8 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent8 == null) {
        break missingId;
      }

      id = R.id.dayParent9;
      FrameLayout dayParent9 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent9 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned views.
      return new MdrLifeplanCalendarBinding(rootView, bgGo, dayParent1, dayParent10, dayParent11,
          dayParent12, dayParent13, dayParent14, dayParent15, dayParent16, dayParent17,
          dayParent18, dayParent19, dayParent2, dayParent20, dayParent21, dayParent22, dayParent23,
          dayParent24, dayParent3, dayParent4, dayParent5, dayParent6, dayParent7, dayParent8,
          dayParent9);
    }
    // getResourceName gives the full resource name of the id, including package, type and entry.
    // For example, if dayParent7 is absent, then bgGo, dayParent1, dayParent10 to dayParent24 and
    // dayParent3 to dayParent6 were all found, the message names dayParent7, and dayParent8 and
    // dayParent9 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so after that one is added to the layout the next run
    // may fail on the next missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
