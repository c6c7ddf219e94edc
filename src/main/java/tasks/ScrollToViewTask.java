/*
 * Scrolls a ScrollView so the target's top edge sits at the top of the visible area; target should
 * be a direct child, since getTop is measured from its parent.
 */
package tasks;

import android.view.View;
import android.widget.ScrollView;

public class ScrollToViewTask implements Runnable {

    public final ScrollView scrollView;
    public final View target;

    public ScrollToViewTask(ScrollView scrollView, View target, int kind, boolean smooth) {
        this.scrollView = scrollView;
        this.target = target;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, target.getTop());
    }
}
