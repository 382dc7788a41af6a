// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library): the row type
// that BaseMultiItemQuickAdapter picks a layout by.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
