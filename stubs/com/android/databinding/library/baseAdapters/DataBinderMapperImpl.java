/*
 * Stand-in for the data-binding library's own mapper, com.android.databinding.library.baseAdapters
 * .DataBinderMapperImpl (com.android.databinding:library, not served). Named by the app's
 * DataBinderMapperImpl.collectDependencies(). That module has no layouts, so it binds none: both
 * getDataBinder methods answer null.
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
