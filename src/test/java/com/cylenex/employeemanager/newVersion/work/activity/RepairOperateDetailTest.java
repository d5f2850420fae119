package com.cylenex.employeemanager.newVersion.work.activity;

import static com.cylenex.employeemanager.newVersion.work.activity.WorkScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylenex.yasinframe.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.backend.BackendRule;

/** Reading past operations from an order's log: a delay's plan, an invalid request's voice note, a finish. */
@RunWith(RobolectricTestRunner.class)
public class RepairOperateDetailTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        allowDevices();
    }

    static RepairDetailActivity detail(String code, String log) {
        RepairDetailActivity detail = RepairDetailTest.open(code);
        waitFor(() -> shows(detail, log));
        withText(detail.rcLogList, log).performClick();
        return detail;
    }

    @Test
    public void readsADelaysPlanStepByStep() {
        backend.logIn("13800000001");
        RepairOperateDetailForDelayActivity read = next(detail("W240010", "李娜 申请延期"), RepairOperateDetailForDelayActivity.class);
        waitFor(() -> shows(read, "测量并订购窗框") && shows(read, "安装新窗框"));
        assertTrue(shows(read, "7天"));
        assertTrue(shows(read, "更换新窗框，不再漏风"));
        assertEquals("2024-05-27", read.tvFinishTime.getText().toString());
    }

    @Test
    public void downloadsAnInvalidRequestsVoiceNote() {
        backend.logIn("13800000002");
        RepairOperateDetailForInvalidActivity read = next(detail("W240003", "王强 申请无效"), RepairOperateDetailForInvalidActivity.class);
        waitFor(() -> shows(read, "业主已自行处理") && shows(read, "voice.wav"));
        File cached = new File(ActivityUtils.getBaseDir(), "/voice/voice.wav");
        cached.delete();
        read.llVoice.performClick();
        waitFor(() -> cached.length() == 4044);
    }

    @Test
    public void otherOperationsOpenTheGenericRecord() {
        backend.logIn("13800000002");
        RepairOperateDetailActivity read = next(detail("W240003", "王强 完成处理"), RepairOperateDetailActivity.class);
        waitFor(() -> shows(read, "已更换灯泡") && shows(read, "完成情况"));
        assertEquals(1, read.rvImage.getAdapter().getItemCount());
    }
}
