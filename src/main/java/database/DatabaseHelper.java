/*
 * Builds its schema and its write rules once, in the static block, and then serves every screen
 * through thin public methods that only choose a table and a mode. Reads go through row, rows,
 * completed, value and distinct, which return results in rowid order and fill beans one field at a
 * time by reflection. Writes go through section, sync, insertBean and insert, which build
 * ContentValues from those same rules. The static maps are filled during class initialisation and
 * are only read after that. readKeys belongs to each instance and ties every bean handed out by
 * row to the key it was read under, so a *_sync mode that reaches section should get a bean read
 * from the same helper instance; otherwise the bean's current key is used as the old one.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import bean.BeneficiaryBean;
import bean.BeneficiaryCustBean;
import bean.DocumentBean;
import bean.DocumentBean1;
import bean.DocumentMasterBean;
import bean.EnquiryBean;
import bean.InstallationBean;
import bean.InstallationRoofTopBean;
import bean.InvoiceBean;
import bean.LoginBean;
import bean.LrBean;
import bean.ReqDocBean;
import bean.SurveyBean;
import bean.SurveyRoofTopBean;

/**
 * Local store of the app. Every bean-backed table has one TEXT column per public String field of
 * its bean, named after the field except for the renames in {@link #col}; values move between
 * beans and rows by reflection over those public fields (keep them when shrinking the app).
 * <p>
 * Rules kept throughout: every method opens the database itself (callers close what
 * getReadableDatabase returns); nothing returned is null and SQL NULL reads as ""; null values
 * are written as ""; a section update ("mode") writes only the columns listed for it in
 * {@link #SECTIONS} and never the row's key, and an unknown mode writes nothing. Completing a
 * survey, installation or beneficiary stamps the user from LoginBean and the date and time; the
 * *_sync modes also move a manually numbered row to the number the server gave it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "shakti_solar.db";
    /**
     * Raising this value makes onUpgrade drop and rebuild every table, so all stored rows are
     * lost, including local manual ones that were never synced.
     */
    private static final int DB_VERSION = 1;
    /** Format of the date and time stamped on completion. */
    private static final String DATE_FORMAT = "dd.MM.yyyy", TIME_FORMAT = "HH:mm:ss";

    /**
     * Each *_rej table holds its own rows for the same keys as its main table. The get*Information
     * methods choose between the two by their mode argument, and the update*Rej* methods write
     * only the *_rej table.
     */
    private static final String ENQ = "tbl_enquiry", SURVEY = "tbl_survey", SURVEY_REJ = "tbl_survey_rej",
            ROOF = "tbl_survey_roof_top", ROOF_REJ = "tbl_survey_roof_rej", INST = "tbl_installation",
            INST_REJ = "tbl_installation_rej", INST_ROOF = "tbl_installation_roof_top",
            INST_ROOF_REJ = "tbl_installation_roof_rej", BENF = "tbl_beneficiary", CUST = "tbl_beneficiary_cust",
            CUST_REJ = "tbl_beneficiary_cust_rej", CUST_FINAL = "tbl_beneficiary_final_payment", LR = "tbl_solar_lr",
            INVOICE = "tbl_solar_invoice", DOC_MASTER = "tbl_document_master", DOC = "tbl_document",
            REQ_DOC = "tbl_req_doc", PUMP_TYPE = "tbl_pump_type", SCHEME = "tbl_scheme", CATEGORY = "tbl_category",
            SIM = "tbl_simoprator", INST_TYPE = "tbl_inst_type", PRICE = "tbl_benf_price",
            STATE = "tbl_state_search_help";

    /** Bean behind each table (null for master tables) and the columns a table has besides the bean's. */
    private static final Map<String, Class<?>> BEANS = new LinkedHashMap<>();
    /**
     * Holds a comma list of column names per table, or "" for none. Like BEANS, it is written only
     * in the static block, so its contents are fixed before any instance exists.
     */
    private static final Map<String, String> EXTRA = new HashMap<>();
    /** "table:mode" -> bean fields written. "*" = all but the key, "*-a,b" = all but the key, a and b; after "|" only non-empty values. */
    private static final Map<String, String> SECTIONS = new HashMap<>();
    /** Fields stamped from LoginBean and the clock when a row of the table is completed. */
    private static final Map<String, String> STAMPS = new HashMap<>();

    /**
     * Shared by the "documents" sections of both tbl_survey and tbl_survey_rej, so those two
     * sections always write the same ten image fields.
     */
    private static final String SURVEY_IMAGES = "img_shadow_free,img_land_khasra,img_land_map,img_land_b1,"
            + "img_id_proof,img_passport_photo,img_caste_certificate,img_bank_account,img_payment_slip,img_borewell_image";

    static {
        // Survey and installation tables get an enqdocno_manual column that holds the flag passed
        // to their insert*Data seeds. tbl_enquiry gets no extra column, because its manual_enq
        // field is already renamed to enqdocno_manual by col.
        String manual = "enqdocno_manual";
        table(ENQ, EnquiryBean.class, "");
        table(SURVEY, SurveyBean.class, manual);
        table(SURVEY_REJ, SurveyBean.class, manual);
        table(ROOF, SurveyRoofTopBean.class, manual);
        // doc_roof1_rej..doc_roof14_rej exist only so that mirror has somewhere to copy
        // img_doc1..14 when a rejected rooftop survey's documents are saved.
        table(ROOF_REJ, SurveyRoofTopBean.class, manual + "," + seq("doc_roof%d_rej", 1, 14));
        table(INST, InstallationBean.class, manual);
        // add1..add3 receive the copies that mirror makes of doc_inst12..14 for this table.
        table(INST_REJ, InstallationBean.class, manual + ",add1,add2,add3");
        table(INST_ROOF, InstallationRoofTopBean.class, manual);
        // One _rej column for each doc_roof_inst1..17. mirror fills them alongside the plain
        // columns of this table.
        table(INST_ROOF_REJ, InstallationRoofTopBean.class, manual + "," + seq("doc_roof_inst%d_rej", 1, 17));
        table(BENF, BeneficiaryBean.class, "");
        table(CUST, BeneficiaryCustBean.class, "");
        table(CUST_REJ, BeneficiaryCustBean.class, "");
        table(CUST_FINAL, BeneficiaryCustBean.class, "");
        table(LR, LrBean.class, "");
        table(INVOICE, InvoiceBean.class, "");
        table(DOC_MASTER, DocumentMasterBean.class, "");
        table(DOC, DocumentBean1.class, "");
        // A master table with no bean has only the listed columns. It is read through reqDocs,
        // distinct and value, never through the reflective row mapping.
        table(REQ_DOC, null, "doctype,scheme,category,field,field_name,phase,add1,add2,add3");
        table(PUMP_TYPE, null, "pump_type,pump_type_v");
        table(SCHEME, null, "scheme,state");
        table(CATEGORY, null, "category,scheme");
        table(SIM, null, "simoprator");
        table(INST_TYPE, null, "inst_type");
        table(PRICE, null, "pump_type,pump_type_v,inst_type,amt");
        table(STATE, null, "country,country_text,state,state_text,district,district_text,tehsil,tehsil_text");

        // Enquiry sections are keyed by enq_docno. Although these mode names end in _completed,
        // tbl_enquiry has no STAMPS entry, so no user, date or time is written with them.
        section(ENQ, "survey_completed", "sury_docno,persno,surypersno,suryobjs");
        section(ENQ, "installation_completed", "inst_docno");
        section(ENQ, "enqname", "enqcity,enqmobno,enqname");
        // Every name listed in a section must be a public String field of the bean passed in.
        // Otherwise get throws IllegalStateException at the moment that mode is written, not when
        // the class loads.
        section(ENQ, "survey_rej", "sury_apr,imgshadowfree_rej,imglandkhasra_rej,imglandmap_rej,imglandb1_rej,"
                + "imgidproof_rej,imgpassportphoto_rej,imgcastecertificate_rej,imgbankaccount_rej,imgpaymentslip_rej,"
                + "imgborewellimage_rej");
        section(ENQ, "survey_roof_rej", "sury_apr," + seq("doc_roof%d_rej", 1, 14));
        section(ENQ, "installation_rej", "inst_apr," + seq("doc_inst%d_rej", 1, 9)
                + ",doc_inst12_rej,doc_inst13_rej,doc_inst14_rej");
        section(ENQ, "installation_roof_rej", "inst_apr," + seq("doc_roof_inst%d_rej", 1, 17));

        // Writes only these form fields. A save from this screen therefore leaves the rest of the
        // survey row, such as images and location, as it was.
        section(SURVEY, "generalinfo", "survey_place,setion_head,setion_head_mob,area_officer,area_officer_mob,"
                + "sarpanch,sarpanch_mob,person,person_mob,state,district,tehsil,block_village,others,bore_casing,"
                + "power_grid_yes_no,fathers_name,category,scheme");
        section(SURVEY, "installationinfo", "pump_installed_yes_no,hp_motor,pipeline_size,pump_make,"
                + "installed_pump_depth,motor_phase_s_t,water_line_installed_yes_no,water_application_type,"
                + "installed_lpd_hp,water_required_each_day,type_of_water_resource,pump_type,borewell_size,"
                + "borewell_yield,borewell_depth,static_water_level,drawn_down_level,pump_setting,surface_static_head,"
                + "power_cable_length,discharge_pipe_length,suction_pipe_length,suction_lift,ac_dc");
        section(SURVEY, "installationareainfo", "motor_pump_type,shadow_free_area,distance_bore_spv,pv_module,no_objection");
        section(SURVEY, "surveylocation", "survey_lat,survey_long,survey_address");
        section(SURVEY, "documents", SURVEY_IMAGES);
        section(SURVEY, "survey_from_installation", "person,survey_place,state,district,tehsil,block_village,person_mob");
        // A bare "*" writes every public String field of the bean except enq_docno, the key.
        section(SURVEY, "survey_update", "*");
        section(SURVEY_REJ, "documents", SURVEY_IMAGES);
        // Gives all four survey tables the same completion and sync modes. section() sends
        // survey_sync to sync() instead of a plain update, so the row can be moved to a new key.
        for (String t : new String[]{SURVEY, SURVEY_REJ, ROOF, ROOF_REJ}) {
            section(t, "survey_completed", "survey_completed");
            section(t, "survey_sync", "sync,survey_completed");
        }

        section(ROOF, "generalinfo", "surveyor,site_name,system_type,solar_power_plant_capicity,person_name,"
                + "person_mob,email,address,state,district,tehsil,block");
        section(ROOF, "electricalinfo", "contract_demand,connected_load,location_control_room,"
                + "distance_from_control_room,control_room_dimention,connection_type,ventilation,grid_availbility");
        section(ROOF, "rooftopinfo", "roof_type,roof_accessibility,vehicle_accessibility,roof_age,roof_strength,"
                + "roof_anchor,roof_azimuth,roof_slab,roof_area,type_of_shading_object,no_of_shading_object,no_of_floor,"
                + "height_of_roof");
        // The rooftop location writes lat_long_address, where the ground survey writes
        // survey_address.
        section(ROOF, "surveylocation", "survey_lat,survey_long,lat_long_address");
        // col turns each img_docN field into a doc_img_docN column, so these sections write
        // doc_img_doc1..doc_img_doc5.
        section(ROOF, "roof_photo", seq("img_doc%d", 1, 5));
        section(ROOF, "spv_photo", seq("img_doc%d", 6, 7));
        section(ROOF, "shadow_object_photo", seq("img_doc%d", 8, 11));
        section(ROOF, "documents", seq("img_doc%d", 12, 14));
        section(ROOF, "survey_from_installation", "person_name,block,solar_power_plant_capicity");
        // Leaves out every img_doc field, so a full form update keeps the photos saved by the
        // photo sections. Names in a skip list need not exist on the bean, because they are only
        // compared against its field names.
        section(ROOF, "survey_update", "*-" + seq("img_doc%d", 1, 20));
        section(ROOF_REJ, "documents", seq("img_doc%d", 1, 14));

        // Saving the form leaves the key, user, stamp, sync and completion fields and all fourteen
        // document images as they were. Those are written only by their own modes.
        section(INST, "update", "*-inst_docno,res_pernr,res_pernr_type,inst_date,inst_time,sync,inst_completed,instmob,"
                + seq("doc_inst%d", 1, 14));
        section(INST, "inst_document", seq("doc_inst%d", 1, 14));
        // Writes everything but the key and the install date and time, so a re-save keeps the
        // stamps set at completion.
        section(INST, "installation_update", "*-inst_date,inst_time");
        section(INST_REJ, "inst_document", seq("doc_inst%d", 1, 9) + ",doc_inst12,doc_inst13,doc_inst14");
        // The same two modes for all four installation tables. col stores inst_completed in the
        // installation_completed column.
        for (String t : new String[]{INST, INST_REJ, INST_ROOF, INST_ROOF_REJ}) {
            section(t, "installation_completed", "inst_completed");
            section(t, "installation_sync", "sync,inst_completed");
        }

        // installation_place and bill_num land in the inst_place and bill_number columns because
        // of col.
        section(INST_ROOF, "inst_foundation", "latitude,longitude,customer_name,state_ins,district_ins,tehsil_ins,"
                + "bill_num,installation_place,inst_capacity,chipping,nitobond,foundation,str_inst_design,str_alignment,"
                + "mdl_mounting,mdl_alignment,mdl_antitheft,mdl_cable_ties,cable_dressing,mdl_installed,mdl_facing,"
                + "no_of_modules,mdl_serial_no");
        section(INST_ROOF, "inst_lightning", "lightning_arrester,earth_strip_arrester,earth_strip_electrode,"
                + "ajb_mouting,cable_termination,earth_cable_ajb,ajb_input_voltage,ajb_output_voltage,"
                + "battery_interconnection,battery_termination,battery_water_level,battery_gravity,petroleum_jelly,"
                + "rubber_mats,battery_voltage,no_of_batteries,battery_serial_no");
        section(INST_ROOF, "inst_inverter", "inverter_placement,invertercable_termination,polarity,output_voltage,"
                + "inverter_runnig,load_running,inverter_earthing,acdb_mouting,acdb_cable_termination,acdb_earth_cable,"
                + "acdb_input_voltage,acdb_output_voltage,no_of_inverters,inverter_serial_no");
        section(INST_ROOF, "inst_earth", "earth_laying,earth_interconnection,earth_termination_structure,"
                + "earth_termination_earthpit,earthing_electrode,earth_strip_termination,cable_laying,cable_ties,"
                + "cable_lamps,load_cable_specs,cassing_capping,load_distribution,switch_board,spv_voltage,grid_voltage");
        section(INST_ROOF, "foundation_photo", "doc_roof_inst1,doc_roof_inst2");
        section(INST_ROOF, "structure_photo", "doc_roof_inst3,doc_roof_inst4");
        section(INST_ROOF, "spv_photo", "doc_roof_inst5,doc_roof_inst6");
        section(INST_ROOF, "cable_photo", "doc_roof_inst7,doc_roof_inst8");
        section(INST_ROOF, "pdn_photo", "doc_roof_inst9,doc_roof_inst10");
        // This list skips several indexes on purpose: doc_roof_inst2, 3 and 5 are also written by
        // the photo sections above, so whichever section is saved last wins.
        section(INST_ROOF, "inst_document", "doc_roof_inst2,doc_roof_inst3,doc_roof_inst5,doc_roof_inst11,doc_roof_inst12,"
                + "doc_roof_inst13,doc_roof_inst14,doc_roof_inst15,doc_roof_inst16,doc_roof_inst17");
        // Also keeps the three location fields, as well as the date and time, that were set
        // earlier.
        section(INST_ROOF, "installation_update", "*-state_ins,district_ins,tehsil_ins,inst_date,inst_time");
        section(INST_ROOF_REJ, "inst_document", seq("doc_roof_inst%d", 1, 17));

        // The shared beneficiary fields. tbl_beneficiary_cust adds initial_amt and status to them
        // for its own generalinfo.
        String person = "person,person_mob,state,district,tehsil,block_village,fathers_name,category,scheme,aadharno,"
                + "pump_type,motor_type,ac_dc";
        section(BENF, "documents", "doc_benf1,doc_benf2,doc_benf3");
        section(BENF, "generalinfo", person);
        section(BENF, "beneficiary_completed", "beneficiary_completed");
        // The full update keeps doc_benf4 and doc_benf5, which no section of this table writes.
        section(BENF, "beneficiary_update", "*-doc_benf4,doc_benf5");
        section(CUST, "generalinfo", person + ",initial_amt,status");
        section(CUST, "documents", "doc_benf1,doc_benf10,doc_benf11,doc_benf12");
        section(CUST, "benf_dd", "doc_benf2,doc_benf9");
        section(CUST, "benf_app_form", seq("doc_benf%d", 3, 8));
        // The customer table has a STAMPS entry, so completing it also stamps the user and
        // doc_date/doc_time along with status.
        section(CUST, "beneficiary_completed", "beneficiary_completed,status");
        section(CUST, "beneficiary_final_payment", "status");
        section(CUST, "beneficiary_rej", "status," + seq("doc_benf%d_rej", 1, 12));
        section(CUST, "beneficiary_update", "*");
        section(CUST_REJ, "documents", seq("doc_benf%d", 1, 12));
        section(CUST_REJ, "beneficiary_completed", "beneficiary_completed");
        section(CUST_FINAL, "documents", "doc_benf9,final_amt");
        section(CUST_FINAL, "beneficiary_completed", "beneficiary_completed");
        // section() sends beneficiary_sync to sync(). The *Sync methods below pass their old docno
        // straight to sync().
        for (String t : new String[]{BENF, CUST, CUST_REJ, CUST_FINAL}) {
            section(t, "beneficiary_sync", "sync,beneficiary_completed");
        }

        section(LR, "update", "bill_no,remark,rec_date,doc_lr1,doc_lr2,lr_number,res_pernr,res_pernr_type,"
                + "res_pernr_mob,lr_status");
        section(LR, "lr_completed", "lr_completed");
        // Writes every field except docno (the key) and docno_maunal.
        section(LR, "update_sap", "*-docno_maunal");
        section(LR, "lr_sync", "sync,lr_completed");
        section(INVOICE, "update", "doc_invc1,doc_invc2");
        section(INVOICE, "invc_completed", "invc_completed");

        // Document master rows use the default key, enq_docno, so updates match on the enqdocno
        // column.
        section(DOC_MASTER, "update", "enqcity,enqname,scheme,category,office_ind,dep_ind,bill_no");
        section(DOC_MASTER, "doc_off_compelete", "completed_off");
        section(DOC_MASTER, "doc_dep_compelete", "completed_dep");
        section(DOC_MASTER, "depind", "dep_ind");
        section(DOC_MASTER, "officeind", "office_ind");
        // Fields before the "|" are always written, even when empty. Fields after it are added
        // only when the bean holds a value, so a save without a user or without group images keeps
        // the ones already stored. For this table, col maps most doc_* fields to *_sap columns.
        section(DOC, "update", "doc_date,doc_covering_letter,doc_jcc_cert,doc_SOE_format,doc_warranties_cert,"
                + "doc_handing_over_cert,doc_i_and_c_cert,doc_labour_payment_cert,doc_subsidy_claim_proforma,"
                + "doc_installation_report,doc_site_clearance_cert|res_pernr,res_pernr_type,scheme,category,"
                + "doc_work_order_1,doc_work_order_2,doc_COMC_1,doc_COMC_2,doc_self_declaration_cert_1,"
                + "doc_self_declaration_cert_2," + seq("doc_project_complete_report_%d", 1, 4));
        section(DOC, "project_complete_report_sap", seq("doc_project_complete_report_%d", 1, 4));
        section(DOC, "work_order", "doc_work_order_1,doc_work_order_2");
        section(DOC, "comc", "doc_COMC_1,doc_COMC_2");
        section(DOC, "self_declaration_cert", "doc_self_declaration_cert_1,doc_self_declaration_cert_2");

        // section() resolves each listed field by its name: surymob and instmob take the user's
        // mobile number because they end in "mob". inst_time is stored in installation_time
        // through col.
        STAMPS.put(SURVEY, "res_pernr,res_pernr_type,survey_date,survey_time,surymob");
        STAMPS.put(ROOF, "res_pernr,res_pernr_type,survey_date,survey_time");
        STAMPS.put(INST, "res_pernr,res_pernr_type,inst_date,inst_time,instmob");
        STAMPS.put(INST_ROOF, "res_pernr,res_pernr_type,inst_date,inst_time");
        STAMPS.put(BENF, "res_pernr,res_pernr_type,doc_date,doc_time");
        STAMPS.put(CUST, "res_pernr,res_pernr_type,doc_date,doc_time");
    }

    /**
     * Key each bean had when a get*Information call returned it. The *_sync modes need it because
     * the sync code gives the bean the server number before writing it back.
     */
    private final Map<Object, String> readKeys = Collections.synchronizedMap(new WeakHashMap<Object, String>());

    /**
     * SQLiteOpenHelper opens the file lazily. onCreate or onUpgrade runs on the first
     * getReadableDatabase/getWritableDatabase call, not here.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Creates each table in BEANS insertion order. There is no primary key or unique constraint,
     * so key uniqueness depends on the delete-then-insert in insertInquiryData and the delete
     * inside rekey.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : BEANS.keySet()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
            String sep = "";
            for (String c : columns(table)) {
                // Every column is TEXT with default '', so a column that an insert leaves out
                // reads back as "" instead of NULL.
                sql.append(sep).append(c).append(" TEXT DEFAULT ''");
                sep = ", ";
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only the tables named in BEANS, then rebuilds them empty.
        for (String table : BEANS.keySet()) db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    // ---------------------------------------------------------------------------------------
    // Generic look-ups

    public boolean isRecordExist(String table, String column, String value) {
        // id throws IllegalArgumentException when the table or column is not a plain SQL name. A
        // null value is compared as "".
        return exists(getReadableDatabase(), id(table), id(column), value);
    }

    /** True if a row of table matches every column/value pair given after it. */
    public boolean checkRecord(String table, String... columnValuePairs) {
        // Pairs are read as column, value. For example ("enqdocno","5","survey_completed","X")
        // gives "enqdocno=? AND survey_completed=?" with args {"5","X"}. An odd trailing element
        // is dropped by the integer division.
        StringBuilder where = new StringBuilder();
        String[] args = new String[columnValuePairs.length / 2];
        for (int i = 0; i < args.length; i++) {
            where.append(i == 0 ? "" : " AND ").append(id(columnValuePairs[2 * i])).append("=?");
            args[i] = columnValuePairs[2 * i + 1];
        }
        // With no pairs the selection is empty, which queryNumEntries treats as no filter, so the
        // result is true for any table that has a row.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), id(table), where.toString(), args(args)) > 0;
    }

    /** Base64 image in keyField of the row where keyWhere = docno (and keyWhere1 = keyInd unless "default"); "" if none. */
    public String getImage(String table, String keyWhere, String docno, String keyField, String keyWhere1, String keyInd) {
        try {
            // A null keyWhere1, or the literal "default", means the query matches on keyWhere
            // alone.
            boolean second = keyWhere1 != null && !"default".equals(keyWhere1);
            String where = id(keyWhere) + "=?" + (second ? " AND " + id(keyWhere1) + "=?" : "");
            // For tbl_document the indicator is mapped by docType. ("doc_type","officeind")
            // matches doc_type = "OFF".
            String[] args = second ? new String[]{docno, DOC.equals(table) ? docType(keyInd) : keyInd} : new String[]{docno};
            return value(id(table), id(keyField), where, args);
        } catch (SQLiteException | IllegalArgumentException e) {
            return "";
        }
    }

    /** Index of the adapter item whose text is value (exact, then trimmed and ignoring case); 0 if none. */
    public int getPosition(Spinner spinner, String value) {
        // A missing spinner, adapter or value answers 0, the same index as the first item, which
        // is usually the placeholder.
        SpinnerAdapter adapter = spinner == null ? null : spinner.getAdapter();
        if (adapter == null || value == null) return 0;
        // An exact match anywhere wins over a loose one. For items ["Select", " delhi", "Delhi"]
        // and the value "Delhi", pass 0 returns 2 before pass 1 could return 1.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // String.valueOf compares the adapter item's toString, so non-String items match
                // on their text.
                String item = String.valueOf(adapter.getItem(i));
                if (pass == 0 ? item.equals(value) : item.trim().equalsIgnoreCase(value.trim())) return i;
            }
        }
        return 0;
    }

    /** Spinner entries: the placeholder the screens compare with, then the distinct stored values. */
    public ArrayList<String> getList(String key, String param) {
        // param is trimmed for the filters. The raw param is still used as a placeholder further
        // down.
        String p = nz(param).trim();
        // nz is needed because a switch on a null String throws NullPointerException. An unknown
        // key gives an empty list with no placeholder.
        switch (nz(key)) {
            case "state":
                return distinct("Select State", STATE, "state_text", null);
            case "district":
                // Districts and tehsils match the trimmed parent text, so a stored " Goa" and a
                // passed "Goa" still match.
                return distinct("Select District", STATE, "district_text", "TRIM(state_text)=?", p);
            case "tehsil":
                return distinct("Select Tehsil", STATE, "tehsil_text", "TRIM(district_text)=?", p);
            case "scheme":
                // A scheme matches when its state column equals p directly, or equals the code of
                // a state whose state_text trims to p. That is why p is bound twice.
                return p.isEmpty() ? distinct("Select Scheme Type", SCHEME, "scheme", null)
                        : distinct("Select Scheme Type", SCHEME, "scheme",
                        "state=? OR state IN (SELECT state FROM " + STATE + " WHERE TRIM(state_text)=?)", p, p);
            case "category":
                return p.isEmpty() ? distinct("Select Category", CATEGORY, "category", null)
                        : distinct("Select Category", CATEGORY, "category", "scheme=?", p);
            case "pump_type":
                // A non-empty param becomes the first entry, untrimmed, so the screen can show the
                // current value in place of the prompt.
                return distinct(p.isEmpty() ? "Select Motor Type" : param, PUMP_TYPE, "pump_type", null);
            case "inst_type":
                return distinct(p.isEmpty() ? "Select Connection Type" : param, INST_TYPE, "inst_type", null);
            case "simoprator":
                return distinct("Select SIM Oprator", SIM, "simoprator", null);
            default:
                return new ArrayList<>();
        }
    }

    /** Description (pump_type) of a stored motor value (pump_type_v); a stored description is returned as is. */
    public String getPumpTypeDesc(String value) {
        // The lookup by value comes first. If that fails, a stored description returns itself, and
        // anything else returns "".
        String desc = value(PUMP_TYPE, "pump_type", "pump_type_v=?", value);
        return desc.isEmpty() ? value(PUMP_TYPE, "pump_type", "pump_type=?", value) : desc;
    }

    public String getPumpTypeValue(String desc) {
        return value(PUMP_TYPE, "pump_type_v", "pump_type=?", desc);
    }

    /** Price for a motor value and connection type, 0 when unknown or not a number. */
    public int getBenfPrice(String motorType, String acDc) {
        // motorType may be either the code or the description, since it is compared with both
        // columns. The first matching row by rowid wins.
        String amt = value(PRICE, "amt", "(pump_type_v=? OR pump_type=?) AND inst_type=?", motorType, motorType, acDc);
        try {
            // Commas are removed and the decimal part is cut off: "1,25,000.75" becomes 125000. A
            // missing row gives "", which fails to parse and so returns 0.
            return (int) Double.parseDouble(amt.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Dashboard and screen lists

    public int getTotalEnq() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), ENQ);
    }

    /** Enquiries whose survey and installation numbers are both set (as EnquiryCustomList shows "Done"). */
    public int getCompleteEnq() {
        // The value "0000000000" counts as not set, like "". A row is complete only when both
        // numbers are real.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), ENQ,
                "surydocno NOT IN (?,?) AND instdocno NOT IN (?,?)", new String[]{"", "0000000000", "", "0000000000"});
    }

    public int getPendingEnq() {
        // Computed with two separate counts, so each call runs two queries.
        return getTotalEnq() - getCompleteEnq();
    }

    /** Enquiries of the pump-set survey list: every enquiry not typed SURVEY_ROOFTOP. */
    public ArrayList<EnquiryBean> getSurveyList() {
        // Rows with an empty sury_type are included, since "" is not equal to "SURVEY_ROOFTOP".
        return rows(ENQ, EnquiryBean.class, null, "sury_type<>?", "SURVEY_ROOFTOP");
    }

    /** Every enquiry (the list screens filter by sury_type / inst_type / *_apr themselves). */
    public ArrayList<EnquiryBean> getEnquiryList() {
        return rows(ENQ, EnquiryBean.class, null, null);
    }

    public ArrayList<DocumentMasterBean> getDocumentMasterList() {
        return rows(DOC_MASTER, DocumentMasterBean.class, null, null);
    }

    /** Every beneficiary, without the document images. */
    public ArrayList<BeneficiaryBean> getBeneficiaryList() {
        // Fields whose columns are not queried stay "" on the beans. Columns such as doc_benf1_rej
        // are still read, because the filter matches only doc_benf followed by digits.
        return rows(BENF, BeneficiaryBean.class, listColumns(BENF), null);
    }

    /** Every customer beneficiary, without the document images. */
    public ArrayList<BeneficiaryCustBean> getBeneficiaryCustList() {
        return rows(CUST, BeneficiaryCustBean.class, listColumns(CUST), null);
    }

    /** Every LR, without the document images. */
    public ArrayList<LrBean> getLrList() {
        return rows(LR, LrBean.class, listColumns(LR), null);
    }

    /** Every invoice, without the document images. */
    public ArrayList<InvoiceBean> getInvoiceList() {
        return rows(INVOICE, InvoiceBean.class, listColumns(INVOICE), null);
    }

    // ---------------------------------------------------------------------------------------
    // Enquiry

    /** "enquiry" replaces the server enquiry; any other mode adds a local one (enqdocno_manual "X"). */
    public void insertInquiryData(String mode, EnquiryBean bean) {
        // The "*" spec leaves out the key, so the next line puts enqdocno back in explicitly.
        ContentValues cv = values(ENQ, bean, "*");
        cv.put(col(ENQ, "enq_docno"), nz(bean.enq_docno));
        // A manual_enq already set on the bean is kept. Only an empty one is replaced by "X".
        if (!"enquiry".equals(mode) && nz(bean.manual_enq).isEmpty()) cv.put("enqdocno_manual", "X");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // In "enquiry" mode the old row with the same number is removed inside the same
            // transaction, so a reload replaces the row instead of adding a second one.
            if ("enquiry".equals(mode)) db.delete(ENQ, "enqdocno=?", args(bean.enq_docno));
            db.insert(ENQ, null, cv);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public EnquiryBean getEnquiryInformation(String enqdocno) {
        return row(ENQ, EnquiryBean.class, enqdocno);
    }

    /**
     * "survey_sync" / "installation_sync" move the enquiry stored under bean.sury_docno /
     * bean.inst_docno (the manual number), and the survey and installation rows under it, to
     * bean.enq_docno, and keep the manual number in surydocno / instdocno.
     */
    public void updateEnquiryData(String mode, EnquiryBean bean) {
        // Only the two sync modes take the renaming path. Every other mode is a plain section
        // write on tbl_enquiry.
        boolean survey = "survey_sync".equals(mode);
        if (!survey && !"installation_sync".equals(mode)) {
            section(ENQ, mode, bean);
            return;
        }
        String neu = nz(bean.enq_docno), old = nz(survey ? bean.sury_docno : bean.inst_docno);
        // Both numbers are needed. If either is empty, nothing is written.
        if (neu.isEmpty() || old.isEmpty()) return;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // For example, old "M1" and new "5000123" move the enquiry and its survey and
            // installation rows to 5000123, and any row already under 5000123 in each table is
            // deleted first. Tables with no M1 row are left as they are.
            for (String table : new String[]{ENQ, SURVEY, ROOF, INST, INST_ROOF}) rekey(db, table, "enqdocno", old, neu);
            ContentValues cv = new ContentValues();
            // The manual number is kept on the renamed enquiry, in the survey or installation
            // number column chosen by the mode.
            cv.put(survey ? "surydocno" : "instdocno", old);
            db.update(ENQ, cv, "enqdocno=?", args(neu));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Writes city, name (and mobile for the survey) plus sury_type / inst_type = type. */
    public void updateEnquiryDataRoofTop(String mode, EnquiryBean bean, String type) {
        boolean survey = "survey_roof_top".equals(mode);
        // The mode names are matched exactly as spelled here. Any other mode writes nothing.
        if (!survey && !"inatallation_roof".equals(mode)) return;
        ContentValues cv = values(ENQ, bean, survey ? "enqcity,enqmobno,enqname" : "enqcity,enqname");
        cv.put(survey ? "sury_type" : "inst_type", nz(type));
        // The row is matched on enqdocno, the column that col gives for enq_docno.
        update(ENQ, cv, bean.enq_docno);
    }

    public void deleteEnquiryData(String column, String value) {
        delete(ENQ, column, value);
    }

    // ---------------------------------------------------------------------------------------
    // Ground survey

    /** Seeds a survey row; flag ("Y" server, "X" manual) goes to enqdocno_manual. */
    public void insertSurveyData(String enqdocno, String flag) {
        // Seeds a row with only the key and the flag. Every other column starts as "".
        insert(SURVEY, "enqdocno", enqdocno, "enqdocno_manual", flag);
    }

    public void insertRejSurveyData(String enqdocno, String surydocno) {
        insert(SURVEY_REJ, "enqdocno", enqdocno, "surydocno", surydocno);
    }

    /** "survey_rej" reads tbl_survey_rej, any other mode tbl_survey. */
    public SurveyBean getSurveyInformation(String mode, String enqdocno) {
        // With no row for enqdocno, this returns a blank bean holding that key instead of null.
        return row("survey_rej".equals(mode) ? SURVEY_REJ : SURVEY, SurveyBean.class, enqdocno);
    }

    /** Rows whose column completedColumn is "X". */
    public ArrayList<SurveyBean> getSurvey(String completedColumn) {
        return completed(SURVEY, SurveyBean.class, completedColumn, null);
    }

    public ArrayList<SurveyBean> getRejectedSurvey(String completedColumn) {
        return completed(SURVEY_REJ, SurveyBean.class, completedColumn, null);
    }

    /** Enquiries of the rejected-survey list: still rejected (sury_apr "R"), with a row in tbl_survey_rej or tbl_survey_roof_rej. */
    public ArrayList<EnquiryBean> getRejectedSurveyList() {
        // UNION removes duplicates, so an enquiry with rows in both rejection tables is listed
        // once.
        return rows(ENQ, EnquiryBean.class, null, "sury_apr=? AND enqdocno IN (SELECT enqdocno FROM " + SURVEY_REJ
                + " UNION SELECT enqdocno FROM " + ROOF_REJ + ")", "R");
    }

    public void updateSurveyData(String mode, SurveyBean bean) {
        section(SURVEY, mode, bean);
    }

    public void updateRejSurveyData(String mode, SurveyBean bean) {
        section(SURVEY_REJ, mode, bean);
    }

    public void deleteSurveyData(String column, String value) {
        delete(SURVEY, column, value);
    }

    // ---------------------------------------------------------------------------------------
    // Rooftop survey

    public void insertSurveyRoofTopData(String enqdocno, String flag) {
        insert(ROOF, "enqdocno", enqdocno, "enqdocno_manual", flag);
    }

    public void insertRejSurveyRoofData(String enqdocno, String surydocno) {
        insert(ROOF_REJ, "enqdocno", enqdocno, "surydocno", surydocno);
    }

    /** "survey_roof_rej" reads tbl_survey_roof_rej, any other mode ("survey_roof_top", "survey") tbl_survey_roof_top. */
    public SurveyRoofTopBean getSurveyRoofTopInformation(String mode, String enqdocno) {
        return row("survey_roof_rej".equals(mode) ? ROOF_REJ : ROOF, SurveyRoofTopBean.class, enqdocno);
    }

    /** Rows whose completedColumn is "X", only enqdocno's row when it is given. */
    public ArrayList<SurveyRoofTopBean> getSurveyRoofTop(String completedColumn, String enqdocno) {
        return completed(ROOF, SurveyRoofTopBean.class, completedColumn, enqdocno);
    }

    public ArrayList<SurveyRoofTopBean> getRejectedSurveyRoofTop(String completedColumn) {
        return completed(ROOF_REJ, SurveyRoofTopBean.class, completedColumn, null);
    }

    public void updateSurveyRoofTopData(String mode, SurveyRoofTopBean bean) {
        section(ROOF, mode, bean);
    }

    /** "documents" stores img_doc1..14 in doc_img_docN and doc_roofN_rej (both are read by the screens). */
    public void updateRejSurveyRoofTopData(String mode, SurveyRoofTopBean bean) {
        section(ROOF_REJ, mode, bean);
    }

    public void deleteSurveyRoofTopData(String column, String value) {
        delete(ROOF, column, value);
    }

    // ---------------------------------------------------------------------------------------
    // Ground installation

    public void insertInstallationData(String enqdocno, String flag) {
        insert(INST, "enqdocno", enqdocno, "enqdocno_manual", flag);
    }

    public void insertRejInstallationData(String enqdocno, String instdocno) {
        insert(INST_REJ, "enqdocno", enqdocno, "instdocno", instdocno);
    }

    /** "installation_rej" reads tbl_installation_rej, any other mode ("inatallation") tbl_installation. */
    public InstallationBean getInstallationInformation(String mode, String enqdocno) {
        return row("installation_rej".equals(mode) ? INST_REJ : INST, InstallationBean.class, enqdocno);
    }

    public ArrayList<InstallationBean> getInstallation(String completedColumn) {
        return completed(INST, InstallationBean.class, completedColumn, null);
    }

    public ArrayList<InstallationBean> getRejInstallation(String completedColumn) {
        return completed(INST_REJ, InstallationBean.class, completedColumn, null);
    }

    public void updateInstallationData(String mode, InstallationBean bean) {
        section(INST, mode, bean);
    }

    /** "inst_document" also copies doc_inst12..14 into add1..add3 (read by RejInstallationFirstActivity). */
    public void updateRejInstallationData(String mode, InstallationBean bean) {
        section(INST_REJ, mode, bean);
    }

    public void deleteInstallationData(String column, String value) {
        delete(INST, column, value);
    }

    // ---------------------------------------------------------------------------------------
    // Rooftop installation

    public void insertInstallationRoofTopData(String enqdocno, String flag) {
        insert(INST_ROOF, "enqdocno", enqdocno, "enqdocno_manual", flag);
    }

    public void insertRejInstallationRoofData(String enqdocno, String instdocno) {
        insert(INST_ROOF_REJ, "enqdocno", enqdocno, "instdocno", instdocno);
    }

    /** "installation_roof_rej" reads tbl_installation_roof_rej, any other mode ("inatallation_roof") tbl_installation_roof_top. */
    public InstallationRoofTopBean getInstallationRoofTopInformation(String mode, String enqdocno) {
        return row("installation_roof_rej".equals(mode) ? INST_ROOF_REJ : INST_ROOF, InstallationRoofTopBean.class, enqdocno);
    }

    public ArrayList<InstallationRoofTopBean> getInstallationRoofTop(String completedColumn, String enqdocno) {
        return completed(INST_ROOF, InstallationRoofTopBean.class, completedColumn, enqdocno);
    }

    public ArrayList<InstallationRoofTopBean> getRejectedInstallationRoofTop(String completedColumn) {
        return completed(INST_ROOF_REJ, InstallationRoofTopBean.class, completedColumn, null);
    }

    public void updateInstallationRoofTopData(String mode, InstallationRoofTopBean bean) {
        section(INST_ROOF, mode, bean);
    }

    /** "inst_document" stores doc_roof_inst1..17 in the plain and the _rej columns (both are read by the screens). */
    public void updateRejInstallationRoofTopData(String mode, InstallationRoofTopBean bean) {
        section(INST_ROOF_REJ, mode, bean);
    }

    /** As the two-argument form; the third argument has no known meaning and is ignored. */
    public void updateRejInstallationRoofTopData(String mode, InstallationRoofTopBean bean, String unused) {
        updateRejInstallationRoofTopData(mode, bean);
    }

    public void deleteInstallationRoofTopData(String column, String value) {
        delete(INST_ROOF, column, value);
    }

    // ---------------------------------------------------------------------------------------
    // Beneficiary

    public BeneficiaryBean getBeneficiaryInformation(String docno) {
        return row(BENF, BeneficiaryBean.class, docno);
    }

    public ArrayList<BeneficiaryBean> getBeneficiary(String completedColumn) {
        return completed(BENF, BeneficiaryBean.class, completedColumn, null);
    }

    /** "beneficiary_insert" inserts the whole bean; other modes update a section. */
    public void updateBeneficiaryData(String mode, BeneficiaryBean bean) {
        // Inserting adds a row without checking for one under the same docno.
        if ("beneficiary_insert".equals(mode)) insertBean(BENF, bean);
        else section(BENF, mode, bean);
    }

    /** Writes sync and beneficiary_completed of the row stored under oldDocno and moves it to bean.docno. */
    public void updateBeneficiaryDataSync(String oldDocno, BeneficiaryBean bean) {
        // oldDocno overrides readKeys, so this works with a bean that was not read through
        // getBeneficiaryInformation.
        sync(BENF, "beneficiary_sync", bean, oldDocno);
    }

    public void deleteBeneficiaryData(String column, String value) {
        delete(BENF, column, value);
    }

    // ---------------------------------------------------------------------------------------
    // Customer beneficiary, its rejection and its final payment

    public void insertRejBeneficiaryCustData(String docno, String unused) {
        // Seeds a row holding only docno.
        insert(CUST_REJ, "docno", docno);
    }

    public void insertSecondInstBeneficiaryCustData(String docno, String unused) {
        insert(CUST_FINAL, "docno", docno);
    }

    /** "beneficiary_rej" and "beneficiary_final_payment" read their own tables, any other mode tbl_beneficiary_cust. */
    public BeneficiaryCustBean getBeneficiaryCustInformation(String mode, String docno) {
        // Any other mode, including null, reads the main customer table.
        String table = "beneficiary_rej".equals(mode) ? CUST_REJ : "beneficiary_final_payment".equals(mode) ? CUST_FINAL : CUST;
        return row(table, BeneficiaryCustBean.class, docno);
    }

    public ArrayList<BeneficiaryCustBean> getBeneficiaryCust(String completedColumn) {
        return completed(CUST, BeneficiaryCustBean.class, completedColumn, null);
    }

    public ArrayList<BeneficiaryCustBean> getRejBeneficiaryCust(String completedColumn) {
        return completed(CUST_REJ, BeneficiaryCustBean.class, completedColumn, null);
    }

    public ArrayList<BeneficiaryCustBean> getSecondInstBeneficiaryCust(String completedColumn) {
        return completed(CUST_FINAL, BeneficiaryCustBean.class, completedColumn, null);
    }

    public void updateBeneficiaryCustData(String mode, BeneficiaryCustBean bean) {
        if ("beneficiary_insert".equals(mode)) insertBean(CUST, bean);
        else section(CUST, mode, bean);
    }

    public void updateRejBeneficiaryCustData(String mode, BeneficiaryCustBean bean) {
        section(CUST_REJ, mode, bean);
    }

    public void updateSecondInstBeneficiaryCustData(String mode, BeneficiaryCustBean bean) {
        section(CUST_FINAL, mode, bean);
    }

    public void updateBeneficiaryCustDataSync(String oldDocno, BeneficiaryCustBean bean) {
        sync(CUST, "beneficiary_sync", bean, oldDocno);
    }

    public void updateRejBeneficiaryCustDataSync(String oldDocno, BeneficiaryCustBean bean) {
        sync(CUST_REJ, "beneficiary_sync", bean, oldDocno);
    }

    public void updateBeneficiaryCustSecondInstDataSync(String oldDocno, BeneficiaryCustBean bean) {
        sync(CUST_FINAL, "beneficiary_sync", bean, oldDocno);
    }

    public void deleteBeneficiaryCustData(String column, String value) {
        delete(CUST, column, value);
    }

    // ---------------------------------------------------------------------------------------
    // LR and invoice

    public LrBean getLrInformation(String docno) {
        return row(LR, LrBean.class, docno);
    }

    public ArrayList<LrBean> getLr(String completedColumn) {
        return completed(LR, LrBean.class, completedColumn, null);
    }

    /** "lr_insert" inserts the whole bean; other modes update a section. */
    public void updateLrData(String mode, LrBean bean) {
        if ("lr_insert".equals(mode)) insertBean(LR, bean);
        else section(LR, mode, bean);
    }

    public void updateLrDataSync(String oldDocno, LrBean bean) {
        sync(LR, "lr_sync", bean, oldDocno);
    }

    public void deleteLrData(String column, String value) {
        delete(LR, column, value);
    }

    public void insertInvoiceData(InvoiceBean bean) {
        insertBean(INVOICE, bean);
    }

    public InvoiceBean getInvoiceInformation(String docno) {
        return row(INVOICE, InvoiceBean.class, docno);
    }

    public ArrayList<InvoiceBean> getInvoiceList(String completedColumn) {
        return completed(INVOICE, InvoiceBean.class, completedColumn, null);
    }

    /** The invoice docno; every completed invoice when docno is empty. */
    public ArrayList<InvoiceBean> getInvoiceDocument(String docno) {
        // An empty or null docno lists the invoices whose invc_completed is "X".
        return nz(docno).isEmpty() ? completed(INVOICE, InvoiceBean.class, "invc_completed", null)
                : rows(INVOICE, InvoiceBean.class, null, "docno=?", docno);
    }

    public void updateInvoiceData(String mode, InvoiceBean bean) {
        section(INVOICE, mode, bean);
    }

    public void deleteInvoiceData(String docno) {
        delete(INVOICE, "docno", docno);
    }

    // ---------------------------------------------------------------------------------------
    // Document master and documents ("officeind" = doc_type OFF, "depind" = DEP)

    public void insertDocumentMasterData(DocumentMasterBean bean) {
        insertBean(DOC_MASTER, bean);
    }

    public void updateDocumentMasterData(String mode, DocumentMasterBean bean) {
        section(DOC_MASTER, mode, bean);
    }

    public String getDocScheme(String enqdocno) {
        return value(DOC_MASTER, "scheme", "enqdocno=?", enqdocno);
    }

    public String getDocCategory(String enqdocno) {
        return value(DOC_MASTER, "category", "enqdocno=?", enqdocno);
    }

    public void insertDocumentData(String instdocno, String docType) {
        insert(DOC, "instdocno", instdocno, "doc_type", docType);
    }

    public void deleteDocumentData(String ind, String instdocno) {
        // ind goes through docType, so "officeind" deletes the OFF row and a raw type such as
        // "DEP" is used as given.
        getWritableDatabase().delete(DOC, "instdocno=? AND doc_type=?", args(instdocno, docType(ind)));
    }

    public DocumentBean getDocumentInformation(String ind, String instdocno) {
        return document(DocumentBean.class, ind, instdocno);
    }

    public DocumentBean1 getDocumentInformation1(String ind, String instdocno) {
        return document(DocumentBean1.class, ind, instdocno);
    }

    /** Documents of that kind for instdocno, or all of that kind when instdocno is empty. */
    public ArrayList<DocumentBean> getDocument(String ind, String instdocno) {
        return documents(DocumentBean.class, ind, instdocno);
    }

    public ArrayList<DocumentBean1> getDocument1(String ind, String instdocno) {
        return documents(DocumentBean1.class, ind, instdocno);
    }

    /**
     * "update" writes the date and the ten single documents, plus the user, scheme, category and
     * grouped documents when non-empty; "project_complete_report_sap", "work_order", "comc" and
     * "self_declaration_cert" write their group. ind may also be a raw doc_type such as "OFF".
     */
    public void updateDocumentData(String mode, String ind, DocumentBean bean) {
        // The spec is looked up directly instead of through section(), because document rows are
        // keyed by instdocno and doc_type together. An unknown mode writes nothing.
        String spec = SECTIONS.get(DOC + ":" + mode);
        if (spec != null) updateDocument(values(DOC, bean, spec), bean.inst_docno, ind);
    }

    /** "update" and "PHASE1".."PHASE5" write every column of the row. */
    public void updateDocumentData1(String mode, String ind, DocumentBean1 bean) {
        // The comparison ignores case, so "phase2" also qualifies. "*-doc_type" writes every field
        // except inst_docno and doc_type, which identify the row.
        if ("update".equals(mode) || nz(mode).toUpperCase(Locale.ROOT).startsWith("PHASE")) {
            updateDocument(values(DOC, bean, "*-doc_type"), bean.inst_docno, ind);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Required documents and master lists

    public void deleteReqDocData() {
        getWritableDatabase().delete(REQ_DOC, null, null);
    }

    public void insertReqDocData(String doctype, String scheme, String category, String field, String fieldName, String phase) {
        String[] v = args(doctype, scheme, category, field, fieldName, phase);
        String where = "doctype=? AND scheme=? AND category=? AND field=? AND field_name=? AND phase=?";
        // Duplicates are checked on all six values after nulls are turned into "", so repeated
        // calls with the same row store it once.
        if (DatabaseUtils.queryNumEntries(getReadableDatabase(), REQ_DOC, where, v) > 0) return;
        // The phase is written to add2 as well, because the readers filter on add2 and reqDocs
        // returns add2 as the phase.
        insert(REQ_DOC, "doctype", v[0], "scheme", v[1], "category", v[2], "field", v[3], "field_name", v[4],
                "phase", v[5], "add2", v[5]);
    }

    /** Same row as insertReqDocData (SAPWebService calls both for each row; it is stored once). */
    public void insertREQDocument(ReqDocBean bean) {
        insertReqDocData(bean.getDoctype(), bean.getScheme(), bean.getCategory(), bean.getField(),
                bean.getField_name(), bean.getPhase());
    }

    public ArrayList<ReqDocBean> getReqDocBeans(String ind, String enqdocno, String field, String phase, String scheme, String category) {
        boolean dep = "depind".equals(ind);
        // For "depind" the doctype must also be "DOCD". Any other ind matches every doctype.
        return reqDocs("field=? AND add2=? AND scheme=? AND category=?" + (dep ? " AND doctype=?" : ""),
                dep ? args(field, phase, scheme, category, "DOCD") : args(field, phase, scheme, category));
    }

    /** First required-document row for the enquiry's scheme and category. */
    public ReqDocBean getReqDocumentInformation(String ind, String enqdocno) {
        boolean dep = "depind".equals(ind);
        // Scheme and category come from the enquiry's document master row, or "" when there is
        // none.
        String scheme = getDocScheme(enqdocno), category = getDocCategory(enqdocno);
        ArrayList<ReqDocBean> list = reqDocs("scheme=? AND category=?" + (dep ? " AND doctype=?" : ""),
                dep ? args(scheme, category, "DOCD") : args(scheme, category));
        // No match gives a new default ReqDocBean instead of null.
        return list.isEmpty() ? new ReqDocBean() : list.get(0);
    }

    public void deletePumpTypeData() {
        getWritableDatabase().delete(PUMP_TYPE, null, null);
    }

    public void insertPumpTypeData(String pumpType, String pumpTypeV) {
        // Rows are appended without a duplicate check. distinct collapses repeated values when
        // they are listed.
        insert(PUMP_TYPE, "pump_type", pumpType, "pump_type_v", pumpTypeV);
    }

    public void deleteSchemeData() {
        getWritableDatabase().delete(SCHEME, null, null);
    }

    public void insertSchemeData(String scheme, String state) {
        insert(SCHEME, "scheme", scheme, "state", state);
    }

    public void deleteCategoryData() {
        getWritableDatabase().delete(CATEGORY, null, null);
    }

    public void insertCategoryData(String category, String scheme) {
        insert(CATEGORY, "category", category, "scheme", scheme);
    }

    public void deleteSimopratorData() {
        getWritableDatabase().delete(SIM, null, null);
    }

    public void insertSimopratorData(String simoprator) {
        insert(SIM, "simoprator", simoprator);
    }

    public void deleteInstTypeData() {
        getWritableDatabase().delete(INST_TYPE, null, null);
    }

    public void insertInstTypeData(String instType) {
        insert(INST_TYPE, "inst_type", instType);
    }

    public void deleteBenfPriceData() {
        getWritableDatabase().delete(PRICE, null, null);
    }

    public void insertBenfPriceData(String pumpType, String pumpTypeV, String instType, String amt) {
        insert(PRICE, "pump_type", pumpType, "pump_type_v", pumpTypeV, "inst_type", instType, "amt", amt);
    }

    public void deleteStateSearchHelpData() {
        getWritableDatabase().delete(STATE, null, null);
    }

    public void insertStateData(String country, String countryText, String state, String stateText, String district,
                                String districtText, String tehsil, String tehsilText) {
        insert(STATE, "country", country, "country_text", countryText, "state", state, "state_text", stateText,
                "district", district, "district_text", districtText, "tehsil", tehsil, "tehsil_text", tehsilText);
    }

    // ---------------------------------------------------------------------------------------
    // Internals

    private static void table(String name, Class<?> bean, String extra) {
        // Later calls for the same table replace its entry but keep its first position in BEANS.
        BEANS.put(name, bean);
        EXTRA.put(name, extra);
    }

    private static void section(String table, String mode, String fields) {
        // Keys have the form "table:mode". A second call for the same key replaces the first spec.
        SECTIONS.put(table + ":" + mode, fields);
    }

    /** "doc_inst%d", 1, 3 -> "doc_inst1,doc_inst2,doc_inst3". */
    private static String seq(String format, int from, int to) {
        StringBuilder s = new StringBuilder();
        // from > to gives "". Locale.ROOT keeps the digits ASCII whatever the device locale is.
        for (int i = from; i <= to; i++) s.append(i == from ? "" : ",").append(String.format(Locale.ROOT, format, i));
        return s.toString();
    }

    /** Column of a bean field: the field name except for the names the screens' SQL and getImage keys use. */
    private static String col(String table, String field) {
        // These renames apply to every table. Both onCreate and rows go through col, so the column
        // names stay the same for both reading and writing.
        switch (field) {
            case "enq_docno": return "enqdocno";
            case "sury_docno": return "surydocno";
            case "inst_docno": return "instdocno";
            case "manual_enq": return "enqdocno_manual";
            case "inst_completed": return "installation_completed";
            case "installation_place": return "inst_place";
            case "inst_time": return "installation_time";
            case "bill_num": return "bill_number";
        }
        // For example, img_doc7 is stored in doc_img_doc7.
        if (field.startsWith("img_doc")) return "doc_" + field;
        // In tbl_document, "doc_COMC_1" becomes "comc_1_sap" and "doc_SOE_format" becomes
        // "soe_format_sap". doc_date and doc_type keep their names.
        if (DOC.equals(table) && field.startsWith("doc_") && !field.equals("doc_date") && !field.equals("doc_type")) {
            return field.substring(4).toLowerCase(Locale.ROOT) + "_sap";
        }
        return field;
    }

    /** Second column that must hold the same value in the rejection tables (each is read by a different screen). */
    private static String mirror(String table, String column) {
        // "doc_inst13".substring(8) is "13", so 13 - 11 gives add2. Only 12 to 14 match.
        if (INST_REJ.equals(table) && column.matches("doc_inst1[234]")) return "add" + (Integer.parseInt(column.substring(8)) - 11);
        // The pattern needs digits to the end, so a column already ending in _rej is never
        // mirrored again.
        if (INST_ROOF_REJ.equals(table) && column.matches("doc_roof_inst\\d+")) return column + "_rej";
        // "doc_img_doc" is eleven characters long, so substring(11) is the number. The pattern
        // limits it to 1..14, which gives doc_roof1_rej..doc_roof14_rej.
        if (ROOF_REJ.equals(table) && column.matches("doc_img_doc([1-9]|1[0-4])")) {
            return "doc_roof" + column.substring(11) + "_rej";
        }
        return null;
    }

    /**
     * Returns a bean field name, not a column; callers pass it through col for SQL.
     */
    private static String keyField(String table) {
        switch (table) {
            case BENF: case CUST: case CUST_REJ: case CUST_FINAL: case LR: case INVOICE:
                return "docno";
            case DOC:
                return "inst_docno";
            default:
                return "enq_docno";
        }
    }

    private static List<String> fields(Class<?> bean) {
        List<String> names = new ArrayList<>();
        // getFields includes inherited public fields. Their order is not defined, which only
        // affects column order in CREATE TABLE, since rows and columns are looked up by name.
        for (Field f : bean.getFields()) {
            if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) names.add(f.getName());
        }
        return names;
    }

    private static List<String> columns(String table) {
        LinkedHashSet<String> cols = new LinkedHashSet<>();
        // A LinkedHashSet keeps the first position and drops duplicates, so two fields that col
        // maps to one column, or an extra that repeats a bean column, do not yield a duplicate
        // column.
        if (BEANS.get(table) != null) for (String f : fields(BEANS.get(table))) cols.add(col(table, f));
        // split on "" gives [""], which the isEmpty check skips.
        for (String extra : EXTRA.get(table).split(",")) if (!extra.isEmpty()) cols.add(extra);
        return new ArrayList<>(cols);
    }

    /** Columns of a screen list: all but the document images. */
    private static String[] listColumns(String table) {
        List<String> cols = new ArrayList<>();
        // Leaves out only names made of a prefix and a bare number, such as doc_lr2 or doc_invc1.
        for (String c : columns(table)) if (!c.matches("doc_(benf|lr|invc)\\d+")) cols.add(c);
        return cols.toArray(new String[0]);
    }

    private static String get(Object bean, String field) {
        try {
            // Null field values are read as "". A non-String field here would fail the cast.
            return nz((String) bean.getClass().getField(field).get(bean));
        } catch (ReflectiveOperationException e) {
            // A section that lists a field the bean lacks fails here, at write time.
            throw new IllegalStateException("No field " + field + " in " + bean.getClass(), e);
        }
    }

    /** Values of the bean fields named by spec (see SECTIONS), under their column names. */
    private static ContentValues values(String table, Object bean, String spec) {
        ContentValues cv = new ContentValues();
        // The limit of -1 keeps an empty part after a trailing "|" instead of dropping it.
        String[] parts = spec.split("\\|", -1);
        List<String> names = new ArrayList<>();
        if (parts[0].startsWith("*")) {
            // "^\*-?" strips "*" or "*-". For a bare "*" the skip list is [""], which matches no
            // field.
            List<String> skip = Arrays.asList(parts[0].replaceFirst("^\\*-?", "").split(","));
            // The key field is always left out of a "*" spec, so a full update never changes which
            // row a bean belongs to.
            for (String f : fields(bean.getClass())) if (!skip.contains(f) && !f.equals(keyField(table))) names.add(f);
        } else {
            names.addAll(Arrays.asList(parts[0].split(",")));
        }
        if (parts.length > 1) {
            // Fields after the "|" are added only when the bean's value is non-empty.
            for (String f : parts[1].split(",")) if (!get(bean, f).isEmpty()) names.add(f);
        }
        for (String f : names) {
            String column = col(table, f), value = get(bean, f);
            cv.put(column, value);
            // The mirror column gets the same value, so both screens that read a rejection table
            // see the same document.
            if (mirror(table, column) != null) cv.put(mirror(table, column), value);
        }
        return cv;
    }

    /** Section update of the row keyed by the bean's key; see SECTIONS. */
    private void section(String table, String mode, Object bean) {
        // An unknown table and mode pair returns without writing anything.
        String spec = SECTIONS.get(table + ":" + mode);
        if (spec == null) return;
        if (nz(mode).endsWith("_sync")) {
            // readKeys.get returns null for a bean not read through row. sync then falls back to
            // the bean's current key.
            sync(table, mode, bean, readKeys.get(bean));
            return;
        }
        ContentValues cv = values(table, bean, spec);
        // Stamps are added only for modes ending in "_completed" on tables listed in STAMPS, and
        // they replace any values for those columns taken from the bean.
        if (nz(mode).endsWith("_completed") && STAMPS.containsKey(table)) {
            for (String f : STAMPS.get(table).split(",")) {
                // The date fields use dd.MM.yyyy and other fields use the time, for example
                // 14:05:09. Locale.US keeps the digits ASCII. Null user values from LoginBean are
                // written as "".
                String v = f.equals("res_pernr") ? LoginBean.getUseid() : f.equals("res_pernr_type") ? LoginBean.getUsertype()
                        : f.endsWith("mob") ? LoginBean.getUsermobileno()
                        : new SimpleDateFormat(f.endsWith("_date") ? DATE_FORMAT : TIME_FORMAT, Locale.US).format(new Date());
                cv.put(col(table, f), nz(v));
            }
        }
        // The row is found by the bean's own key, read through col, for example enqdocno for a
        // survey bean.
        update(table, cv, get(bean, keyField(table)));
    }

    /**
     * Writes the mode's sync fields into the row stored under oldKey (the bean's key when null)
     * and, when the bean now carries another key, moves the row to that key.
     */
    private void sync(String table, String mode, Object bean, String oldKey) {
        // key is the number the bean carries now. The old one comes from the caller or from
        // readKeys.
        String keyColumn = col(table, keyField(table)), key = get(bean, keyField(table));
        String old = oldKey == null ? key : oldKey;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The row is renamed only when the new key is non-empty and differs from the old one.
            // If rekey finds no row under the old key, the write below still targets the old key.
            if (!key.isEmpty() && !key.equals(old) && rekey(db, table, keyColumn, old, key)) old = key;
            // The rename and the field write share one transaction, so a failure leaves neither in
            // place.
            db.update(table, values(table, bean, SECTIONS.get(table + ":" + mode)), keyColumn + "=?", args(old));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Moves the row(s) under old to neu, replacing any row already under neu; false if none is under old. */
    private static boolean rekey(SQLiteDatabase db, String table, String keyColumn, String old, String neu) {
        // Returns false without any change when the keys are equal or nothing is stored under old.
        // This keeps rows under neu from being deleted for nothing.
        if (old.equals(neu) || !exists(db, table, keyColumn, old)) return false;
        // Removes rows already under the new key before the rename, so the key keeps a single row
        // per table.
        db.delete(table, keyColumn + "=?", args(neu));
        ContentValues cv = new ContentValues();
        cv.put(keyColumn, neu);
        db.update(table, cv, keyColumn + "=?", args(old));
        return true;
    }

    private void update(String table, ContentValues cv, String key) {
        // Skipped when there is nothing to write. An empty spec, or a "|" part with all values
        // empty, can give an empty ContentValues, which SQLiteDatabase.update rejects.
        if (cv.size() > 0) getWritableDatabase().update(table, cv, col(table, keyField(table)) + "=?", args(key));
    }

    private void updateDocument(ContentValues cv, String instdocno, String ind) {
        // Matches both the number and the mapped doc_type, so OFF and DEP rows of one installation
        // are updated separately.
        if (cv.size() > 0) getWritableDatabase().update(DOC, cv, "instdocno=? AND doc_type=?", args(instdocno, docType(ind)));
    }

    private void insertBean(String table, Object bean) {
        // "*" leaves out the key, so the next line adds it back for the insert.
        ContentValues cv = values(table, bean, "*");
        cv.put(col(table, keyField(table)), get(bean, keyField(table)));
        getWritableDatabase().insert(table, null, cv);
    }

    private void insert(String table, String... columnValuePairs) {
        ContentValues cv = new ContentValues();
        // Values are stored with null turned into "". Names here are internal constants, so they
        // are not passed through id.
        for (int i = 0; i < columnValuePairs.length; i += 2) cv.put(columnValuePairs[i], nz(columnValuePairs[i + 1]));
        getWritableDatabase().insert(table, null, cv);
    }

    private void delete(String table, String column, String value) {
        // The column goes through id because callers pass it. The value is bound as an argument.
        getWritableDatabase().delete(table, id(column) + "=?", args(value));
    }

    /** The keyed row as a bean, or a blank bean carrying the key; remembers the key for the *_sync modes. */
    private <T> T row(String table, Class<T> type, String key) {
        // Where several rows share the key, the one with the lowest rowid is returned.
        ArrayList<T> list = rows(table, type, null, col(table, keyField(table)) + "=?", key);
        T bean = list.isEmpty() ? blank(type, keyField(table), key) : list.get(0);
        // The key is stored as given, not the bean's field, so a later sync can find the row even
        // after the bean's key changes.
        readKeys.put(bean, nz(key));
        return bean;
    }

    /** Rows whose completedColumn is "X" (and whose key is enqdocno when given). */
    private <T> ArrayList<T> completed(String table, Class<T> type, String completedColumn, String enqdocno) {
        // completedColumn comes from callers, so id checks it. The marker value is "X".
        String where = id(completedColumn) + "=?";
        return nz(enqdocno).isEmpty() ? rows(table, type, null, where, "X")
                : rows(table, type, null, where + " AND enqdocno=?", "X", enqdocno);
    }

    private <T> ArrayList<T> rows(String table, Class<T> type, String[] columns, String where, String... whereArgs) {
        ArrayList<T> list = new ArrayList<>();
        // With a null where, no arguments are bound. Ordering by rowid returns rows in the order
        // they were inserted.
        Cursor c = getReadableDatabase().query(table, columns, where, where == null ? null : args(whereArgs),
                null, null, "rowid");
        try {
            while (c.moveToNext()) {
                T bean = newBean(type);
                // Bean fields are mapped through col, so a field renamed on write is read back
                // from the same column.
                for (Field f : type.getFields()) {
                    if (f.getType() != String.class || Modifier.isStatic(f.getModifiers())) continue;
                    int i = c.getColumnIndex(col(table, f.getName()));
                    // Fields with no column in the result, such as the image fields left out by
                    // listColumns, are set to "". SQL NULL is read as "".
                    f.set(bean, i < 0 ? "" : nz(c.getString(i)));
                }
                list.add(bean);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    private <T> T document(Class<T> type, String ind, String instdocno) {
        // Documents are identified by installation number and mapped doc_type together.
        ArrayList<T> list = rows(DOC, type, null, "instdocno=? AND doc_type=?", instdocno, docType(ind));
        if (!list.isEmpty()) return list.get(0);
        // When none is stored, a blank bean with both identifying fields set is returned. It is
        // not inserted.
        T bean = blank(type, "inst_docno", instdocno);
        set(bean, "doc_type", docType(ind));
        return bean;
    }

    private <T> ArrayList<T> documents(Class<T> type, String ind, String instdocno) {
        // An empty or null instdocno drops that filter and lists every document of the kind.
        return nz(instdocno).isEmpty() ? rows(DOC, type, null, "doc_type=?", docType(ind))
                : rows(DOC, type, null, "doc_type=? AND instdocno=?", docType(ind), instdocno);
    }

    private ArrayList<ReqDocBean> reqDocs(String where, String[] whereArgs) {
        ArrayList<ReqDocBean> list = new ArrayList<>();
        // add2 is read as the sixth constructor argument, where insertReqDocData stores the phase.
        Cursor c = getReadableDatabase().query(REQ_DOC, new String[]{"doctype", "scheme", "category", "field",
                "field_name", "add2"}, where, whereArgs, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                list.add(new ReqDocBean(nz(c.getString(0)), nz(c.getString(1)), nz(c.getString(2)),
                        nz(c.getString(3)), nz(c.getString(4)), nz(c.getString(5))));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** placeholder followed by the distinct non-empty values of column, in the order they arrived. */
    private ArrayList<String> distinct(String placeholder, String table, String column, String where, String... whereArgs) {
        ArrayList<String> list = new ArrayList<>();
        list.add(placeholder);
        // LENGTH(...)>0 drops empty and NULL values. The caller's filter is wrapped in parentheses
        // so that its OR cannot bypass this check. Grouping by the column with MIN(rowid) ordering
        // keeps each value once, in first-stored order.
        Cursor c = getReadableDatabase().query(table, new String[]{column}, "LENGTH(" + column + ")>0"
                + (where == null ? "" : " AND (" + where + ")"), args(whereArgs), column, null, "MIN(rowid)");
        try {
            while (c.moveToNext()) list.add(nz(c.getString(0)));
        } finally {
            c.close();
        }
        return list;
    }

    /** First value of column in the matching rows, "" if none. */
    private String value(String table, String column, String where, String... whereArgs) {
        // Ordered by rowid with a limit of "1", so the first stored match is the one returned.
        Cursor c = getReadableDatabase().query(table, new String[]{column}, where, args(whereArgs), null, null, "rowid", "1");
        try {
            return c.moveToFirst() ? nz(c.getString(0)) : "";
        } finally {
            c.close();
        }
    }

    private static boolean exists(SQLiteDatabase db, String table, String column, String value) {
        return DatabaseUtils.queryNumEntries(db, table, column + "=?", args(value)) > 0;
    }

    private static <T> T newBean(Class<T> type) {
        try {
            // Each bean type needs a public no-argument constructor. Otherwise the reflective call
            // fails and is rethrown as IllegalStateException.
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A bean with every String field "" (EnquiryBean starts all null) and the key field set. */
    private static <T> T blank(Class<T> type, String keyField, String key) {
        T bean = newBean(type);
        // Setting every field to "" keeps the rule that no field of a returned bean is null.
        for (String f : fields(type)) set(bean, f, "");
        set(bean, keyField, nz(key));
        return bean;
    }

    private static void set(Object bean, String field, String value) {
        try {
            // A missing or non-public field is rethrown as IllegalStateException.
            bean.getClass().getField(field).set(bean, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** doc_type of a document indicator: "officeind" -> OFF, "depind" -> DEP, else the value itself. */
    private static String docType(String ind) {
        return "officeind".equals(ind) ? "OFF" : "depind".equals(ind) ? "DEP" : nz(ind);
    }

    /** A table or column name passed in by a caller, refused unless it is a plain SQL name. */
    private static String id(String name) {
        // Needed because table and column names are concatenated into the SQL text, and ?
        // placeholders can bind only values. "doc_type" passes, but "doc type" or "a.b" throws.
        if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*")) throw new IllegalArgumentException("Bad SQL name: " + name);
        return name;
    }

    private static String[] args(String... values) {
        // A null array gives an empty one, and each null value becomes "". A null parameter
        // therefore matches stored "" values.
        String[] out = new String[values == null ? 0 : values.length];
        for (int i = 0; i < out.length; i++) out[i] = nz(values[i]);
        return out;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
