/*
 * Popup menu shown to the left of an anchor view, offering reply plus either copy or report. The
 * constructor inflates the layout and, according to the type passed in, hides the buttons that
 * type does not use. It attaches this object as click handler only to the visible buttons. Each
 * click notifies the IOnItemClickListener, if one is set, and then dismisses the popup.
 */
package com.torteren.velvivio.views.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torteren.velvivio.R;

public class ReplyReportMenu extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    private IOnItemClickListener mItemClickListener;

    public interface IOnItemClickListener {
        void onReplyClick();
        void onReportClick();
        void onCopyClick();
    }

    /**
     * Menu types: REPLY_ONLY shows reply alone and REPLY_COPY adds copy. REPLY_REPORT has no
     * initializer and is therefore 0; like any value other than 1 or 2, it shows reply and report.
     */
    static public int REPLY_ONLY = 1;
    static public int REPLY_COPY = 2;
    static public int REPLY_REPORT;

    private int mButtonType;

    /**
     * The factory without a type uses REPLY_REPORT, so its menu has reply and report.
     */
    public static ReplyReportMenu create(Context context, IOnItemClickListener listener) {
        return create(context, REPLY_REPORT, listener);
    }
    public static ReplyReportMenu create(Context context, int type, IOnItemClickListener listener) {
        ReplyReportMenu menu = new ReplyReportMenu(context, type);
        menu.setItemListener(listener);
        return menu;
    }

    public ReplyReportMenu(Context context, int type) {
        super(context);
        mContext = context;
        mButtonType = type;
        init();
    }

    public void setItemListener(IOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void showAtLeft(View anchorView) {
        showAtLeft(anchorView, 0, 0);
    }

    public void showAtLeft(View anchorView, int xOffset, int yOffset) {

        int location[] = new int[2];
        anchorView.getLocationOnScreen(location);

        // The popup has not been laid out yet, so the root is measured without limits to learn its
        // natural size for the position math.
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Puts the popup's right edge at the anchor's left edge and centers it vertically on the
        // anchor. With the anchor at (500, 300), 40 pixels high, and a 200 by 60 menu, the popup
        // goes to (300, 290).
        showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] - mRootView.getMeasuredWidth() + xOffset,
                location[1] + anchorView.getHeight() / 2 - mRootView.getMeasuredHeight() / 2 + yOffset);
    }

    private void init() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.reply_report_menu, null);
        mRootView.findViewById(R.id.reply).setOnClickListener(this);
        View spliterView = mRootView.findViewById(R.id.spliter);
        View reportBtn = mRootView.findViewById(R.id.report);
        View copyBtn = mRootView.findViewById(R.id.copy);
        // The splitter is hidden only when reply stands alone; in the other two types, one extra
        // button remains beside it.
        if (mButtonType ==  REPLY_ONLY) {
            spliterView.setVisibility(View.GONE);
            reportBtn.setVisibility(View.GONE);
            copyBtn.setVisibility(View.GONE);
        }else if (mButtonType == REPLY_COPY) {
            reportBtn.setVisibility(View.GONE);
            copyBtn.setOnClickListener(this);
        }else {
            copyBtn.setVisibility(View.GONE);
            reportBtn.setOnClickListener(this);
        }

        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with the background set below, let a tap outside the
        // popup dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);

        // Transparent, so only the inflated layout's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reply: {
                if (mItemClickListener != null) {
                    mItemClickListener.onReplyClick();
                }
                // Dismissal follows the callback, so the listener runs while the popup is still
                // showing.
                dismiss();
            } break;
            case R.id.report: {
                if (mItemClickListener != null) {
                    mItemClickListener.onReportClick();
                }
                dismiss();
            } break;
            case R.id.copy: {
                if (mItemClickListener != null) {
                    mItemClickListener.onCopyClick();
                }
                dismiss();
            } break;

        }
    }
}
