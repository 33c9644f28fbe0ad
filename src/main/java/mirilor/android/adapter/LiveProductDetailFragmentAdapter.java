package mirilor.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the product detail banner while the product is on air: the live stream first, then one
 * page per product picture, in the order of the given list.
 */
public class LiveProductDetailFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public LiveProductDetailFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // A null list gives an empty pager.
        this.fragmentList = fragmentList == null ? new ArrayList<Fragment>() : fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
