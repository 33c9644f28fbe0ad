/*
 * Feeds a view pager one CommonChanelFramgment per indicator bean. Each fragment is built from the
 * bean's date, and the page title is the bean's day. setParents rebuilds the fragment list from
 * scratch, so fragments and parents stay parallel by index.
 */
package mirilor.android.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import mirilor.android.bean.channel.ChanelIndecatorBean;
import mirilor.android.fragment.CommonChanelFramgment;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivityAdapter extends FragmentPagerAdapter {
    private List<CommonChanelFramgment> fragments = new ArrayList<>();
    private List<ChanelIndecatorBean> parents;

    public ChannelActivityAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Replaces both lists. The old fragments are dropped even when the new list is null, which
     * leaves zero pages.
     */
    public void setParents(List<ChanelIndecatorBean> parents) {
        this.parents = parents;
        fragments.clear();
        // getCount already takes null parents as no pages.
        if (parents == null) return;
        for (ChanelIndecatorBean parent : parents) {
            fragments.add(CommonChanelFramgment.newInstance(parent.getDate()));
        }
    }

    @Override
    public CommonChanelFramgment getItem(int position) {
        // Relies on fragments being index-aligned with parents. getCount keeps the position below
        // parents.size().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return parents == null ? 0 : parents.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title instead of throwing when there are no parents or the position is
        // past the end.
        if (parents == null || position >= parents.size()) return "";
        return parents.get(position).getDay();

    }
}
