/*
 * Resolves a data-binding object for an inflated layout. getDataBinder turns the platform layout
 * resource id into a local index 1–10 through the static layoutIdMap, checks the root view's tag
 * against the one tag string expected for that layout, and builds the matching binding class.
 * Layout ids outside the map give null, and collectDependencies supplies the mappers of two
 * libraries that cover other layouts. The map is filled once in a static block before any call and
 * is only read afterwards.
 */
package com.cylenex.employeemanager;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cylenex.employeemanager.binding.EmptyRepairBindingImpl;
import com.cylenex.employeemanager.binding.LifepayOrderDetailBindingImpl;
import com.cylenex.employeemanager.binding.BillItemBindingImpl;
import com.cylenex.employeemanager.binding.OrderDetailBindingImpl;
import com.cylenex.employeemanager.binding.PrepayBindingImpl;
import com.cylenex.employeemanager.binding.PayRecordBindingImpl;
import com.cylenex.employeemanager.binding.PayStatusItemBindingImpl;
import com.cylenex.employeemanager.binding.PrepayItemBindingImpl;
import com.cylenex.employeemanager.binding.SelectListBindingImpl;
import com.cylenex.employeemanager.binding.YearBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource ids to local indexes 1–10. SparseIntArray.get returns 0 for an absent
   * key, so 0 is never used as an index and means the layout is not handled here.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(10);

  static {
    // Each index must match a case label in getDataBinder. For example, activity_choose_fee_item
    // maps to 1, and case 1 builds a PrepayBindingImpl.
    layoutIdMap.put(R.layout.activity_choose_fee_item, 1);
    layoutIdMap.put(R.layout.activity_life_payment_pay_histroy, 2);
    layoutIdMap.put(R.layout.activity_life_payment_pay_histroy_bill_list, 3);
    layoutIdMap.put(R.layout.activity_life_payment_pay_histroy_detail, 4);
    layoutIdMap.put(R.layout.activity_life_payment_roompayment, 5);
    layoutIdMap.put(R.layout.activity_lifepay_order_details, 6);
    layoutIdMap.put(R.layout.item_lift_payment_choose_fee, 7);
    layoutIdMap.put(R.layout.item_lift_payment_pay_history, 8);
    layoutIdMap.put(R.layout.item_lift_payment_pay_history_bill_list, 9);
    layoutIdMap.put(R.layout.item_lift_payment_room_payment, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout plus a suffix. It is compared with String.equals, so
      // the tag must be exactly the expected String.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout with no tag cannot be checked, so the call fails instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_choose_fee_item_0".equals(tag)) {
            return new PrepayBindingImpl(bindingComponent, view);
          }
          // A different tag, such as one ending in _1 instead of _0, fails the equals test. It is
          // rejected with the received tag in the message, and no binding is built.
          throw new IllegalArgumentException("The tag for activity_choose_fee_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_life_payment_pay_histroy_0".equals(tag)) {
            return new YearBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_life_payment_pay_histroy is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_life_payment_pay_histroy_bill_list_0".equals(tag)) {
            return new EmptyRepairBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_life_payment_pay_histroy_bill_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_life_payment_pay_histroy_detail_0".equals(tag)) {
            return new OrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_life_payment_pay_histroy_detail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_life_payment_roompayment_0".equals(tag)) {
            return new SelectListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_life_payment_roompayment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_lifepay_order_details_0".equals(tag)) {
            return new LifepayOrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lifepay_order_details is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_lift_payment_choose_fee_0".equals(tag)) {
            return new BillItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lift_payment_choose_fee is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_lift_payment_pay_history_0".equals(tag)) {
            return new PayRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lift_payment_pay_history is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_lift_payment_pay_history_bill_list_0".equals(tag)) {
            return new PrepayItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lift_payment_pay_history_bill_list is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_lift_payment_room_payment_0".equals(tag)) {
            return new PayStatusItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lift_payment_room_payment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in layoutIdMap, because every mapped index either returns or
    // throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Overload for layouts with several root views. A null or empty array gives null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only the first view's tag is checked. Even a mapped layout with a tag returns null here,
    // since no case builds a binding from several roots.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers for the data-binding base adapters library and the signature pad library are
    // added in this order. The capacity of 2 matches these two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }
}
