/*
 * Queues file uploads and runs at most UPLOAD_MAX_SIZE of them at once, retrying failures and
 * reporting when the whole batch has settled. Each request becomes a HttpUploadPackage marked
 * READY, while running HttpUpload objects sit in a second list keyed by an increasing id. Each
 * completion callback either retries the same HttpUpload, or removes it and starts the first READY
 * package. Once none is ready, it reports the batch state from getUploadImageState to the
 * UploadFileObserver. The state and error count in each HttpUploadVo drive these decisions.
 */
package com.velvivio.upload;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUploadManager {
	/**
	 * Incremented before each new HttpUpload, so ids start at 1 and are not reused.
	 */
	private int m_counter = 0;
	public int UPLOAD_MAX_SIZE = 4;
	private List<HttpUpload> m_HttpUploadList = new ArrayList<HttpUpload>();
	private List<HttpUploadPackage> m_HttpUploadPackageList  = new ArrayList<HttpUploadPackage>();
	public static final int UPLOAD_IMAGE_PROCESS = 0;
	public static final int UPLOAD_IMAGE_SUCCESS = 1;
	public static final int UPLOAD_IMAGE_ERROR = 2;
	
	

	public boolean startUploadFile(HttpUploadVo vo, String url,Map<String, String> headerParams,
			Map<String, String> bodyParams){
		if(TextUtils.isEmpty(vo.getFilePath())){
			return false;
		}
		HttpUploadPackage hup = new HttpUploadPackage();
		hup.setHeader(headerParams);
		hup.setBodyParams(bodyParams);
		hup.setUrl(url);
		hup.setHttpUploadVo(vo);
		m_HttpUploadPackageList.add(hup);
		vo.setUploadState(HttpUploadVo.UPLOAD_READY);
		// While four uploads are running, the package stays READY until a completion callback
		// picks it up.
		if(m_HttpUploadList.size()<UPLOAD_MAX_SIZE){
			m_counter++;
			HttpUpload hu = new HttpUpload(m_counter,hup.getHttpUploadVo(),hup.getUrl(),hup.getHeader(),hup.getBodyParams(), httpUploadObserver);
			hu.uploadFile();
			m_HttpUploadList.add(hu);
		}

		return true;
	}
	/**
	 * Puts every ERROR package back to READY and starts as many as the free slots allow; the rest
	 * wait for completion callbacks.
	 */
	public void uploadError(){
		for(HttpUploadPackage hup : m_HttpUploadPackageList){
			if(hup.getHttpUploadVo().getUploadState() == HttpUploadVo.UPLOAD_ERROR){
				hup.getHttpUploadVo().setUploadState(HttpUploadVo.UPLOAD_READY);
				if(m_HttpUploadList.size()<UPLOAD_MAX_SIZE){
					m_counter++;
					HttpUpload hu = new HttpUpload(m_counter,hup.getHttpUploadVo(),hup.getUrl(),hup.getHeader(),hup.getBodyParams(), httpUploadObserver);
					hu.uploadFile();
					m_HttpUploadList.add(hu);
				}
			}
		}
		
	}
	private void removeRunningUpload(int id){
		for(int i=0;i<m_HttpUploadList.size();i++){
			if(m_HttpUploadList.get(i).getId() == id){
				m_HttpUploadList.remove(i);
				return;
			}
		}
	}
	/**
	 * Matches by file path and cancels only the first match. A running request is not stopped;
	 * when its callback sees CANCEL, it takes the upload off the running list.
	 */
	public boolean removeUpload(HttpUploadVo hupp){
		for(HttpUploadPackage hup : m_HttpUploadPackageList){
			if(hup.getHttpUploadVo().getFilePath().equals(hupp.getFilePath())){
				hup.getHttpUploadVo().setUploadState(HttpUploadVo.UPLOAD_CANCEL);
				m_HttpUploadPackageList.remove(hup);
				return true;
			}
		}
		return false;
	}
	HttpUpload.HttpUploadObserver httpUploadObserver = new HttpUpload.HttpUploadObserver() {
		
		@Override
		public void UploadSuccess(int id, String result,HttpUploadVo vo) {
			// A cancelled file is only dropped from the running list, and the code then goes on to
			// start the next READY package.
			if(vo.getUploadState() == HttpUploadVo.UPLOAD_CANCEL){
				removeRunningUpload(id);
			}
			if(vo.getUploadState() != HttpUploadVo.UPLOAD_CANCEL){
				boolean cheakIDSuccess = false;
				// A reply counts as success only when it parses as JSON with a non-empty "url"
				// string, which is stored on the vo.
				try {
					JSONObject obj = new JSONObject(result);
					String url = obj.getString("url");
					if(!TextUtils.isEmpty(url)){
						cheakIDSuccess = true;
						vo.setUploadState(HttpUploadVo.UPLOAD_SUCCESS);
						vo.setFileUrl(url);
						int s = m_HttpUploadList.size();
						for(int i=0;i<s;i++){
							HttpUpload hu = m_HttpUploadList.get(i);
							if(hu.getId() == id){
								m_HttpUploadList.remove(hu);
								break;
							}
						}
					}
					
				} catch (JSONException e) {
					// Above 3 the file is marked ERROR. A file that keeps getting unparseable
					// replies is tried five times, with the count rising from 0 to 4 before this
					// check passes.
					if(vo.getImageErrorSize()>3){
						cheakIDSuccess = true;
						vo.setUploadState(HttpUploadVo.UPLOAD_ERROR);
						int s = m_HttpUploadList.size();
						for(int i=0;i<s;i++){
							HttpUpload hu = m_HttpUploadList.get(i);
							if(hu.getId() == id){
								m_HttpUploadList.remove(hu);
								break;
							}
						}
					}
					else{
						vo.addImageErrorSize();
						int s = m_HttpUploadList.size();
						for(int i=0;i<s;i++){
							HttpUpload hu = m_HttpUploadList.get(i);
							if(hu.getId() == id){
								// Retries with the same HttpUpload and id. Returning here keeps
								// its slot taken and starts nothing new.
								hu.uploadFile();
								return;
							}
						}
						cheakIDSuccess = true;
					}
					
				}
				// Reached when the JSON parsed but "url" was empty; the same count-and-retry rule
				// as a parse failure applies.
				if(!cheakIDSuccess){
					if(vo.getImageErrorSize()>3){
						vo.setUploadState(HttpUploadVo.UPLOAD_ERROR);
						int s = m_HttpUploadList.size();
						for(int i=0;i<s;i++){
							HttpUpload hu = m_HttpUploadList.get(i);
							if(hu.getId() == id){
								m_HttpUploadList.remove(hu);
								break;
							}
						}
					}
					else{
						vo.addImageErrorSize();
						int s = m_HttpUploadList.size();
						for(int i=0;i<s;i++){
							HttpUpload hu = m_HttpUploadList.get(i);
							if(hu.getId() == id){
								hu.uploadFile();
								return;
							}
						}
					}
				}
			}
				
			// Starts at most one READY package per callback, filling the slot just freed.
			for(HttpUploadPackage hup : m_HttpUploadPackageList){
				if(hup.getHttpUploadVo().getUploadState() == HttpUploadVo.UPLOAD_READY){
					m_counter++;
					HttpUpload hu = new HttpUpload(m_counter,hup.getHttpUploadVo(),hup.getUrl(),hup.getHeader(),hup.getBodyParams(), httpUploadObserver);
					hu.uploadFile();
					m_HttpUploadList.add(hu);
					return;
				}
			}
			// Only SUCCESS or ERROR reaches the observer; while any file is still PROCESS, nothing
			// is reported.
			if(uploadFileObserver!=null){
				if(getUploadImageState() == UPLOAD_IMAGE_SUCCESS){
					uploadFileObserver.UploadSuccess();
				}
				else if(getUploadImageState() == UPLOAD_IMAGE_ERROR){
					uploadFileObserver.UploadError();
				}
			}
		}
		
		@Override
		public void UploadError(int id, int errid , HttpUploadVo vo) {
			if(vo.getUploadState() != HttpUploadVo.UPLOAD_CANCEL){
				// The count rises before the check, so a file whose requests keep failing is tried
				// three times: after the third failure the count is 3 and the file is marked
				// ERROR. This count is shared with the success path.
				vo.addImageErrorSize();
				if(vo.getImageErrorSize()<3){
					int s = m_HttpUploadList.size();
					for(int i=0;i<s;i++){
						HttpUpload hu = m_HttpUploadList.get(i);
						if(hu.getId() == id){
							hu.uploadFile();
							break;
						}
					}
					return;
				}
				vo.setUploadState(HttpUploadVo.UPLOAD_ERROR);
			}
			// Cancelled and finally failed uploads both leave the running list here.
			int s = m_HttpUploadList.size();
			for(int i=0;i<s;i++){
				HttpUpload hu = m_HttpUploadList.get(i);
				if(hu.getId() == id){
					m_HttpUploadList.remove(hu);
					break;
				}
			}
			for(HttpUploadPackage hup : m_HttpUploadPackageList){
				if(hup.getHttpUploadVo().getUploadState() == HttpUploadVo.UPLOAD_READY){
					m_counter++;
					HttpUpload hu = new HttpUpload(m_counter,hup.getHttpUploadVo(),hup.getUrl(),hup.getHeader(),hup.getBodyParams(), httpUploadObserver);
					hu.uploadFile();
					m_HttpUploadList.add(hu);
					return;
				}
			}
			if(uploadFileObserver!=null){
				if(getUploadImageState() == UPLOAD_IMAGE_SUCCESS){
					uploadFileObserver.UploadSuccess();
				}
				else if(getUploadImageState() == UPLOAD_IMAGE_ERROR){
					uploadFileObserver.UploadError();
				}
			}
		}
	};
	
	/**
	 * Any PROCESS file means still running; otherwise any ERROR means failed. An empty
	 * list counts as success.
	 */
	public int getUploadImageState(){
		boolean hasError = false;
		for(HttpUploadPackage hup : m_HttpUploadPackageList){
			if(hup.getHttpUploadVo().getUploadState() == HttpUploadVo.UPLOAD_PROCESS){
				return UPLOAD_IMAGE_PROCESS;
			}
			if(hup.getHttpUploadVo().getUploadState() == HttpUploadVo.UPLOAD_ERROR){
				hasError = true;
			}		
		}
		return hasError ? UPLOAD_IMAGE_ERROR : UPLOAD_IMAGE_SUCCESS;
	}
	public interface UploadFileObserver{
		public void UploadSuccess();
		public void UploadError();
	}
	/**
	 * Drops the observer even when it refuses. Returns false and keeps both lists while any file
	 * is PROCESS.
	 */
	public boolean Reset(){
		this.uploadFileObserver = null;
		if(getUploadImageState() == UPLOAD_IMAGE_PROCESS){
			return false;
		}
		m_HttpUploadList.clear();
		m_HttpUploadPackageList.clear();
		return true;
		
	}
	UploadFileObserver uploadFileObserver;
	public void setUploadFileObserver(UploadFileObserver uploadFileObserver) {
		this.uploadFileObserver = uploadFileObserver;
	}
}
