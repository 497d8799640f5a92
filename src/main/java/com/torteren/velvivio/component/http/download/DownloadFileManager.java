/*
 * Runs up to two HTTP file downloads at once, shows their progress as notifications, and opens the
 * package installer for each finished file. AddDownload or AddDownloadGoOn creates an HttpDownload
 * with this object as its observer and stores it in a shared static list. The HttpDownload then
 * calls DownloadStart, ProgressDownload, DownloadFinish, DownloadError or DownloadCancel with the
 * id it was given when created. Each callback finds its entry by that id, and finish and error
 * remove the entry, freeing a slot. Finished files are also kept in a second list so
 * InstallApkOnNotification can start installation again later.
 */
package com.torteren.velvivio.component.http.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.torteren.velvivio.component.http.download.notification.DownloadNotificationManager;
import com.torteren.velvivio.web.vo.DownloadFileInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileManager implements HttpDownloadObserver
{
	private Context m_context;
	private DownloadNotificationManager m_DownloadNtfManager;
	/**
	 * Static and shared by all instances, but each constructor replaces it with a new empty list;
	 * it holds the active downloads, at most m_DFMax of them.
	 */
	public static List<HttpDownload> m_DownloadFileInfoList;
	/**
	 * Holds finished downloads so a notification tap can find the file by id; this class only ever
	 * adds to it.
	 */
	public static List<DownloadFileInfo> m_InstallApkList;
	/**
	 * Static, so ids keep rising across instances; it is incremented before use, so the first id
	 * handed out is 1.
	 */
	private static int m_counter = 0;
	
	private IntentFilter installFilter;
	
	/**
	 * Limit on the active list; once it holds 2 entries, a third add returns false.
	 */
	private final int m_DFMax = 2;
	
	public DownloadFileManager(Context context)
	{
		m_context = context;
		m_DownloadNtfManager = new DownloadNotificationManager(m_context);
		m_DownloadFileInfoList = new ArrayList<HttpDownload>();
		m_InstallApkList =  new ArrayList<DownloadFileInfo>();
		
		installFilter = new IntentFilter();  
        installFilter.addAction("android.intent.action.PACKAGE_ADDED");  
        installFilter.addDataScheme("package");  
	}

	/**
	 * Returns false if the list is full or an active entry already has the same path and name.
	 * Otherwise it takes the next id, looks up the launcher icon through getRes, and queues an
	 * HttpDownload with its boolean flag set to false.
	 */
	public boolean AddDownload(String Url, String path, String name, String icon_name, DownloadFileManagerObserver observer, int msg)
	{
		if(m_DownloadFileInfoList.size() >= m_DFMax)
		{
			return false;
		}
		else
		{
			for(int i = 0; i < m_DownloadFileInfoList.size(); i ++)
			{
				DownloadFileInfo download = m_DownloadFileInfoList.get(i).GetDownloadFileInfo(); 
				if(download.GetPath().equals(path) && download.GetName().equals(name))
				{
					return false;
				}
			}
			
			m_counter ++;
			
			int icon = getRes( m_context, "drawable", "ic_launcher");
			DownloadFileInfo downloadFileInfo = new DownloadFileInfo(path, name, icon_name, icon, m_counter);
			
			HttpDownload download = new HttpDownload(Url, downloadFileInfo, this, false, observer, msg);
			m_DownloadFileInfoList.add(download);
		}
		return true;
	}
	
	/**
	 * Identical to AddDownload except that the HttpDownload is created with its boolean flag set
	 * to true.
	 */
	public boolean AddDownloadGoOn(String Url, String path, String name, String icon_name, DownloadFileManagerObserver observer, int msg)
	{
		if(m_DownloadFileInfoList.size() >= m_DFMax)
		{
			return false;
		}
		else
		{
			for(int i = 0; i < m_DownloadFileInfoList.size(); i ++)
			{
				DownloadFileInfo downloadFile = m_DownloadFileInfoList.get(i).GetDownloadFileInfo(); 
				if(downloadFile.GetPath().equals(path) && downloadFile.GetName().equals(name))
				{
					return false;
				}
			}
			
			m_counter ++;
			
			int icon = getRes( m_context, "drawable", "ic_launcher");
			DownloadFileInfo downloadFileInfo = new DownloadFileInfo(path, name, icon_name, icon, m_counter);
			
			HttpDownload download = new HttpDownload(Url, downloadFileInfo, this, true, observer, msg);
			m_DownloadFileInfoList.add(download);
		}
		return true;
	}
	
	/**
	 * Returns the literal 2, which matches m_DFMax.
	 */
	public int GetDownloadThreadMax()
	{
		return 2;
	}

	@Override
	public void DownloadStart(int id) 
	{
		DownloadFileInfo downloadFileInfo = null;
		for(int i = 0; i < m_DownloadFileInfoList.size(); i ++)
		{
			if(m_DownloadFileInfoList.get(i).GetDownloadFileInfo().GetId() == id)
			{
				downloadFileInfo = m_DownloadFileInfoList.get(i).GetDownloadFileInfo(); 
				break;
			}
		}
				
		// An id that matches no active entry shows no notification.
		if(downloadFileInfo != null)
		{
			m_DownloadNtfManager.ShowNotification(0, downloadFileInfo.GetIcon(), "下载提示：" + downloadFileInfo.GetIconName(), downloadFileInfo.GetIconName(), "开始下载", id);
		}
	}

	@Override
	public void ProgressDownload(int id, int percentage) 
	{
		DownloadFileInfo downloadFileInfo = null;
		for(int i = 0; i < m_DownloadFileInfoList.size(); i ++)
		{
			if(m_DownloadFileInfoList.get(i).GetDownloadFileInfo().GetId() == id)
			{
				downloadFileInfo = m_DownloadFileInfoList.get(i).GetDownloadFileInfo(); 
				break;
			}
		}
		
		if(downloadFileInfo != null)
		{
			// Posted again on every callback, so a call with 40 replaces the text with one
			// containing 40%.
			m_DownloadNtfManager.ShowNotification(1, downloadFileInfo.GetIcon(), "", downloadFileInfo.GetIconName(), "正在下载，已下载" + percentage + "%", id);
		}
	}

	@Override
	public void DownloadFinish(int id) 
	{
		DownloadFileInfo downloadFileInfo = null;
		for(int i = 0; i < m_DownloadFileInfoList.size(); i ++)
		{
			if(m_DownloadFileInfoList.get(i).GetDownloadFileInfo().GetId() == id)
			{
				downloadFileInfo = m_DownloadFileInfoList.get(i).GetDownloadFileInfo(); 
				// Removing the entry before notifying frees a slot, so a later add can succeed.
				m_DownloadFileInfoList.remove(i);
				break;
			}
		}
		
		
		m_DownloadNtfManager.ShowNotification(2, downloadFileInfo.GetIcon(), "下载完成！点击安装", downloadFileInfo.GetIconName(), "下载完成！点击安装", id);
		
		m_InstallApkList.add(downloadFileInfo);
		// Path and name are joined directly, so the path must end with a separator; for example
		// "/sdcard/dl/" plus "app.apk" gives "/sdcard/dl/app.apk".
		InstallApk(downloadFileInfo.GetPath() + downloadFileInfo.GetName());
	}

	@Override
	public void DownloadError(int id, String error_info) 
	{
		DownloadFileInfo downloadFileInfo = null;
		for(int i = 0; i < m_DownloadFileInfoList.size(); i ++)
		{
			if(m_DownloadFileInfoList.get(i).GetDownloadFileInfo().GetId() == id)
			{
				downloadFileInfo =  m_DownloadFileInfoList.get(i).GetDownloadFileInfo(); 
				m_DownloadFileInfoList.remove(i);
				break;
			}
		}
		
		m_DownloadNtfManager.ShowNotification(4, downloadFileInfo.GetIcon(), "下载失败！请重新下载", downloadFileInfo.GetIconName(), "下载失败！请重新下载", id);
		m_DownloadNtfManager.CancelNotification(id);
	}

	@Override
	public void DownloadCancel(int id) 
	{
		// Only the notification for this id is cleared; the active list is not changed here.
		m_DownloadNtfManager.CancelNotification(id);
	}
	
	public void InstallApkOnNotification(int id)
	{
		// Searches the finished downloads for the id carried by the tapped notification; if
		// nothing matches, nothing happens.
		for(int i = 0; i < m_InstallApkList.size(); i ++)
		{
			if(m_InstallApkList.get(i).GetId() == id)
			{
				InstallApk(m_InstallApkList.get(i).GetPath() + m_InstallApkList.get(i).GetName());
				break;
			}
		}
	}
	
	// Looks up a resource id by reflection on the app's generated R class; 0 if not found
	public int getRes(Context ctx, String className, String resName) 
	{
        String packageName = ctx.getPackageName();
        
        int resId = 0;
        try 
        {
            // Nested resource classes are named with a $ separator, so className "drawable" loads
            // R$drawable.
            Class cls = Class.forName(packageName + ".R$" + className);
            Field field = cls.getField(resName);
            Object object = cls.newInstance();
            resId = field.getInt(object);
        } 
        catch (ClassNotFoundException e) 
        {
        	
        }
        catch (SecurityException e)
        {
        	
        }
        catch (NoSuchFieldException e) 
        {
        	
        }
        catch (IllegalArgumentException e)
        {
        	
        }
        catch (IllegalAccessException e) 
        {
        	
        }
        catch (InstantiationException e)
        {
        	
        }
        return resId;
    }
	
	public void InstallApk(String apkName)
	{
		
		File tem = new File(apkName);
    	// If the file does not exist, no install is attempted and nothing is reported.
    	if (tem.exists()) 
    	{
    		// Mode 755 makes the file readable by other users, such as the installer; a failure is
    		// only printed.
    		String apkDerPath = "chmod 755 " + apkName;
    		try 
    		{
    			Runtime.getRuntime().exec(apkDerPath);
    		} 
    		catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
    		Intent installIntent = new Intent();
    		// Needed because m_context may not be an Activity, and starting an activity from
    		// another kind of context requires a new task.
    		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
    		installIntent.setAction(Intent.ACTION_VIEW);
    		// A file URI with the APK MIME type lets the system send the intent to the package
    		// installer.
    		installIntent.setDataAndType(Uri.parse("file://" + apkName),  "application/vnd.android.package-archive");
    		m_context.startActivity(installIntent);
    	}
	}
}
