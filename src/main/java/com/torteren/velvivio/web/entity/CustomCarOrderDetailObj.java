package com.torteren.velvivio.web.entity;

import com.torteren.velvivio.config.OrderState;
import com.torteren.velvivio.utils.DateUtils;

import java.util.List;

/**
 * create_time and pay_time are epoch seconds as decimal strings.
 */
public class CustomCarOrderDetailObj {
    int id;
    String code;
    int state;
    int number;
    float total;
    String create_time;
    String pay_time;
    AddrObj addr;
    CustomCar custom_car;
    List<OrderStatusListItem> status_list;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public int getNumber() {
        return number;
    }

    public AddrObj getAddr() {
        return addr;
    }

    public void setAddr(AddrObj addr) {
        this.addr = addr;
    }

    public CustomCar getCustom_car() {
        return custom_car;
    }

    public List<OrderStatusListItem> getStatus_list() {
        return status_list;
    }

    public String getOrderState() {
        return OrderState.convertState2StrCC(state);
    }

    public String getTotalStr() {
        return Price.formatYUAN(total);
    }

    public String getCreateDateTime() {
        return create_time == null ? "" : DateUtils.format(create_time, "yyyy-MM-dd HH:mm");
    }

    public String getPayDateTime() {
        return pay_time == null || pay_time.isEmpty() ? "" : DateUtils.format(pay_time, "yyyy-MM-dd HH:mm");
    }

    public static class CustomCar {
        int id;
        String name;
        String cover;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
