/*
 * Uploads locally stored field records to one remote HTTPS endpoint and writes the server's
 * verdict back into the local database. Each public method follows the same path: it reads pending
 * rows through DatabaseHelper, turns each row into a JSONObject, wraps the whole batch as JSON
 * array text under one form parameter, and posts it with CustomHttpClient.executeHttpPost1. It
 * then parses the reply as a JSON array and, for each returned record, updates, renumbers or
 * deletes local rows. The parameter name tells the server which kind of batch it received. The
 * methods never call each other; the only state they share is the context field.
 */
package syncdata;

import android.content.Context;
import android.util.Log;

import bean.BeneficiaryBean;
import bean.BeneficiaryCustBean;
import bean.DocumentBean;
import bean.DocumentBean1;
import bean.DocumentMasterBean;
import bean.EnquiryBean;
import bean.InstallationBean;
import bean.InstallationRoofTopBean;
import bean.InvoiceBean;
import bean.LrBean;
import bean.SurveyBean;
import bean.SurveyRoofTopBean;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import webservice.CustomHttpClient;

/**
 * Callers pick a batch by calling the matching method. Each method gets the server reply as the
 * return value of the post call, so it blocks for the whole round trip and reports nothing back:
 * it returns void, and every failure is printed and swallowed. A caller that needs to know whether
 * anything was synced must read the local rows again afterwards.
 */
public class SyncDataToSAP {

    /**
     * Every public method overwrites this at its start and reads it only to build that call's
     * DatabaseHelper. No value from an earlier call affects a later one, so it works like a
     * per-call parameter kept in a field.
     */
    Context context = null;

    /**
     * Sends the beneficiary rows selected by beneficiary_completed as one BENEFICIARY_DATA batch,
     * then confirms each record the server returns. With an empty selection no request is made.
     * JSON, network and parse errors are printed and swallowed, so rows the reply loop never
     * reached stay exactly as they were read.
     */
    public void SyncBeneficiaryDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<BeneficiaryBean> project_list = new ArrayList<BeneficiaryBean>();

        // The helper's list replaces the empty one created above. A null return would throw at the
        // size check below, which sits outside both try blocks, so that exception would reach the
        // caller.
        project_list = db.getBeneficiary("beneficiary_completed");

        // An empty selection skips the request entirely, so the server never receives an empty
        // batch from this method and the reply handling never runs.
        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            // Rows are serialised in the order the helper returned them. The reply is matched back
            // by document number, not by position, so the order only shapes the request text.
            for (int i = 0; i < project_list.size(); i++) {

                // Builds a fresh object for each row. If a put throws JSONException, the catch
                // below drops this row from the batch and the loop goes on with the next row.
                // Android's org.json removes the key when put is given a null value, so a getter
                // that returns null leaves that key out of the row instead of sending JSON null.
                jsonObj = new JSONObject();
                try {

                    jsonObj.put("docno", project_list.get(i).getDocno());
                    jsonObj.put("aadharno", project_list.get(i).getAadharno());
                    jsonObj.put("person_name", project_list.get(i).getPerson());
                    jsonObj.put("person_mob", project_list.get(i).getPerson_mob());
                    jsonObj.put("fathers_name", project_list.get(i).getFathers_name());
                    jsonObj.put("state_text", project_list.get(i).getState());
                    jsonObj.put("district_text", project_list.get(i).getDistrict());
                    jsonObj.put("tehsil_text", project_list.get(i).getTehsil());
                    jsonObj.put("block_village", project_list.get(i).getBlock_village());
                    jsonObj.put("scheme", project_list.get(i).getScheme());
                    jsonObj.put("category", project_list.get(i).getCategory());
                    jsonObj.put("pump_type", project_list.get(i).getPump_type());
                    jsonObj.put("motor_type", project_list.get(i).getMotor_type());
                    jsonObj.put("ac_dc", project_list.get(i).getAc_dc());

                    // The _sap keys take the same getter values as the plain doc_benf keys after
                    // them, so each of the three document fields is sent twice under two names. A
                    // change to one getter therefore changes both keys.
                    jsonObj.put("doc_benf1_sap", project_list.get(i).getDoc_benf1());
                    jsonObj.put("doc_benf2_sap", project_list.get(i).getDoc_benf2());
                    jsonObj.put("doc_benf3_sap", project_list.get(i).getDoc_benf3());

                    jsonObj.put("doc_benf1", project_list.get(i).getDoc_benf1());
                    jsonObj.put("doc_benf2", project_list.get(i).getDoc_benf2());
                    jsonObj.put("doc_benf3", project_list.get(i).getDoc_benf3());

                    // The responsible person's number and type come from the stored bean for this
                    // row, not from any session state read here. Each row can therefore carry a
                    // different person.
                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());

                    jsonObj.put("doc_date", project_list.get(i).getDoc_date());
                    jsonObj.put("doc_time", project_list.get(i).getDoc_time());

                    // The row's own completion marker is sent as stored. Locally it is blanked
                    // only after the reply confirms the record with Y.
                    jsonObj.put("beneficiary_completed", project_list.get(i).getBeneficiary_completed());

                    // This line is only reached when every put above succeeded, so a partly built
                    // object is never added to the batch.
                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            // All rows travel in one form field. The same address receives every batch from this
            // class, and only the parameter name tells them apart.
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // String.valueOf calls JSONArray.toString, which gives compact JSON text. A single row
            // with docno A1 becomes [{"docno":"A1",...}], with the keys in the object's iteration
            // order.
            nameValuePairs.add(new BasicNameValuePair("BENEFICIARY_DATA", String.valueOf(jsonDataArray)));

            // The request, the parse and every local update share this one catch. A failure on the
            // third reply record stops the loop, while records one and two stay written.
            try {
                String resultFile = "";
                // The response body is used exactly as returned. If it is not JSON array text, the
                // JSONArray constructor below throws, control lands in the catch, and no local row
                // changes.
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    // Each reply record names one document. The reply length need not match the
                    // batch size, and a row the server does not mention keeps its pending state
                    // until a later call.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // getString throws JSONException when a key is absent. A reply record that
                        // lacks any of these four keys therefore ends the whole reply loop through
                        // the outer catch.
                        String docno = jobject.getString("docno");
                        String manual_docno = jobject.getString("manual_docno");
                        String manual_docno_flag = jobject.getString("manual_docno_flag");
                        String benf_done = jobject.getString("benf_done");

                        // The bean created here is replaced at once by the helper's lookup result
                        // below. The update writes the looked-up object.
                        BeneficiaryBean side = new BeneficiaryBean();

                        // A flagged record is stored locally under its manual number and gets the server number
                        if ("X".equals(manual_docno_flag)) {
                            side = db.getBeneficiaryInformation(manual_docno);
                        } else {
                            // An unflagged record is looked up by the server's document number
                            // itself.
                            side = db.getBeneficiaryInformation(docno);
                        }

                        // Only the value Y changes the bean; for any other value the row is
                        // written back with the values it was read with. For example, a reply of
                        // {docno: A200, manual_docno: M7, manual_docno_flag: X, benf_done: Y}
                        // reads row M7, sets sync to X, sets the completion marker to a single
                        // space and sets docno to A200.
                        if ("Y".equals(benf_done)) {
                            side.setSync("X");
                            // The completion marker becomes a single space in this method. The
                            // customer beneficiary sync writes an empty string instead.
                            side.setBeneficiary_completed(" ");

                            if ("X".equals(manual_docno_flag)) {
                                // The row is renamed only on acceptance. A flagged record the
                                // server did not accept keeps its manual number.
                                side.setDocno(docno);
                            }
                        }

                        // The update is keyed by the number the row had when it was read. A
                        // renamed row is therefore found under its manual number, even though the
                        // bean now carries the server number.
                        if ("X".equals(manual_docno_flag)) {
                            //update database
                            db.updateBeneficiaryDataSync(manual_docno, side);
                        } else {
                            db.updateBeneficiaryDataSync(docno, side);
                        }
                    }
                }

            } catch (Exception e) {
                // The exception is printed only. The method still returns normally, and the caller
                // gets no signal that the sync stopped partway.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the same upload-and-confirm cycle as the plain beneficiary sync, but for the customer
     * beneficiary records under BENEFICIARY_CUST_DATA. Each row carries status, initial_amt and
     * twelve document fields instead of three. Reply records go through the same manual-number
     * lookup, acceptance and keyed update.
     */
    public void SyncBeneficiaryCustDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<BeneficiaryCustBean> project_list = new ArrayList<BeneficiaryCustBean>();

        // The rows come from the helper's customer query for the beneficiary_completed selector. A
        // null result would throw at the size check, before either try block.
        project_list = db.getBeneficiaryCust("beneficiary_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    jsonObj.put("docno", project_list.get(i).getDocno());
                    jsonObj.put("aadharno", project_list.get(i).getAadharno());
                    jsonObj.put("person_name", project_list.get(i).getPerson());
                    jsonObj.put("person_mob", project_list.get(i).getPerson_mob());
                    jsonObj.put("fathers_name", project_list.get(i).getFathers_name());
                    jsonObj.put("state_text", project_list.get(i).getState());
                    jsonObj.put("district_text", project_list.get(i).getDistrict());
                    jsonObj.put("tehsil_text", project_list.get(i).getTehsil());
                    jsonObj.put("block_village", project_list.get(i).getBlock_village());
                    jsonObj.put("scheme", project_list.get(i).getScheme());
                    jsonObj.put("category", project_list.get(i).getCategory());
                    jsonObj.put("pump_type", project_list.get(i).getPump_type());
                    jsonObj.put("motor_type", project_list.get(i).getMotor_type());
                    jsonObj.put("ac_dc", project_list.get(i).getAc_dc());
                    // status and initial_amt are the two scalar fields this batch adds over the
                    // plain beneficiary batch. Both are sent as the bean stores them.
                    jsonObj.put("status", project_list.get(i).getStatus());
                    jsonObj.put("initial_amt", project_list.get(i).getInitial_amt());
                    // doc_benf1 through doc_benf12 each go out twice, once with the _sap suffix
                    // and once without, and both keys take their value from the same getter.
                    jsonObj.put("doc_benf1_sap", project_list.get(i).getDoc_benf1());
                    jsonObj.put("doc_benf2_sap", project_list.get(i).getDoc_benf2());
                    jsonObj.put("doc_benf3_sap", project_list.get(i).getDoc_benf3());
                    jsonObj.put("doc_benf4_sap", project_list.get(i).getDoc_benf4());
                    jsonObj.put("doc_benf5_sap", project_list.get(i).getDoc_benf5());
                    jsonObj.put("doc_benf6_sap", project_list.get(i).getDoc_benf6());
                    jsonObj.put("doc_benf7_sap", project_list.get(i).getDoc_benf7());
                    jsonObj.put("doc_benf8_sap", project_list.get(i).getDoc_benf8());
                    jsonObj.put("doc_benf9_sap", project_list.get(i).getDoc_benf9());
                    jsonObj.put("doc_benf10_sap", project_list.get(i).getDoc_benf10());
                    jsonObj.put("doc_benf11_sap", project_list.get(i).getDoc_benf11());
                    jsonObj.put("doc_benf12_sap", project_list.get(i).getDoc_benf12());

                    jsonObj.put("doc_benf1", project_list.get(i).getDoc_benf1());
                    jsonObj.put("doc_benf2", project_list.get(i).getDoc_benf2());
                    jsonObj.put("doc_benf3", project_list.get(i).getDoc_benf3());
                    jsonObj.put("doc_benf4", project_list.get(i).getDoc_benf4());
                    jsonObj.put("doc_benf5", project_list.get(i).getDoc_benf5());
                    jsonObj.put("doc_benf6", project_list.get(i).getDoc_benf6());
                    jsonObj.put("doc_benf7", project_list.get(i).getDoc_benf7());
                    jsonObj.put("doc_benf8", project_list.get(i).getDoc_benf8());
                    jsonObj.put("doc_benf9", project_list.get(i).getDoc_benf9());
                    jsonObj.put("doc_benf10", project_list.get(i).getDoc_benf10());
                    jsonObj.put("doc_benf11", project_list.get(i).getDoc_benf11());
                    jsonObj.put("doc_benf12", project_list.get(i).getDoc_benf12());

                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());

                    jsonObj.put("doc_date", project_list.get(i).getDoc_date());
                    jsonObj.put("doc_time", project_list.get(i).getDoc_time());

                    jsonObj.put("beneficiary_completed", project_list.get(i).getBeneficiary_completed());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // BENEFICIARY_CUST_DATA is the form name that sets this batch apart from the others
            // posted to the same address.
            nameValuePairs.add(new BasicNameValuePair("BENEFICIARY_CUST_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        String docno = jobject.getString("docno");
                        String manual_docno = jobject.getString("manual_docno");
                        String manual_docno_flag = jobject.getString("manual_docno_flag");
                        String benf_done = jobject.getString("benf_done");

                        // This bean is replaced by the lookup result. The first lookup argument
                        // selects which stored set to read: this method passes beneficiary, while
                        // the rejection and final payment syncs pass their own selectors.
                        BeneficiaryCustBean side = new BeneficiaryCustBean();

                        // A flagged reply means the record is stored locally under the manual
                        // number the device assigned, so that number is used for the lookup.
                        // Otherwise the server's docno finds the row.
                        if ("X".equals(manual_docno_flag)) {
                            side = db.getBeneficiaryCustInformation("beneficiary", manual_docno);
                        } else {
                            side = db.getBeneficiaryCustInformation("beneficiary", docno);
                        }

                        // Acceptance sets sync to X, clears the completion marker and, for flagged
                        // records, moves the bean to the server number. Any other benf_done value
                        // leaves the bean as it was read.
                        if ("Y".equals(benf_done)) {
                            side.setSync("X");
                            // This method clears the marker to an empty string, whereas the plain
                            // beneficiary sync writes a single space.
                            side.setBeneficiary_completed("");

                            if ("X".equals(manual_docno_flag)) {
                                side.setDocno(docno);
                            }
                        }

                        // The update is keyed by the number the row had when it was read, as in
                        // the plain beneficiary sync. The bean's own docno may already hold the
                        // server number.
                        if ("X".equals(manual_docno_flag)) {
                            //update database
                            db.updateBeneficiaryCustDataSync(manual_docno, side);
                        } else {
                            db.updateBeneficiaryCustDataSync(docno, side);
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure after the batch is built ends up here. Rows already updated stay
                // updated, and the rest keep their pending values.
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads completed pump surveys as SURVEY_DATA. For each record the server returns, it
     * rewrites the local survey row, and for flagged records it also moves the linked enquiry from
     * its manual number to the server number. Unlike the beneficiary syncs, the survey update gets
     * a selector string and the bean rather than an explicit key.
     */
    public void SyncSurveyDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<SurveyBean> project_list = new ArrayList<SurveyBean>();

        // survey_completed selects the pending surveys. The rejection sync passes the same
        // selector to a different helper method, so the two selections come from separate queries.
        project_list = db.getSurvey("survey_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    // Each row carries both the enquiry number and the survey number. The reply is
                    // matched back locally on the enquiry number only.
                    jsonObj.put("enqdocno", project_list.get(i).getEnq_docno());
                    jsonObj.put("surydocno", project_list.get(i).getSury_docno());
                    jsonObj.put("survey_place", project_list.get(i).getSurvey_place());
                    jsonObj.put("section_head", project_list.get(i).getSetion_head());
                    jsonObj.put("section_head_mob", project_list.get(i).getSetion_head_mob());
                    jsonObj.put("area_officer", project_list.get(i).getArea_officer());
                    jsonObj.put("area_officer_mob", project_list.get(i).getArea_officer_mob());
                    jsonObj.put("sarpanch", project_list.get(i).getSarpanch());
                    jsonObj.put("sarpanch_mob", project_list.get(i).getSarpanch_mob());
                    jsonObj.put("person_name", project_list.get(i).getPerson());
                    jsonObj.put("fathers_name", project_list.get(i).getFathers_name());
                    jsonObj.put("person_mob", project_list.get(i).getPerson_mob());
                    jsonObj.put("state_text", project_list.get(i).getState());
                    jsonObj.put("district_text", project_list.get(i).getDistrict());
                    jsonObj.put("tehsil_text", project_list.get(i).getTehsil());
                    jsonObj.put("block_village", project_list.get(i).getBlock_village());
                    jsonObj.put("others", project_list.get(i).getOthers());
                    jsonObj.put("bore_casing", project_list.get(i).getBore_casing());
                    jsonObj.put("power_grid", project_list.get(i).getPower_grid_yes_no());
                    jsonObj.put("scheme", project_list.get(i).getScheme());
                    jsonObj.put("category", project_list.get(i).getCategory());
                    jsonObj.put("pump_installed", project_list.get(i).getPump_installed_yes_no());
                    jsonObj.put("motor_hp", project_list.get(i).getHp_motor());
                    jsonObj.put("pipeline_size", project_list.get(i).getPipeline_size());
                    jsonObj.put("pump_make", project_list.get(i).getPump_make());
                    jsonObj.put("installed_pump_depth", project_list.get(i).getInstalled_pump_depth());
                    jsonObj.put("motor_phase", project_list.get(i).getMotor_phase_s_t());
                    jsonObj.put("waterline_installed", project_list.get(i).getWater_line_installed_yes_no());
                    jsonObj.put("application", project_list.get(i).getWater_application_type());
                    jsonObj.put("installed_lpd_hp", project_list.get(i).getInstalled_lpd_hp());
                    jsonObj.put("water_required", project_list.get(i).getWater_required_each_day());
                    jsonObj.put("water_resource", project_list.get(i).getType_of_water_resource());
                    jsonObj.put("pump_type", project_list.get(i).getPump_type());
                    jsonObj.put("borewell_size", project_list.get(i).getBorewell_size());
                    jsonObj.put("borewell_yield", project_list.get(i).getBorewell_yield());
                    jsonObj.put("static_water_level", project_list.get(i).getStatic_water_level());
                    jsonObj.put("drawn_down_level", project_list.get(i).getDrawn_down_level());
                    jsonObj.put("pump_setting", project_list.get(i).getPump_setting());
                    jsonObj.put("borewell_depth", project_list.get(i).getBorewell_depth());
                    jsonObj.put("power_cable_length", project_list.get(i).getPower_cable_length());
                    jsonObj.put("surface_static_head", project_list.get(i).getSurface_static_head());
                    jsonObj.put("discharge_pipe_length", project_list.get(i).getDischarge_pipe_length());
                    jsonObj.put("suction_lift", project_list.get(i).getSuction_lift());
                    jsonObj.put("suction_pipe_length", project_list.get(i).getSuction_pipe_length());
                    jsonObj.put("ac_dc", project_list.get(i).getAc_dc());
                    jsonObj.put("motor_pump_type", project_list.get(i).getMotor_pump_type());
                    jsonObj.put("shadow_free_area", project_list.get(i).getShadow_free_area());
                    jsonObj.put("distance_bore_spv", project_list.get(i).getDistance_bore_spv());
                    jsonObj.put("pv_module_area", project_list.get(i).getPv_module());
                    jsonObj.put("no_objection", project_list.get(i).getNo_objection());
                    // The latitude, longitude and address are sent as the bean holds them, with no
                    // formatting or rounding here.
                    jsonObj.put("survey_lat", project_list.get(i).getSurvey_lat());
                    jsonObj.put("survey_long", project_list.get(i).getSurvey_long());
                    jsonObj.put("survey_address", project_list.get(i).getSurvey_address());

                    // Each of the ten image fields is sent under an _sap key here and again under
                    // its plain key just below, with the same value in both.
                    jsonObj.put("img_shadow_free_sap", project_list.get(i).getImg_shadow_free());
                    jsonObj.put("img_land_khasra_sap", project_list.get(i).getImg_land_khasra());
                    jsonObj.put("img_land_map_sap", project_list.get(i).getImg_land_map());
                    jsonObj.put("img_land_b1_sap", project_list.get(i).getImg_land_b1());
                    jsonObj.put("img_id_proof_sap", project_list.get(i).getImg_id_proof());
                    jsonObj.put("img_passport_photo_sap", project_list.get(i).getImg_passport_photo());
                    jsonObj.put("img_caste_certificate_sap", project_list.get(i).getImg_caste_certificate());
                    jsonObj.put("img_bank_account_sap", project_list.get(i).getImg_bank_account());
                    jsonObj.put("img_payment_slip_sap", project_list.get(i).getImg_payment_slip());
                    jsonObj.put("img_borewell_image_sap", project_list.get(i).getImg_borewell_image());

                    jsonObj.put("img_shadow_free", project_list.get(i).getImg_shadow_free());
                    jsonObj.put("img_land_khasra", project_list.get(i).getImg_land_khasra());
                    jsonObj.put("img_land_map", project_list.get(i).getImg_land_map());
                    jsonObj.put("img_land_b1", project_list.get(i).getImg_land_b1());
                    jsonObj.put("img_id_proof", project_list.get(i).getImg_id_proof());
                    jsonObj.put("img_passport_photo", project_list.get(i).getImg_passport_photo());
                    jsonObj.put("img_caste_certificate", project_list.get(i).getImg_caste_certificate());
                    jsonObj.put("img_bank_account", project_list.get(i).getImg_bank_account());
                    jsonObj.put("img_payment_slip", project_list.get(i).getImg_payment_slip());
                    jsonObj.put("img_borewell_image", project_list.get(i).getImg_borewell_image());
                    jsonObj.put("surymob", project_list.get(i).getSurymob());

                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());

                    // The survey date and time come from the stored row, not from the clock at
                    // sync time, so a later retry sends the same values.
                    jsonObj.put("survey_date", project_list.get(i).getSurvey_date());
                    jsonObj.put("survey_time", project_list.get(i).getSurvey_time());

                    // The completion marker is sent as stored. It is blanked locally only after an
                    // accepted reply.
                    jsonObj.put("survey_completed", project_list.get(i).getSurvey_completed());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // SURVEY_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("SURVEY_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // All five keys must be present in each reply record. A missing key makes
                        // getString throw, which ends the loop through the outer catch.
                        String enqdocno = jobject.getString("enqdocno");
                        String surydocno = jobject.getString("surydocno");
                        String manual_enqdocno = jobject.getString("manual_enqdocno");
                        String manual_enqdocno_flag = jobject.getString("manual_enqdocno_flag");
                        String survey_done = jobject.getString("survey_done");

                        SurveyBean side = new SurveyBean();

                        // A flagged reply means the local survey was saved under a manual enquiry
                        // number, so that number is used for the lookup. Otherwise the server's
                        // enquiry number finds it.
                        if ("X".equals(manual_enqdocno_flag)) {
                            side = db.getSurveyInformation("survey", manual_enqdocno);
                        } else {
                            side = db.getSurveyInformation("survey", enqdocno);
                        }

                        // Acceptance marks the survey synced, blanks its completion marker and,
                        // for flagged records, writes in the server's enquiry number. For example,
                        // {enqdocno: E500, manual_enqdocno: M3, manual_enqdocno_flag: X,
                        // survey_done: Y} reads survey M3 and writes it back with enq_docno E500
                        // and sync X.
                        if ("Y".equals(survey_done)) {
                            side.setSync("X");
                            side.setSurvey_completed(" ");

                            if ("X".equals(manual_enqdocno_flag)) {
                                side.setEnq_docno(enqdocno);
                            }
                        }

                        // This write runs for every reply record, accepted or not. The helper
                        // receives only the survey_sync selector and the bean, so the bean's own
                        // fields decide which row changes.
                        db.updateSurveyData("survey_sync", side);

                        // The enquiry is renumbered for flagged records whatever survey_done says.
                        if ("X".equals(manual_enqdocno_flag)) {

                            EnquiryBean b1 = new EnquiryBean();
                            // The enquiry is read by its manual number. It then takes the server
                            // enquiry number, while the manual number is kept in its survey
                            // document field.
                            b1 = db.getEnquiryInformation(manual_enqdocno);

                            b1.setEnq_docno(enqdocno);
                            b1.setSury_docno(manual_enqdocno);

                            // The enquiry helper gets the same survey_sync selector that the
                            // survey update used.
                            db.updateEnquiryData("survey_sync", b1);

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rooftop counterpart of the survey sync. It selects pending rooftop surveys for one household
     * type, posts them as SURVEY_DATA_ROOF_TOP, and applies the same accept, renumber and
     * enquiry-link steps to each reply record.
     */
    public void SyncSurveyRoofTopDataToSap(Context ctx, String household_type) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<SurveyRoofTopBean> project_list = new ArrayList<SurveyRoofTopBean>();

        // household_type narrows the selection, so each type is sent as its own batch, one call
        // per type. A type with no pending rows skips the request.
        project_list = db.getSurveyRoofTop("survey_completed", household_type);
        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    jsonObj.put("enqdocno", project_list.get(i).getEnq_docno());
                    jsonObj.put("surydocno", project_list.get(i).getSury_docno());
                    // Besides the two document numbers, each row names the surveyor and, further
                    // down, the site, contact, grid and roof details, all copied from the bean
                    // without conversion.
                    jsonObj.put("surveyor", project_list.get(i).getSurveyor());

                    jsonObj.put("site_name", project_list.get(i).getSite_name());
                    jsonObj.put("system_type", project_list.get(i).getSystem_type());
                    jsonObj.put("solar_power_plant_capicity", project_list.get(i).getSolar_power_plant_capicity());

                    jsonObj.put("person_name", project_list.get(i).getPerson_name());
                    jsonObj.put("person_mob", project_list.get(i).getPerson_mob());
                    jsonObj.put("email", project_list.get(i).getEmail());
                    jsonObj.put("survey_address", project_list.get(i).getAddress());
                    jsonObj.put("block", project_list.get(i).getBlock());
                    jsonObj.put("tehsil_text", project_list.get(i).getTehsil());
                    jsonObj.put("district_text", project_list.get(i).getDistrict());
                    jsonObj.put("state_text", project_list.get(i).getState());

                    jsonObj.put("grid_availbility", project_list.get(i).getGrid_availbility());
                    jsonObj.put("contract_demand", project_list.get(i).getContract_demand());
                    jsonObj.put("connected_load", project_list.get(i).getConnected_load());
                    jsonObj.put("connection_type", project_list.get(i).getConnection_type());

                    jsonObj.put("survey_lat", project_list.get(i).getSurvey_lat());
                    jsonObj.put("survey_long", project_list.get(i).getSurvey_long());
                    jsonObj.put("lat_long_address", project_list.get(i).getLat_long_address());

                    jsonObj.put("roof_type", project_list.get(i).getRoof_type());
                    jsonObj.put("roof_azimuth", project_list.get(i).getRoof_azimuth());
                    jsonObj.put("roof_accessibility", project_list.get(i).getRoof_accessibility());
                    jsonObj.put("roof_age", project_list.get(i).getRoof_age());
                    jsonObj.put("roof_strength", project_list.get(i).getRoof_strength());
                    jsonObj.put("roof_slab", project_list.get(i).getRoof_slab());
                    jsonObj.put("roof_anchor", project_list.get(i).getRoof_anchor());
                    jsonObj.put("roof_area", project_list.get(i).getRoof_area());

                    jsonObj.put("type_of_shading_object", project_list.get(i).getType_of_shading_object());
                    jsonObj.put("no_of_shading_object", project_list.get(i).getNo_of_shading_object());
                    jsonObj.put("no_of_floor", project_list.get(i).getNo_of_floor());
                    jsonObj.put("height_of_roof", project_list.get(i).getHeight_of_roof());
                    jsonObj.put("vehicle_accessibility", project_list.get(i).getVehicle_accessibility());
                    jsonObj.put("location_control_room", project_list.get(i).getLocation_control_room());
                    jsonObj.put("distance_from_control_room", project_list.get(i).getDistance_from_control_room());
                    jsonObj.put("control_room_dimention", project_list.get(i).getControl_room_dimention());
                    jsonObj.put("ventilation", project_list.get(i).getVentilation());
                    // Fourteen document images are sent once each, only under the doc_img_docN_sap
                    // keys.
                    jsonObj.put("doc_img_doc1_sap", project_list.get(i).getImg_doc1());
                    jsonObj.put("doc_img_doc2_sap", project_list.get(i).getImg_doc2());
                    jsonObj.put("doc_img_doc3_sap", project_list.get(i).getImg_doc3());
                    jsonObj.put("doc_img_doc4_sap", project_list.get(i).getImg_doc4());
                    jsonObj.put("doc_img_doc5_sap", project_list.get(i).getImg_doc5());
                    jsonObj.put("doc_img_doc6_sap", project_list.get(i).getImg_doc6());
                    jsonObj.put("doc_img_doc7_sap", project_list.get(i).getImg_doc7());
                    jsonObj.put("doc_img_doc8_sap", project_list.get(i).getImg_doc8());
                    jsonObj.put("doc_img_doc9_sap", project_list.get(i).getImg_doc9());
                    jsonObj.put("doc_img_doc10_sap", project_list.get(i).getImg_doc10());
                    jsonObj.put("doc_img_doc11_sap", project_list.get(i).getImg_doc11());
                    jsonObj.put("doc_img_doc12_sap", project_list.get(i).getImg_doc12());
                    jsonObj.put("doc_img_doc13_sap", project_list.get(i).getImg_doc13());
                    jsonObj.put("doc_img_doc14_sap", project_list.get(i).getImg_doc14());
                    // The responsible person's number and type go up with each row, as in the
                    // other batches.
                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());

                    jsonObj.put("survey_date", project_list.get(i).getSurvey_date());
                    jsonObj.put("survey_time", project_list.get(i).getSurvey_time());

                    jsonObj.put("survey_completed", project_list.get(i).getSurvey_completed());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // SURVEY_DATA_ROOF_TOP names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("SURVEY_DATA_ROOF_TOP", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // Each reply record needs these four keys. A missing one throws and ends
                        // the loop, leaving the remaining records unprocessed.
                        String enqdocno = jobject.getString("enqdocno");
                        String manual_enqdocno = jobject.getString("manual_enqdocno");
                        String manual_enqdocno_flag = jobject.getString("manual_enqdocno_flag");
                        String survey_done = jobject.getString("survey_done");

                        SurveyRoofTopBean side = new SurveyRoofTopBean();
                        // The lookup uses the survey_roof_top selector with the manual or the
                        // server enquiry number, as the pump survey sync does for its own table.
                        if ("X".equals(manual_enqdocno_flag)) {
                            side = db.getSurveyRoofTopInformation("survey_roof_top", manual_enqdocno);
                        } else {
                            side = db.getSurveyRoofTopInformation("survey_roof_top", enqdocno);
                        }

                        // Only acceptance changes the bean. The update below still runs with the
                        // unchanged bean otherwise.
                        if ("Y".equals(survey_done)) {
                            side.setSync("X");
                            side.setSurvey_completed(" ");

                            if ("X".equals(manual_enqdocno_flag)) {
                                side.setEnq_docno(enqdocno);
                            }
                        }

                        // Written for every reply record through the survey_sync selector on the
                        // rooftop helper.
                        db.updateSurveyRoofTopData("survey_sync", side);

                        // For a flagged record, the linked enquiry is read under the manual
                        // number, given the server number, and keeps the manual number as its
                        // survey number.
                        if ("X".equals(manual_enqdocno_flag)) {

                            EnquiryBean b1 = new EnquiryBean();
                            b1 = db.getEnquiryInformation(manual_enqdocno);

                            b1.setEnq_docno(enqdocno);
                            b1.setSury_docno(manual_enqdocno);

                            db.updateEnquiryData("survey_sync", b1);

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads pending rooftop installations for one household type as INST_DATA_ROOF_TOP. Each row
     * is a checklist of structure, module, battery, inverter, distribution board, earthing and
     * cabling values plus seventeen documents. Reply records are confirmed the same way as in the
     * rooftop survey sync, except that the enquiry link stores the manual number as the
     * installation number.
     */
    public void SyncInstallationRoofTopDataToSap(Context ctx, String household_type) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<InstallationRoofTopBean> project_list = new ArrayList<InstallationRoofTopBean>();

        // installation_completed and the household type together pick the pending rooftop
        // installations.
        project_list = db.getInstallationRoofTop("installation_completed", household_type);

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    // enqdocno and instdocno identify the installation. The reply is matched back
                    // only on the enquiry numbers.
                    jsonObj.put("enqdocno", project_list.get(i).getEnq_docno());
                    jsonObj.put("instdocno", project_list.get(i).getInst_docno());
                    jsonObj.put("inst_cust", project_list.get(i).getCustomer_name());
                    jsonObj.put("inst_state", project_list.get(i).getState_ins());
                    jsonObj.put("inst_district", project_list.get(i).getDistrict_ins());
                    jsonObj.put("inst_tehsil", project_list.get(i).getTehsil_ins());

                    jsonObj.put("bill_number", project_list.get(i).getBill_number());
                    jsonObj.put("inst_place", project_list.get(i).getInstallation_place());

                    jsonObj.put("inst_lat", project_list.get(i).getLatitude());
                    jsonObj.put("inst_long", project_list.get(i).getLongitude());

                    // inst_capacity and the checklist fields after it are copied as stored, one
                    // key per bean getter, with no conversion or validation.
                    jsonObj.put("inst_capacity", project_list.get(i).getInst_capacity());

                    jsonObj.put("chipping", project_list.get(i).getChipping());
                    jsonObj.put("nitobond", project_list.get(i).getNitobond());
                    jsonObj.put("foundation", project_list.get(i).getFoundation());
                    jsonObj.put("str_inst_design", project_list.get(i).getStr_inst_design());
                    jsonObj.put("str_alignment", project_list.get(i).getStr_alignment());
                    jsonObj.put("mdl_mounting", project_list.get(i).getMdl_mounting());
                    jsonObj.put("mdl_alignment", project_list.get(i).getMdl_alignment());
                    jsonObj.put("mdl_antitheft", project_list.get(i).getMdl_antitheft());
                    jsonObj.put("mdl_cable_ties", project_list.get(i).getMdl_cable_ties());
                    jsonObj.put("cable_dressing", project_list.get(i).getCable_dressing());
                    jsonObj.put("mdl_installed", project_list.get(i).getMdl_installed());
                    jsonObj.put("mdl_facing", project_list.get(i).getMdl_facing());
                    jsonObj.put("no_of_modules", project_list.get(i).getNo_of_modules());
                    jsonObj.put("mdl_serial_no", project_list.get(i).getMdl_serial_no());

                    jsonObj.put("lightning_arrester\u00a0", project_list.get(i).getLightning_arrester());
                    jsonObj.put("earth_strip_arrester", project_list.get(i).getEarth_strip_arrester());
                    jsonObj.put("earth_strip_electrode", project_list.get(i).getEarth_strip_electrode());
                    jsonObj.put("ajb_mouting", project_list.get(i).getAjb_mouting());
                    jsonObj.put("cable_termination", project_list.get(i).getCable_termination());
                    jsonObj.put("earth_cable_ajb", project_list.get(i).getEarth_cable_ajb());
                    jsonObj.put("ajb_input_voltage", project_list.get(i).getAjb_input_voltage());
                    jsonObj.put("ajb_output_voltage", project_list.get(i).getAjb_output_voltage());
                    jsonObj.put("battery_interconnection", project_list.get(i).getBattery_interconnection());
                    jsonObj.put("battery_termination", project_list.get(i).getBattery_termination());
                    jsonObj.put("battery_water_level", project_list.get(i).getBattery_water_level());
                    jsonObj.put("battery_gravity", project_list.get(i).getBattery_gravity());
                    jsonObj.put("petroleum_jelly", project_list.get(i).getPetroleum_jelly());
                    jsonObj.put("rubber_mats\u00a0", project_list.get(i).getRubber_mats());
                    jsonObj.put("no_of_batteries", project_list.get(i).getNo_of_batteries());
                    jsonObj.put("battery_serial_no", project_list.get(i).getBattery_serial_no());
                    jsonObj.put("inverter_placement", project_list.get(i).getInverter_placement());
                    jsonObj.put("invertercable_termination", project_list.get(i).getInvertercable_termination());
                    jsonObj.put("polarity", project_list.get(i).getPolarity());
                    jsonObj.put("battery_voltage", project_list.get(i).getBattery_voltage());
                    jsonObj.put("spv_voltage", project_list.get(i).getSpv_voltage());
                    jsonObj.put("grid_voltage", project_list.get(i).getGrid_voltage());
                    jsonObj.put("output_voltage", project_list.get(i).getOutput_voltage());
                    jsonObj.put("inverter_runnig", project_list.get(i).getInverter_runnig());
                    jsonObj.put("load_running", project_list.get(i).getLoad_running());
                    jsonObj.put("inverter_earthing", project_list.get(i).getInverter_earthing());
                    jsonObj.put("no_of_inverters", project_list.get(i).getNo_of_inverters());
                    jsonObj.put("inverter_serial_no", project_list.get(i).getInverter_serial_no());
                    jsonObj.put("acdb_mouting", project_list.get(i).getAcdb_mouting());
                    jsonObj.put("acdb_cable_termination", project_list.get(i).getAcdb_cable_termination());
                    jsonObj.put("acdb_earth_cable", project_list.get(i).getAcdb_earth_cable());
                    jsonObj.put("acdb_input_voltage", project_list.get(i).getAcdb_input_voltage());
                    jsonObj.put("acdb_output_voltage", project_list.get(i).getAcdb_output_voltage());
                    jsonObj.put("earth_laying", project_list.get(i).getEarth_laying());
                    jsonObj.put("earth_interconnection", project_list.get(i).getEarth_interconnection());
                    jsonObj.put("eartt_termination_structure", project_list.get(i).getEarth_termination_structure());
                    jsonObj.put("earth_termination_earthpit", project_list.get(i).getEarth_termination_earthpit());
                    jsonObj.put("earthing_electrode", project_list.get(i).getEarthing_electrode());
                    jsonObj.put("earth_strip_termination", project_list.get(i).getEarth_strip_termination());
                    jsonObj.put("cable_laying", project_list.get(i).getCable_laying());
                    jsonObj.put("cable_ties", project_list.get(i).getCable_ties());
                    jsonObj.put("cable_lamps", project_list.get(i).getCable_lamps());
                    jsonObj.put("load_cable_specs", project_list.get(i).getLoad_cable_specs());
                    jsonObj.put("cassing_capping", project_list.get(i).getCassing_capping());
                    jsonObj.put("load_distribution", project_list.get(i).getLoad_distribution());
                    jsonObj.put("switch_board", project_list.get(i).getSwitch_board());

                    // Seventeen document fields go out under doc_roof_inst1 to doc_roof_inst17,
                    // with no _sap copies in this batch.
                    jsonObj.put("doc_roof_inst1", project_list.get(i).getDoc_roof_inst1());
                    jsonObj.put("doc_roof_inst2", project_list.get(i).getDoc_roof_inst2());
                    jsonObj.put("doc_roof_inst3", project_list.get(i).getDoc_roof_inst3());
                    jsonObj.put("doc_roof_inst4", project_list.get(i).getDoc_roof_inst4());
                    jsonObj.put("doc_roof_inst5", project_list.get(i).getDoc_roof_inst5());
                    jsonObj.put("doc_roof_inst6", project_list.get(i).getDoc_roof_inst6());
                    jsonObj.put("doc_roof_inst7", project_list.get(i).getDoc_roof_inst7());
                    jsonObj.put("doc_roof_inst8", project_list.get(i).getDoc_roof_inst8());
                    jsonObj.put("doc_roof_inst9", project_list.get(i).getDoc_roof_inst9());
                    jsonObj.put("doc_roof_inst10", project_list.get(i).getDoc_roof_inst10());
                    jsonObj.put("doc_roof_inst11", project_list.get(i).getDoc_roof_inst11());
                    jsonObj.put("doc_roof_inst12", project_list.get(i).getDoc_roof_inst12());
                    jsonObj.put("doc_roof_inst13", project_list.get(i).getDoc_roof_inst13());
                    jsonObj.put("doc_roof_inst14", project_list.get(i).getDoc_roof_inst14());
                    jsonObj.put("doc_roof_inst15", project_list.get(i).getDoc_roof_inst15());
                    jsonObj.put("doc_roof_inst16", project_list.get(i).getDoc_roof_inst16());
                    jsonObj.put("doc_roof_inst17", project_list.get(i).getDoc_roof_inst17());

                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());

                    jsonObj.put("installation_date", project_list.get(i).getInst_date());
                    jsonObj.put("installation_time", project_list.get(i).getInst_time());
                    // This batch also sends the row's current sync value, which neither survey
                    // batch includes.
                    jsonObj.put("sync", project_list.get(i).getSync());
                    jsonObj.put("installation_completed", project_list.get(i).getInst_completed());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // INST_DATA_ROOF_TOP names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("INST_DATA_ROOF_TOP", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        String enqdocno = jobject.getString("enqdocno");
                        String manual_enqdocno = jobject.getString("manual_enqdocno");
                        String manual_enqdocno_flag = jobject.getString("manual_enqdocno_flag");
                        String installation_done = jobject.getString("installation_done");

                        // Logs each reply record's numbers and verdict at debug level before any
                        // local change, so the log still lists a record when a later step for it
                        // throws.
                        Log.d("check_online", enqdocno + "---" + manual_enqdocno + "---" + manual_enqdocno_flag + "---" + installation_done);

                        InstallationRoofTopBean side = new InstallationRoofTopBean();
                        // inatallation_roof is the selector string the helper receives, spelled as
                        // it stands. A flagged reply looks up the row by the manual enquiry
                        // number.
                        if ("X".equals(manual_enqdocno_flag)) {
                            side = db.getInstallationRoofTopInformation("inatallation_roof", manual_enqdocno);
                        } else {
                            side = db.getInstallationRoofTopInformation("inatallation_roof", enqdocno);
                        }

                        // Acceptance sets sync to X, blanks the completion marker, and gives
                        // flagged rows the server enquiry number.
                        if ("Y".equals(installation_done)) {
                            side.setSync("X");
                            side.setInst_completed(" ");

                            if ("X".equals(manual_enqdocno_flag)) {
                                side.setEnq_docno(enqdocno);
                            }
                        }

                        // Written for every reply record through installation_sync, whether or not
                        // the server accepted it.
                        db.updateInstallationRoofTopData("installation_sync", side);

                        // A flagged record moves the enquiry to the server number and keeps the
                        // manual number as its installation number, not as its survey number as in
                        // the survey syncs.
                        if ("X".equals(manual_enqdocno_flag)) {

                            EnquiryBean b1 = new EnquiryBean();
                            b1 = db.getEnquiryInformation(manual_enqdocno);

                            b1.setEnq_docno(enqdocno);
                            b1.setInst_docno(manual_enqdocno);

                            db.updateEnquiryData("installation_sync", b1);

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-sends the images for surveys the server rejected, as SURVEY_REJ_DATA. For each reply
     * record it marks the rejection copy synced if the record was accepted, and it always clears
     * the approval and image rejection fields on the linked enquiry.
     */
    public void SyncRejSurveyDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<SurveyBean> project_list = new ArrayList<SurveyBean>();

        // getRejectedSurvey picks the resubmissions. The batch carries only the two numbers, the
        // ten images and the completion marker.
        project_list = db.getRejectedSurvey("survey_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    // There is no manual-number handling in this method. Rejected surveys are
                    // matched on the server's enquiry number alone.
                    jsonObj.put("enqdocno", project_list.get(i).getEnq_docno());
                    jsonObj.put("surydocno", project_list.get(i).getSury_docno());

                    jsonObj.put("img_shadow_free_sap", project_list.get(i).getImg_shadow_free());
                    jsonObj.put("img_land_khasra_sap", project_list.get(i).getImg_land_khasra());
                    jsonObj.put("img_land_map_sap", project_list.get(i).getImg_land_map());
                    jsonObj.put("img_land_b1_sap", project_list.get(i).getImg_land_b1());
                    jsonObj.put("img_id_proof_sap", project_list.get(i).getImg_id_proof());
                    jsonObj.put("img_passport_photo_sap", project_list.get(i).getImg_passport_photo());
                    jsonObj.put("img_caste_certificate_sap", project_list.get(i).getImg_caste_certificate());
                    jsonObj.put("img_bank_account_sap", project_list.get(i).getImg_bank_account());
                    jsonObj.put("img_payment_slip_sap", project_list.get(i).getImg_payment_slip());
                    jsonObj.put("img_borewell_image_sap", project_list.get(i).getImg_borewell_image());

                    jsonObj.put("img_shadow_free", project_list.get(i).getImg_shadow_free());
                    jsonObj.put("img_land_khasra", project_list.get(i).getImg_land_khasra());
                    jsonObj.put("img_land_map", project_list.get(i).getImg_land_map());
                    jsonObj.put("img_land_b1", project_list.get(i).getImg_land_b1());
                    jsonObj.put("img_id_proof", project_list.get(i).getImg_id_proof());
                    jsonObj.put("img_passport_photo", project_list.get(i).getImg_passport_photo());
                    jsonObj.put("img_caste_certificate", project_list.get(i).getImg_caste_certificate());
                    jsonObj.put("img_bank_account", project_list.get(i).getImg_bank_account());
                    jsonObj.put("img_payment_slip", project_list.get(i).getImg_payment_slip());
                    jsonObj.put("img_borewell_image", project_list.get(i).getImg_borewell_image());

                    jsonObj.put("survey_completed", project_list.get(i).getSurvey_completed());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("SURVEY_REJ_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // All three keys must be present, or getString throws and the loop ends.
                        // The local changes below are driven by enqdocno and survey_done.
                        String enqdocno = jobject.getString("enqdocno");
                        String surydocno = jobject.getString("surydocno");
                        String survey_done = jobject.getString("survey_done");

                        SurveyBean side = new SurveyBean();

                        // survey_rej selects the rejection copy of this enquiry's survey.
                        side = db.getSurveyInformation("survey_rej", enqdocno);

                        // The rejection row is written only on acceptance, whereas the main survey
                        // sync writes on every reply record.
                        if ("Y".equals(survey_done)) {
                            side.setSync("X");
                            side.setSurvey_completed(" ");

                            db.updateRejSurveyData("survey_sync", side);
                        }

                        // The enquiry is cleared whether or not survey_done is Y. Its approval
                        // field and all ten image rejection fields become empty strings.
                        EnquiryBean b1 = new EnquiryBean();
                        b1 = db.getEnquiryInformation(enqdocno);

                        b1.setSury_apr("");
                        b1.setImgshadowfree_rej("");
                        b1.setImglandkhasra_rej("");
                        b1.setImglandmap_rej("");
                        b1.setImglandb1_rej("");
                        b1.setImgcastecertificate_rej("");
                        b1.setImgpassportphoto_rej("");
                        b1.setImgidproof_rej("");
                        b1.setImgbankaccount_rej("");
                        b1.setImgpaymentslip_rej("");
                        b1.setImgborewellimage_rej("");

                        // survey_rej tells the enquiry helper which set of fields to write.
                        db.updateEnquiryData("survey_rej", b1);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rooftop version of the survey rejection resend. It sends fourteen document images as
     * SURVEY_ROOF_REJ_DATA, marks the rejection copy synced on acceptance, and then empties the
     * enquiry's approval field and its fourteen rooftop document rejection fields for every reply
     * record.
     */
    public void SyncRejSurveyRoofTopDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<SurveyRoofTopBean> project_list = new ArrayList<SurveyRoofTopBean>();

        // getRejectedSurveyRoofTop takes no household type, so every rejected rooftop survey goes
        // in one batch.
        project_list = db.getRejectedSurveyRoofTop("survey_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    jsonObj.put("enqdocno", project_list.get(i).getEnq_docno());
                    jsonObj.put("surydocno", project_list.get(i).getSury_docno());

                    // Each of the fourteen images is sent once, under its _sap key.
                    jsonObj.put("doc_img_doc1_sap", project_list.get(i).getImg_doc1());
                    jsonObj.put("doc_img_doc2_sap", project_list.get(i).getImg_doc2());
                    jsonObj.put("doc_img_doc3_sap", project_list.get(i).getImg_doc3());
                    jsonObj.put("doc_img_doc4_sap", project_list.get(i).getImg_doc4());
                    jsonObj.put("doc_img_doc5_sap", project_list.get(i).getImg_doc5());
                    jsonObj.put("doc_img_doc6_sap", project_list.get(i).getImg_doc6());
                    jsonObj.put("doc_img_doc7_sap", project_list.get(i).getImg_doc7());
                    jsonObj.put("doc_img_doc8_sap", project_list.get(i).getImg_doc8());
                    jsonObj.put("doc_img_doc9_sap", project_list.get(i).getImg_doc9());
                    jsonObj.put("doc_img_doc10_sap", project_list.get(i).getImg_doc10());
                    jsonObj.put("doc_img_doc11_sap", project_list.get(i).getImg_doc11());
                    jsonObj.put("doc_img_doc12_sap", project_list.get(i).getImg_doc12());
                    jsonObj.put("doc_img_doc13_sap", project_list.get(i).getImg_doc13());
                    jsonObj.put("doc_img_doc14_sap", project_list.get(i).getImg_doc14());

                    jsonObj.put("survey_completed", project_list.get(i).getSurvey_completed());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // SURVEY_ROOF_REJ_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("SURVEY_ROOF_REJ_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // Only enqdocno and survey_done are read, and both must be present.
                        String enqdocno = jobject.getString("enqdocno");
                        String survey_done = jobject.getString("survey_done");

                        SurveyRoofTopBean side = new SurveyRoofTopBean();
                        // survey_roof_rej reads the rooftop rejection copy for this enquiry.
                        side = db.getSurveyRoofTopInformation("survey_roof_rej", enqdocno);

                        // The rejection copy is updated only when the server accepted the record.
                        if ("Y".equals(survey_done)) {
                            side.setSync("X");
                            side.setSurvey_completed(" ");

                            db.updateRejSurveyRoofTopData("survey_sync", side);
                        }

                        // As in the pump survey rejection sync, the enquiry's fields are emptied
                        // for every reply record, accepted or not.
                        EnquiryBean b1 = new EnquiryBean();

                        b1 = db.getEnquiryInformation(enqdocno);

                        b1.setSury_apr("");

                        b1.setDoc_roof1_rej("");
                        b1.setDoc_roof2_rej("");
                        b1.setDoc_roof3_rej("");
                        b1.setDoc_roof4_rej("");
                        b1.setDoc_roof5_rej("");
                        b1.setDoc_roof6_rej("");
                        b1.setDoc_roof7_rej("");
                        b1.setDoc_roof8_rej("");
                        b1.setDoc_roof9_rej("");
                        b1.setDoc_roof10_rej("");
                        b1.setDoc_roof11_rej("");
                        b1.setDoc_roof12_rej("");
                        b1.setDoc_roof13_rej("");
                        b1.setDoc_roof14_rej("");

                        // The survey_roof_rej selector tells the enquiry helper to write the
                        // rooftop rejection fields.
                        db.updateEnquiryData("survey_roof_rej", b1);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uploads completed pump installations as INSTALLATION_DATA. Each row carries location,
     * equipment, serial, electrical, labour, sanction and funding values plus fourteen documents.
     * Reply records are confirmed and renumbered like the rooftop installation sync, and flagged
     * records also move the enquiry to the server number.
     */
    public void SyncInstallationDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<InstallationBean> project_list = new ArrayList<InstallationBean>();

        // installation_completed selects the pending installations, with no household type filter.
        project_list = db.getInstallation("installation_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    // enqdocno and instdocno identify the row to the server. The reply is matched
                    // back on the enquiry numbers.
                    jsonObj.put("enqdocno", project_list.get(i).getEnq_docno());
                    jsonObj.put("instdocno", project_list.get(i).getInst_docno());

                    jsonObj.put("inst_lat", project_list.get(i).getLatitude());
                    jsonObj.put("inst_long", project_list.get(i).getLongitude());
                    jsonObj.put("inst_place", project_list.get(i).getInstallation_place());
                    jsonObj.put("inst_date", project_list.get(i).getInstallation_date());
                    jsonObj.put("inst_cust", project_list.get(i).getCustomer_name());
                    jsonObj.put("inst_address", project_list.get(i).getAddress_ins());
                    jsonObj.put("inst_state", project_list.get(i).getState_ins());
                    jsonObj.put("inst_district", project_list.get(i).getDistrict_ins());
                    jsonObj.put("inst_tehsil", project_list.get(i).getTehsil_ins());
                    jsonObj.put("inst_village", project_list.get(i).getVillage_ins());
                    jsonObj.put("inst_contact", project_list.get(i).getMobile_no_ins());
                    jsonObj.put("inst_motor_model", project_list.get(i).getSolar_motor_model_details());
                    jsonObj.put("inst_motor_ser", project_list.get(i).getSmmd_sno());
                    jsonObj.put("inst_pump_model", project_list.get(i).getSplar_pump_model_details());
                    jsonObj.put("inst_pump_ser", project_list.get(i).getSpmd_sno());
                    jsonObj.put("inst_controller_model", project_list.get(i).getSolar_controller_model());
                    jsonObj.put("inst_controller_ser", project_list.get(i).getScm_sno());
                    jsonObj.put("inst_panel_stand_qty", project_list.get(i).getSolarpanel_stand_ins_quantity());
                    jsonObj.put("inst_panel_wattage", project_list.get(i).getSolarpanel_wattage());
                    jsonObj.put("inst_total_watt", project_list.get(i).getTotal_watt());
                    jsonObj.put("inst_no_of_module", project_list.get(i).getNo_of_module());
                    jsonObj.put("inst_no_of_module_value", project_list.get(i).getNo_of_module_value());
                    jsonObj.put("inst_module_total_plate_watt", project_list.get(i).getModule_total_plate_watt());
                    jsonObj.put("inst_ampere", project_list.get(i).getAmp());
                    jsonObj.put("inst_dc_hll", project_list.get(i).getDc_hill());
                    jsonObj.put("inst_dc_lll", project_list.get(i).getDc_lll());
                    jsonObj.put("inst_dc_start", project_list.get(i).getDc_start());
                    jsonObj.put("inst_dc_voltage", project_list.get(i).getDc_voltage());
                    // Several keys differ from their getter names, for example inst_wire_10_sqmm
                    // comes from getWire and inst_score_red from getS_ccr. The key strings, not
                    // the bean, fix what the server sees.
                    jsonObj.put("inst_wire_10_sqmm", project_list.get(i).getWire());
                    jsonObj.put("inst_hdpe_pipe_size", project_list.get(i).getHdpe_pipe_size());
                    jsonObj.put("inst_hdpe_pipe_depth", project_list.get(i).getHdpe_pipe_depth());
                    jsonObj.put("inst_pump_distance", project_list.get(i).getDistance_pump_panel());
                    jsonObj.put("inst_score_red", project_list.get(i).getS_ccr());
                    jsonObj.put("inst_score_black", project_list.get(i).getS_ccb());
                    jsonObj.put("inst_cable_detail", project_list.get(i).getPump_cable_details());
                    jsonObj.put("inst_cable_length", project_list.get(i).getCable_length());
                    jsonObj.put("inst_working_status", project_list.get(i).getWorking_status());
                    jsonObj.put("inst_fitting_material", project_list.get(i).getPump_fitting_details());
                    jsonObj.put("inst_other_work", project_list.get(i).getOther_civil_material_work());
                    jsonObj.put("inst_no_of_labour", project_list.get(i).getNo_of_labour());
                    jsonObj.put("inst_labour_charge", project_list.get(i).getLabour_amount());
                    jsonObj.put("inst_no_of_labour_value", project_list.get(i).getNo_of_labour_value());
                    jsonObj.put("inst_remark", project_list.get(i).getRemarks());

                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("instmob", project_list.get(i).getInstmob());

                    jsonObj.put("gprsno", project_list.get(i).getGprsno());
                    jsonObj.put("simoprator", project_list.get(i).getSimoprator());
                    jsonObj.put("simnumber", project_list.get(i).getSimcard_num());

                    jsonObj.put("lrdate", project_list.get(i).getLrdate());
                    jsonObj.put("lrnumber", project_list.get(i).getLrnumber());


                    // The responsible person type is sent apart from res_pernr, with the mobile,
                    // GPRS, SIM and lrdate and lrnumber fields placed between them.
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());

                    jsonObj.put("installation_date", project_list.get(i).getInst_date());
                    jsonObj.put("installation_time", project_list.get(i).getInst_time());
                    jsonObj.put("installation_completed", project_list.get(i).getInst_completed());

                    jsonObj.put("inst_bill_date", project_list.get(i).getInst_bill_date());
                    jsonObj.put("inst_bill_no", project_list.get(i).getInst_bill_no());
                    jsonObj.put("inst_scheme", project_list.get(i).getInst_scheme());
                    jsonObj.put("hp", project_list.get(i).getInst_hp());
                    jsonObj.put("category", project_list.get(i).getInst_category());
                    jsonObj.put("ac_dc", project_list.get(i).getInst_ac_dc());
                    jsonObj.put("fathers_name", project_list.get(i).getInst_fathers_name());

                    // The sanction figures and the state, central and beneficiary shares are sent
                    // as the bean holds them. No totals are computed or checked here.
                    jsonObj.put("sanction_no", project_list.get(i).getInst_sanction_no());
                    jsonObj.put("sanction_date", project_list.get(i).getInst_sanction_date());
                    jsonObj.put("sanction_amount", project_list.get(i).getInst_sanction_amount());
                    jsonObj.put("state_amount", project_list.get(i).getInst_state_amount());
                    jsonObj.put("central_amount", project_list.get(i).getInst_central_amount());
                    jsonObj.put("beneficiary_share", project_list.get(i).getInst_beneficiary_share());
                    jsonObj.put("static_water_level", project_list.get(i).getStatic_water_level());
                    jsonObj.put("drawn_down_level", project_list.get(i).getDrawn_down_level());

                    // Fourteen installation documents go out under plain keys and then again under
                    // _sap keys, with the same value in both.
                    jsonObj.put("doc_inst1", project_list.get(i).getDoc_inst1());
                    jsonObj.put("doc_inst2", project_list.get(i).getDoc_inst2());
                    jsonObj.put("doc_inst3", project_list.get(i).getDoc_inst3());
                    jsonObj.put("doc_inst4", project_list.get(i).getDoc_inst4());
                    jsonObj.put("doc_inst5", project_list.get(i).getDoc_inst5());
                    jsonObj.put("doc_inst6", project_list.get(i).getDoc_inst6());
                    jsonObj.put("doc_inst7", project_list.get(i).getDoc_inst7());
                    jsonObj.put("doc_inst8", project_list.get(i).getDoc_inst8());
                    jsonObj.put("doc_inst9", project_list.get(i).getDoc_inst9());
                    jsonObj.put("doc_inst10", project_list.get(i).getDoc_inst10());
                    jsonObj.put("doc_inst11", project_list.get(i).getDoc_inst11());
                    jsonObj.put("doc_inst12", project_list.get(i).getDoc_inst12());
                    jsonObj.put("doc_inst13", project_list.get(i).getDoc_inst13());
                    jsonObj.put("doc_inst14", project_list.get(i).getDoc_inst14());


                    jsonObj.put("doc_inst1_sap", project_list.get(i).getDoc_inst1());
                    jsonObj.put("doc_inst2_sap", project_list.get(i).getDoc_inst2());
                    jsonObj.put("doc_inst3_sap", project_list.get(i).getDoc_inst3());
                    jsonObj.put("doc_inst4_sap", project_list.get(i).getDoc_inst4());
                    jsonObj.put("doc_inst5_sap", project_list.get(i).getDoc_inst5());
                    jsonObj.put("doc_inst6_sap", project_list.get(i).getDoc_inst6());
                    jsonObj.put("doc_inst7_sap", project_list.get(i).getDoc_inst7());
                    jsonObj.put("doc_inst8_sap", project_list.get(i).getDoc_inst8());
                    jsonObj.put("doc_inst9_sap", project_list.get(i).getDoc_inst9());
                    jsonObj.put("doc_inst10_sap", project_list.get(i).getDoc_inst10());
                    jsonObj.put("doc_inst11_sap", project_list.get(i).getDoc_inst11());
                    jsonObj.put("doc_inst12_sap", project_list.get(i).getDoc_inst12());
                    jsonObj.put("doc_inst13_sap", project_list.get(i).getDoc_inst13());
                    jsonObj.put("doc_inst14_sap", project_list.get(i).getDoc_inst14());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // INSTALLATION_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("INSTALLATION_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // All five keys are required in each reply record. The local rows are
                        // picked by the enquiry numbers and the flag.
                        String enqdocno = jobject.getString("enqdocno");
                        String instdocno = jobject.getString("instdocno");
                        String manual_enqdocno = jobject.getString("manual_enqdocno");
                        String manual_enqdocno_flag = jobject.getString("manual_enqdocno_flag");
                        String installation_done = jobject.getString("installation_done");

                        InstallationBean side = new InstallationBean();
                        // The inatallation selector is used with the manual enquiry number for
                        // flagged replies and the server number otherwise.
                        if ("X".equals(manual_enqdocno_flag)) {
                            side = db.getInstallationInformation("inatallation", manual_enqdocno);
                        } else {
                            side = db.getInstallationInformation("inatallation", enqdocno);
                        }

                        // Acceptance sets sync to X, blanks the completion marker, and moves
                        // flagged rows to the server enquiry number.
                        if ("Y".equals(installation_done)) {
                            side.setSync("X");
                            side.setInst_completed(" ");

                            if ("X".equals(manual_enqdocno_flag)) {
                                side.setEnq_docno(enqdocno);
                            }
                        }

                        // Written for every reply record, accepted or not, through
                        // installation_sync.
                        db.updateInstallationData("installation_sync", side);

                        // For a flagged record, the enquiry is read by its manual number, given
                        // the server number, and keeps the manual number as its installation
                        // number.
                        if ("X".equals(manual_enqdocno_flag)) {

                            EnquiryBean b1 = new EnquiryBean();
                            b1 = db.getEnquiryInformation(manual_enqdocno);

                            b1.setEnq_docno(enqdocno);
                            b1.setInst_docno(manual_enqdocno);

                            db.updateEnquiryData("installation_sync", b1);

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the rows selected by lr_completed as LR_DATA and confirms them the way the beneficiary
     * sync does: lookup by manual or server docno, sync set to X on acceptance, flagged rows
     * renamed, and the update keyed by the old number.
     */
    public void SyncLrDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<LrBean> project_list = new ArrayList<LrBean>();

        project_list = db.getLr("lr_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    // Each row carries its document number, bill number, lrno, remark and received
                    // date.
                    jsonObj.put("docno", project_list.get(i).getDocno());
                    jsonObj.put("billno", project_list.get(i).getBill_no());
                    jsonObj.put("lrno", project_list.get(i).getLr_number());
                    jsonObj.put("remark", project_list.get(i).getRemark());
                    jsonObj.put("recdate", project_list.get(i).getRec_date());

                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());
                    jsonObj.put("res_pernr_mob", project_list.get(i).getRes_pernr_mob());
                    jsonObj.put("lr_completed", project_list.get(i).getLr_completed());
                    // The row's current sync value and the person's mobile go up with the record.
                    jsonObj.put("sync", project_list.get(i).getSync());

                    jsonObj.put("doc_lr1", project_list.get(i).getDoc_lr1());
                    jsonObj.put("doc_lr2", project_list.get(i).getDoc_lr2());

                    // Both documents are sent twice, under plain and _sap keys, with the same
                    // value.
                    jsonObj.put("doc_lr1_sap", project_list.get(i).getDoc_lr1());
                    jsonObj.put("doc_lr2_sap", project_list.get(i).getDoc_lr2());

                    // lr_status is sent as stored, after the documents.
                    jsonObj.put("lr_status", project_list.get(i).getLr_status());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // LR_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("LR_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        String docno = jobject.getString("docno");
                        String manual_docno = jobject.getString("manual_docno");
                        String manual_docno_flag = jobject.getString("manual_docno_flag");
                        // The four keys must all be present, or getString throws and the loop
                        // ends.
                        String lr_done = jobject.getString("lr_done");

                        LrBean side = new LrBean();

                        if ("X".equals(manual_docno_flag)) {
                            side = db.getLrInformation(manual_docno);
                        } else {
                            side = db.getLrInformation(docno);
                        }

                        // On acceptance the bean gets sync X, a blank completion marker, and the
                        // server number if flagged. For example, {docno: L40, manual_docno: M9,
                        // manual_docno_flag: X, lr_done: Y} rewrites row M9 with docno L40.
                        if ("Y".equals(lr_done)) {
                            side.setSync("X");
                            side.setLr_completed(" ");

                            if ("X".equals(manual_docno_flag)) {
                                side.setDocno(docno);
                            }
                        }

                        // The update is keyed by the number the row had when read, so a renamed
                        // row is still found.
                        if ("X".equals(manual_docno_flag)) {
                            //update database
                            db.updateLrDataSync(manual_docno, side);
                        } else {
                            db.updateLrDataSync(docno, side);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-sends rejected installation documents as INSTALLATION_REJ_DATA. It marks the rejection
     * copy synced on acceptance, and for every reply record empties the enquiry's installation
     * approval field and the same twelve document rejection fields that this batch sends.
     */
    public void SyncRejInstallationDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<InstallationBean> project_list = new ArrayList<InstallationBean>();

        // getRejInstallation with installation_completed picks the resubmissions.
        project_list = db.getRejInstallation("installation_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    jsonObj.put("enqdocno", project_list.get(i).getEnq_docno());
                    jsonObj.put("instdocno", project_list.get(i).getInst_docno());

                    jsonObj.put("installation_completed", project_list.get(i).getInst_completed());

                    // Twelve of the installation document fields go out, each under an _sap key
                    // and a plain key with the same value.
                    jsonObj.put("doc_inst1_sap", project_list.get(i).getDoc_inst1());
                    jsonObj.put("doc_inst2_sap", project_list.get(i).getDoc_inst2());
                    jsonObj.put("doc_inst3_sap", project_list.get(i).getDoc_inst3());
                    jsonObj.put("doc_inst4_sap", project_list.get(i).getDoc_inst4());
                    jsonObj.put("doc_inst5_sap", project_list.get(i).getDoc_inst5());
                    jsonObj.put("doc_inst6_sap", project_list.get(i).getDoc_inst6());
                    jsonObj.put("doc_inst7_sap", project_list.get(i).getDoc_inst7());
                    jsonObj.put("doc_inst8_sap", project_list.get(i).getDoc_inst8());
                    jsonObj.put("doc_inst9_sap", project_list.get(i).getDoc_inst9());
                    jsonObj.put("doc_inst12_sap", project_list.get(i).getDoc_inst12());
                    jsonObj.put("doc_inst13_sap", project_list.get(i).getDoc_inst13());
                    jsonObj.put("doc_inst14_sap", project_list.get(i).getDoc_inst14());

                    jsonObj.put("doc_inst1", project_list.get(i).getDoc_inst1());
                    jsonObj.put("doc_inst2", project_list.get(i).getDoc_inst2());
                    jsonObj.put("doc_inst3", project_list.get(i).getDoc_inst3());
                    jsonObj.put("doc_inst4", project_list.get(i).getDoc_inst4());
                    jsonObj.put("doc_inst5", project_list.get(i).getDoc_inst5());
                    jsonObj.put("doc_inst6", project_list.get(i).getDoc_inst6());
                    jsonObj.put("doc_inst7", project_list.get(i).getDoc_inst7());
                    jsonObj.put("doc_inst8", project_list.get(i).getDoc_inst8());
                    jsonObj.put("doc_inst9", project_list.get(i).getDoc_inst9());
                    jsonObj.put("doc_inst12", project_list.get(i).getDoc_inst12());
                    jsonObj.put("doc_inst13", project_list.get(i).getDoc_inst13());
                    jsonObj.put("doc_inst14", project_list.get(i).getDoc_inst14());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // INSTALLATION_REJ_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("INSTALLATION_REJ_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // Only enqdocno and installation_done are read, and both must be present.
                        String enqdocno = jobject.getString("enqdocno");
                        String installation_done = jobject.getString("installation_done");

                        InstallationBean side = new InstallationBean();

                        // installation_rej reads the rejection copy for this enquiry.
                        side = db.getInstallationInformation("installation_rej", enqdocno);

                        // Only on acceptance is the rejection copy marked synced and written back.
                        if ("Y".equals(installation_done)) {
                            side.setSync("X");
                            side.setInst_completed(" ");

                            db.updateRejInstallationData("installation_sync", side);
                        }

                        // These fields are cleared for every reply record, accepted or not.
                        EnquiryBean b1 = new EnquiryBean();
                        b1 = db.getEnquiryInformation(enqdocno);

                        b1.setInst_apr("");

                        b1.setDoc_inst1_rej("");
                        b1.setDoc_inst2_rej("");
                        b1.setDoc_inst3_rej("");
                        b1.setDoc_inst4_rej("");
                        b1.setDoc_inst5_rej("");
                        b1.setDoc_inst6_rej("");
                        b1.setDoc_inst7_rej("");
                        b1.setDoc_inst8_rej("");
                        b1.setDoc_inst9_rej("");
                        b1.setDoc_inst12_rej("");
                        b1.setDoc_inst13_rej("");
                        b1.setDoc_inst14_rej("");

                        // installation_rej tells the enquiry helper which fields to write.
                        db.updateEnquiryData("installation_rej", b1);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rooftop version of the installation rejection resend. It sends seventeen document fields as
     * INSTALLATION_ROOF_REJ_DATA, marks the rooftop rejection copy synced on acceptance, and for
     * every reply record empties the enquiry's installation approval field and its seventeen
     * rooftop installation rejection fields.
     */
    public void SyncRejInstallationRoofDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<InstallationRoofTopBean> project_list = new ArrayList<InstallationRoofTopBean>();

        // getRejectedInstallationRoofTop takes no household type, so all rejected rooftop
        // installations are sent in one batch.
        project_list = db.getRejectedInstallationRoofTop("installation_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    jsonObj.put("enqdocno", project_list.get(i).getEnq_docno());
                    jsonObj.put("instdocno", project_list.get(i).getInst_docno());

                    jsonObj.put("installation_completed", project_list.get(i).getInst_completed());

                    // Each rooftop installation document is sent once, under a key ending in _rej.
                    jsonObj.put("doc_roof_inst1_rej", project_list.get(i).getDoc_roof_inst1());
                    jsonObj.put("doc_roof_inst2_rej", project_list.get(i).getDoc_roof_inst2());
                    jsonObj.put("doc_roof_inst3_rej", project_list.get(i).getDoc_roof_inst3());
                    jsonObj.put("doc_roof_inst4_rej", project_list.get(i).getDoc_roof_inst4());
                    jsonObj.put("doc_roof_inst5_rej", project_list.get(i).getDoc_roof_inst5());
                    jsonObj.put("doc_roof_inst6_rej", project_list.get(i).getDoc_roof_inst6());
                    jsonObj.put("doc_roof_inst7_rej", project_list.get(i).getDoc_roof_inst7());
                    jsonObj.put("doc_roof_inst8_rej", project_list.get(i).getDoc_roof_inst8());
                    jsonObj.put("doc_roof_inst19_rej", project_list.get(i).getDoc_roof_inst9());
                    jsonObj.put("doc_roof_inst10_rej", project_list.get(i).getDoc_roof_inst10());
                    jsonObj.put("doc_roof_inst11_rej", project_list.get(i).getDoc_roof_inst11());
                    jsonObj.put("doc_roof_inst12_rej", project_list.get(i).getDoc_roof_inst12());
                    jsonObj.put("doc_roof_inst13_rej", project_list.get(i).getDoc_roof_inst13());
                    jsonObj.put("doc_roof_inst14_rej", project_list.get(i).getDoc_roof_inst14());
                    jsonObj.put("doc_roof_inst15_rej", project_list.get(i).getDoc_roof_inst15());
                    jsonObj.put("doc_roof_inst16_rej", project_list.get(i).getDoc_roof_inst16());
                    jsonObj.put("doc_roof_inst17_rej", project_list.get(i).getDoc_roof_inst17());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // INSTALLATION_ROOF_REJ_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("INSTALLATION_ROOF_REJ_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        String enqdocno = jobject.getString("enqdocno");
                        String installation_done = jobject.getString("installation_done");

                        InstallationRoofTopBean side = new InstallationRoofTopBean();

                        // installation_roof_rej reads the rooftop rejection copy for this enquiry.
                        side = db.getInstallationRoofTopInformation("installation_roof_rej", enqdocno);

                        // The rejection copy is written only when installation_done is Y.
                        if ("Y".equals(installation_done)) {
                            side.setSync("X");
                            side.setInst_completed(" ");

                            db.updateRejInstallationRoofTopData("installation_sync", side);
                        }

                        // The enquiry's approval field and seventeen rejection fields are emptied
                        // for every reply record.
                        EnquiryBean b1 = new EnquiryBean();
                        b1 = db.getEnquiryInformation(enqdocno);

                        b1.setInst_apr("");

                        b1.setDoc_roof_inst1_rej("");
                        b1.setDoc_roof_inst2_rej("");
                        b1.setDoc_roof_inst3_rej("");
                        b1.setDoc_roof_inst4_rej("");
                        b1.setDoc_roof_inst5_rej("");
                        b1.setDoc_roof_inst6_rej("");
                        b1.setDoc_roof_inst7_rej("");
                        b1.setDoc_roof_inst8_rej("");
                        b1.setDoc_roof_inst9_rej("");
                        b1.setDoc_roof_inst10_rej("");
                        b1.setDoc_roof_inst11_rej("");
                        b1.setDoc_roof_inst12_rej("");
                        b1.setDoc_roof_inst13_rej("");
                        b1.setDoc_roof_inst14_rej("");
                        b1.setDoc_roof_inst15_rej("");
                        b1.setDoc_roof_inst16_rej("");
                        b1.setDoc_roof_inst17_rej("");

                        db.updateEnquiryData("installation_roof_rej", b1);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-sends the customer beneficiary documents of rejected records as BENEFICIARY_REJ_DATA.
     * Each reply record drives two local writes: the rejection row is marked synced when accepted,
     * and the main beneficiary row is always set to status SUB with its twelve document rejection
     * fields emptied.
     */
    public void SyncRejBeneficiaryDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<BeneficiaryCustBean> project_list = new ArrayList<BeneficiaryCustBean>();

        // getRejBeneficiaryCust with beneficiary_completed picks the rejected customer records to
        // resend.
        project_list = db.getRejBeneficiaryCust("beneficiary_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    // The outgoing batch labels the document number enqdocno, while the reply is
                    // read by docno below.
                    jsonObj.put("enqdocno", project_list.get(i).getDocno());
                    jsonObj.put("beneficiary_completed", project_list.get(i).getBeneficiary_completed());

                    // All twelve documents are sent under _sap keys and then under plain keys,
                    // with the same value in both.
                    jsonObj.put("doc_benf1_sap", project_list.get(i).getDoc_benf1());
                    jsonObj.put("doc_benf2_sap", project_list.get(i).getDoc_benf2());
                    jsonObj.put("doc_benf3_sap", project_list.get(i).getDoc_benf3());
                    jsonObj.put("doc_benf4_sap", project_list.get(i).getDoc_benf4());
                    jsonObj.put("doc_benf5_sap", project_list.get(i).getDoc_benf5());
                    jsonObj.put("doc_benf6_sap", project_list.get(i).getDoc_benf6());
                    jsonObj.put("doc_benf7_sap", project_list.get(i).getDoc_benf7());
                    jsonObj.put("doc_benf8_sap", project_list.get(i).getDoc_benf8());
                    jsonObj.put("doc_benf9_sap", project_list.get(i).getDoc_benf9());
                    jsonObj.put("doc_benf10_sap", project_list.get(i).getDoc_benf10());
                    jsonObj.put("doc_benf11_sap", project_list.get(i).getDoc_benf11());
                    jsonObj.put("doc_benf12_sap", project_list.get(i).getDoc_benf12());

                    jsonObj.put("doc_benf1", project_list.get(i).getDoc_benf1());
                    jsonObj.put("doc_benf2", project_list.get(i).getDoc_benf2());
                    jsonObj.put("doc_benf3", project_list.get(i).getDoc_benf3());
                    jsonObj.put("doc_benf4", project_list.get(i).getDoc_benf4());
                    jsonObj.put("doc_benf5", project_list.get(i).getDoc_benf5());
                    jsonObj.put("doc_benf6", project_list.get(i).getDoc_benf6());
                    jsonObj.put("doc_benf7", project_list.get(i).getDoc_benf7());
                    jsonObj.put("doc_benf8", project_list.get(i).getDoc_benf8());
                    jsonObj.put("doc_benf9", project_list.get(i).getDoc_benf9());
                    jsonObj.put("doc_benf10", project_list.get(i).getDoc_benf10());
                    jsonObj.put("doc_benf11", project_list.get(i).getDoc_benf11());
                    jsonObj.put("doc_benf12", project_list.get(i).getDoc_benf12());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // BENEFICIARY_REJ_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("BENEFICIARY_REJ_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // docno and benf_done are both required. A missing key throws and stops
                        // the loop.
                        String docno = jobject.getString("docno");
                        String benf_done = jobject.getString("benf_done");

                        BeneficiaryCustBean side = new BeneficiaryCustBean();

                        //Update details in beneficiary_rej table
                        side = db.getBeneficiaryCustInformation("beneficiary_rej", docno);

                        // The rejection row is written through the beneficiary_sync selector only
                        // when benf_done is Y.
                        if ("Y".equals(benf_done)) {
                            side.setSync("X");
                            side.setBeneficiary_completed(" ");

                            db.updateRejBeneficiaryCustData("beneficiary_sync", side);
                        }

                        //Update details in beneficiary table
                        BeneficiaryCustBean side1 = new BeneficiaryCustBean();

                        // The main row is read by the same docno. Its status becomes SUB for every
                        // reply record, accepted or not.
                        side1 = db.getBeneficiaryCustInformation("beneficiary", docno);

                        side1.setStatus("SUB");

                        side1.setDoc_benf1_rej("");
                        side1.setDoc_benf2_rej("");
                        side1.setDoc_benf3_rej("");
                        side1.setDoc_benf4_rej("");
                        side1.setDoc_benf5_rej("");
                        side1.setDoc_benf6_rej("");
                        side1.setDoc_benf7_rej("");
                        side1.setDoc_benf8_rej("");
                        side1.setDoc_benf9_rej("");
                        side1.setDoc_benf10_rej("");
                        side1.setDoc_benf11_rej("");
                        side1.setDoc_benf12_rej("");

                        // beneficiary_rej here is the selector that tells the update which fields
                        // to write. It is a different call from the rejection-row read above.
                        db.updateBeneficiaryCustData("beneficiary_rej", side1);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the final payment amount and document nine of each pending record as
     * BENEFICIARY_FINAL_PAYMENT_DATA, then marks accepted records synced. Rows the server does not
     * accept are left as they were.
     */
    public void SyncSecondInstBeneficiaryDataToSap(Context ctx) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<BeneficiaryCustBean> project_list = new ArrayList<BeneficiaryCustBean>();

        // getSecondInstBeneficiaryCust with beneficiary_completed selects the final payment rows.
        project_list = db.getSecondInstBeneficiaryCust("beneficiary_completed");

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    jsonObj.put("enqdocno", project_list.get(i).getDocno());
                    jsonObj.put("beneficiary_completed", project_list.get(i).getBeneficiary_completed());
                    // Apart from the number and the completion marker, the payload is only
                    // final_amt and document nine, which is sent under both its plain and _sap
                    // keys.
                    jsonObj.put("final_amt", project_list.get(i).getFinal_amt());

                    jsonObj.put("doc_benf9_sap", project_list.get(i).getDoc_benf9());

                    jsonObj.put("doc_benf9", project_list.get(i).getDoc_benf9());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // BENEFICIARY_FINAL_PAYMENT_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("BENEFICIARY_FINAL_PAYMENT_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        String docno = jobject.getString("docno");
                        String benf_done = jobject.getString("benf_done");

                        BeneficiaryCustBean side = new BeneficiaryCustBean();
                        // beneficiary_final_payment reads the local final payment row for this
                        // docno.
                        side = db.getBeneficiaryCustInformation("beneficiary_final_payment", docno);

                        // The row is written only on acceptance. There is no manual-number
                        // renaming in this batch.
                        if ("Y".equals(benf_done)) {
                            side.setSync("X");
                            side.setBeneficiary_completed(" ");

                            db.updateSecondInstBeneficiaryCustData("beneficiary_sync", side);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the document rows selected by officeind and ind as OFFICE_DOC_DATA. For every record
     * in the reply, it sets the office indicator on the master record to X and deletes the local
     * document rows for that number.
     */
    public void SyncOfficeDocumentDataToSap(Context ctx, String ind) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<DocumentBean> project_list = new ArrayList<DocumentBean>();

        // officeind together with ind selects the rows from the first document table.
        project_list = db.getDocument("officeind", ind);

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    // Each row is identified by instdocno and carries its date, type, scheme and
                    // category, followed by one key per office document.
                    jsonObj.put("instdocno", project_list.get(i).getInst_docno());
                    jsonObj.put("doc_date", project_list.get(i).getDoc_date());
                    jsonObj.put("doc_type", project_list.get(i).getDoc_type());
                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());
                    jsonObj.put("scheme", project_list.get(i).getScheme());
                    jsonObj.put("category", project_list.get(i).getCategory());

                    jsonObj.put("covering_letter", project_list.get(i).getDoc_covering_letter());
                    jsonObj.put("work_order_1", project_list.get(i).getDoc_work_order_1());
                    jsonObj.put("work_order_2", project_list.get(i).getDoc_work_order_2());
                    jsonObj.put("jcc_cert", project_list.get(i).getDoc_jcc_cert());
                    jsonObj.put("soe_format", project_list.get(i).getDoc_SOE_format());
                    jsonObj.put("warranties_cert", project_list.get(i).getDoc_warranties_cert());
                    jsonObj.put("handing_over_cert", project_list.get(i).getDoc_handing_over_cert());
                    jsonObj.put("i_and_c_cert", project_list.get(i).getDoc_i_and_c_cert());
                    jsonObj.put("labour_payment_cert", project_list.get(i).getDoc_labour_payment_cert());
                    jsonObj.put("project_complete_report_1", project_list.get(i).getDoc_project_complete_report_1());
                    jsonObj.put("project_complete_report_2", project_list.get(i).getDoc_project_complete_report_2());
                    jsonObj.put("project_complete_report_3", project_list.get(i).getDoc_project_complete_report_3());
                    jsonObj.put("project_complete_report_4", project_list.get(i).getDoc_project_complete_report_4());
                    jsonObj.put("subsidy_claim_proforma", project_list.get(i).getDoc_subsidy_claim_proforma());
                    jsonObj.put("comc_1", project_list.get(i).getDoc_COMC_1());
                    jsonObj.put("comc_2", project_list.get(i).getDoc_COMC_2());
                    jsonObj.put("installation_report", project_list.get(i).getDoc_installation_report());
                    jsonObj.put("self_declaration_cert_1", project_list.get(i).getDoc_self_declaration_cert_1());
                    jsonObj.put("self_declaration_cert_2", project_list.get(i).getDoc_self_declaration_cert_2());
                    jsonObj.put("site_clearance_cert", project_list.get(i).getDoc_site_clearance_cert());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("OFFICE_DOC_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // installation_done is read, so a record without it throws. The local
                        // writes below run for every record whatever that value is.
                        String instdocno = jobject.getString("instdocno");
                        String installation_done = jobject.getString("installation_done");

                        // This is a fresh bean, not a lookup: only enq_docno and office_ind are
                        // set before the officeind update, so the helper receives just those two
                        // values.
                        DocumentMasterBean side = new DocumentMasterBean();
                        side.setEnq_docno(instdocno);
                        side.setOffice_ind("X");

                        // The master is updated before the document rows are deleted. If the
                        // update throws, the delete for that number never runs and its rows
                        // remain.
                        db.updateDocumentMasterData("officeind", side);

                        db.deleteDocumentData("officeind", instdocno);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the document rows selected by depind and ind as DEP_DOC_DATA, tagging every row with
     * one phase flag taken from phase. The reply is parsed and logged record by record, and no
     * local row is changed from it.
     */
    public void SyncDepDocumentDataToSap(Context ctx, String ind, String phase) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<DocumentBean1> project_list = new ArrayList<DocumentBean1>();

        // depind together with ind selects the rows from the second document table.
        project_list = db.getDocument1("depind", ind);

        if (project_list.size() > 0) {

            // Logs the phase, the row count, and the first row's scheme and category. Index 0
            // exists because the size check has already passed.
            Log.e("phase", "###" + phase + " " + project_list.size() + project_list.get(0).getScheme() + project_list.get(0).getCategory());

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    jsonObj.put("instdocno", project_list.get(i).getInst_docno());
                    jsonObj.put("doc_date", project_list.get(i).getDoc_date());
                    jsonObj.put("doc_type", project_list.get(i).getDoc_type());
                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());
                    jsonObj.put("scheme", project_list.get(i).getScheme());
                    jsonObj.put("category", project_list.get(i).getCategory());

                    jsonObj.put("covering_letter", project_list.get(i).getDoc_covering_letter());
                    jsonObj.put("work_order_1", project_list.get(i).getDoc_work_order_1());
                    jsonObj.put("work_order_2", project_list.get(i).getDoc_work_order_2());
                    jsonObj.put("jcc_cert", project_list.get(i).getDoc_jcc_cert());
                    jsonObj.put("soe_format", project_list.get(i).getDoc_SOE_format());
                    jsonObj.put("warranties_cert", project_list.get(i).getDoc_warranties_cert());
                    jsonObj.put("handing_over_cert", project_list.get(i).getDoc_handing_over_cert());
                    jsonObj.put("i_and_c_cert", project_list.get(i).getDoc_i_and_c_cert());
                    jsonObj.put("labour_payment_cert", project_list.get(i).getDoc_labour_payment_cert());
                    jsonObj.put("project_complete_report_1", project_list.get(i).getDoc_project_complete_report_1());
                    jsonObj.put("project_complete_report_2", project_list.get(i).getDoc_project_complete_report_2());
                    jsonObj.put("project_complete_report_3", project_list.get(i).getDoc_project_complete_report_3());
                    jsonObj.put("project_complete_report_4", project_list.get(i).getDoc_project_complete_report_4());
                    jsonObj.put("subsidy_claim_proforma", project_list.get(i).getDoc_subsidy_claim_proforma());
                    jsonObj.put("comc_1", project_list.get(i).getDoc_COMC_1());
                    jsonObj.put("comc_2", project_list.get(i).getDoc_COMC_2());
                    jsonObj.put("installation_report", project_list.get(i).getDoc_installation_report());
                    jsonObj.put("self_declaration_cert_1", project_list.get(i).getDoc_self_declaration_cert_1());
                    jsonObj.put("self_declaration_cert_2", project_list.get(i).getDoc_self_declaration_cert_2());
                    jsonObj.put("site_clearance_cert", project_list.get(i).getDoc_site_clearance_cert());

                    // Exactly one of phase1 to phase5 gets X and the other four get empty strings.
                    // Matching ignores case, so PHASE2 and phase2 both set phase2. A phase outside
                    // these five adds none of the five keys, and a null phase throws
                    // NullPointerException, which the JSONException catch does not handle, so it
                    // leaves the method.
                    if (phase.equalsIgnoreCase("phase1")) {
                        jsonObj.put("phase1", "X");
                        jsonObj.put("phase2", "");
                        jsonObj.put("phase3", "");
                        jsonObj.put("phase4", "");
                        jsonObj.put("phase5", "");
                        Log.e("1ph", "###" + phase);
                    } else if (phase.equalsIgnoreCase("phase2")) {
                        jsonObj.put("phase1", "");
                        jsonObj.put("phase2", "X");
                        jsonObj.put("phase3", "");
                        jsonObj.put("phase4", "");
                        jsonObj.put("phase5", "");
                        Log.e("2ph", "###" + phase);
                    } else if (phase.equalsIgnoreCase("phase3")) {
                        jsonObj.put("phase1", "");
                        jsonObj.put("phase2", "");
                        jsonObj.put("phase3", "X");
                        jsonObj.put("phase4", "");
                        jsonObj.put("phase5", "");
                        Log.e("3ph", "###" + phase);
                    } else if (phase.equalsIgnoreCase("phase4")) {
                        jsonObj.put("phase1", "");
                        jsonObj.put("phase2", "");
                        jsonObj.put("phase3", "");
                        jsonObj.put("phase4", "X");
                        jsonObj.put("phase5", "");
                        Log.e("4ph", "###" + phase);
                    } else if (phase.equalsIgnoreCase("phase5")) {
                        jsonObj.put("phase1", "");
                        jsonObj.put("phase2", "");
                        jsonObj.put("phase3", "");
                        jsonObj.put("phase4", "");
                        jsonObj.put("phase5", "X");
                        Log.e("5ph", "###" + phase);
                    }

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // DEP_DOC_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("DEP_DOC_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        // Both keys must be present, or getString throws and the loop ends. Their
                        // values are only written to the error log.
                        String instdocno = jobject.getString("instdocno");
                        String installation_done = jobject.getString("installation_done");

                        Log.e("ABCDEF", "%%%%" + instdocno + " " + installation_done);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the invoice documents selected by invoiceselectedValue as INVOICE_DATA, then deletes
     * the local invoice rows that the server confirms with invc_done Y.
     */
    public void SyncInvoiceDataToSap(Context ctx, String invoiceselectedValue) {

        context = ctx;

        DatabaseHelper db = new DatabaseHelper(context);
        List<InvoiceBean> project_list = new ArrayList<InvoiceBean>();

        // The selected value is passed straight to the helper as its filter. No selector string is
        // added here.
        project_list = db.getInvoiceDocument(invoiceselectedValue);

        if (project_list.size() > 0) {

            JSONArray jsonDataArray = new JSONArray();
            JSONObject jsonObj = null;

            for (int i = 0; i < project_list.size(); i++) {

                jsonObj = new JSONObject();
                try {

                    // Each row carries the document number and the person's number, type and
                    // mobile, followed by the two documents.
                    jsonObj.put("docno", project_list.get(i).getDocno());
                    jsonObj.put("res_pernr", project_list.get(i).getRes_pernr());
                    jsonObj.put("res_pernr_type", project_list.get(i).getRes_pernr_type());
                    jsonObj.put("res_pernr_mob", project_list.get(i).getRes_pernr_mob());

                    jsonObj.put("doc_invc1", project_list.get(i).getDoc_invc1());
                    jsonObj.put("doc_invc2", project_list.get(i).getDoc_invc2());

                    // Both invoice documents are sent again under _sap keys, with the same values
                    // as the plain keys.
                    jsonObj.put("doc_invc1_sap", project_list.get(i).getDoc_invc1());
                    jsonObj.put("doc_invc2_sap", project_list.get(i).getDoc_invc2());

                    jsonDataArray.put(jsonObj);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // INVOICE_DATA names this batch for the shared endpoint.
            nameValuePairs.add(new BasicNameValuePair("INVOICE_DATA", String.valueOf(jsonDataArray)));

            try {
                String resultFile = "";
                resultFile = CustomHttpClient.executeHttpPost1("https://erp-server.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm", nameValuePairs);

                // Logs the raw response body at error level before parsing, so the body is logged
                // even when it is not valid JSON.
                Log.e("DATA", "$$$$" + resultFile);
                if (resultFile != "") {

                    JSONArray jsonArray = new JSONArray(resultFile);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jobject = jsonArray.getJSONObject(i);

                        String docno = jobject.getString("docno");

                        // Records confirmed with invc_done Y are deleted locally by docno, and any
                        // other value keeps the row. invc_done must be present, or getString
                        // throws and the loop ends with the earlier deletions already done.
                        if ("Y".equals(jobject.getString("invc_done"))) {
                            db.deleteInvoiceData(docno);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
