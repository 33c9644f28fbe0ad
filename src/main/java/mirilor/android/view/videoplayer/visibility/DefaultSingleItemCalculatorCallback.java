package mirilor.android.view.videoplayer.visibility;

import android.view.View;

import mirilor.android.adapter.HomeVideoAdapter;
import mirilor.android.bean.home.HomeVideoAdModel;

/**
 * Plays the video of the home video card that becomes active, and stops the one that stops being
 * active.
 */
public class DefaultSingleItemCalculatorCallback implements SingleListViewItemActiveCalculator.Callback<HomeVideoAdModel.VideoAdsBean> {

    @Override
    public void activateNewCurrentItem(HomeVideoAdModel.VideoAdsBean item, View view, int position) {
        long videoTime = 0;
        try {
            videoTime = Long.parseLong(item.getVideo_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeVideoAdapter.handleStart(view, item.getVideo(), videoTime);
    }

    @Override
    public void deactivateCurrentItem(HomeVideoAdModel.VideoAdsBean item, View view, int position) {
        HomeVideoAdapter.handleStop(view);
    }
}
