/*
 * Wires the backImg view to OnlineCelebrityActivity.backClick through a debouncing click listener,
 * and keeps the view so that unbind can remove the listener and drop both references.
 */
package mirilor.android.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mirilor.android.R;

public final class OnlineCelebrityActivity_ViewBinding implements Unbinder {

	private OnlineCelebrityActivity target;
	private View backBtnView;
	public OnlineCelebrityActivity_ViewBinding(OnlineCelebrityActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OnlineCelebrityActivity_ViewBinding(final OnlineCelebrityActivity target, View view) {
		this.target = target;
		View backButton;


		backButton = Utils.findRequiredView(view, R.id.backImg, "method 'backClick'");
		backBtnView = backButton;
		backButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.backClick();
			}
		});

	}

	@Override
	public void unbind() {
		// Calling unbind twice throws; after the first call backBtnView is null, so the listener
		// removal below must follow this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		backBtnView.setOnClickListener(null);
		backBtnView = null;
	}
}
