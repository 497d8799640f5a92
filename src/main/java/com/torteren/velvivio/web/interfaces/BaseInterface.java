/*
 * Holds the listener and context shared by the request classes. Callbacks read listener when a
 * response arrives, so setHttpListener redirects pending results.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

public class BaseInterface {

    protected HttpListener listener;
    
    protected Context context;

    public void setHttpListener(HttpListener listener){
        this.listener = listener;
    }

    public BaseInterface(HttpListener listener, Context ctx) {
        this.listener = listener;
        context = ctx;
    }
}
