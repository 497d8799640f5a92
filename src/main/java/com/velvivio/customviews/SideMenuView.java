/*
 * Builds a popup side menu. The constructor inflates a full-width container and places the
 * caller's menu view in a strip of widthScale tenths of the screen, on the left for direction 2 or
 * on the right for any other value, then wraps it in a focusable PopupWindow. Touches outside the
 * strip and the back key both call close. show anchors the popup below the target view.
 */
package com.velvivio.customviews;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velvivio.R;
import com.torteren.velvivio.utils.DeviceInfo;

public class SideMenuView{

	private PopupWindow mPopupWindow;
	private Context mContext;
	private View mTargetView, mMenuView;

	public SideMenuView(Context context, View targetView, View menuView,
						int height, final int widthScale, int direction) {
		this.mTargetView = targetView;
		this.mContext = context;
		this.mMenuView = menuView;

		// Divides before multiplying, so the width is a whole number of tenths: 1080 px with
		// widthScale 7 gives 108*7 = 756.
		final int width = DeviceInfo.getScreenWidth(mContext)/10*widthScale;

		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.view_side_menu, null);
		RelativeLayout menuRoot = (RelativeLayout) contentView
				.findViewById(R.id.view_side_menu_root);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (direction == 2) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		menuRoot.setLayoutParams(layoutParams);
		menuRoot.addView(mMenuView);

		// The popup spans the full screen width so the area beside the strip belongs to the
		// content view and reaches the touch listener. The last argument makes the popup
		// focusable, so it receives key events such as back.
		mPopupWindow = new PopupWindow(contentView,
				RelativeLayout.LayoutParams.MATCH_PARENT, height, true);
		mPopupWindow
				.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.side_menu_anim_style);

		final int finalW = DeviceInfo.getScreenWidth(mContext);
		final boolean leftAligned = direction == 2;
		// Touches outside the menu area close the menu
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Treats the menu as the leftmost or rightmost widthScale tenths of the screen,
				// following the direction: with 1080 px and widthScale 7 on the right, touches with
				// x below 108*3 = 324 close it.
				if (leftAligned ? event.getX() >= width
						: !(event.getX() >= finalW/10*(10-widthScale))) {
					close();

					return true;
				} else {
					return false;
				}
			}
		});

		contentView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					close();
				}
				// Returns true for every key and action, so no key event passes beyond the popup
				// while it has focus.
				return true;
			}
		});
	}

	public void show(int xOffset, int yOffset) {
		// The offsets shift the drop-down position below mTargetView.
		mPopupWindow.showAsDropDown(mTargetView, xOffset, yOffset);
	}

	public void close() {
		mPopupWindow.dismiss();
	}

	public boolean isMenuShowing() {
		return mPopupWindow.isShowing();
	}

}
