/*
 * Holds one installation record as a flat set of public String fields, each starting as the empty
 * string, so a field nobody assigns reads back as "" rather than null. Values enter in three ways:
 * an argument constructor that fills a fixed subset, the matching setter, or a direct write to the
 * public field, and getters return the stored reference unchanged. The constructors fill different
 * groups (location and contact details, document slots, or the full record with billing and
 * sanction data), so which fields are populated depends on the constructor chosen. No method
 * parses, validates or relates fields, so numeric and date values stay as the text supplied.
 */
package bean;

/**
 * Every accessor pair here is a plain read or write of one field; since the fields are also
 * public, code that assigns a field directly gets the same result as calling its setter, and
 * neither path checks for null.
 */
public class InstallationBean {

    /**
     * Site, equipment, wiring, piping, labour and remark fields share one declaration, each
     * initialised to "" so a bean built by the no-arg or a partial constructor never yields null
     * from these fields unless null is assigned later. Quantities such as total_watt, cable_length
     * and labour_amount are Strings too, so "1200" and "1,200" are kept as different values and
     * any arithmetic on them needs parsing first.
     */
    public String enq_docno = "", inst_docno = "",latitude = "", longitude = "", customer_name = "", installation_date = "",
            installation_place = "", address_ins = "", state_ins = "", district_ins = "",
            tehsil_ins = "", village_ins = "", mobile_no_ins = "", static_water_level = "",
            drawn_down_level = "", solarpanel_wattage = "", solarpanel_stand_ins_quantity = "", total_watt = "",
            no_of_module = "", no_of_module_value = "", module_total_plate_watt = "", solar_motor_model_details = "",
            smmd_sno = "", splar_pump_model_details = "", spmd_sno = "",
            solar_controller_model = "", scm_sno = "",
            dc_hill = "", wire = "", dc_lll = "", amp = "", dc_start = "", dc_voltage = "",
            hdpe_pipe_depth = "", hdpe_pipe_size = "", pump_fitting_details = "", pump_cable_details = "", cable_length = "", s_ccr = "",
            distance_pump_panel = "", s_ccb = "", other_civil_material_work = "", working_status = "",
            no_of_labour = "",
            no_of_labour_value = "", labour_amount = "", remarks = "";

    /**
     * No constructor assigns any of these seven fields, so they change only through their setters
     * or direct writes; even a bean from the full constructor reports "" for sync and
     * inst_completed until one is set.
     */
    public String inst_scheme="",res_pernr="",res_pernr_type="",inst_date="",inst_time="",sync="",inst_completed="";

    /**
     * Bill number and date are set by the full constructor and by the setters below; the other
     * constructors leave both as "".
     */
    public String inst_bill_no="",inst_bill_date="";

    /**
     * Sanction and funding amounts are kept as text, so the bean does not check that
     * inst_state_amount, inst_central_amount and inst_beneficiary_share add up to
     * inst_sanction_amount or relate in any other way.
     */
    public String inst_hp="",inst_category="",inst_ac_dc="",inst_fathers_name="",inst_sanction_no="",inst_sanction_date="",
            inst_sanction_amount="",inst_state_amount="",inst_central_amount="",inst_beneficiary_share="";

    /**
     * Fourteen numbered document slots; the 13-argument constructor fills all but doc_inst10 and
     * doc_inst11, the 15-argument one fills all fourteen, and the other constructors fill none.
     */
    public String doc_inst1="",doc_inst2="",doc_inst3="",doc_inst4="",doc_inst5="",doc_inst6="",
            doc_inst7="",doc_inst8="",doc_inst9="",doc_inst10="",doc_inst11="",doc_inst12="",doc_inst13="",doc_inst14="";

    /**
     * Of these, lrnumber, lrdate, simoprator and gprsno are taken by the full constructor, while
     * instmob has no constructor parameter and is reached only through its accessors or the field
     * itself.
     */
    public String  lrnumber ="",lrdate="",instmob= "", simoprator= "", gprsno= "";

    /**
     * simcard_num sits in its own declaration but is handled like the fields above: default "",
     * set by the full constructor or its setter.
     */
    public String simcard_num = "";

    public String getInstmob() {
        return instmob;
    }

    public void setInstmob(String instmob) {
        this.instmob = instmob;
    }

    public String getInst_bill_no() {
        return inst_bill_no;
    }

    public void setInst_bill_no(String inst_bill_no) {
        this.inst_bill_no = inst_bill_no;
    }

    public String getInst_bill_date() {
        return inst_bill_date;
    }

    public void setInst_bill_date(String inst_bill_date) {
        this.inst_bill_date = inst_bill_date;
    }

    /**
     * Leaves every field at its "" default; callers using it populate the record field by field
     * through setters or the public fields.
     */
    public InstallationBean() {
    }
    /**
     * Fills only enquiry number, customer name, installation date and place, and the state,
     * district, tehsil, village and mobile fields; everything else, including inst_docno and
     * address_ins, stays "". For example, after new InstallationBean("E1", ...) getEnq_docno()
     * returns "E1" while getInst_docno() returns "".
     */
    public InstallationBean(
            String enq_docno,
            String customer_name,
            String installation_date,
            String installation_place,
            String state_ins,
            String district_ins,
            String tehsil_ins,
            String village_ins,
            String mobile_no_ins
    ) {
        this.enq_docno = enq_docno;
        this.customer_name = customer_name;
        this.installation_date = installation_date;
        this.installation_place = installation_place;
        this.state_ins = state_ins;
        this.district_ins = district_ins;
        this.tehsil_ins = tehsil_ins;
        this.village_ins = village_ins;
        this.mobile_no_ins = mobile_no_ins;
    }


    /**
     * Document constructor that skips doc_inst10 and doc_inst11: its twelve slot parameters map to
     * slots 1 through 9 and then 12 through 14, so the eleventh argument overall lands in
     * doc_inst12, not doc_inst11. Both skipped slots stay "" until set separately.
     */
    public InstallationBean(
            String enq_docno,
            String doc_inst1,
            String doc_inst2,
            String doc_inst3,
            String doc_inst4,
            String doc_inst5,
            String doc_inst6,
            String doc_inst7,
            String doc_inst8,
            String doc_inst9,
            String doc_inst12,
            String doc_inst13,
            String doc_inst14
    ) {
        this.enq_docno = enq_docno;
        this.doc_inst1 = doc_inst1;
        this.doc_inst2 = doc_inst2;
        this.doc_inst3 = doc_inst3;
        this.doc_inst4 = doc_inst4;
        this.doc_inst5 = doc_inst5;
        this.doc_inst6 = doc_inst6;
        this.doc_inst7 = doc_inst7;
        this.doc_inst8 = doc_inst8;
        this.doc_inst9 = doc_inst9;
        this.doc_inst12 = doc_inst12;
        this.doc_inst13 = doc_inst13;
        this.doc_inst14 = doc_inst14;
    }

    /**
     * Same as the constructor above but with all fourteen slots in order, so argument n+1 goes to
     * doc_inst n; because every parameter is a String, Java chooses between the two document
     * overloads purely by argument count, 13 or 15.
     */
    public InstallationBean(
            String enq_docno,
            String doc_inst1,
            String doc_inst2,
            String doc_inst3,
            String doc_inst4,
            String doc_inst5,
            String doc_inst6,
            String doc_inst7,
            String doc_inst8,
            String doc_inst9,
            String doc_inst10,
            String doc_inst11,
            String doc_inst12,
            String doc_inst13,
            String doc_inst14
    ) {
        this.enq_docno = enq_docno;
        this.doc_inst1 = doc_inst1;
        this.doc_inst2 = doc_inst2;
        this.doc_inst3 = doc_inst3;
        this.doc_inst4 = doc_inst4;
        this.doc_inst5 = doc_inst5;
        this.doc_inst6 = doc_inst6;
        this.doc_inst7 = doc_inst7;
        this.doc_inst8 = doc_inst8;
        this.doc_inst9 = doc_inst9;
        this.doc_inst10 = doc_inst10;
        this.doc_inst11 = doc_inst11;
        this.doc_inst12 = doc_inst12;
        this.doc_inst13 = doc_inst13;
        this.doc_inst14 = doc_inst14;
    }

    /**
     * Full constructor taking 65 String arguments by position. Its order does not follow the field
     * declarations: wire comes before amp and dc_lll, dc_voltage before dc_start, working_status
     * before other_civil_material_work, and the tail runs gprsno, simoprator, simcard_num, lrdate,
     * lrnumber. Since all parameters are Strings, a call that swaps two neighbours still compiles
     * and stores each value in the other field. It leaves instmob, res_pernr, res_pernr_type,
     * inst_date, inst_time, sync, inst_completed and all doc_inst slots at "".
     */
    public InstallationBean(
            String enq_docno,
            String inst_docno,
            String latitude,
            String longitude,
            String customer_name,
            String installation_date,
            String installation_place,
            String address_ins,
            String state_ins,
            String district_ins,
            String tehsil_ins,
            String village_ins,
            String mobile_no_ins,
            String solarpanel_wattage,
            String solarpanel_stand_ins_quantity,
            String total_watt,
            String no_of_module,
            String no_of_module_value,
            String module_total_plate_watt,
            String solar_motor_model_details,
            String smmd_sno,
            String splar_pump_model_details,
            String spmd_sno,
            String solar_controller_model,
            String scm_sno,
            String dc_hill,
            String wire,
            String amp,
            String dc_lll,
            String dc_voltage,
            String dc_start,
            String hdpe_pipe_depth,
            String hdpe_pipe_size,
            String pump_fitting_details,
            String pump_cable_details,
            String cable_length,
            String s_ccr,
            String distance_pump_panel,
            String s_ccb,
            String working_status,
            String other_civil_material_work,
            String remarks,
            String no_of_labour,
            String no_of_labour_value,
            String labour_amount,
            String inst_bill_no,
            String inst_bill_date,
            String inst_scheme,
            String inst_hp,
            String inst_category,
            String inst_ac_dc,
            String inst_fathers_name,
            String inst_sanction_no,
            String inst_sanction_date,
            String inst_sanction_amount,
            String inst_state_amount,
            String inst_central_amount,
            String inst_beneficiary_share,
            String static_water_level,
            String drawn_down_level,
            String gprsno,
            String simoprator,
            String simcard_num,
            String lrdate,
            String lrnumber
    ) {
        // Each assignment targets a distinct field, so the order of these statements has no
        // effect; only the parameter order above matters to callers.
        this.enq_docno = enq_docno;
        this.inst_docno = inst_docno;
        this.customer_name = customer_name;
        this.installation_date = installation_date;
        this.installation_place = installation_place;
        this.address_ins = address_ins;
        this.state_ins = state_ins;
        this.district_ins = district_ins;
        this.tehsil_ins = tehsil_ins;
        this.village_ins = village_ins;
        this.mobile_no_ins = mobile_no_ins;
        this.solarpanel_wattage = solarpanel_wattage;
        this.solarpanel_stand_ins_quantity = solarpanel_stand_ins_quantity;
        this.total_watt = total_watt;
        this.no_of_module = no_of_module;
        this.no_of_module_value = no_of_module_value;
        this.module_total_plate_watt = module_total_plate_watt;
        this.solar_motor_model_details = solar_motor_model_details;
        this.smmd_sno = smmd_sno;
        this.splar_pump_model_details = splar_pump_model_details;
        this.spmd_sno = spmd_sno;
        this.solar_controller_model = solar_controller_model;
        this.scm_sno = scm_sno;
        this.dc_hill = dc_hill;
        this.dc_lll = dc_lll;
        this.wire = wire;
        this.amp = amp;
        this.dc_voltage = dc_voltage;
        this.dc_start = dc_start;
        this.hdpe_pipe_depth = hdpe_pipe_depth;
        this.hdpe_pipe_size = hdpe_pipe_size;
        this.pump_fitting_details = pump_fitting_details;
        this.pump_cable_details = pump_cable_details;
        this.cable_length = cable_length;
        this.s_ccr = s_ccr;
        this.distance_pump_panel = distance_pump_panel;
        this.s_ccb = s_ccb;
        this.working_status = working_status;
        this.other_civil_material_work = other_civil_material_work;
        this.remarks = remarks;
        this.no_of_labour = no_of_labour;
        this.no_of_labour_value = no_of_labour_value;
        this.labour_amount = labour_amount;
        this.inst_bill_date = inst_bill_date;
        this.inst_bill_no = inst_bill_no;
        this.inst_scheme = inst_scheme;
        // latitude and longitude are the third and fourth arguments but are assigned here; their
        // text is stored without any range or format check.
        this.latitude = latitude;
        this.longitude = longitude;
        this.inst_hp = inst_hp;
        this.inst_category = inst_category;
        this.inst_ac_dc = inst_ac_dc;
        this.inst_fathers_name = inst_fathers_name;
        this.inst_sanction_no = inst_sanction_no;
        this.inst_sanction_date = inst_sanction_date;
        this.inst_sanction_amount = inst_sanction_amount;
        this.inst_state_amount = inst_state_amount;
        this.inst_central_amount = inst_central_amount;
        this.inst_beneficiary_share = inst_beneficiary_share;
        this.static_water_level = static_water_level;
        this.drawn_down_level = drawn_down_level;
        this.gprsno = gprsno;
        this.simoprator = simoprator;
        this.simcard_num = simcard_num;
        this.lrnumber = lrnumber;
        this.lrdate = lrdate;
    }

    /**
     * enq_docno is the one field every argument constructor sets, so it is the value common to
     * beans built by any of them.
     */
    public String getEnq_docno() {
        return enq_docno;
    }

    public void setEnq_docno(String enq_docno) {
        this.enq_docno = enq_docno;
    }

    public String getInst_scheme() {
        return inst_scheme;
    }

    public void setInst_scheme(String inst_scheme) {
        this.inst_scheme = inst_scheme;
    }

    /**
     * Among the constructors only the full one sets inst_docno, so beans from the location or
     * document constructors return "" here until setInst_docno runs.
     */
    public String getInst_docno() {
        return inst_docno;
    }

    public void setInst_docno(String inst_docno) {
        this.inst_docno = inst_docno;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getInstallation_date() {
        return installation_date;
    }

    public void setInstallation_date(String installation_date) {
        this.installation_date = installation_date;
    }

    public String getInstallation_place() {
        return installation_place;
    }

    public void setInstallation_place(String installation_place) {
        this.installation_place = installation_place;
    }

    /**
     * address_ins is absent from the nine-argument constructor, unlike the location fields around
     * it, so it reads "" for beans built that way.
     */
    public String getAddress_ins() {
        return address_ins;
    }

    public void setAddress_ins(String address_ins) {
        this.address_ins = address_ins;
    }

    public String getState_ins() {
        return state_ins;
    }

    public void setState_ins(String state_ins) {
        this.state_ins = state_ins;
    }

    public String getDistrict_ins() {
        return district_ins;
    }

    public void setDistrict_ins(String district_ins) {
        this.district_ins = district_ins;
    }

    public String getVillage_ins() {
        return village_ins;
    }

    public void setVillage_ins(String village_ins) {
        this.village_ins = village_ins;
    }

    public String getTehsil_ins() {
        return tehsil_ins;
    }

    public void setTehsil_ins(String tehsil_ins) {
        this.tehsil_ins = tehsil_ins;
    }

    /**
     * The mobile number is held as text, so leading zeros or a plus sign are kept exactly as
     * given.
     */
    public String getMobile_no_ins() {
        return mobile_no_ins;
    }

    public void setMobile_no_ins(String mobile_no_ins) {
        this.mobile_no_ins = mobile_no_ins;
    }

    public String getSolarpanel_wattage() {
        return solarpanel_wattage;
    }

    public void setSolarpanel_wattage(String solarpanel_wattage) {
        this.solarpanel_wattage = solarpanel_wattage;
    }

    public String getNo_of_module() {
        return no_of_module;
    }

    public void setNo_of_module(String no_of_module) {
        this.no_of_module = no_of_module;
    }

    public String getSolarpanel_stand_ins_quantity() {
        return solarpanel_stand_ins_quantity;
    }

    public void setSolarpanel_stand_ins_quantity(String solarpanel_stand_ins_quantity) {
        this.solarpanel_stand_ins_quantity = solarpanel_stand_ins_quantity;
    }

    public String getSolar_motor_model_details() {
        return solar_motor_model_details;
    }

    public void setSolar_motor_model_details(String solar_motor_model_details) {
        this.solar_motor_model_details = solar_motor_model_details;
    }

    public String getSmmd_sno() {
        return smmd_sno;
    }

    public void setSmmd_sno(String smmd_sno) {
        this.smmd_sno = smmd_sno;
    }





    public String getSplar_pump_model_details() {
        return splar_pump_model_details;
    }

    public void setSplar_pump_model_details(String splar_pump_model_details) {
        this.splar_pump_model_details = splar_pump_model_details;
    }

    public String getSolar_controller_model() {
        return solar_controller_model;
    }

    public void setSolar_controller_model(String solar_controller_model) {
        this.solar_controller_model = solar_controller_model;
    }

    public String getSpmd_sno() {
        return spmd_sno;
    }

    public void setSpmd_sno(String spmd_sno) {
        this.spmd_sno = spmd_sno;
    }

    public String getScm_sno() {
        return scm_sno;
    }

    public void setScm_sno(String scm_sno) {
        this.scm_sno = scm_sno;
    }

    /**
     * The dc_ accessors read and write their fields one to one; the positional risk lies only in
     * the full constructor, where wire precedes amp and dc_lll and dc_voltage precedes dc_start.
     */
    public String getDc_hill() {
        return dc_hill;
    }

    public void setDc_hill(String dc_hill) {
        this.dc_hill = dc_hill;
    }

    public String getWire() {
        return wire;
    }

    public void setWire(String wire) {
        this.wire = wire;
    }

    public String getDc_lll() {
        return dc_lll;
    }

    public void setDc_lll(String dc_lll) {
        this.dc_lll = dc_lll;
    }

    public String getAmp() {
        return amp;
    }

    public void setAmp(String amp) {
        this.amp = amp;
    }

    public String getDc_start() {
        return dc_start;
    }

    public void setDc_start(String dc_start) {
        this.dc_start = dc_start;
    }

    public String getDc_voltage() {
        return dc_voltage;
    }

    public void setDc_voltage(String dc_voltage) {
        this.dc_voltage = dc_voltage;
    }

    /**
     * The size getter sits before the depth getter here, but each returns its own field; the full
     * constructor takes depth first, then size.
     */
    public String getHdpe_pipe_size() {
        return hdpe_pipe_size;
    }

    public String getHdpe_pipe_depth() {
        return hdpe_pipe_depth;
    }

    public void setHdpe_pipe_depth(String hdpe_pipe_depth) {
        this.hdpe_pipe_depth = hdpe_pipe_depth;
    }

    public void setHdpe_pipe_size(String hdpe_pipe_size) {
        this.hdpe_pipe_size = hdpe_pipe_size;
    }

    public String getPump_fitting_details() {
        return pump_fitting_details;
    }

    public void setPump_fitting_details(String pump_fitting_details) {
        this.pump_fitting_details = pump_fitting_details;
    }

    /**
     * The matching setCable_length appears further down; the value is stored as text with no unit
     * attached by this class.
     */
    public String getCable_length() {
        return cable_length;
    }

    public String getPump_cable_details() {
        return pump_cable_details;
    }

    public void setPump_cable_details(String pump_cable_details) {
        this.pump_cable_details = pump_cable_details;
    }

    public String getS_ccr() {
        return s_ccr;
    }

    public void setS_ccr(String s_ccr) {
        this.s_ccr = s_ccr;
    }

    public String getDistance_pump_panel() {
        return distance_pump_panel;
    }

    public void setDistance_pump_panel(String distance_pump_panel) {
        this.distance_pump_panel = distance_pump_panel;
    }

    public String getS_ccb() {
        return s_ccb;
    }

    public void setS_ccb(String s_ccb) {
        this.s_ccb = s_ccb;
    }

    public String getWorking_status() {
        return working_status;
    }

    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }

    public String getOther_civil_material_work() {
        return other_civil_material_work;
    }

    public void setOther_civil_material_work(String other_civil_material_work) {
        this.other_civil_material_work = other_civil_material_work;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the coordinate as stored; nothing here converts it to a number, so an empty result
     * means it was either never set or set to "".
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * total_watt is not derived from no_of_module or module_total_plate_watt; each of the three is
     * stored independently, so nothing keeps them consistent when one changes.
     */
    public String getTotal_watt() {
        return total_watt;
    }

    public void setTotal_watt(String total_watt) {
        this.total_watt = total_watt;
    }

    public String getNo_of_module_value() {
        return no_of_module_value;
    }

    public void setNo_of_module_value(String no_of_module_value) {

        this.no_of_module_value = no_of_module_value;
    }

    public String getModule_total_plate_watt() {
        return module_total_plate_watt;
    }

    public void setModule_total_plate_watt(String module_total_plate_watt) {
        this.module_total_plate_watt = module_total_plate_watt;
    }

    public void setCable_length(String cable_length) {
        this.cable_length = cable_length;
    }
    public void setLength(String length) {
    }
    /**
     * no_of_labour, no_of_labour_value and labour_amount are stored independently; labour_amount
     * is not computed from the other two.
     */
    public String getNo_of_labour() {
        return no_of_labour;
    }

    public void setNo_of_labour(String no_of_labour) {
        this.no_of_labour = no_of_labour;
    }

    public String getNo_of_labour_value() {
        return no_of_labour_value;
    }

    public void setNo_of_labour_value(String no_of_labour_value) {
        this.no_of_labour_value = no_of_labour_value;
    }

    public String getLabour_amount() {
        return labour_amount;
    }

    public void setLabour_amount(String labour_amount) {
        this.labour_amount = labour_amount;
    }

    /**
     * No constructor sets res_pernr or res_pernr_type, so these accessors and the public fields
     * are the only ways to fill them.
     */
    public String getRes_pernr() {
        return res_pernr;
    }

    public void setRes_pernr(String res_pernr) {
        this.res_pernr = res_pernr;
    }

    public String getRes_pernr_type() {
        return res_pernr_type;
    }

    public void setRes_pernr_type(String res_pernr_type) {
        this.res_pernr_type = res_pernr_type;
    }

    /**
     * inst_date is a separate field from installation_date; setting one leaves the other
     * unchanged, and only installation_date is taken by constructors.
     */
    public String getInst_date() {
        return inst_date;
    }

    public void setInst_date(String inst_date) {
        this.inst_date = inst_date;
    }

    public String getInst_time() {
        return inst_time;
    }

    public void setInst_time(String inst_time) {
        this.inst_time = inst_time;
    }

    /**
     * sync holds whatever text the caller stores; the bean gives it no meaning and no constructor
     * sets it beyond its "" default.
     */
    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public String getInst_completed() {
        return inst_completed;
    }

    public void setInst_completed(String inst_completed) {
        this.inst_completed = inst_completed;
    }

    public String getInst_hp() {
        return inst_hp;
    }

    public void setInst_hp(String inst_hp) {
        this.inst_hp = inst_hp;
    }

    public String getInst_category() {
        return inst_category;
    }

    public void setInst_category(String inst_category) {
        this.inst_category = inst_category;
    }

    public String getInst_ac_dc() {
        return inst_ac_dc;
    }

    public void setInst_ac_dc(String inst_ac_dc) {
        this.inst_ac_dc = inst_ac_dc;
    }

    /**
     * inst_fathers_name comes in only through the full constructor or this setter; the
     * nine-argument constructor does not take it.
     */
    public String getInst_fathers_name() {
        return inst_fathers_name;
    }

    public void setInst_fathers_name(String inst_fathers_name) {
        this.inst_fathers_name = inst_fathers_name;
    }

    public String getInst_sanction_no() {
        return inst_sanction_no;
    }

    public void setInst_sanction_no(String inst_sanction_no) {
        this.inst_sanction_no = inst_sanction_no;
    }

    public String getInst_sanction_date() {
        return inst_sanction_date;
    }

    public void setInst_sanction_date(String inst_sanction_date) {
        this.inst_sanction_date = inst_sanction_date;
    }

    public String getInst_sanction_amount() {
        return inst_sanction_amount;
    }

    public void setInst_sanction_amount(String inst_sanction_amount) {
        this.inst_sanction_amount = inst_sanction_amount;
    }

    public String getInst_state_amount() {
        return inst_state_amount;
    }

    public void setInst_state_amount(String inst_state_amount) {
        this.inst_state_amount = inst_state_amount;
    }

    public String getInst_central_amount() {
        return inst_central_amount;
    }

    public void setInst_central_amount(String inst_central_amount) {
        this.inst_central_amount = inst_central_amount;
    }

    public String getInst_beneficiary_share() {
        return inst_beneficiary_share;
    }

    public void setInst_beneficiary_share(String inst_beneficiary_share) {
        this.inst_beneficiary_share = inst_beneficiary_share;
    }

    /**
     * Document slot accessors map one to one onto doc_inst1 to doc_inst14 whatever their order in
     * the source, so getDoc_inst6, declared after getDoc_inst8, still reads slot 6.
     */
    public String getDoc_inst1() {
        return doc_inst1;
    }

    public void setDoc_inst1(String doc_inst1) {
        this.doc_inst1 = doc_inst1;
    }

    public String getDoc_inst2() {
        return doc_inst2;
    }

    public void setDoc_inst2(String doc_inst2) {
        this.doc_inst2 = doc_inst2;
    }

    public String getDoc_inst3() {
        return doc_inst3;
    }

    public void setDoc_inst3(String doc_inst3) {
        this.doc_inst3 = doc_inst3;
    }

    public String getDoc_inst4() {
        return doc_inst4;
    }

    public void setDoc_inst4(String doc_inst4) {
        this.doc_inst4 = doc_inst4;
    }

    public String getDoc_inst5() {
        return doc_inst5;
    }

    public void setDoc_inst5(String doc_inst5) {
        this.doc_inst5 = doc_inst5;
    }

    public String getDoc_inst7() {
        return doc_inst7;
    }

    public void setDoc_inst7(String doc_inst7) {
        this.doc_inst7 = doc_inst7;
    }

    public String getDoc_inst8() {
        return doc_inst8;
    }

    public void setDoc_inst8(String doc_inst8) {
        this.doc_inst8 = doc_inst8;
    }

    public String getDoc_inst6() {
        return doc_inst6;
    }

    public void setDoc_inst6(String doc_inst6) {
        this.doc_inst6 = doc_inst6;
    }

    public String getDoc_inst9() {
        return doc_inst9;
    }

    public void setDoc_inst9(String doc_inst9) {
        this.doc_inst9 = doc_inst9;
    }

    /**
     * Slots 10 and 11 are the two the 13-argument constructor skips; for such beans this returns
     * "" until setDoc_inst10 or a direct write stores a value.
     */
    public String getDoc_inst10() {
        return doc_inst10;
    }

    public void setDoc_inst10(String doc_inst10) {
        this.doc_inst10 = doc_inst10;
    }

    /**
     * static_water_level and drawn_down_level come from the full constructor's 59th and 60th
     * arguments; no relation between the two is enforced here.
     */
    public String getStatic_water_level() {
        return static_water_level;
    }

    public void setStatic_water_level(String static_water_level) {
        this.static_water_level = static_water_level;
    }

    public String getDrawn_down_level() {
        return drawn_down_level;
    }

    public void setDrawn_down_level(String drawn_down_level) {
        this.drawn_down_level = drawn_down_level;
    }

    /**
     * The full constructor takes gprsno before simoprator, the reverse of their declaration order,
     * so check positions when calling it.
     */
    public String getSimoprator() {
        return simoprator;
    }

    public void setSimoprator(String simoprator) {
        this.simoprator = simoprator;
    }

    public String getGprsno() {
        return gprsno;
    }

    public void setGprsno(String gprsno) {
        this.gprsno = gprsno;
    }

    public String getSimcard_num() {
        return simcard_num;
    }

    public void setSimcard_num(String simcard_num) {
        this.simcard_num = simcard_num;
    }

    public String getDoc_inst11() {
        return doc_inst11;
    }

    public void setDoc_inst11(String doc_inst11) {
        this.doc_inst11 = doc_inst11;
    }

    /**
     * lrnumber is the full constructor's last argument and lrdate the one before it, opposite to
     * the field declaration, where lrnumber comes first.
     */
    public String getLrnumber() {
        return lrnumber;
    }

    public void setLrnumber(String lrnumber) {
        this.lrnumber = lrnumber;
    }

    public String getLrdate() {
        return lrdate;
    }

    public void setLrdate(String lrdate) {
        this.lrdate = lrdate;
    }

    /**
     * doc_inst12 through doc_inst14 are filled by both document constructors, so unlike slots 10
     * and 11 they are set whichever of those overloads was used.
     */
    public String getDoc_inst12() {
        return doc_inst12;
    }

    public void setDoc_inst12(String doc_inst12) {
        this.doc_inst12 = doc_inst12;
    }

    public String getDoc_inst13() {
        return doc_inst13;
    }

    public void setDoc_inst13(String doc_inst13) {
        this.doc_inst13 = doc_inst13;
    }

    public String getDoc_inst14() {
        return doc_inst14;
    }

    /**
     * Like every setter here it stores the argument as given, so passing null replaces the ""
     * default and getDoc_inst14 then returns null.
     */
    public void setDoc_inst14(String doc_inst14) {
        this.doc_inst14 = doc_inst14;
    }
}
