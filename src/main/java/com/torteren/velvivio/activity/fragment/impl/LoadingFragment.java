/*
 * Shows a full-screen, frameless loading dialog with an animated LoadingView and a back button.
 * The back button cancels the dialog, and onCancel passes that cancellation on to the listener set
 * by setOnCancelListener, if there is one. show opens the dialog with fade animations, and dismiss
 * hides the animation before closing it.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.views.LoadingView;

public class LoadingFragment extends DialogFragment {

    protected LoadingView loadingView;
    protected ImageButton btnBack;

    protected DialogInterface.OnCancelListener onCancelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the frameless style and the app theme
        // apply to it.
        setStyle(STYLE_NO_FRAME,R.style.AppTheme);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The listener is optional; a cancel from the back button or from the system reaches it
        // through this method.
        if(onCancelListener != null){
            onCancelListener.onCancel(dialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        loadingView.setStartProgress(0.5f);
        loadingView.setFactor(0.38192397f);
        // The animation begins 200 ms after the view is created rather than at once.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.startAnim();
            }
        },200);

        btnBack = (ImageButton) view.findViewById(R.id.back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if(dialog != null){
                    // Cancelling instead of dismissing makes onCancel run, so the cancel listener
                    // is told.
                    dialog.cancel();
                }
            }
        });
        return view;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void show(FragmentManager manager, BaseActivity context){
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in,R.anim.abc_fade_out);
        // Adds the dialog through the prepared transaction so that the fade animations apply to
        // it.
        super.show(transaction,"");
    }

    @Override
    public void dismiss() {
        // loadingView is null until onCreateView has run.
        if(loadingView != null){
            loadingView.hide();
        }
        super.dismiss();
    }
}
