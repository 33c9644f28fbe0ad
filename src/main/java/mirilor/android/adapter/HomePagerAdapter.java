/*
 * Pages through a fixed list of fragments. A null list becomes an empty one, so the count is then
 * zero. The scroll listener stored by the setter is handed to each fragment only when the pager
 * asks for it.
 */
package mirilor.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import mirilor.android.base.BaseFragment;
import mirilor.android.listener.OnListScrollListner;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragmentlist;
	private FragmentManager fm;
	private OnListScrollListner onListScrollListner;

	public HomePagerAdapter(FragmentManager fm, List<Fragment> fragmentlist) {
		super(fm);
		this.fragmentlist = fragmentlist == null ? new ArrayList<Fragment>()
				: fragmentlist;
		this.fm = fm;
	}

	public void setOnListScrollListner(OnListScrollListner onListScrollListner) {
		this.onListScrollListner = onListScrollListner;
	}

	/**
	 * Each fragment in the list must be a BaseFragment, or the cast throws. The listener must be
	 * set before the pager requests a fragment, because only this method passes it on.
	 */
	@Override
	public Fragment getItem(int position) {
        ((BaseFragment) fragmentlist.get(position)).setOnListScrollListner(onListScrollListner);
		return fragmentlist.get(position);
	}

	@Override
	public int getCount() {
		return fragmentlist.size();
	}


}
