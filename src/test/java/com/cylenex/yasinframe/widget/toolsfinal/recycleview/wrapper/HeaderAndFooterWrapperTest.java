package com.cylenex.yasinframe.widget.toolsfinal.recycleview.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderAndFooterWrapperTest {

    private static final int PICTURE = 7;

    /** Three picture rows, bound with their own position. */
    private static class Pictures extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return PICTURE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("pic" + position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Test
    public void headerComesFirstPicturesThenFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View header = new View(activity);
        View footer = new View(activity);
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(new Pictures());
        wrapper.addHeaderView(header);
        wrapper.addFootView(footer);

        assertEquals(5, wrapper.getItemCount());
        int headerType = wrapper.getItemViewType(0);
        int footerType = wrapper.getItemViewType(4);
        assertEquals(PICTURE, wrapper.getItemViewType(1));
        assertEquals(PICTURE, wrapper.getItemViewType(3));
        assertNotEquals(PICTURE, headerType);
        assertNotEquals(PICTURE, footerType);
        assertNotEquals(headerType, footerType);

        ViewGroup parent = new FrameLayout(activity);
        assertSame(header, wrapper.onCreateViewHolder(parent, headerType).itemView);
        assertSame(footer, wrapper.onCreateViewHolder(parent, footerType).itemView);

        // The second wrapped row is the inner adapter's row 1.
        RecyclerView.ViewHolder row = wrapper.onCreateViewHolder(parent, PICTURE);
        wrapper.onBindViewHolder(row, 2);
        assertEquals("pic1", ((TextView) row.itemView).getText().toString());
    }
}
