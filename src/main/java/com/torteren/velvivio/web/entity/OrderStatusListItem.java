package com.torteren.velvivio.web.entity;

public class OrderStatusListItem {
    String name;
    String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
