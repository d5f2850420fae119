/*
 * Stand-in for the data-binding runtime's DataBinderMapper (com.android.databinding:library, not
 * served). Written from the app's com.cylenex.employeemanager.DataBinderMapperImpl: a mapper makes the
 * binding for a layout id and names the mappers of the libraries it depends on.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
