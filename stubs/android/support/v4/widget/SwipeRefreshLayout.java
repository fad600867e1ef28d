// Stand-in for the support library's SwipeRefreshLayout: a FrameLayout that keeps its refreshing flag.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private boolean refreshing;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; the real one shows a spinner.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
