/*
 * Gives a ViewPager a depth effect by setting each page's alpha, horizontal shift and scale from
 * its position. Position 0 is centred, negative values lie to the left, and values at or beyond
 * plus or minus one are out of view.
 */
package com.cymero.exnovogames.followme;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages seem to lie in depth: a page leaving to the left slides as usual, while the page on the
 * right stays in place behind it, faded and shrunk by how far it is from view.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            // Wholly off screen
            page.setAlpha(0.f);
        } else if (position <= 0) {
            // A page can reach this branch with the alpha, shift and scale the right-hand branch
            // gave it, so all four are reset.
            page.setAlpha(1.f);
            page.setTranslationX(0.f);
            page.setScaleX(1.f);
            page.setScaleY(1.f);
        } else {
            // Cancel the slide so the page stays behind the one moving over it
            page.setAlpha(1.f - position);
            // This shift cancels the pager's own offset. Half way (0.5) on a 1080 pixel page it
            // moves the page back by 540.
            page.setTranslationX(-position * page.getWidth());
            // Scale falls from 1 at position 0 towards MIN_SCALE near 1. At 0.5 it is 0.75 + 0.25
            // × 0.5 = 0.875.
            float scale = MIN_SCALE + (1.f - MIN_SCALE) * (1.f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
