package com.cylenex.yasinframe.widget.toolsfinal.recycleview.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    private int clicked = -1;
    private View clickedView;
    private int longClicked = -1;

    @Test
    public void rowsShowTheirItemsAndClicksReportThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>(Arrays.asList("报修", "保养", "巡检"));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity, items) {
            @Override
            public int getItemLayoutId(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                holder.getTextView(android.R.id.text1).setText(item);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                clicked = pos;
                clickedView = itemView;
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int pos) {
                longClicked = pos;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layOut(list);

        assertEquals(3, list.getChildCount());
        assertEquals("保养", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        list.getChildAt(2).performClick();
        assertEquals(2, clicked);
        assertSame(list.getChildAt(2), clickedView);
        list.getChildAt(0).performLongClick();
        assertEquals(0, longClicked);

        // A row added in front moves the others down; clicks follow the new positions.
        adapter.add(0, "工单");
        layOut(list);
        assertEquals(4, adapter.getItemCount());
        assertEquals("工单", adapter.getmData().get(0));
        list.getChildAt(3).performClick();
        assertEquals(3, clicked);
        assertEquals("巡检", ((TextView) list.getChildAt(3).findViewById(android.R.id.text1)).getText().toString());
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
