/*
 * Android Service holding an HttpUploadManager field; binding is refused because onBind throws
 * UnsupportedOperationException.
 */
package com.velvivio.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UploadFileService extends Service{

    HttpUploadManager httpUploadManager;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


}
