/*
 * Books a fitting item for the signed-in user, collecting a name, a date and time, and a mobile
 * number. onCreate takes the item from the app's intent-parameter store and clears it there.
 * initView then fills the labels and picks one of two phone modes: the account's stored phone, or
 * a typed number confirmed by an SMS code. onClick routes every tap, and isOwnMobile decides which
 * booking request is sent. A successful booking stamps the chosen date on the item, saves it in
 * the local booking table, broadcasts a refresh action and closes the screen.
 */
package com.torteren.velvivio.activity.cases;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.db.CaseBookingTable;
import com.torteren.velvivio.web.entity.FittingDetailObj;
import com.torteren.velvivio.web.entity.Price;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.widget.datepicker.DatePickWheelDialog;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CaseBookingActivity extends BaseActivity implements
        View.OnClickListener {

    ImageButton back;
    ImageButton send;
    FittingDetailObj caseItem;
    TextView caseItemname;
    TextView userNameTxt;
    TextView price;
    TextView peroid;
    RelativeLayout dateContainer;
    TextView date;
    TextView submit;

    EditText mModile;
    LinearLayout mCodeLayout;
    EditText mCode;
    Button mEditMobile;
    Button mCheckMobile;

    DatePickWheelDialog datePickWheelDialog;

    CaseBookingTable bookingTable;
    /**
     * Holds the date text captured when the booking is submitted, so BookingCallback can attach it
     * to the item after the asynchronous reply arrives.
     */
    String bookingDate;

    /**
     * True while the shown phone is the account's own. It is cleared when the account has no phone
     * or the user taps the edit button, and from then on a verification code is required before
     * booking.
     */
    boolean isOwnMobile = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_booking);
        // The item is read once and then removed from the shared store, so a later screen does not
        // pick up a stale item.
        caseItem = (FittingDetailObj) getApp().getIntentParams(
                "fitting_detail");
        getApp().setIntentParams("fitting_detail", null);
        // Without an item, nothing on screen can be filled, so the activity closes before any view
        // is bound.
        if (caseItem == null) {
            finish();
            return;
        }
        bookingTable = new CaseBookingTable(this);
        initView();
        initEvent();
    }

    // ----------------------------
    // initialization
    // ----------------------------

    private void initView() {
        back = (ImageButton) findViewById(R.id.back);
        send = (ImageButton) findViewById(R.id.activity_case_booking_send);
        caseItemname = (TextView) findViewById(R.id.activity_case_booking_name);
        userNameTxt = (TextView) findViewById(R.id.activity_case_booking_user_name);
        price = (TextView) findViewById(R.id.activity_case_booking_price);
        peroid = (TextView) findViewById(R.id.activity_case_booking_period);
        dateContainer = (RelativeLayout) findViewById(R.id.activity_case_booking_date_container);
        date = (TextView) findViewById(R.id.activity_case_booking_date);
        submit = (TextView) findViewById(R.id.activity_case_booking_submit);

        mModile = (EditText) findViewById(R.id.activity_case_booking_mobile);

        mCode = (EditText) findViewById(R.id.activity_case_booking_code);
        mCodeLayout = (LinearLayout) findViewById(R.id.activity_case_booking_code_layout);
        mEditMobile = (Button) findViewById(R.id.activity_case_booking_modi);
        mCheckMobile = (Button) findViewById(R.id.activity_case_booking_check);

        caseItemname.setText(caseItem.getName());
        price.setText(Price.makeCurPriceLabel(caseItem.getCur_price_obj()));

        // An account without a phone starts straight in manual mode: the field stays editable and
        // the code row and the get-code button are shown.
        if (TextUtils.isEmpty(getApp().getUserInfo().getPhone())) {
            isOwnMobile = false;
            mEditMobile.setVisibility(View.GONE);
            mCheckMobile.setVisibility(View.VISIBLE);

            mCodeLayout.setVisibility(View.VISIBLE);
        } else {
            // The account phone is shown read-only, so the short booking request can rely on the
            // server-side account phone.
            mModile.setText(getApp().getUserInfo().getPhone());
            mModile.setEnabled(false);
            mEditMobile.setVisibility(View.VISIBLE);
            mCheckMobile.setVisibility(View.GONE);

            mCodeLayout.setVisibility(View.GONE);
        }

    }

    private void initEvent() {
        back.setOnClickListener(this);
        send.setOnClickListener(this);
        dateContainer.setOnClickListener(this);
        submit.setOnClickListener(this);
        mEditMobile.setOnClickListener(this);
        mCheckMobile.setOnClickListener(this);
    }

    // ----------------------------
    // events
    // ----------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                animFinish();
                break;

            case R.id.activity_case_booking_modi:
                // Switching to a different number empties and unlocks the field and shows the code
                // row, so a booking from here on needs a fresh SMS code.
                isOwnMobile = false;
                mModile.setText("");
                mModile.setEnabled(true);
                mModile.setFocusable(true);
                mModile.requestFocus();

                mEditMobile.setVisibility(View.GONE);
                mCheckMobile.setVisibility(View.VISIBLE);
                mCodeLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.activity_case_booking_check:
                // Only the length is checked: any text of exactly 11 characters passes on to the
                // request.
                if(mModile.getText().toString().length()!= 11){
                    showToast("请输入正确的手机号");
                    return;
                }
                showNetLoadingDialog("正在努力获取中");
                VelviVioBaseClient.interfaces()
                        .checkPhone(mModile.getText().toString())
                        .enqueue(new CheckPhoneCallback());
                break;

            case R.id.activity_case_booking_send:
            // Both the header send icon and the bottom submit text run the same validation and
            // booking path.
            case R.id.activity_case_booking_submit:
                String userName = userNameTxt.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showToast("请输入您的姓名");
                    return;
                }

                // The date label is empty until a valid time has been picked in the dialog, so an
                // empty label means no time was chosen.
                bookingDate = date.getText().toString();
                if (TextUtils.isEmpty(bookingDate)) {
                    showToast("请填写施工时间");
                    return;
                }

                // With the account phone, only the item id, name and date are sent. Otherwise the
                // typed number and code are sent too, and the code must be non-empty first.
                if(isOwnMobile){
                    showNetLoadingDialog("正在预约");
                    VelviVioBaseClient.interfaces()
                            .bookingFitting(caseItem.getId(),
                                    userName, bookingDate)
                            .enqueue(new BookingCallback());
                }else{
                    if(TextUtils.isEmpty(mCode.getText().toString())){
                        showToast("请填写验证码");
                        return;
                    }
                    showNetLoadingDialog("正在预约");
                    VelviVioBaseClient.interfaces()
                            .bookingFitting(caseItem.getId(),
                                    userName, bookingDate, mModile.getText().toString(), mCode.getText().toString())
                            .enqueue(new BookingCallback());
                }
                break;

            case R.id.activity_case_booking_date_container:
                // A new dialog is built on each tap. Its confirm button keeps the dialog open and
                // shows a toast when checkTime rejects the picked time.
                datePickWheelDialog = new DatePickWheelDialog.Builder(this)
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                Calendar set = datePickWheelDialog.getSetCalendar();
                                if (checkTime(set)) {
                                    date.setText(getFormatTime(set));
                                    datePickWheelDialog.dismiss();
                                } else {
                                    showToast("请选择正确日期");
                                }

                            }
                        }).setTitle("请选择日期与时间")
                        .setNegativeButton("取消",null)
                        .create();

                datePickWheelDialog.show();
                break;
        }
    }

    /**
     * Calendar months are zero-based, hence the +1. DecimalFormat "00" pads to two digits, so
     * month index 2, day 5, hour 9 and minute 7 give "03-05 09:07" after the year.
     */
    public static String getFormatTime(Calendar ca) {
        DecimalFormat format = new DecimalFormat("00");
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int min = ca.get(Calendar.MINUTE);

        return year + "-" + format.format(month) + "-" + format.format(day)
                + " " + format.format(hour) + ":" + format.format(min);
    }

    /**
     * Compares year, month, day, hour and minute in that order, deciding at the first field that
     * differs. Calendar.MONTH and Time.month are both zero-based, so they compare directly.
     * Seconds are ignored, so a time in the current minute returns false. For example, with now at
     * 14:30 today, 14:31 passes and 14:30 fails.
     */
    public static boolean checkTime(Calendar ca) {
        Time t = new Time();
        t.setToNow();
        if (ca.get(Calendar.YEAR) > t.year) {
            return true;
        } else if (ca.get(Calendar.YEAR) < t.year) {
            return false;
        } else if (ca.get(Calendar.MONTH) > t.month) {
            return true;
        } else if (ca.get(Calendar.MONTH) < t.month) {
            return false;
        } else if (ca.get(Calendar.DAY_OF_MONTH) > t.monthDay) {
            return true;
        } else if (ca.get(Calendar.DAY_OF_MONTH) < t.monthDay) {
            return false;
        } else if (ca.get(Calendar.HOUR_OF_DAY) > t.hour) {
            return true;
        } else if (ca.get(Calendar.HOUR_OF_DAY) < t.hour) {
            return false;
        } else if (ca.get(Calendar.MINUTE) > t.minute) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Seconds left in the SMS countdown shown on the get-code button. It is touched only on the
     * main thread through timerHandler.
     */
    int mGetSmsTime = 60;
    Handler timerHandler = new Handler();



    /**
     * Each call resets the count to 60 and removes any pending tick, so repeated successful
     * requests never run two countdowns at once.
     */
    public void setCodeTime(){
        mGetSmsTime = 60;
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                mGetSmsTime--;
                // Ticks every second: after one second the label reads 59 seconds, and on reaching
                // 0 it reverts to the get-code text and stops rescheduling.
                if (mGetSmsTime == 0){
                    mCheckMobile.setText("获取验证码");
                }else{
                    mCheckMobile.setText(mGetSmsTime + "秒");
                    timerHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * The exit animation is applied right after finish so closing looks the same from the back
     * icon, the back key and a successful booking.
     */
    private void animFinish() {
        finish();
        overridePendingTransition(R.anim.hold_200,
                R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the press is consumed, so the custom animated exit runs once per back press
            // instead of the default finish.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                animFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // ----------------------------
    // Network Request
    // ----------------------------

    class CheckPhoneCallback extends VelviVioBaseClient.Callback<BaseResult> {

        @Override
        protected void onSuccess(BaseResult response) {
            // Success only starts the countdown. The code itself is entered by the user and sent
            // with the booking.
            dismissiNetLoadingDialog();
            setCodeTime();
        }

        @Override
        protected void onFailure(int code, String message) {
            dismissiNetLoadingDialog();
            String toast = null;
            // Code 110 maps to a too-frequent-requests message, and other codes fall through to a
            // generic failure message.
            if (code == 110) {
                toast = "获取验证码过于频繁，请稍后再试";
            }else if(code == 110){
                toast = "手机号错误，请输入正确的手机号";
            } else {
                toast = "获取验证码失败，稍后请重试";
            }
            showToast(toast);
        }
    }

    class BookingCallback extends VelviVioBaseClient.Callback<BaseResult> {

        @Override
        protected void onSuccess(BaseResult response) {

            // The loading dialog is dismissed in both outcomes, since it was shown just before the
            // booking request was queued.
            dismissiNetLoadingDialog();
            showToast("预约成功！");

            // The date is stamped before saving, so the row written for this user carries the
            // booked time.
            caseItem.setBookingDate(bookingDate);
            bookingTable.addData(getUserInfo().getId(), caseItem);

            // Screens registered for this action can reload their case lists after the booking.
            Intent intent = new Intent();
            intent.setAction("com.torteren.velvivio.case.refresh");
            sendBroadcast(intent);
            animFinish();
        }

        @Override
        protected void onFailure(int code, String message) {
            // On failure, the server's message is shown as is and the screen stays open, so the
            // user can correct the input and resubmit.
            dismissiNetLoadingDialog();
            showToast(message);
        }
    }

}
