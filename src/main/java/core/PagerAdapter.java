/*
 * Supplies the two grid tabs, position 0 ordered by latest and position 1 by popular, each a new
 * PageFragment that carries the order in its arguments for its search URL.
 */
package core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PagerAdapter extends FragmentPagerAdapter {

    public PagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("order", position == 0 ? "latest" : "popular");
        PageFragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }
}
