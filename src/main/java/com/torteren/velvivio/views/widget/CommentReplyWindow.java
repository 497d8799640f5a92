/*
 * Shows a frameless dialog pinned to the bottom of the screen, where the user types a reply and
 * submits it. Callers use createAndShow, which stores a CommentReplyObserver and then shows the
 * fragment. onCreateView binds the views. onStart stretches the window to full width, pulls the
 * title from the observer, focuses the text field and raises the soft keyboard. Submitting hands
 * the current text to the observer without closing the dialog; the close button dismisses it.
 */
package com.torteren.velvivio.views.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.listener.NoDoubleClickListener;

public class CommentReplyWindow extends DialogFragment implements View.OnClickListener {

  /**
   * Handler built on the thread that creates the fragment, used to defer raising the keyboard
   * until after the current message has run.
   */
  private Handler handler = new Handler();

  /**
   * Callback supplied by the host. getTitle is read on every onStart and may return null, which
   * keeps the layout's own title. submitContent receives the raw field text, which may be empty.
   */
  public interface CommentReplyObserver {
    void submitContent(String content);
    String getTitle();
  }

  public static CommentReplyWindow createAndShow(Activity activity, CommentReplyObserver observer) {
    CommentReplyWindow window = new CommentReplyWindow();
    window.setCommentReplyObserver(observer);
    window.show(activity);
    return window;
  }

  Activity mActivity;
  TextView mTitle;
  EditText mContent;
  TextView mSubmit;
  ImageButton mClose;
  CommentReplyObserver mObserver;

  /**
   * 创建一个无边框的底部对话框
   */
  public CommentReplyWindow() {
    setStyle(DialogFragment.STYLE_NO_FRAME, 0);
  }

  /**
   * mTitle is assigned only in onCreateView, so this must not be called before the view exists;
   * onStart calls it once the view is in place.
   */
  public CommentReplyWindow setTitle(String title) {
    mTitle.setText(title);
    return this;
  }

  public void setCommentReplyObserver(CommentReplyObserver observer) {
    this.mObserver = observer;
  }

  public void show(Activity activity) {
    show(activity.getFragmentManager(), "CommentReplyWindow");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view;
    mActivity = getActivity();
    view = inflater.inflate(R.layout.comment_reply_window, container);
    mTitle = (TextView) view.findViewById(R.id.title);
    mContent = (EditText) view.findViewById(R.id.content);
    mContent.setFocusable(true);
    mContent.setFocusableInTouchMode(true);
    mSubmit = (TextView) view.findViewById(R.id.submit);
    // Submit passes whatever is in the field, even an empty string, and leaves the dialog open, so
    // the observer decides whether to dismiss it.
    mSubmit.setOnClickListener(new NoDoubleClickListener() {
      @Override protected void onNoDoubleClick(View v) {
        if (mObserver != null) {
          mObserver.submitContent(mContent.getText().toString());
        }
      }
    });
    mClose = (ImageButton)view.findViewById(R.id.close);
    mClose.setOnClickListener(this);
    return view;
  }

  @Override public void onStart() {
    super.onStart();
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager()
        .getDefaultDisplay()
        .getMetrics(dm);
    WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes(); // 获取对话框当前的参数
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;   //宽度为屏幕宽度
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应内容
    // Bottom gravity, together with full width and wrap-content height, turns the dialog into a
    // sheet along the screen's bottom edge.
    lp.gravity = Gravity.BOTTOM;
    getDialog().getWindow().setAttributes(lp); //设置生效
    if (mObserver != null) {
      String title = mObserver.getTitle();
      if (title != null) {
        setTitle(title);
      }
    }
    // Focus is requested before the keyboard is raised so that the input method attaches to this
    // field.
    mContent.requestFocus();
    popupInputMethodWindow();
  }

  @Override public void dismiss() {
    // Dismissing while allowing state loss avoids the IllegalStateException that a plain dismiss
    // throws once the host activity has saved its state.
    super.dismissAllowingStateLoss();
  }

  private void popupInputMethodWindow() {
    // A zero delay still defers the toggle until after the current message, by which time the
    // dialog window and the focus change have been processed.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        InputMethodManager imm = (InputMethodManager) mContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility. It shows the keyboard only if it is
        // hidden at this moment; if it is already up, this hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }, 0);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.close:
        dismiss();
        break;
      case R.id.submit:
        if (mObserver != null) {
          mObserver.submitContent(mContent.getText().toString());
        }
        break;
    }
  }
}
