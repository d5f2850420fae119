/*
 * Drives the owner-service screens under Robolectric against a backend held by a JUnit rule. Each
 * test logs in, builds the hub activity and waits for its paged photo-review lists to load. It
 * then clicks through rows, detail screens and confirmation dialogs. Robolectric records started
 * activities instead of launching them, so each test takes the next started intent from the shadow
 * and builds that activity from it. Answers come from other threads, so every check on loaded data
 * goes through await. The helpers list, row and text find a page's RecyclerView, force a layout so
 * its rows exist, and read a TextView.
 */
package com.cylenex.employeemanager.newVersion.reviewed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.reviewed.activity.ProprietorServiceActivity;
import com.cylenex.employeemanager.newVersion.reviewed.activity.ReviewPhotoDetailActivity;
import com.cylenex.employeemanager.newVersion.reviewed.activity.ReviewRegisterListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class OwnerServiceTest {
    /**
     * JUnit applies the rule only to a public field; its logIn picks the account the screens act
     * as.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Resets ButterKnife's click debounce, so clicks made back to back by the tests are not
        // dropped as repeats.
        butterknife.internal.DebounceReset.reset();
        backend.logIn("13800000001"); // 张伟, both communities
    }

    @Test
    public void approvingAFacePhotoMovesItToTheReviewedList() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // pager's fragments and their views exist before list reads them.
        ProprietorServiceActivity hub = Robolectric.buildActivity(ProprietorServiceActivity.class).setup().get();
        // Page 0 of the photo pager holds the pending photos and page 1 the reviewed ones; both
        // use the same list id.
        RecyclerView pending = list(hub, R.id.vp_review_photo, 0), reviewed = list(hub, R.id.vp_review_photo, 1);
        // The two pages load separately, so the wait needs both counts: three pending and one
        // reviewed for this login.
        await(() -> pending.getAdapter().getItemCount() == 3 && reviewed.getAdapter().getItemCount() == 1);

        // Row 1 is the second pending photo, the one whose name the detail shows below.
        row(pending, 1).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(ReviewPhotoDetailActivity.class.getName(), open.getComponent().getClassName());
        // Building the detail from the recorded intent passes it every extra the hub put in.
        ReviewPhotoDetailActivity detail = Robolectric.buildActivity(ReviewPhotoDetailActivity.class, open).setup().get();
        assertEquals("姓名：陈刚", text(detail, R.id.tv_name));
        // The pass button only opens a confirmation dialog; its positive button sends the
        // decision.
        detail.findViewById(R.id.btn_pass).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail finishes only after the backend answers, so the toast is read after this
        // wait.
        await(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // The pending list reloads on the detail's message; the reviewed list, opened again, holds the decision.
        await(() -> pending.getAdapter().getItemCount() == 2);
        // A new hub is built and its reviewed page is read; the newest decision sits at position 0
        // and names the logged-in reviewer.
        ProprietorServiceActivity again = Robolectric.buildActivity(ProprietorServiceActivity.class).setup().get();
        RecyclerView reviewedNow = list(again, R.id.vp_review_photo, 1);
        await(() -> reviewedNow.getAdapter().getItemCount() == 2);
        assertEquals("陈刚", ((TextView) row(reviewedNow, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("张伟", ((TextView) row(reviewedNow, 0).findViewById(R.id.tv_review_people)).getText().toString());
    }

    @Test
    public void aReviewedPhotoShowsItsResultAndADetailWithoutPhotoCloses() throws Exception {
        ProprietorServiceActivity hub = Robolectric.buildActivity(ProprietorServiceActivity.class).setup().get();
        RecyclerView reviewed = list(hub, R.id.vp_review_photo, 1);
        await(() -> reviewed.getAdapter().getItemCount() == 1);
        row(reviewed, 0).performClick();
        ReviewPhotoDetailActivity detail = Robolectric.buildActivity(ReviewPhotoDetailActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // A decided photo opens with its pass and refuse buttons hidden and its result text shown.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_review_buttons).getVisibility());
        assertTrue(text(detail, R.id.tv_review_result).contains("通过"));

        // A status extra without the photo's data makes the detail finish during its own setup, so
        // no waiting is needed before isFinishing.
        Intent noPhoto = new Intent(hub, ReviewPhotoDetailActivity.class).putExtra("checkStatus", "1");
        assertTrue(Robolectric.buildActivity(ReviewPhotoDetailActivity.class, noPhoto).setup().get().isFinishing());

        // The other entry: owner-service work orders open the work-order list in its owner-service mode.
        hub.findViewById(R.id.tv_proprietor_workorder).performClick();
        Intent orders = shadowOf(hub).getNextStartedActivity();
        // The work-order screen is matched by class name as a string, and the intentFrom extra
        // selects its owner-service mode.
        assertEquals("com.cylenex.employeemanager.newVersion.work.activity.WorkManageActivity", orders.getComponent().getClassName());
        assertEquals("proprietorService", orders.getStringExtra("intentFrom"));
    }

    @Test
    public void approvingARegistrationMovesItToTheApprovedList() throws Exception {
        ProprietorServiceActivity hub = Robolectric.buildActivity(ProprietorServiceActivity.class).setup().get();
        // Registration review is a separate screen with its own two-page pager, opened from the
        // hub.
        hub.findViewById(R.id.tv_register_review).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(ReviewRegisterListActivity.class.getName(), open.getComponent().getClassName());
        ReviewRegisterListActivity screen = Robolectric.buildActivity(ReviewRegisterListActivity.class, open).setup().get();
        RecyclerView pending = list(screen, R.id.vp_review, 0), approved = list(screen, R.id.vp_review, 1);
        await(() -> pending.getAdapter().getItemCount() == 3 && approved.getAdapter().getItemCount() == 1);
        assertEquals("阳光花园1号楼201", ((TextView) row(pending, 0).findViewById(R.id.tv_home)).getText().toString());

        // The row's action button opens a confirmation dialog, and its positive button approves
        // the registration.
        row(pending, 0).findViewById(R.id.btn_review_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both pages reload after the approval: pending goes from 3 to 2 and approved from 1 to 2.
        await(() -> pending.getAdapter().getItemCount() == 2 && approved.getAdapter().getItemCount() == 2);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The name field joins name and phone with two spaces, and the newest approval is at
        // position 0.
        assertEquals("郑凯  13900000007", ((TextView) row(approved, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aPhotoDecidedMeanwhileIsRefusedAndTheDetailStaysOpen() throws Exception {
        ProprietorServiceActivity hub = Robolectric.buildActivity(ProprietorServiceActivity.class).setup().get();
        RecyclerView pending = list(hub, R.id.vp_review_photo, 0);
        await(() -> pending.getAdapter().getItemCount() == 3);
        row(pending, 0).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        ReviewPhotoDetailActivity first = Robolectric.buildActivity(ReviewPhotoDetailActivity.class, open).setup().get();
        // Both details are built from the same intent, so they show the same pending photo, as two
        // reviewers would.
        ReviewPhotoDetailActivity second = Robolectric.buildActivity(ReviewPhotoDetailActivity.class, open).setup().get();
        first.findViewById(R.id.btn_refuse).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first reviewer's refusal must finish before the second decision is sent, so the
        // second one meets an already decided photo.
        await(first::isFinishing);
        second.findViewById(R.id.btn_pass).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits on the toast itself, because no finish signals this answer.
        await(() -> "该照片已审核".equals(ShadowToast.getTextOfLatestToast()));
        // A refused decision leaves the detail open, unlike the success path above.
        assertFalse(second.isFinishing());
    }

    /** The list of the pager's page. */
    private static RecyclerView list(Activity a, int pager, int page) {
        ViewPager vp = a.findViewById(pager);
        // Relies on the adapter's getItem returning the fragment the pager already attached; a
        // fragment with no view would make getView null here.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(R.id.rv_photo_list);
    }

    /** The row's view, laid out. */
    private static View row(RecyclerView rv, int position) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1080 by 4000 px. That is tall enough for the rows these tests use; a row not laid
        // out has no holder, and .itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (answers come on Rx io threads), at most 5 s. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Checks the condition first, then runs at most 100 rounds of idling and a 50 ms sleep,
        // which gives 100 × 50 ms = 5 s, and stops as soon as the condition holds.
        for (int i = 0; i < 100 && !done.call(); i++) {
            // Idling runs the callbacks the io threads posted to the main thread, which is where
            // the adapters and views are updated.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a timeout fails with a message instead of passing.
        assertTrue("timed out", done.call());
    }
}
