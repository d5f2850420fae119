/*
 * Stand-in for signature-pad's data-binding mapper, com.github.gcacace.signaturepad.DataBinderMapperImpl
 * (the served signature-pad 1.2.0 has none). Named by the app's DataBinderMapperImpl.collectDependencies().
 * The app binds no signature-pad layout, so it binds none: both getDataBinder methods answer null.
 */
package com.github.gcacace.signaturepad;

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
