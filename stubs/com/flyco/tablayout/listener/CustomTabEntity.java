// Stand-in for FlycoTabLayout's CustomTabEntity: gives the title of one tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
