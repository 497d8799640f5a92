/*
 * An empty class that only implements Serializable and adds no fields or methods.
 */
package com.jalvorix.ad.sdk.api.bean;

import java.io.Serializable;

public class SerializableBean implements Serializable {
}
