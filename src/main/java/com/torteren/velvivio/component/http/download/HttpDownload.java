/*
 * Downloads a URL into a file on a background thread that the constructor starts, and can resume
 * from the existing file's length with an HTTP Range header. On status 200 or 206 the body is
 * copied in 512000-byte chunks into a RandomAccessFile, and a percentage is sent to the
 * HttpDownloadObserver after each chunk. Start, finish and error go to the
 * DownloadFileManagerObserver, tagged with the constructor's int. Other statuses and IOExceptions
 * report an error to both observers. CancelDownload clears a flag that the copy loop checks before
 * each read.
 */
package com.torteren.velvivio.component.http.download;

import android.os.Handler;
import android.os.Message;

import com.torteren.velvivio.web.vo.DownloadFileInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpDownload
{
	private InputStream m_InFile;
	private RandomAccessFile m_OutFile;
	
	/**
	 * m_FileSize holds the response's content length, m_DownloadSize the bytes written so far, and
	 * m_DownloadPercentage is derived from the two.
	 */
	private int m_FileSize;
	private int m_DownloadSize;
	private int m_DownloadPercentage;
	
	private DownloadFileInfo m_DownloadFileInfo;
	private HttpDownloadObserver m_Observer;
	private DownloadFileManagerObserver m_DownloadFileManagerObserver;
	/**
	 * Set true by the constructor, cleared by CancelDownload, and read by the worker thread's copy
	 * loop.
	 */
	private boolean m_IsDownload = false;
	
	/**
	 * Message codes that SendMsg accepts and the handler maps to observer calls.
	 */
	private final int DOWNLOAD_START = 0;
	private final int DOWNLOAD_MESSAGE = 1;
	private final int DOWNLOAD_FINASH = 2;
	private final int DOWNLOAD_ERROR = 3;
	private Handler handler;
	private HttpClient client;
	
	/**
	 * Last error text, set by the worker and read by the handler for DOWNLOAD_ERROR.
	 */
	private String m_HttpError = null;
	
	public HttpDownload(final String Url, DownloadFileInfo downloadFileInfo, HttpDownloadObserver downloadObserver, final boolean IsGoOn, DownloadFileManagerObserver downloadFileManagerObserver, final int msg)
	{
		m_InFile= null;
		m_OutFile = null;
		m_DownloadFileInfo = downloadFileInfo;
		m_Observer = downloadObserver;
		m_DownloadFileManagerObserver = downloadFileManagerObserver;
		m_IsDownload = true;
		
		// A Handler made with no Looper argument binds to the constructing thread's Looper, so
		// messages from SendMsg are handled there while the worker calls observers directly.
		handler = new Handler()
		{  
	        @Override  
	        public void handleMessage(Message msg) 
	        {  
	            switch(msg.what)  
	            {  
	                case DOWNLOAD_START:   
	                	m_Observer.DownloadStart(m_DownloadFileInfo.GetId());
	                    break;   
	                case DOWNLOAD_MESSAGE:  
	                	m_Observer.ProgressDownload(m_DownloadFileInfo.GetId(), m_DownloadPercentage);
	                    break;
	                case DOWNLOAD_FINASH:   
	                	m_Observer.DownloadFinish(m_DownloadFileInfo.GetId());
	                    break;  
	                case DOWNLOAD_ERROR:
	                	m_Observer.DownloadError(m_DownloadFileInfo.GetId(), m_HttpError);
	                	break;
	            }  
	            super.handleMessage(msg);  
	        }
	    };
	    
	    new Thread(new Runnable()
		{
			public void run()
			{
				client = new DefaultHttpClient();
		        HttpGet get = new HttpGet(Url);
		        
		        URLDecoder.decode(Url);

		      	// The target file is GetPath() and GetName() joined with no separator, so the path
		      	// must end with one.
		      	File tem = new File(m_DownloadFileInfo.GetPath());
			  	if (!tem.exists()) 
			  	{
					tem.mkdirs();
				}
				File apk = new File(m_DownloadFileInfo.GetPath() + m_DownloadFileInfo.GetName());
				// length() is 0 when the file is absent, so a fresh download requests "bytes=0-".
				int hasDownloadFile = (int)apk.length();
				
				if(IsGoOn)
				{
					get.addHeader("Range", "bytes=" + hasDownloadFile + "-");
				}
				
				try 
		        {
					HttpResponse response = client.execute(get);
		            if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 206)
		            {
		            	m_Observer.DownloadStart(m_DownloadFileInfo.GetId());
		            	// A content length of 0, or one equal to the bytes already on disk, skips
		            	// the copy and is reported as an error; DownloadFinish can still follow
		            	// below.
		            	m_FileSize = (int) response.getEntity().getContentLength();
		            	if(m_FileSize == hasDownloadFile || m_FileSize == 0)
		            	{
		            		m_DownloadFileManagerObserver.DownloadFileError("File is exists", msg);
						}
		            	else
		            	{
		            		m_DownloadFileManagerObserver.DownloadFileStart(msg);
		            		   
				            if(IsGoOn)
				            {
				            	if(!apk.exists())
					            {
					            	try 
					            	{  
					            		apk.createNewFile();  
									} 
					            	catch (IOException e)
					            	{

									}
					            }
				            }
				            else
				            {
				            	// Without resuming, the file is recreated empty so writing starts
				            	// from offset 0.
				            	if(apk.exists())
				            	{
				            		apk.delete();
				            	}
				            	
				            	try 
				            	{  
				            		apk.createNewFile();  
								} 
				            	catch (IOException e)
				            	{

								} 
				            }

				            int i = 512000;
				            byte buffer[] = new byte[i];
				            int j = 0;
				            // Mode "rwd" writes file content synchronously to storage.
				            m_OutFile = new RandomAccessFile(apk, "rwd");
				            // Seeks only on 206; a 200 reply while resuming is written from offset
				            // 0.
				            if(IsGoOn && response.getStatusLine().getStatusCode() == 206)
				            {
				            	m_OutFile.seek(hasDownloadFile);
				            }
				            
				            m_InFile = response.getEntity().getContent();

				            // Ends at end of stream or once the download is cancelled.
				            while (m_IsDownload)
				            {
				                j = m_InFile.read(buffer);
				                if (j == -1)
				                    break;
				                
				                m_OutFile.write(buffer, 0, j);

				                m_DownloadSize = m_DownloadSize + j;
				                // Example: 256000 of 1024000 bytes gives 25.
				                m_DownloadPercentage = (int)(((float)m_DownloadSize / (float)m_FileSize) * 100);
				                m_Observer.ProgressDownload(m_DownloadFileInfo.GetId(), m_DownloadPercentage);
				            }
				            // Called whether the loop ended at end of stream or by cancellation.
				            m_DownloadFileManagerObserver.DownloadFileFinish(msg);
		            	}

		            	if(m_IsDownload)
		            	{
		            		m_Observer.DownloadFinish(m_DownloadFileInfo.GetId());
		            	}
		            }
		            else
		            {
		            	m_HttpError = "HTTP status " + response.getStatusLine().getStatusCode();
		            	m_DownloadFileManagerObserver.DownloadFileError(m_HttpError, msg);
		            	m_Observer.DownloadError(m_DownloadFileInfo.GetId(), m_HttpError);
		            }
					
		        } 
		        catch (IOException e) 
		        {
		        	m_HttpError = e.toString();
		        	m_DownloadFileManagerObserver.DownloadFileError(m_HttpError, msg);
		        	m_Observer.DownloadError(m_DownloadFileInfo.GetId(), m_HttpError);
				}
		        finally
		        {  
		        	// Runs on every outcome; errors while closing the streams are ignored.
		        	client.getConnectionManager().shutdown();
		        	 		    	      
		        	try 
		        	{
		        		if(m_InFile != null)
		        		{
		        			m_InFile.close();
		        		}

		        				
		        		if(m_OutFile != null)
		        		{
		        			m_OutFile.close();
		        		}

					} catch (IOException e)
					{
						
					}
				} 
			}
		}).start();
	}
	
	public DownloadFileInfo GetDownloadFileInfo()
	{
		return m_DownloadFileInfo;
	}
	
	/**
	 * The worker stops only at its next loop check, while DownloadCancel is reported at once on
	 * the calling thread.
	 */
	public void CancelDownload()
	{
		m_IsDownload = false;
		m_Observer.DownloadCancel(m_DownloadFileInfo.GetId());
	}
	
	/**
	 * Codes 0 to 3 trigger the matching observer call; other codes match no case and trigger none.
	 */
	public void SendMsg(int msg)
	{
        Message message = new Message();  
        message.what = msg;  
        handler.sendMessage(message); 
	}
}
