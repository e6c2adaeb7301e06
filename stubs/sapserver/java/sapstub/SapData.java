// Replacement SAP server for local runs and tests: the stored data and what each page does with it.
package sapstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * All records are flat string maps kept in download-key form, so a download is a filter and a
 * dump. Keys starting with "_" are the server's own (e.g. "_owner", "_done") and are never sent.
 * Uploads are renamed to download keys with the maps below. Every public method is synchronized.
 */
final class SapData {

    static final String NONE = "0000000000";

    // Upload key -> download key, only where the two differ ("x_sap" is first folded into "x").
    private static final Map<String, String> SURVEY_KEYS = keys("survey_place>place,section_head>head,"
            + "section_head_mob>headmob,area_officer>areaofficer,area_officer_mob>areaofficermob,sarpanch_mob>sarpanchmob,"
            + "person_name>person,person_mob>personmob,state_text>state,district_text>district,tehsil_text>tehsil,"
            + "block_village>blockvillage,bore_casing>borecasing,power_grid>powergrid,pump_installed>pumpinstalled,"
            + "motor_hp>hpmotor,pipeline_size>pipelinesize,pump_make>pumpmake,installed_pump_depth>installedpumpdepth,"
            + "motor_phase>motorphase,waterline_installed>waterlineinstalled,application>waterapplication,"
            + "installed_lpd_hp>installedlpdhp,water_required>waterrequired,water_resource>typeofwaterreso,"
            + "pump_type>pumptype,borewell_size>borewellsize,borewell_yield>borewellyield,borewell_depth>borewelldepth,"
            + "static_water_level>staticwaterlevel,drawn_down_level>drawndownlevel,pump_setting>pumpsetting,"
            + "surface_static_head>surfacestatichead,power_cable_length>powercablelength,"
            + "discharge_pipe_length>dischargepipelen,suction_pipe_length>suctionpipelength,suction_lift>suctionlift,"
            + "motor_pump_type>motorpumptype,shadow_free_area>shadowfreearea,distance_bore_spv>distanceborespv,"
            + "pv_module_area>pvmodule,no_objection>noobjection,survey_address>address,survey_lat>surveylat,"
            + "survey_long>surveylong,img_shadow_free>imgshadowfree,img_land_khasra>imglandkhasra,img_land_map>imglandmap,"
            + "img_land_b1>imglandb1,img_id_proof>imgidproof,img_passport_photo>imgpassportphoto,"
            + "img_caste_certificate>imgcastecertificate,img_bank_account>imgbankaccount,img_payment_slip>imgpaymentslip,"
            + "img_borewell_image>imgborewellimage,survey_date>surveydate,survey_time>surveytime,survey_completed>completed");
    private static final Map<String, String> ROOF_SURVEY_KEYS = keys("person_mob>personmob,survey_address>address,"
            + "tehsil_text>tehsil,district_text>district,state_text>state,survey_date>surveydate,survey_time>surveytime,"
            + "survey_completed>completed");
    private static final Map<String, String> INST_KEYS = keys("inst_place>instplace,inst_date>instdate,"
            + "inst_cust>custname,inst_address>address,inst_state>state,inst_district>district,inst_tehsil>tehsil,"
            + "inst_village>village,inst_contact>mobileno,inst_motor_model>motormodeldetail,inst_motor_ser>motorserialno,"
            + "inst_pump_model>pumpmodeldetail,inst_pump_ser>pumpserialno,inst_controller_model>controllermodeldetail,"
            + "inst_controller_ser>controllerserialno,inst_panel_stand_qty>panelstandqty,inst_panel_wattage>panelwatt,"
            + "inst_total_watt>totalwatt,inst_no_of_module>moduleqty,inst_no_of_module_value>moduleserialno,"
            + "inst_module_total_plate_watt>module_total_watt,inst_ampere>ampere,inst_dc_hll>dchll,inst_dc_lll>dclll,"
            + "inst_dc_start>dcstart,inst_dc_voltage>dcvoltage,inst_wire_10_sqmm>wire10sqmm,"
            + "inst_hdpe_pipe_size>hdpepipesize,inst_hdpe_pipe_depth>hdpepipedepth,inst_pump_distance>distancepumpandpanel,"
            + "inst_score_red>scorered,inst_score_black>scoreblack,inst_cable_detail>pumpcabledetail,"
            + "inst_cable_length>pumpcablelength,inst_working_status>workstatus,inst_fitting_material>fittingmaterialwithqty,"
            + "inst_other_work>otherwork,inst_no_of_labour>nooflabour,inst_labour_charge>totallabourcharge,"
            + "inst_no_of_labour_value>labourvalue,inst_remark>remark,installation_completed>completed");
    // INSTALLATION_ROOF_REJ_DATA sends the documents under "doc_roof_instN_rej", document 9 as "..19_rej" (sic).
    private static final Map<String, String> ROOF_INST_REJ_KEYS = new HashMap<>();
    static {
        for (int i = 1; i <= 17; i++) ROOF_INST_REJ_KEYS.put("doc_roof_inst" + (i == 9 ? 19 : i) + "_rej", "doc_roof_inst" + i);
    }
    private static final Map<String, String> BENF_KEYS = keys("person_name>person,person_mob>personmob,"
            + "state_text>state,district_text>district,tehsil_text>tehsil,block_village>blockvillage,"
            + "beneficiary_completed>completed,survey_date>doc_date,survey_time>doc_time");
    private static final Map<String, String> NO_KEYS = new HashMap<>();

    private static final String[] TABLES = {"enquiries:enqdocno", "surveys:enqdocno", "roof_surveys:enqdocno",
            "installations:enqdocno", "roof_installations:enqdocno", "beneficiaries:docno", "lrs:docno",
            "documents:enqdocno", "invoices:enqdocno", "office_docs:instdocno", "dep_docs:instdocno"};
    private static final String[] MASTERS = {"state_data:states", "scheme_data:schemes", "category_data:categories",
            "pump_type_data:pump_types", "inst_type_data:inst_types", "simoprator_data:sim_operators",
            "benf_price_data:benf_prices", "required_doc:req_docs"};

    private final Map<String, Map<String, Map<String, String>>> tables = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> masters = new HashMap<>();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, String> enqAlias = new HashMap<>();   // phone's own number -> server enqdocno
    private final Map<String, String> benfAlias = new HashMap<>();  // phone's own number -> server docno
    private final Map<String, String> lrAlias = new HashMap<>();    // phone's own LR number -> server docno
    private final Map<String, List<Map<String, String>>> uploads = new LinkedHashMap<>();

    SapData(JsonObject seed) {
        for (Map<String, String> u : list(seed, "users")) users.put(u.get("pernr"), u);
        for (String m : MASTERS) masters.put(m.split(":")[0], list(seed, m.split(":")[1]));
        for (String t : TABLES) {
            String name = t.split(":")[0], key = t.split(":")[1];
            Map<String, Map<String, String>> rows = new LinkedHashMap<>();
            for (Map<String, String> r : list(seed, name)) rows.put(r.get(key), r);
            tables.put(name, rows);
        }
    }

    // ---------------------------------------------------------------- pages

    /** Answers one page; null when the page is unknown. */
    synchronized JsonArray page(String page, Map<String, String> p) {
        String pernr = p.getOrDefault("pernr", "").trim();
        switch (page) {
            case "login": return login(pernr, p.getOrDefault("password", ""));
            case "enquiry_data": return out(filter("enquiries", r -> seesEnquiry(r, pernr)));
            case "survey_data": return out(filter("surveys", r -> seesWork(r, pernr)));
            case "survey_roof_top_data": return out(filter("roof_surveys", r -> seesWork(r, pernr)));
            case "installation_roof_top_data": return out(filter("installations", r -> seesWork(r, pernr))); // ground, sic
            case "installation_data": return out(filter("roof_installations", r -> seesWork(r, pernr))); // roof top, sic
            case "beneficiary_data": return out(filter("beneficiaries", r -> owns(r, pernr)));
            case "lr_data": return out(filter("lrs", r -> owns(r, pernr)));
            case "document_data": return out(filter("documents", r -> owns(r, pernr)));
            case "invoice_data": return invoices(pernr);
            case "visit_data": return visits(p);
            case "sync_offline_data": return sync(p);
            default:
                List<Map<String, String>> master = masters.get(page);
                return master == null ? null : out(master);
        }
    }

    /*
     * login.htm (an addition: the app's tree has no caller). Posted: pernr, password.
     * Reply keys: pernr, name, usertype, mobile; one object for a known pernr with the right
     * password, [] otherwise.
     */
    private JsonArray login(String pernr, String password) {
        JsonArray a = new JsonArray();
        Map<String, String> u = users.get(pernr);
        if (u != null && !pernr.isEmpty() && u.getOrDefault("password", "").equals(password)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"pernr", "name", "usertype", "mobile"}) o.addProperty(k, u.getOrDefault(k, ""));
            a.add(o);
        }
        return a;
    }

    /** invoice_data.htm: the user's invoices whose documents have not arrived yet. */
    private JsonArray invoices(String pernr) {
        JsonArray a = new JsonArray();
        for (Map<String, String> r : filter("invoices", r -> owns(r, pernr) && !"Y".equals(r.get("_done")))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"enqdocno", "enqcity", "enqname"}) o.addProperty(k, r.getOrDefault(k, ""));
            a.add(o);
        }
        return a;
    }

    /** visit_data.htm (GET): installations of one type in a state/district/tehsil, as FAQBean. */
    private JsonArray visits(Map<String, String> p) {
        boolean roof = p.getOrDefault("inst_type", "").toLowerCase().contains("roof");
        JsonArray a = new JsonArray();
        for (Map<String, String> r : tables.get(roof ? "roof_installations" : "installations").values()) {
            if (blank(r.get("instdocno"))) continue;
            Map<String, String> sv = tables.get("roof_surveys").getOrDefault(r.get("enqdocno"), new HashMap<>());
            Map<String, String> enq = tables.get("enquiries").getOrDefault(r.get("enqdocno"), new HashMap<>());
            String state = roof ? first(r.get("inst_state"), sv.get("state")) : r.get("state");
            String district = roof ? first(r.get("inst_district"), sv.get("district")) : r.get("district");
            String tehsil = roof ? first(r.get("inst_tehsil"), sv.get("tehsil")) : r.get("tehsil");
            if (!matches(p.get("state"), state) || !matches(p.get("district"), district)
                    || !matches(p.get("tehsil"), tehsil)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("instdocno", r.get("instdocno"));
            o.addProperty("custname", roof ? first(r.get("inst_cust"), enq.get("enqname")) : first(r.get("custname"), ""));
            o.addProperty("address", roof ? first(sv.get("address"), enq.get("enqcity")) : first(r.get("address"), ""));
            o.addProperty("bill_number", first(roof ? r.get("bill_number") : r.get("inst_bill_no"), ""));
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- sync_offline_data.htm

    /** Each posted field whose name is an upload kind carries a JSON array of records. */
    private JsonArray sync(Map<String, String> p) {
        JsonArray replies = new JsonArray();
        for (Map.Entry<String, String> f : p.entrySet()) {
            String kind = f.getKey();
            if (!isKind(kind)) continue;
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(f.getValue());
            } catch (RuntimeException e) {
                continue;
            }
            if (!parsed.isJsonArray()) continue;
            for (JsonElement el : parsed.getAsJsonArray()) {
                if (!el.isJsonObject()) continue;
                Map<String, String> rec = flat(el.getAsJsonObject());
                uploads.computeIfAbsent(kind, k -> new ArrayList<>()).add(rec);
                replies.add(json(store(kind, rec)));
            }
        }
        return replies;
    }

    private static boolean isKind(String k) {
        switch (k) {
            case "SURVEY_DATA": case "SURVEY_DATA_ROOF_TOP": case "INSTALLATION_DATA": case "INST_DATA_ROOF_TOP":
            case "BENEFICIARY_DATA": case "BENEFICIARY_CUST_DATA": case "BENEFICIARY_REJ_DATA":
            case "BENEFICIARY_FINAL_PAYMENT_DATA": case "LR_DATA": case "SURVEY_REJ_DATA": case "SURVEY_ROOF_REJ_DATA":
            case "INSTALLATION_REJ_DATA": case "INSTALLATION_ROOF_REJ_DATA": case "OFFICE_DOC_DATA":
            case "DEP_DOC_DATA": case "INVOICE_DATA":
                return true;
            default:
                return false;
        }
    }

    /** Stores one uploaded record and returns its reply (every key the app reads with getString). */
    private Map<String, String> store(String kind, Map<String, String> in) {
        switch (kind) {
            case "SURVEY_DATA": return work(in, true, false);
            case "SURVEY_DATA_ROOF_TOP": return work(in, true, true);
            case "INSTALLATION_DATA": return work(in, false, false);
            case "INST_DATA_ROOF_TOP": return work(in, false, true);
            case "BENEFICIARY_DATA": case "BENEFICIARY_CUST_DATA": return beneficiary(in);
            case "BENEFICIARY_REJ_DATA": case "BENEFICIARY_FINAL_PAYMENT_DATA":
                return beneficiaryFollowUp(in, kind.equals("BENEFICIARY_REJ_DATA"));
            case "LR_DATA": return lr(in);
            case "SURVEY_REJ_DATA": return rejected(in, "surveys", SURVEY_KEYS);
            case "SURVEY_ROOF_REJ_DATA": return rejected(in, "roof_surveys", ROOF_SURVEY_KEYS);
            case "INSTALLATION_REJ_DATA": return rejected(in, null, null);
            case "INSTALLATION_ROOF_REJ_DATA": return rejected(in, "roof_installations", ROOF_INST_REJ_KEYS);
            case "OFFICE_DOC_DATA": case "DEP_DOC_DATA": return documents(in, kind.equals("DEP_DOC_DATA"));
            default: return invoice(in);
        }
    }

    /**
     * SURVEY_DATA, SURVEY_DATA_ROOF_TOP, INSTALLATION_DATA, INST_DATA_ROOF_TOP. An enqdocno the
     * server does not know is the phone's own number: it gets an enquiry with a server number
     * (the same one on every resend) and the reply carries manual_enqdocno + flag "X".
     */
    private Map<String, String> work(Map<String, String> in, boolean survey, boolean roof) {
        String posted = in.getOrDefault("enqdocno", "").trim();
        String docKey = survey ? "surydocno" : "instdocno";
        String done = survey ? "survey_done" : "installation_done";
        if (posted.isEmpty()) {
            return reply("enqdocno", "", docKey, "", "manual_enqdocno", "", "manual_enqdocno_flag", "", done, "N");
        }
        String enq = enquiryFor(posted, in);
        Map<String, String> e = tables.get("enquiries").get(enq);
        String pre = survey ? "sury" : "inst";
        if (blank(e.get(docKey))) e.put(docKey, next("enquiries", docKey, survey ? "2000000001" : "3000000001"));
        if (blank(e.get(pre + "persno"))) e.put(pre + "persno", in.getOrDefault("res_pernr", ""));
        if (blank(e.get(pre + "objs"))) e.put(pre + "objs", in.getOrDefault("res_pernr_type", ""));
        if (roof) e.put(pre + "_type", survey ? "SURVEY_ROOFTOP" : "INST_ROOFTOP");

        String table = survey ? (roof ? "roof_surveys" : "surveys") : (roof ? "roof_installations" : "installations");
        Map<String, String> rec = rename(in, survey ? (roof ? ROOF_SURVEY_KEYS : SURVEY_KEYS) : (roof ? NO_KEYS : INST_KEYS));
        rec.put("enqdocno", enq);
        rec.put(docKey, e.get(docKey));
        rec.put("sync", "X");
        rec.put(roof && !survey ? "installation_completed" : "completed", "");
        merge(table, enq, rec);

        boolean manual = !enq.equals(posted);
        return reply("enqdocno", enq, docKey, e.get(docKey), "manual_enqdocno", manual ? posted : "",
                "manual_enqdocno_flag", manual ? "X" : "", done, "Y");
    }

    /** The server enquiry for a posted number, creating one for a number the phone made itself. */
    private String enquiryFor(String posted, Map<String, String> in) {
        String known = resolve("enquiries", posted, enqAlias);
        if (known != null) return known;
        String enq = next("enquiries", "enqdocno", "1000000001");
        Map<String, String> e = new LinkedHashMap<>();
        e.put("enqdocno", enq);
        e.put("objs", in.getOrDefault("res_pernr_type", ""));
        e.put("persno", in.getOrDefault("res_pernr", ""));
        e.put("surydocno", NONE);
        e.put("instdocno", NONE);
        e.put("enqcity", first(in.get("block_village"), in.get("block"), in.get("inst_village"), in.get("tehsil_text"),
                in.get("inst_tehsil"), in.get("inst_place")));
        e.put("enqdate", first(in.get("survey_date"), in.get("installation_date"), in.get("inst_date")));
        e.put("enqname", first(in.get("person_name"), in.get("inst_cust")));
        e.put("enqmobno", first(in.get("person_mob"), in.get("surymob"), in.get("inst_contact"), in.get("instmob")));
        e.put("sury_type", "");
        e.put("inst_type", "");
        e.put("sury_apr", "");
        e.put("inst_apr", "");
        tables.get("enquiries").put(enq, e);
        enqAlias.put(posted, enq);
        return enq;
    }

    /** BENEFICIARY_DATA and BENEFICIARY_CUST_DATA; an unknown docno gets a server number. */
    private Map<String, String> beneficiary(Map<String, String> in) {
        String posted = in.getOrDefault("docno", "").trim();
        if (posted.isEmpty()) return reply("docno", "", "manual_docno", "", "manual_docno_flag", "", "benf_done", "N");
        String doc = serverNumber("beneficiaries", posted, benfAlias, "5000000001");
        Map<String, String> old = tables.get("beneficiaries").getOrDefault(doc, new HashMap<>());
        Map<String, String> rec = rename(in, BENF_KEYS);
        rec.put("docno", doc);
        rec.put("status", first(old.get("status"), in.get("status")));
        rec.put("sync", "X");
        rec.put("completed", "");
        merge("beneficiaries", doc, rec);
        boolean manual = !doc.equals(posted);
        return reply("docno", doc, "manual_docno", manual ? posted : "", "manual_docno_flag", manual ? "X" : "",
                "benf_done", "Y");
    }

    /**
     * The stored docno for a posted one. A docno the server does not know is the phone's own: it
     * gets a server number, the same one on every resend.
     */
    private String serverNumber(String table, String posted, Map<String, String> alias, String base) {
        String doc = resolve(table, posted, alias);
        if (doc == null) {
            doc = next(table, "docno", base);
            alias.put(posted, doc);
        }
        return doc;
    }

    /** BENEFICIARY_REJ_DATA (new documents, status SUB) and BENEFICIARY_FINAL_PAYMENT_DATA. */
    private Map<String, String> beneficiaryFollowUp(Map<String, String> in, boolean rejection) {
        String posted = first(in.get("docno"), in.get("enqdocno")).trim();
        String doc = resolve("beneficiaries", posted, benfAlias);
        if (doc == null) return reply("docno", posted, "manual_docno", "", "manual_docno_flag", "", "benf_done", "N");
        Map<String, String> rec = rename(in, BENF_KEYS);
        rec.remove("enqdocno");
        rec.put("docno", doc);
        rec.put("sync", "X");
        rec.put("completed", "");
        if (rejection) {
            rec.put("status", "SUB");
            for (int i = 1; i <= 12; i++) rec.put("doc_benf" + i + "_rej", "");
        }
        merge("beneficiaries", doc, rec);
        return reply("docno", doc, "manual_docno", "", "manual_docno_flag", "", "benf_done", "Y");
    }

    /** LR_DATA: upsert by docno; an unknown docno gets a server number, as for beneficiaries. */
    private Map<String, String> lr(Map<String, String> in) {
        String posted = in.getOrDefault("docno", "").trim();
        if (posted.isEmpty()) return reply("docno", "", "manual_docno", "", "manual_docno_flag", "", "lr_done", "N");
        String doc = serverNumber("lrs", posted, lrAlias, "4000000001");
        Map<String, String> rec = rename(in, NO_KEYS);
        rec.put("docno", doc);
        rec.put("sync", "X");
        rec.put("lr_completed", "");
        merge("lrs", doc, rec);
        boolean manual = !doc.equals(posted);
        return reply("docno", doc, "manual_docno", manual ? posted : "", "manual_docno_flag", manual ? "X" : "",
                "lr_done", "Y");
    }

    /**
     * SURVEY_REJ_DATA, SURVEY_ROOF_REJ_DATA, INSTALLATION_REJ_DATA, INSTALLATION_ROOF_REJ_DATA:
     * the new images go onto the record, and the enquiry's approval and rejection flags are
     * cleared, as the app does locally (otherwise the next enquiry download rejects it again).
     * INSTALLATION_REJ_DATA (table null) serves both installation kinds, by the enquiry's type.
     */
    private Map<String, String> rejected(Map<String, String> in, String table, Map<String, String> names) {
        boolean survey = table != null && table.contains("survey");
        String docKey = survey ? "surydocno" : "instdocno";
        String done = survey ? "survey_done" : "installation_done";
        String posted = in.getOrDefault("enqdocno", "").trim();
        String enq = resolve("enquiries", posted, enqAlias);
        if (enq == null) return reply("enqdocno", posted, docKey, in.getOrDefault(docKey, ""), done, "N");
        Map<String, String> e = tables.get("enquiries").get(enq);
        boolean roofInst = "INST_ROOFTOP".equals(e.get("inst_type"));
        if (table == null) {
            table = roofInst ? "roof_installations" : "installations";
            names = roofInst ? NO_KEYS : INST_KEYS;
        }
        Map<String, String> rec = rename(in, names);
        rec.remove(docKey);
        rec.put("enqdocno", enq);
        rec.put("sync", "X");
        rec.put(table.equals("roof_installations") ? "installation_completed" : "completed", "");
        if (!tables.get(table).containsKey(enq)) rec.put(docKey, e.getOrDefault(docKey, ""));
        merge(table, enq, rec);

        if (survey) {
            e.put("sury_apr", "");
            if (table.equals("surveys")) {
                for (String k : new String[]{"imgshadowfree", "imglandkhasra", "imglandmap", "imglandb1", "imgidproof",
                        "imgpassportphoto", "imgcastecertificate", "imgbankaccount", "imgpaymentslip", "imgborewellimage"})
                    e.put(k + "_rej", "");
            } else {
                for (int i = 1; i <= 14; i++) e.put("doc_roof" + i + "_rej", "");
            }
        } else {
            e.put("inst_apr", "");
            for (int i = 1; i <= 14; i++) e.put("doc_inst" + i + "_rej", "");
            for (int i = 1; i <= 17; i++) e.put("doc_roof_inst" + i + "_rej", "");
        }
        return reply("enqdocno", enq, docKey, e.getOrDefault(docKey, ""), done, "Y");
    }

    /** OFFICE_DOC_DATA and DEP_DOC_DATA: instdocno is the document header's enqdocno. */
    private Map<String, String> documents(Map<String, String> in, boolean dep) {
        String no = in.getOrDefault("instdocno", "").trim();
        Map<String, String> header = tables.get("documents").get(no);
        String phase = null;
        for (int i = 1; i <= 5 && dep; i++) if ("X".equals(in.get("phase" + i))) phase = "phase" + i;
        if (header == null || (dep && phase == null)) return reply("instdocno", no, "installation_done", "N");
        if (dep) {
            header.put(phase, "X");
            tables.get("dep_docs").put(no + "/" + phase, new LinkedHashMap<>(in));
        } else {
            header.put("doc_office_ind", "X");
            tables.get("office_docs").put(no, new LinkedHashMap<>(in));
        }
        return reply("instdocno", no, "installation_done", "Y");
    }

    /** INVOICE_DATA: docno is the invoice's enqdocno; once its documents arrive it is no longer listed. */
    private Map<String, String> invoice(Map<String, String> in) {
        String no = in.getOrDefault("docno", "").trim();
        if (!tables.get("invoices").containsKey(no)) return reply("docno", no, "invc_done", "N");
        Map<String, String> rec = rename(in, NO_KEYS);
        rec.remove("docno");
        rec.put("_done", "Y");
        merge("invoices", no, rec);
        return reply("docno", no, "invc_done", "Y");
    }

    // ---------------------------------------------------------------- accessors for tests

    synchronized List<Map<String, String>> uploads(String kind) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : uploads.getOrDefault(kind, new ArrayList<>())) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    synchronized List<Map<String, String>> records(String table) {
        List<Map<String, String>> copy = new ArrayList<>();
        Map<String, Map<String, String>> rows = tables.get(table);
        if (rows != null) for (Map<String, String> r : rows.values()) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    // ---------------------------------------------------------------- helpers

    private List<Map<String, String>> filter(String table, Predicate<Map<String, String>> t) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> r : tables.get(table).values()) if (t.test(r)) l.add(r);
        return l;
    }

    private static boolean seesEnquiry(Map<String, String> e, String pernr) {
        return !pernr.isEmpty() && (pernr.equals(e.get("persno")) || pernr.equals(e.get("surypersno"))
                || pernr.equals(e.get("instpersno")));
    }

    /** Survey or installation: its enquiry is the user's, or the user did the work. */
    private boolean seesWork(Map<String, String> r, String pernr) {
        Map<String, String> e = tables.get("enquiries").get(r.get("enqdocno"));
        return (e != null && seesEnquiry(e, pernr)) || owns(r, pernr);
    }

    private static boolean owns(Map<String, String> r, String pernr) {
        return !pernr.isEmpty() && (pernr.equals(r.get("_owner")) || pernr.equals(r.get("res_pernr")));
    }

    private String resolve(String table, String no, Map<String, String> alias) {
        if (no.isEmpty()) return null;
        if (tables.get(table).containsKey(no)) return no;
        String a = alias.get(no);
        return a != null && tables.get(table).containsKey(a) ? a : null;
    }

    /** Upserts: posted keys overwrite, stored keys not posted stay. A new record gets an owner. */
    private void merge(String table, String key, Map<String, String> rec) {
        Map<String, String> old = tables.get(table).get(key);
        if (old == null) {
            old = new LinkedHashMap<>();
            old.put("_owner", rec.getOrDefault("res_pernr", ""));
            tables.get(table).put(key, old);
        }
        old.putAll(rec);
    }

    /** Next 10-digit number after the highest one in the series (the phone's own numbers are longer). */
    private String next(String table, String field, String base) {
        long max = Long.parseLong(base) - 1;
        for (Map<String, String> r : tables.get(table).values()) {
            String v = r.getOrDefault(field, "");
            if (v.matches("\\d{10}") && v.charAt(0) == base.charAt(0)) max = Math.max(max, Long.parseLong(v));
        }
        return String.format("%010d", max + 1);
    }

    /** Folds "x_sap" into "x" (the app sends the same image under both) and renames to download keys. */
    private static Map<String, String> rename(Map<String, String> in, Map<String, String> names) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> f : in.entrySet()) {
            String k = f.getKey();
            if (k.endsWith("_sap")) k = k.substring(0, k.length() - 4);
            k = names.getOrDefault(k, k);
            if (!f.getValue().isEmpty() || !out.containsKey(k)) out.put(k, f.getValue());
        }
        return out;
    }

    private static JsonArray out(List<Map<String, String>> rows) {
        JsonArray a = new JsonArray();
        for (Map<String, String> r : rows) a.add(json(r));
        return a;
    }

    private static JsonObject json(Map<String, String> r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> f : r.entrySet())
            if (!f.getKey().startsWith("_")) o.addProperty(f.getKey(), f.getValue());
        return o;
    }

    private static Map<String, String> reply(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A JSON object as a flat string map; null becomes "", nested values their JSON text. */
    private static Map<String, String> flat(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            JsonElement v = f.getValue();
            m.put(f.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return m;
    }

    private static List<Map<String, String>> list(JsonObject seed, String name) {
        List<Map<String, String>> l = new ArrayList<>();
        if (seed.has(name)) for (JsonElement el : seed.getAsJsonArray(name)) l.add(flat(el.getAsJsonObject()));
        return l;
    }

    private static Map<String, String> keys(String spec) {
        Map<String, String> m = new HashMap<>();
        for (String pair : spec.split(",")) m.put(pair.split(">")[0], pair.split(">")[1]);
        return m;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null") || v.equals(NONE);
    }

    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.trim().isEmpty() || wanted.trim().equalsIgnoreCase(first(actual).trim());
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }
}
