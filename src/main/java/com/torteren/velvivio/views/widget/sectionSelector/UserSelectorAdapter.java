/*
 * Binds BaseSortAdapter to Designer rows, adding nothing of its own.
 */
package com.torteren.velvivio.views.widget.sectionSelector;

import com.torteren.velvivio.web.entity.Designer;

public class UserSelectorAdapter extends BaseSortAdapter<Designer> {
}
