/*
 * Builds a full-size FrameLayout that holds a layout chosen by the caller with the toolbar layout
 * stacked on top of it. The caller's layout is shifted down by the toolbar height so the two do
 * not overlap. Callers then use getContentView() as the screen's content and getToolBar() for the
 * bar.
 */
package com.quanetia.xindao.feature.webapp.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.quanetia.xindao.feature.webapp.R;

public class ToolBarHelper {
    private FrameLayout mContentView;
    private Toolbar mToolBar;
    private final Activity mContext;
    private final LayoutInflater mInflater;

    public ToolBarHelper(Activity activity, int layoutId) {
        mContext = activity;
        mInflater = LayoutInflater.from(activity);
        // Order matters: the container must exist before either inflation. Adding the toolbar
        // after the user view puts it later in FrameLayout drawing order, so it is drawn above.
        initContentView();
        initUserView(layoutId);
        initToolBar();
    }


    private void initContentView() {
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mContentView.setLayoutParams(params);
    }

    private void initToolBar() {
        // With a non-null root and no attach flag, inflate attaches the layout to mContentView and
        // returns mContentView itself, so findViewById searches the whole container.
        View toolBar = mInflater.inflate(R.layout.mdr_webapp_toolbar, mContentView);
        mToolBar = toolBar.findViewById(R.id.toolbar);
    }

    private void initUserView(int layoutId) {
        // Inflating against mContentView without attaching still produces FrameLayout layout
        // params, which extend MarginLayoutParams, so the cast below holds.
        View userView = mInflater.inflate(layoutId, mContentView, false);
        final ViewGroup.MarginLayoutParams paramsBody = (ViewGroup.MarginLayoutParams) userView.getLayoutParams();
        // Push the user view below the toolbar
        paramsBody.topMargin += (int) mContext.getResources().getDimension(R.dimen.toolbar_height);
        // For example, a topMargin of 8px with a 56px toolbar height becomes 64px; the float from
        // getDimension is truncated by the int cast.
        mContentView.addView(userView, paramsBody);
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }


}
