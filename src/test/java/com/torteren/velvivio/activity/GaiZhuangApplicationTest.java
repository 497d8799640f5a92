package com.torteren.velvivio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.torteren.velvivio.component.db.cars.ConfigTmpTable;
import com.torteren.velvivio.component.db.cars.DBTmp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class GaiZhuangApplicationTest {

    @Test
    public void startCopiesTheCarDatabaseOnce() throws Exception {
        GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();
        assertTrue(new ConfigTmpTable(app).getCarBrandList().size() > 0);
        File db = new File(DBTmp.getDb(app).getPath());
        assertTrue(db.delete());

        // A second start of the app with the same preferences does not copy again.
        GaiZhuangApplication second = new GaiZhuangApplication();
        Method attach = android.app.Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(second, app.getBaseContext());
        second.onCreate();
        assertFalse(db.exists());
        assertEquals(second, GaiZhuangApplication.getInstance());
    }
}
