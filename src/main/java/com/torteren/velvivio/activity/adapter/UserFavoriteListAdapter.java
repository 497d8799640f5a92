package com.torteren.velvivio.activity.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.user.UserFavorite;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.web.vo.UserFavoriteListVo;

import java.util.List;

/**
 * Favourites of UserFavorite, read from its UserFavoriteCtrl, plus one footer row at the end
 * (position == list size) that asks once for the next page when shown while more pages exist;
 * setHasMore(true) arms it again.
 */
public class UserFavoriteListAdapter extends BaseAdapter {

	public interface FavoriteListFooter {
		void onLoadMore();
	}

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;

	private UserFavorite mActivity;
	private FavoriteListFooter mFooter;
	private boolean hasMore;

	public UserFavoriteListAdapter(UserFavorite activity, FavoriteListFooter footer) {
		mActivity = activity;
		mFooter = footer;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		notifyDataSetChanged();
	}

	private List<UserFavoriteListVo> getList() {
		return mActivity.getCtrl().getFavList();
	}

	private int getListSize() {
		return getList() == null ? 0 : getList().size();
	}

	@Override
	public int getCount() {
		return getListSize() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < getListSize() ? getList().get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position < getListSize() ? TYPE_ITEM : TYPE_FOOTER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == TYPE_FOOTER) {
			TextView footer = convertView != null ? (TextView) convertView : new TextView(mActivity);
			footer.setGravity(Gravity.CENTER);
			footer.setPadding(0, 30, 0, 30);
			footer.setText(hasMore ? "正在加载..." : "没有更多了");
			if (hasMore) {
				hasMore = false;
				mFooter.onLoadMore();
			}
			return footer;
		}
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.item_favorite, parent, false);
		}
		UserFavoriteListVo vo = getList().get(position);
		((TextView) convertView.findViewById(R.id.item_favotire_text)).setText(vo.getText());
		ImageLoaderManager.getLoader().displayImage(vo.getImageUrl(),
				(ImageView) convertView.findViewById(R.id.item_favotire_image));
		return convertView;
	}
}
