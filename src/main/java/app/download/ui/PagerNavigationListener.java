/*
 * Drives a tutorial pager in TutorialDialogFragment from button clicks chosen by kind. Kind 0
 * selects tab 1 and kind 1 selects tab 2, both passing false. Any other kind advances the
 * ViewPager2 by one page and updates the indicators. On the last page it instead reports
 * selectedTab to onPageChangeCallback, if one is set, and then calls refresh.
 */
package app.download.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerNavigationListener implements View.OnClickListener {
    public final int kind;
    public final TutorialDialogFragment controller;

    public PagerNavigationListener(TutorialDialogFragment tutorialDialogFragment, int n) {
        this.kind = n;
        this.controller = tutorialDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // This is the tab index that kind 1 selects.
        int n = 2;
        switch (this.kind) {
            default: {
                TutorialDialogFragment dialogFragment = this.controller;
                final ViewPager2 viewPager2 = dialogFragment.getBinding().pager;
                // Example: with 3 pageItems the last index is 2, so a click there finishes instead
                // of moving to a page 3 that does not exist.
                if (viewPager2.getCurrentItem() == dialogFragment.pageItems.size() - 1) {
                    Function1<? super Integer, Unit> action1 = dialogFragment.onPageChangeCallback;
                    if (action1 != null) {
                        action1.invoke(dialogFragment.selectedTab);
                    }
                    dialogFragment.refresh();
                    return;
                }
                viewPager2.setCurrentItem(1 + viewPager2.getCurrentItem());
                // The item is read again after setCurrentItem, so the indicators receive the new
                // position.
                dialogFragment.updateIndicators(viewPager2.getCurrentItem());
                return;
            }
            case 1: {
                this.controller.selectTab(n, false);
                return;
            }
            case 0: {
                this.controller.selectTab(1, false);
            }
        }
    }
}
