/*
 * Checks, under Robolectric, that after an employee login the survey-type screen's pump-set button
 * starts InspectionList and its roof-top button starts InspectionListRoofTop, whose survey list
 * then shows three rows.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.administrator.shaktisolarappnew.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The survey choice: pump set leads to the survey list, roof top to the roof-top survey list. */
public class SurveyTypeTest extends AppTest {

    @Test
    public void eachSurveyTypeOpensItsOwnList() throws Exception {
        loginEmployee();
        SurveyType type = Robolectric.setupActivity(SurveyType.class);

        type.findViewById(R.id.pump_set_inst).performClick();
        // getNextStartedActivity removes the intent it returns, so the roof-top check below sees
        // only the intent from the second click.
        assertEquals(InspectionList.class.getName(), shadowOf(type).getNextStartedActivity().getComponent().getClassName());

        type.findViewById(R.id.roof_top_inst).performClick();
        Intent roofTop = shadowOf(type).getNextStartedActivity();
        assertEquals(InspectionListRoofTop.class.getName(), roofTop.getComponent().getClassName());
        // The roof-top list is built from the intent that was actually started, so any extras the
        // survey-type screen put in it reach the list as they would in the app.
        InspectionListRoofTop list = Robolectric.buildActivity(InspectionListRoofTop.class, roofTop).setup().get();
        assertEquals(3, ((ListView) list.findViewById(R.id.survey_list)).getAdapter().getCount());
    }
}
