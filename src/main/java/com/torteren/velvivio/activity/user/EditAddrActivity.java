/*
 * Form for creating or editing a delivery address (name, phone, province and city, street address,
 * postal code) and saving it through VelviVioBaseClient. The "paramType" extra chooses the mode:
 * PARAM_EDIT loads an AddrObj from the "address_object" param, binds it into the layout and
 * presets the city picker, and any other value starts empty. Province and city are kept in
 * mProvince and mCity, which the picker sets, while the other fields are read from the EditTexts
 * at submit time. After check() passes, submit() fills the AddrObj, calls the edit or add endpoint
 * and, on success, returns the object under "address_object" with RESULT_OK before closing with a
 * slide-out animation.
 */
package com.torteren.velvivio.activity.user;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.qqtheme.framework.picker.CityPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.databinding.ActivityEditAddrBinding;
import com.torteren.velvivio.web.entity.AddrObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import java.util.ArrayList;

public class EditAddrActivity extends BaseActivity {
    /**
     * Values of the "paramType" extra; only PARAM_EDIT is tested, so PARAM_NEW, the default -1 and
     * any other value all give an empty new-address form.
     */
    public static final int PARAM_NEW = 0;
    public static final int PARAM_EDIT = 1;
    ActivityEditAddrBinding mBinding;
    // 判断是新增还是修改地址
    boolean isModAddr = false;
    ImageButton back;
    TextView title;
    TextView submit;
    AddrObj addrObj;
    TextView etCity;
    EditText etName;
    EditText etPcode;
    EditText etPhone;
    EditText etAddr;
    /**
     * Province and city as picked, or as loaded in edit mode; these values, not the text shown in
     * etCity, are sent to the server.
     */
    String mProvince;
    String mCity;
    int paramType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_addr);
        initView();
        initEvent();
    }

    private void initView() {
        back = (ImageButton) findViewById(R.id.back);
        title = (TextView) $(R.id.title);

        paramType = getIntent().getIntExtra("paramType", -1);
        if (paramType == PARAM_EDIT) {
            // Edit mode requires the "address_object" param, because its province and city are
            // read straight after.
            addrObj = (AddrObj) getIntentParam("address_object");
            title.setText(R.string.xiugaishouhuodizhi);
            isModAddr = true;
            mProvince = addrObj.getProvince();
            mCity = addrObj.getCity();
        } else {
            mProvince = "";
            mCity = "";
        }

        submit = (TextView) $(R.id.submit);
        etName = (EditText) $(R.id.name);
        etPhone = (EditText) $(R.id.phone);
        etCity = (TextView) $(R.id.city);
        etAddr = (EditText) $(R.id.addr);
        etPcode = (EditText) $(R.id.pcode);

        // Binds the loaded address to the layout; in new mode addrObj is still null at this point.
        mBinding.setObj(addrObj);

        // Forces the bound values into the views now, so the next line reads the real name length
        // and places the cursor at the end of the name.
        mBinding.executePendingBindings();
        mBinding.name.setSelection(mBinding.name.getText().length());
    }

    private void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animFinish();
            }
        });
        etCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    submit();
                }
            }
        });
    }

    /**
     * Hides the keyboard, opens the picker on the current province and city (empty strings in a
     * new form) and ignores the county; the field then shows province and city joined without a
     * separator.
     */
    private void showCityPicker() {
        hideImm();
        CityPicker picker = new CityPicker(this);
        picker.setSelectedCity(mProvince,mCity,"");
        picker.setOnCityPickListener(new CityPicker.OnCityPickListener() {
            @Override
            public void onCityPicked(String province, String city, String county) {
                mProvince = province;
                mCity = city;
                etCity.setText(mProvince + mCity);
            }
        });
        picker.showAtBottom();
    }

    /**
     * Two-level picker built from fixed lists, where data[0] indexes the province and data[1] a
     * city within it; for example, data {1, 0} gives option1[1] and option2[1][0], which are the
     * same name, so the field shows that name only once.
     */
    private void showPicker() {
        final ArrayList<String> option1 = new ArrayList<>();
        option1.add("贵州省");
        option1.add("北京市");

        final ArrayList<ArrayList<String>> option2 = new ArrayList<>();
        ArrayList<String> option2_1 = new ArrayList<>();
        option2_1.add("贵阳市");
        option2_1.add("毕节地区");
        ArrayList<String> option2_2 = new ArrayList<>();
        option2_2.add("北京市");
        option2.add(option2_1);
        option2.add(option2_2);

        OptionPicker picker = new OptionPicker(this);
        picker.setOptions(option1, option2);
        picker.setSelectedOption(1, 1);
        picker.setOnWheelListener(new WheelPicker.OnWheelListener<int[]>() {
            @Override
            public void onSubmit(int[] data) {
                mProvince = option1.get(data[0]);
                mCity = option2.get(data[0]).get(data[1]);
                if (mProvince.equals(mCity)) {
                    etCity.setText(mCity);
                } else {
                    etCity.setText(mProvince + mCity);
                }
            }
        });
        picker.showAtBottom();
    }

    /**
     * Checks the fields in form order and stops at the first empty one with a toast; only
     * emptiness is tested, so text made only of spaces passes. Province and city are judged by the
     * displayed etCity text.
     */
    private boolean check() {
        if (etName.getText().toString().isEmpty()) {
            showToast("请输入姓名");
            return false;
        }
        if (etPhone.getText().toString().isEmpty()) {
            showToast("请输入联系方式");
            return false;
        }
        if (etCity.getText().toString().isEmpty()) {
            showToast("请选择省市");
            return false;
        }
        if (etAddr.getText().toString().isEmpty()) {
            showToast("请输入详细地址");
            return false;
        }
        if (etPcode.getText().toString().isEmpty()) {
            showToast("请输入邮政编码");
            return false;
        }

        return true;
    }

    private void submit() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String addr = etAddr.getText().toString();
        String pcode = etPcode.getText().toString();

        // In new mode no object exists yet, so one is created here; the form values are copied in
        // before the request so that the object returned on success matches what was sent.
        if (addrObj == null) {
            addrObj = new AddrObj();
        }
        addrObj.setName(name);
        addrObj.setPhone(phone);
        addrObj.setProvince(mProvince);
        addrObj.setCity(mCity);
        addrObj.setAddress(addr);
        addrObj.setPost_code(pcode);
        // Editing sends the existing address id; adding sends no id and relies on the server to
        // create the record.
        if (isModAddr) {
            VelviVioBaseClient.interfaces().modDeliveryAddr(addrObj.getId(), name, mProvince, mCity, addr, phone, pcode)
                    .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult result) {
                            showToast("修改地址成功");
                            // Stores the updated object under the same key it was loaded from and
                            // sets RESULT_OK before closing.
                            setIntentParam("address_object", addrObj);
                            setResult(RESULT_OK);
                            animFinish();
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            // On failure only the server message is shown; the form stays open
                            // with its entries so the user can submit again.
                            showToast(msg);
                        }
                    });
        } else {
            VelviVioBaseClient.interfaces().addDeliveryAddr(name, mProvince, mCity, addr, phone, pcode)
                    .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult result) {
                            showToast("提交地址成功");
                            setIntentParam("address_object", addrObj);
                            setResult(RESULT_OK);
                            animFinish();
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            showToast(msg);
                        }
                    });
        }
    }

    /**
     * Shared exit for the back button, the hardware back key and a successful save, so each one
     * closes with the same hold and slide-out animation.
     */
    private void animFinish() {
        finish();
        this.overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back only on ACTION_DOWN and returns true so the default finish without the
        // animation does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
