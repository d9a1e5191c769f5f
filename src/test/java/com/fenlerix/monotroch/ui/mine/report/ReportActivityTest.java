package com.fenlerix.monotroch.ui.mine.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.ui.powderCircle.Circle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @After
    public void idle() {
        TestEnv.advance(1); // runs ButterKnife's static click re-enable
    }

    private ReportActivity open(String id) {
        Intent intent = new Intent(TestEnv.app(), ReportActivity.class);
        intent.putExtra("reportArticleId", id);
        intent.putExtra("reportArticleType", "0");
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertFalse(a.findViewById(R.id.tv_report_submit).isShown()); // no submit before a reason
        assertFalse(a.findViewById(R.id.edit_report).isShown());
        Circle.rows(a.findViewById(R.id.rc_report)).get(2).performClick();
        assertTrue(a.findViewById(R.id.tv_report_submit).isShown());
        ((EditText) a.findViewById(R.id.edit_report)).setText("spam-links");
        TestEnv.advance(1);
        a.findViewById(R.id.tv_report_submit).performClick();
        return a;
    }

    @Test
    public void reasonAndNoteAreSentAndAReportOfNothingShowsTheServersRefusal() {
        TestEnv.signIn("report-author@t.example", "pw1");
        String id = Circle.post("2", "report-target oil", false).getId();
        TestEnv.signIn("report-reader@t.example", "pw1");
        ReportActivity sent = open(id);
        TestEnv.waitFor("sent", sent::isFinishing);
        assertEquals("Report sent", TestEnv.lastToast());

        ReportActivity refused = open("no-such-post");
        TestEnv.waitFor("refused", () -> "The reported content does not exist".equals(TestEnv.lastToast()));
        assertFalse(refused.isFinishing());
        assertTrue(TestEnv.sp().getString("TOKEN").length() > 0);
    }
}
