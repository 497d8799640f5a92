package com.torteren.velvivio.web.entity;

public class BrandItemObj {
    int id;
    String name;
    String cover;
    String letter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public String getLetter() {
        return letter;
    }

    /**
     * Row highlight flag kept on the client: "true" marks the selected brand.
     */
    transient String noOrYes = "false";

    public String getNoOrYes() {
        return noOrYes;
    }

    public void setNoOrYes(String noOrYes) {
        this.noOrYes = noOrYes;
    }
}
