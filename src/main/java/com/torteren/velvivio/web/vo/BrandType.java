package com.torteren.velvivio.web.vo;

/**
 * A brand's product line; no member is read by the app.
 */
public class BrandType {
}
