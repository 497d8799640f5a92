/*
 * Wraps a CustomListView with a pull-to-refresh scale animation and with image overlays for "no
 * content" and "reload". Bit flags in CURRENT_STATE allow only one refresh or load-more at a time.
 * The list view's callbacks set a flag and ask loadingListener to start loading. The caller must
 * then call getListFinish, which clears the flag, applies or rejects the result, picks the overlay
 * and closes the list's header or footer.
 */
package com.torteren.velvivio.activity.combineView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.CustomListView;

public class CustomListviewContainer extends FrameLayout
{
	/**
	 * The two flags are separate bits, so both can be held in CURRENT_STATE at once; 0 means idle.
	 */
	public final static int STATE_LIST_REFRESHING   = 0x01;
	public final static int STATE_LIST_LOADINGMORE = 0x10;

	protected       int             CURRENT_STATE = 0x0;
	RelativeLayout refreshAnimContainer;
	ImageView       refreshAnimIcon;

	ImageView reloadContainer;
	ImageView noContentContainer;

	CustomListViewContainerListener loadingListener;

	CustomListView listView;

	BaseAdapter adapter;

	public CustomListviewContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomListviewContainer);
		// Attribute index 0 can name another layout, which must still contain all the ids that
		// initView looks up.
		int layoutId = array.getResourceId(0, R.layout.combine_custom_listview_container);
		array.recycle();
		LayoutInflater.from(context).inflate(layoutId, this, true);
		initView();
		initEvent();
	}

	private void initView()
	{
		refreshAnimContainer = (RelativeLayout) findViewById(R.id.combine_custom_listview_refresh_anim);
		refreshAnimIcon = (ImageView) findViewById(R.id.combine_custom_listview_refresh_icon);
		listView = (CustomListView) findViewById(R.id.item_custom_listview);
		reloadContainer = (ImageView) findViewById(R.id.combine_custom_listview_reload);
		noContentContainer = (ImageView) findViewById(R.id.combine_custom_listview_nocontent);
	}

	private void initEvent()
	{
		reloadContainer.setOnClickListener(reloadListener);
		noContentContainer.setOnClickListener(reloadListener);
		listView.setCustomListener(new CustomListView.CustomListener()
		{
			private AnimationDrawable loadingAnim;
			// The smallest scale of the refresh animation container, used when the drag amount is
			// 0.
			private float defaultScale = 0.01f;

			@Override
			public void onLoadingMore(CustomListView listView)
			{
				// Load-more is refused, and the footer closed at once, while any load is running,
				// when there is no more data or when no listener is set.
				if (hasState(STATE_LIST_LOADINGMORE) || hasState(STATE_LIST_REFRESHING) || !listView.hasMoreData() || loadingListener == null)
				{
					listView.completeLoadingMore();
				} else
				{
					setState(STATE_LIST_LOADINGMORE);
					loadingListener.caseLoadMore(CustomListviewContainer.this.listView);
				}
			}

			@Override
			public void onRefreshing(CustomListView listView)
			{
				if (hasState(STATE_LIST_REFRESHING) || loadingListener == null)
				{
					// A second refresh, or one with no listener, is closed through
					// completeLoadingMore and the state is left as it is.
					listView.completeLoadingMore();
				} else if (hasState(STATE_LIST_LOADINGMORE))
				{
					// Refresh is also refused while a load-more is running; only the header is closed.
					listView.completeRefreshing();
				} else
				{
					startRefreshAnim();
					setState(STATE_LIST_REFRESHING);
					// A refresh resets hasMoreData, so load-more works again after a list that had
					// run out.
					listView.setHasMoreData(true);
					loadingListener.caseRefresh(CustomListviewContainer.this.listView);
				}
			}

			private void startRefreshAnim()
			{
				refreshAnimContainer.setVisibility(VISIBLE);
				ObjectAnimator animatorX = ObjectAnimator.ofFloat(refreshAnimContainer, "scaleX", 1f);
				ObjectAnimator animatorY = ObjectAnimator.ofFloat(refreshAnimContainer, "scaleY", 1f);
				AnimatorSet set = new AnimatorSet();
				set.playTogether(animatorX, animatorY);
				set.setDuration(150);
				set.start();

				// The icon's drawable must be an AnimationDrawable or the cast throws; a null
				// drawable is skipped.
				loadingAnim = (AnimationDrawable) refreshAnimIcon.getDrawable();
				if (loadingAnim != null) loadingAnim.start();
			}

			@Override
			public void onDrag(float scale)
			{
				// Scale maps linearly from 0.01 to 1; a drag of 0.5 gives 0.01 + 0.99 * 0.5 =
				// 0.505, and duration 0 applies it at once.
				float toScale = (defaultScale + (1 - defaultScale) * scale);
				ObjectAnimator animatorX = ObjectAnimator.ofFloat(refreshAnimContainer, "scaleX", toScale);
				ObjectAnimator animatorY = ObjectAnimator.ofFloat(refreshAnimContainer, "scaleY", toScale);
				AnimatorSet set = new AnimatorSet();
				set.playTogether(animatorX, animatorY);
				set.setDuration(0);
				set.start();
			}

			@Override
			public void onResolve(float scale, int durationMillis)
			{
				float fromeScale;
				float toScale;
				// At scale 1 or below, the container shrinks from the drag scale back to 0.01;
				// above 1 it grows from its current scaleX to full size.
				if (scale <= 1)
				{
					fromeScale = defaultScale + (1 - defaultScale) * scale;
					toScale = defaultScale;
				} else
				{
					fromeScale = refreshAnimContainer.getScaleX();
					toScale = 1;
				}
				ObjectAnimator animatorX = ObjectAnimator.ofFloat(refreshAnimContainer, "scaleX", fromeScale, toScale);
				ObjectAnimator animatorY = ObjectAnimator.ofFloat(refreshAnimContainer, "scaleY", fromeScale, toScale);
				AnimatorSet set = new AnimatorSet();
				set.playTogether(animatorX, animatorY);
				set.setDuration(durationMillis);
				set.start();
			}

			@Override
			public void onRefreshEnd(CustomListView listView)
			{
				ObjectAnimator.ofFloat(refreshAnimIcon, "scaleX", 1).setDuration(0).start();
				refreshAnimIcon.clearAnimation();
			}

			@Override
			public void onLoadingMoreEnd(CustomListView listView)
			{
			}
		});
	}

	/**
	 * Hides both overlays and starts a refresh through the list view, which goes through
	 * onRefreshing and its state checks.
	 */
	private View.OnClickListener reloadListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			noContentContainer.setVisibility(GONE);
			reloadContainer.setVisibility(GONE);
			listView.manulyRefreshing();
		}
	};

	public void setStateHasContent()
	{
		noContentContainer.setVisibility(GONE);
		reloadContainer.setVisibility(GONE);
	}

	public void setStateNoContent()
	{
		noContentContainer.setVisibility(VISIBLE);
		reloadContainer.setVisibility(GONE);
	}

	public void setStateLoadFailed()
	{
		noContentContainer.setVisibility(GONE);
		reloadContainer.setVisibility(VISIBLE);
	}

	protected boolean hasState(int state)
	{
		// Works because each flag is a positive bit, so any overlap gives a value above 0.
		return (CURRENT_STATE & state) > 0;
	}

	protected void setState(int state)
	{
		CURRENT_STATE = CURRENT_STATE | state;
	}

	protected void toggleState(int state){
		CURRENT_STATE = CURRENT_STATE ^ state;
	}

	protected void clearState(int state)
	{
		CURRENT_STATE = CURRENT_STATE & ~state;
	}

	public CustomListView getListView()
	{
		return listView;
	}

	public void setListView(CustomListView listView)
	{
		// Only swaps the reference; the listener from initEvent and the adapter stay on the view
		// that was found at inflation.
		this.listView = listView;
	}

	public void setAdapter(BaseAdapter adapter)
	{
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	public CustomListViewContainerListener getLoadingListener()
	{
		return loadingListener;
	}

	public void setLoadingListener(CustomListViewContainerListener loadingListener)
	{
		this.loadingListener = loadingListener;
	}

	public void setHasMoreData(boolean hasMoreData)
	{
		listView.setHasMoreData(hasMoreData);
	}

	public void manulyRefreshing()
	{
		// setAdapter must have been called first; a list that is not empty is scrolled to the top
		// before the refresh starts.
		if(adapter.getCount() != 0) listView.setSelection(0);
		listView.manulyRefreshing();
	}

	/**
	 * must invoke when refresh or loadmore finished except invoke {@link #getListFinish(CustomListViewContainerListener)} <br />
	 */
	public void getListFinish()
	{
		// Passing null takes the failure path, which shows the reload overlay after a refresh.
		getListFinish(null);
	}

	/**
	 * Finishes the current refresh or load-more.
	 *
	 * @param listener null when loading failed
	 */
	public void getListFinish(CustomListViewContainerListener listener)
	{
		// Refresh is checked first; with neither flag set the call does nothing.
		if (hasState(STATE_LIST_REFRESHING))
		{
			clearState(STATE_LIST_REFRESHING);
			if (listener != null)
			{
				// The listener given here applies the refreshed data to the list; after that, an
				// adapter count of 0 shows the no-content image and any other count hides both
				// overlays.
				listener.caseRefresh(listView);
				if(adapter.getCount() == 0)
					setStateNoContent();
				else
					setStateHasContent();
			} else
			{
				setStateLoadFailed();
			}
			listView.completeRefreshing();
		} else if (hasState(STATE_LIST_LOADINGMORE))
		{
			clearState(STATE_LIST_LOADINGMORE);
			// A failed load-more only closes the footer and shows no overlay.
			if (listener != null) listener.caseLoadMore(listView);
			listView.completeLoadingMore();
		}
	}

	/**
	 * The same interface is used both to start a load from the list callbacks and to apply a
	 * result in getListFinish.
	 */
	public static interface CustomListViewContainerListener
	{
		void caseRefresh(CustomListView listView);

		void caseLoadMore(CustomListView listView);
	}
}
