/*
 * Checks the employee's enquiry list against the seeded SAP data. After login the screen titles
 * itself Enquiry, hides the search box and shows six rows. Each row's labels carry fixed spacing
 * together with the survey, installation, type and payment values.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.administrator.shaktisolarappnew.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AssignedEnquiryTest extends AppTest {

    @Test
    public void downloadedEnquiriesShownWithTheirStatus() throws Exception {
        loginEmployee();
        AssignedEnquiry screen = Robolectric.setupActivity(AssignedEnquiry.class);
        assertEquals("Enquiry", screen.getSupportActionBar().getTitle());
        assertEquals(View.GONE, screen.findViewById(R.id.search).getVisibility());

        ListView list = (ListView) screen.findViewById(R.id.survey_list);
        assertEquals(6, list.getAdapter().getCount());

        // Survey and installation done, pump set.
        View done = row(list, "1000000005");
        assertEquals("Suresh Meena", text(done, R.id.customer_value));
        assertEquals("Location  Ashta", text(done, R.id.enquiry_city));
        // Label and value share one text view, so the exact spacing is part of what is asserted.
        assertEquals("Done   ", text(done, R.id.inst_value));
        assertEquals("Done                  Type  PumpSet", text(done, R.id.sury_value));
        assertEquals("Bill Amount  15000", text(done, R.id.bill_amount));
        assertEquals("Total Due  5000", text(done, R.id.total_due));

        // Nothing done yet, roof top.
        View pending = row(list, "1000000002");
        assertEquals("Pending", text(pending, R.id.inst_value));
        // Only the two ends are fixed here, leaving the spacing between the status and the type
        // open.
        assertTrue(text(pending, R.id.sury_value).startsWith("Pending"));
        assertTrue(text(pending, R.id.sury_value).endsWith("Type RoofTop"));
    }

    private static View row(ListView list, String enquiry) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position; if no
            // row carries the number, the throw below makes the test fail naming the enquiry.
            View v = list.getAdapter().getView(i, null, list);
            if (text(v, R.id.enquiry_value).equals("Enquiry No.  " + enquiry)) return v;
        }
        throw new AssertionError("no row for " + enquiry);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
