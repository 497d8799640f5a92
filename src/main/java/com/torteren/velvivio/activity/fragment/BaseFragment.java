package com.torteren.velvivio.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.utils.PreferencesUtils;

/**
 * Base of the app's fragments: keeps the root view and hands toasts and preferences on to the
 * BaseActivity that holds the fragment.
 */
public class BaseFragment extends Fragment {

	private View layout;

	public View getLayout() {
		return layout;
	}

	public void setLayout(View layout) {
		this.layout = layout;
	}

	/**
	 * Looks inside the root view set by setLayout, so it works only after the layout is set.
	 */
	public View findViewById(int id) {
		return layout.findViewById(id);
	}

	public View $(int id) {
		return findViewById(id);
	}

	public BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	public PreferencesUtils getPu() {
		return getBaseActivity().getPu();
	}

	/**
	 * Dropped when the fragment is no longer attached, e.g. a request that ends after the screen
	 * closed.
	 */
	public void showToast(String msg) {
		if (getActivity() != null) {
			getBaseActivity().showToast(msg);
		}
	}

	/**
	 * Hooks BaseActivity.setFragment calls around the transaction that adds a new fragment:
	 * PreAdd before add(), so arguments are set before the fragment starts; PostCommit after commit().
	 */
	public static class BaseFragmentAdapter {
		public void onTransactionPreAdd(FragmentManager fragmentManager, FragmentTransaction transaction,
				BaseFragment fragment) {
		}

		public void onTransactionPostCommit(FragmentManager fragmentManager, FragmentTransaction transaction,
				BaseFragment fragment) {
		}
	}
}
