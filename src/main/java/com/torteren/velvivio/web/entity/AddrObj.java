package com.torteren.velvivio.web.entity;

public class AddrObj {
    int id;
    String name;
    String phone;
    String province;
    String city;
    String address;
    String post_code;
    boolean is_default;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getNameStr() {
        return name + "  " + phone;
    }

    public String getProvinceCityStr() {
        return province + " " + city;
    }

    public String getAddressStr() {
        return province + city + address;
    }
}
