/*
 * Backs a list of recommended apps, each row showing an icon, a name, a description and a download
 * button. The data is replaced with setAppAds or extended with addAppAds. getView reuses recycled
 * rows through a holder kept in the view tag and rebinds their content and click listener. A
 * download click queues the app's link with the application-wide download manager, saving it under
 * the device store path as the app name plus ".apk".
 */
package com.torteren.velvivio.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.component.http.download.DownloadFileManagerObserver;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.web.vo.AppAds;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐应用列表适配器
 */
public class AppAdsAdapter extends BaseAdapter {

	/**
	 * Shared scratch holder, reassigned on every getView; it keeps no state between calls.
	 */
	ViewHolderApp holder;
	private List<AppAds> mAppAds=null;

    private BaseActivity activity;

	public AppAdsAdapter(BaseActivity activityIn) {
		activity = activityIn;
	}

    public void setAppAds(List<AppAds> news){
        mAppAds=news;
    }

    public void addAppAds(List<AppAds> list){
        // Created lazily so appending works before any list has been set.
        if(mAppAds==null){
            mAppAds=new ArrayList<AppAds>();
        }

        mAppAds.addAll(list);
    }

    public List<AppAds> getAppAds(){
        return mAppAds;
    }

    public AppAds getAppAds(int pos){
        return mAppAds.get(pos);
    }

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows before data arrives.
		if(mAppAds==null){
			return 0;
		}else{
			return mAppAds.size();
		}
	}

	@Override
	public Object getItem(int arg0) {
		return mAppAds.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = activity.getLayoutInflater().inflate(R.layout.item_app_ads, null);
			holder = new ViewHolderApp();
			holder.icon = (ImageView) convertView.findViewById(R.id.item_app_ads_icon);
			holder.name=(TextView)convertView.findViewById(R.id.item_app_ads_icon_name);
            holder.description=(TextView)convertView.findViewById(R.id.item_app_ads_icon_description);
            holder.download=(TextView)convertView.findViewById(R.id.item_app_ads_icon_download);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderApp) convertView.getTag();
		}

		final AppAds post = (AppAds) getItem(position);
        // Appends a fixed query suffix to the icon URL before loading it.
        String url=post.getIcon()+"??type=u200&wf=2";
        ImageLoaderManager.getLoader().displayImage(url, holder.icon);
        holder.name.setText(post.getName());
        holder.description.setText(post.getDescription());

        // Set again on each bind because a recycled row must download the app now at this
        // position, captured in post.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showToast("正在后台下载...");
                String saveAsDir=DeviceInfo.getStorePath(activity)+"/";
                String url=post.getLink();
                // The observer's callbacks are empty, so start, finish and error events are not
                // shown in this list.
                boolean isAdded=GaiZhuangApplication.getInstance().getDownloadFileManager().AddDownload(url, saveAsDir, post.getName() + ".apk", post.getName(), new DownloadFileManagerObserver() {
                    @Override
                    public void DownloadFileStart(int taskID) {

                    }

                    @Override
                    public void DownloadFileFinish(int taskID) {

                    }

                    @Override
                    public void DownloadFileError(String strError, int nErrorCode) {

                    }
                }, 0);

                // AddDownload returns false when it does not accept the task; the user is told to
                // try again later.
                if (isAdded == false) {
                    activity.showToast("下载任务过多，请稍后再试");
                }
            }
        });
		return convertView;
	}

	public class ViewHolderApp{
		ImageView icon;
		TextView name,description,download;
    }
}
