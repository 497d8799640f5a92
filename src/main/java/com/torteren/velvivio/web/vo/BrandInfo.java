/*
 * Holds the data for one brand: name, image, description, share link, a follow flag and a list of
 * BrandType entries, with a getter and setter for each. The fields carry the same snake_case names
 * that the accessors use, which lets a name-based mapper such as Gson fill them directly.
 */
package com.torteren.velvivio.web.vo;

import java.util.List;

public class BrandInfo
{
    String brand_name;
    List<BrandType> brand_type_list;
    String brand_img;
    String brand_desc;
    String share_link;
    
    public String getBrand_name()
    {
        return brand_name;
    }
    
    public void setBrand_name(String brand_name)
    {
        this.brand_name = brand_name;
    }
    
    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object; the result is null until a list is set.
     */
    public List<BrandType> getBrand_type_list()
    {
        return brand_type_list;
    }
    
    public void setBrand_type_list(List<BrandType> brand_type_list)
    {
        this.brand_type_list = brand_type_list;
    }
    
    public String getBrand_img()
    {
        return brand_img;
    }
    
    public void setBrand_img(String brand_img)
    {
        this.brand_img = brand_img;
    }
    
    public String getBrand_desc()
    {
        return brand_desc;
    }
    
    public void setBrand_desc(String brand_desc)
    {
        this.brand_desc = brand_desc;
    }
    
    /**
     * The getter is named "is" plus the field name, which gives isIs_attention.
     */
    public boolean isIs_attention()
    {
        return is_attention;
    }
    
    public void setIs_attention(boolean is_attention)
    {
        this.is_attention = is_attention;
    }
    
    /**
     * The field is declared after its accessors, which Java allows. It is false until it is set.
     */
    boolean is_attention;
    
    public String getShare_link()
    {
        return share_link;
    }
    
    public void setShare_link(String share_link)
    {
        this.share_link = share_link;
    }
    
}
