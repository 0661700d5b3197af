package com.android.landlubber.common.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Returns the number of items in wheel
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * Returns a wheel item by index
     *
     * @param index the item index
     * @param cachedView the old view for reusage if possible
     * @param parent the wheel container
     *
     * @return the wheel item view
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Returns an empty wheel item
     *
     * @param cachedView the old view for reusage if possible
     * @param parent the wheel container
     *
     * @return the empty item view
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the observer
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);
    
    /**获取时间**/
    String getItemsTime(int index);
}
