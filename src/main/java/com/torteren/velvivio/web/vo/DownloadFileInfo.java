/*
 * Holds a downloadable file's path, name, icon name, icon and id, fixed at construction since no
 * setters exist.
 */
package com.torteren.velvivio.web.vo;

public class DownloadFileInfo {
	private String m_Path;
	private String m_Name;
	private String m_IconName;
	private int m_Icon;
	private int m_Id;
	
	/**
	 * Arguments are stored as given with no null checks, and the Get methods return them
	 * unchanged.
	 */
	public DownloadFileInfo(String path, String name, String iconName, int icon, int id){
		m_Path = path;
		m_Name = name;
		m_IconName = iconName;
		m_Icon = icon;
		m_Id = id;
	}
	
	public String GetPath(){
		return m_Path;
	}
	
	public String GetName(){
		return m_Name;
	}
	
	public String GetIconName(){
		return m_IconName;
	}
		
	public int GetIcon(){
		return m_Icon;
	}
	
	public int GetId(){
		return m_Id;
	}
}
