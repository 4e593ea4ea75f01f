// Stand-in for the SimpleSideDrawer library (not served by any registry): the menu layout is
// inflated into the activity's window, hidden, and shown over the right side when opened.
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {
    private final Activity activity;
    private View behindView;

    public SimpleSideDrawer(Activity activity) {
        this.activity = activity;
    }

    public void setRightBehindContentView(int layoutId) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        behindView = LayoutInflater.from(activity).inflate(layoutId, content, false);
        ((FrameLayout.LayoutParams) behindView.getLayoutParams()).gravity = Gravity.RIGHT;
        behindView.setVisibility(View.GONE);
        content.addView(behindView);
    }

    public void toggleRightDrawer() {
        behindView.setVisibility(isClosed() ? View.VISIBLE : View.GONE);
    }

    public void closeRightSide() {
        behindView.setVisibility(View.GONE);
    }

    public boolean isClosed() {
        return behindView.getVisibility() != View.VISIBLE;
    }
}
