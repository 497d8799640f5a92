package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.component.db.CaseBookingTable;
import com.torteren.velvivio.web.entity.FittingDetailObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCaseBookingActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void aBookedPartOpensItsDetail() throws Exception {
        MainActivityTest.login(null);
        FittingDetailObj part = VelviVioBaseClient.interfaces().getFittingDetail(1).execute().body().getData();
        part.setBookingDate("2026-12-20 10:00");
        // the booking screen keeps each booking of the logged-in user (4, 小明) in this table
        new CaseBookingTable(app()).addData(4, part);
        UserCaseBookingActivity bookings = open(UserCaseBookingActivity.class, new Intent());
        see(bookings, part.getName());
        click(root(bookings), part.getName());
        Intent detail = shadowOf(bookings).getNextStartedActivity();
        assertEquals(FittingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("fittingId", 0));
    }
}
