/*
 * Walks the business-management screens for rooms as the manager, logged in before each test
 * against the back end BackendRule serves. The first test starts on the overview web page, calls
 * its JavaScript bridge to open a building, then checks a unit's rooms, an empty unit chosen in a
 * picker dialog and the room search. The second opens a room's detail, residents and cars, and an
 * edit that must show on that room but not on another; the third chooses unpaid bills, hands them
 * to the pay screen and lists paid ones. waitFor pumps the main looper until a condition holds,
 * and texts lays RecyclerViews out so their rows exist as children.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
        // Every test here runs as the manager.
        backend.logIn("13800000001");
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before each round, so one that already holds skips the loop;
        // each round runs the posted work and sleeps 50 ms so network threads can answer, and
        // after 100 rounds the final assertTrue fails the test.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    /** All text shown under v, laid out on a phone-sized screen. */
    private static String texts(View v) {
        if (v instanceof RecyclerView) {
            // A RecyclerView has no row views until it is measured and laid out; an exact
            // 1080×5000 box leaves room for many rows, so later getChildAt calls find them. Some
            // tests call texts only for this effect.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 5000);
        }
        StringBuilder b = new StringBuilder();
        // There is no visibility check, so hidden TextViews count too.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() runs create, start and resume, so the screen's first request has already been
        // sent.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void overviewOpensABuildingItsRoomsByFloorAnEmptyUnitAndARoomFoundByOwner() throws Exception {
        // The overview address is built from the logged-in empId, a type, the phone and a year.
        String home = AppConfig.HOST + "managementViewService/managementCompany?empId="
                + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId() + "&type=1&phone=13800000001&time=2024";
        JingYingFenXiWebViewActivity web = open(JingYingFenXiWebViewActivity.class,
                new Intent().putExtra("webUrl", home).putExtra("showTitle", true));
        // The page's link calls the bridge handler goBuildDetail.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.bw_study)).getJavascriptInterface("AndroidBridge");
        // getDeclaredMethod with setAccessible reaches send even when it is not public; it takes
        // the handler name, a JSON payload and a third string, left empty here.
        Method send = bridge.getClass().getDeclaredMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "goBuildDetail", "{\"buildId\":\"b1\",\"isXgj\":\"0\"}", "");
        // Idling runs whatever the handler posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent building = shadowOf(web).getNextStartedActivity();
        assertEquals("b1", building.getStringExtra("buildId"));

        // The intent the page started is reused as is, so the building's list gets exactly the
        // extras the bridge handler put in it.
        final BuildingUnitListActivity list = open(BuildingUnitListActivity.class, building);
        final RecyclerView rooms = list.findViewById(R.id.recycler);
        // 201 appears once the rooms have loaded; 101 and 102 are then checked beside it, so rooms
        // from more than one floor are listed.
        waitFor(() -> texts(rooms).contains("201"));
        assertEquals("1号楼", ((TextView) list.findViewById(R.id.tv_building_name)).getText().toString());
        assertEquals("1单元", ((TextView) list.findViewById(R.id.tv_unit_name)).getText().toString());
        assertTrue(texts(rooms).contains("101") && texts(rooms).contains("102"));

        // 翠湖苑1号楼's second unit has no rooms: the empty view shows instead of the first unit's rooms.
        final BuildingUnitListActivity other = open(BuildingUnitListActivity.class, new Intent().putExtra("buildId", "b3").putExtra("isXgj", "0"));
        final RecyclerView otherRooms = other.findViewById(R.id.recycler);
        // Waiting for the first unit's rooms first means the empty view seen later comes from
        // switching units and not from a list that never loaded.
        waitFor(() -> texts(otherRooms).contains("102"));
        other.findViewById(R.id.tv_unit_name).performClick();
        // The dialog's content holds a header group at index 0, whose child 2 is the confirm
        // button, and the NumberPicker at index 1; value 1 picks the second unit, as the asserted
        // label shows.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) picker.getChildAt(1)).setValue(1); // 2单元
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // 确定
        waitFor(() -> other.findViewById(R.id.rl_empty_content).getVisibility() == View.VISIBLE);
        assertEquals("2单元", text(other, R.id.tv_unit_name));
        // The empty unit leaves no rooms in the adapter at all, not just hidden ones.
        assertEquals(0, otherRooms.getAdapter().getItemCount());

        // Search: an empty box is refused; an owner's phone prefix finds every room of the building's owners.
        RoomSearchActivity search = open(RoomSearchActivity.class, new Intent().putExtra("buildId", "b1"));
        // Searching with an empty box only toasts.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.internal_et_search)).setText("1390000");
        search.findViewById(R.id.tv_search).performClick();
        final RecyclerView found = search.findViewById(R.id.rv_list);
        // The phone prefix matches three rooms.
        waitFor(() -> found.getAdapter().getItemCount() == 3);
        assertTrue(texts(found).contains("李明"));
        // The first result opens its room, passing the roomId.
        found.getChildAt(0).performClick();
        assertEquals("r1", shadowOf(search).getNextStartedActivity().getStringExtra("roomId"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aRoomShowsItsDetailResidentsAndCarsAndAnEditShowsOnTheDetail() throws Exception {
        final RoomDetailActivity detail = open(RoomDetailActivity.class, new Intent().putExtra("roomId", "r1"));
        // The room number serves as the sign that the detail has loaded.
        waitFor(() -> text(detail, R.id.tv_room_number).equals("YG-1-1-101"));
        assertEquals("自用", text(detail, R.id.tv_room_status));
        assertEquals("三房两厅", text(detail, R.id.tv_room_fangxing));
        assertEquals("2人", text(detail, R.id.tv_room_zhuhurenyuan));
        assertEquals("2辆", text(detail, R.id.tv_room_cheliangxinxi));
        assertEquals("3条待缴账单", text(detail, R.id.tv_room_zhangdanxinxi));

        detail.findViewById(R.id.rl_room_zhuhurenyuan).performClick();
        // Each row starts an activity, and the test builds it from that intent, so the extras the
        // detail passes decide what the list loads.
        final RecyclerView persons = open(RoomPersonActivity.class, shadowOf(detail).getNextStartedActivity()).findViewById(R.id.rv_list);
        waitFor(() -> persons.getAdapter().getItemCount() == 2);
        assertTrue(texts(persons).contains("李明") && texts(persons).contains("赵敏"));
        detail.findViewById(R.id.rl_room_cheliangxinxi).performClick();
        final RecyclerView cars = open(RoomCarActivity.class, shadowOf(detail).getNextStartedActivity()).findViewById(R.id.rv_list);
        waitFor(() -> cars.getAdapter().getItemCount() == 2);
        assertTrue(texts(cars).contains("沪B67890"));

        detail.findViewById(R.id.ll_edit_room).performClick();
        final RoomDetailEditActivity edit = open(RoomDetailEditActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.et_note)).setText("厨房已翻新");
        // After the commit the edit screen finishes and the detail, which is never reopened, shows
        // the new note.
        edit.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> text(detail, R.id.tv_room_beizhu).equals("厨房已翻新"));
        assertTrue(edit.isFinishing());
        // Another room is untouched.
        final RoomDetailActivity other = open(RoomDetailActivity.class, new Intent().putExtra("roomId", "r2"));
        waitFor(() -> text(other, R.id.tv_room_number).equals("YG-1-1-102"));
        // The other room's note stays empty, so the edit reached only its own room.
        assertEquals("", text(other, R.id.tv_room_beizhu));
    }

    @Test
    public void olderFeeScreensChooseUnpaidBillsAndListPaidOnes() throws Exception {
        // The base intent is copied with new Intent(room) below, so feeType goes only into the fee
        // screen's intent and the history screen gets the plain one.
        Intent room = new Intent().putExtra("roomId", "r1").putExtra("roomNo", "YG-1-1-101");
        final RoomFeeDetailActivity fees = open(RoomFeeDetailActivity.class, new Intent(room).putExtra("feeType", "-1"));
        final RecyclerView bills = fees.findViewById(R.id.rv_list);
        waitFor(() -> bills.getAdapter().getItemCount() == 3);
        fees.findViewById(R.id.tv_ok).performClick();
        // Going on with no bill chosen only toasts.
        assertEquals("请选择账单", ShadowToast.getTextOfLatestToast());
        // Called only for layout, so getChildAt(1) finds a row.
        texts(bills);
        bills.getChildAt(1).performClick();
        // The total shows with a "¥ " prefix and two decimals, while the pay intent below carries
        // just "365.60".
        assertEquals("¥ 365.60", text(fees, R.id.tv_heji));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through
        fees.findViewById(R.id.tv_ok).performClick();
        Intent pay = shadowOf(fees).getNextStartedActivity();
        assertEquals(RoomFeeChoosePayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("365.60", pay.getStringExtra("money"));
        // chooseList is read back as a serializable list, and it holds two bills.
        assertEquals(2, ((java.util.List<?>) pay.getSerializableExtra("chooseList")).size());

        // The pay screen takes these bills and names their customer as payer.
        RoomFeeChoosePayWayActivity way = Robolectric.buildActivity(RoomFeeChoosePayWayActivity.class, pay).setup().get();
        // The pay screen fills in the payer from the chosen bills.
        assertEquals("李明", text(way, R.id.et_jiaokuanren));

        RoomFeeHistoryActivity history = open(RoomFeeHistoryActivity.class, room);
        RecyclerView all = null; // the first tab, "全部"
        // The fragment is found by its historyType argument "-1" instead of by index.
        for (android.support.v4.app.Fragment f : history.getSupportFragmentManager().getFragments()) {
            if ("-1".equals(f.getArguments().getString("historyType"))) all = f.getView().findViewById(R.id.recyclerView);
        }
        // A final copy is needed for the lambda below.
        final RecyclerView paid = all;
        waitFor(() -> paid.getAdapter().getItemCount() == 3);
        // Called only for layout, so the paid rows exist as children.
        texts(paid);
        paid.getChildAt(1).performClick();
        RoomFeeHistoryDetailActivity detail = open(RoomFeeHistoryDetailActivity.class, shadowOf(history).getNextStartedActivity());
        assertEquals("水费", text(detail, R.id.tv_room_jiaofeixiangmu));
        // The second paid row opens a water bill's detail with its usage in 吨.
        assertEquals("8吨", text(detail, R.id.tv_room_yongliang));
    }
}
