/*
 * Declares an empty public class with no fields or methods.
 */
package com.torteren.velvivio.views.widget;

public class OpenWidgetListener{
}
