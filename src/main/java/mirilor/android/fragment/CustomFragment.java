/*
 * Shows one banner picture. initView inflates the layout and keeps its root. initData then finds
 * the image view in that root and passes the picPath argument to GlideUtils with the loading
 * drawable.
 */
package mirilor.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mirilor.android.R;
import mirilor.android.base.BaseFragment;
import mirilor.android.base.IPresenter;
import mirilor.android.util.glide.GlideUtils;

/**
 * One picture page of the product banner. The picture address comes in the "picPath" argument.
 */
public class CustomFragment extends BaseFragment {

    private View rootView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initData finds the image view through it, so initView must have
        // run before initData.
        rootView = inflater.inflate(R.layout.fragment_custom_picture, container, false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImageView picture = rootView.findViewById(R.id.item_picture);
        // Without arguments the placeholder stays.
        String picPath = getArguments() == null ? null : getArguments().getString("picPath");
        GlideUtils.getInstance().display(getActivity(), picPath, R.drawable.loading_rectangle, R.drawable.loading_rectangle, picture);
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created; the picture address from the arguments is all this page uses.
        return null;
    }

    @Override
    public void setData(Object data) {

    }
}
