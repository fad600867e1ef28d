/*
 * Centres one child view inside itself, and sizes itself from that child when the child is visible
 * or from the configured AdSize when it is not. The ad listener, size and unit id are all read and
 * written through a single aek instance that the view owns.
 */
package com.google.android.gms.ads.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.aek;
import com.google.android.gms.internal.asv;
import com.google.android.gms.internal.jv;

@asv
public final class SearchAdView extends ViewGroup {
    private final aek adManager = new aek();

    protected SearchAdView() {
        super(null);
    }

    public final AdListener getAdListener() {
        return this.adManager.b();
    }

    public final AdSize getAdSize() {
        return this.adManager.c();
    }

    public final String getAdUnitId() {
        return this.adManager.e();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildAt(0);
        if (child != null && child.getVisibility() != View.GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Centres the child in this view's own coordinates. For a 400 px wide view and a 320
            // px child, left = (400 - 320) / 2 = 40, and a child wider than the view gets a
            // negative offset.
            left = (right - left - width) / 2;
            top = (bottom - top - height) / 2;
            child.layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        View child = getChildAt(0);
        if (child == null || child.getVisibility() == View.GONE) {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                jv.b("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                height = 0;
                width = 0;
            }
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        // The larger of content size and suggested minimum is then limited by the parent's spec.
        // For example, a 320 px width under an AT_MOST 300 spec resolves to 300.
        setMeasuredDimension(View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), View.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.adManager.a(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // Only one size is kept, wrapped in a single-element array.
        this.adManager.a(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        this.adManager.a(adUnitId);
    }
}
