package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.entity.AddrObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddrListActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    /** The list row that shows text. */
    static View row(AddrListActivity list, String text) throws InterruptedException {
        see(list, text);
        View row = shown(root(list), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    static void submit(EditAddrActivity edit, String message) throws InterruptedException {
        edit.findViewById(R.id.submit).performClick();
        toast(message);
    }

    static boolean isDefault(String address) throws Exception {
        for (AddrObj a : VelviVioBaseClient.interfaces().getUserDeliveryAddr().execute().body().getList()) {
            if (a.getAddress().equals(address)) {
                return a.is_default();
            }
        }
        throw new AssertionError(address);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        MainActivityTest.login(null);
        AddrListActivity list = open(AddrListActivity.class, new Intent());
        // data.json: 小明's one address, his default
        see(list, "北京北京海淀区中关村大街 1 号");
        click(root(list), "新增地址");
        EditAddrActivity add = next(list, EditAddrActivity.class);
        submit(add, "请输入姓名");
        ((EditText) add.findViewById(R.id.name)).setText("韩梅梅");
        submit(add, "请输入联系方式");
        ((EditText) add.findViewById(R.id.phone)).setText("13900000009");
        submit(add, "请选择省市");
        add.findViewById(R.id.city).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市北京市", ((TextView) add.findViewById(R.id.city)).getText().toString());
        submit(add, "请输入详细地址");
        ((EditText) add.findViewById(R.id.addr)).setText("朝阳区建国路 1 号");
        submit(add, "请输入邮政编码");
        ((EditText) add.findViewById(R.id.pcode)).setText("100020");
        submit(add, "提交地址成功");

        list = open(AddrListActivity.class, new Intent());
        see(list, "韩梅梅  13900000009");
        click(row(list, "韩梅梅  13900000009"), "编辑");
        EditAddrActivity edit = next(list, EditAddrActivity.class);
        assertEquals("韩梅梅", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        ((EditText) edit.findViewById(R.id.addr)).setText("朝阳区建国路 2 号");
        submit(edit, "修改地址成功");

        list = open(AddrListActivity.class, new Intent());
        click(row(list, "北京市北京市朝阳区建国路 2 号"), "设为默认地址");
        toast("设置默认地址成功");
        assertEquals(true, isDefault("朝阳区建国路 2 号"));
        ShadowToast.reset();
        click(row(list, "北京北京海淀区中关村大街 1 号"), "设为默认地址");
        toast("设置默认地址成功");
        assertEquals(true, isDefault("海淀区中关村大街 1 号"));

        click(row(list, "北京市北京市朝阳区建国路 2 号"), "删除");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("删除地址成功");
        list = open(AddrListActivity.class, new Intent());
        see(list, "北京北京海淀区中关村大街 1 号");
        assertNull(shown(root(list), "韩梅梅  13900000009"));
    }
}
