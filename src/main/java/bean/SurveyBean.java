/*
 * Holds one survey record as a flat set of public String fields, each starting as the empty string
 * so that an unset field reads as "" rather than null. Callers fill it one section at a time. They
 * can use the overloaded constructors, each of which takes enq_docno first and then one group of
 * fields (location, site checks, person and address, images, officials and address, pump and
 * borewell data). They can also use the setters or assign the fields directly. Constructors and
 * setters store the given references without checks, so a null argument replaces the empty
 * default. No method reads or combines fields, so numeric values stay as the text they were given.
 */
package bean;

/**
 * The fields are public and also have getters and setters, so code may write them either way. The
 * setters add no checking, so both paths leave the object in the same state.
 */
public class SurveyBean
{
    /**
     * Every constructor that takes arguments has enq_docno as its first parameter. Only the 21-
     * and 26-argument constructors set sury_docno; beans built with the others keep it empty until
     * a setter or direct assignment fills it.
     */
    public String enq_docno = "",sury_docno="" ;
    /**
     * Only the four-argument constructor sets these three together. Latitude and longitude are
     * kept as text, with no parsing or range check, so any String is accepted.
     */
    public String survey_lat = "", survey_long = "",survey_address="";

    public String survey_place = "";
    /**
     * Among the constructors, these name and mobile pairs, and the sarpanch pair below, are filled
     * only by the 21-argument one. Otherwise only their setters or direct assignment change them.
     */
    public String setion_head="" , setion_head_mob="";
    public String area_officer="",area_officer_mob="";
    public String sarpanch="", sarpanch_mob="";
    /**
     * Both the 8- and 21-argument constructors set person and person_mob, but only the 21-argument
     * one sets fathers_name. A bean built with eight arguments therefore has a person but an empty
     * fathers_name.
     */
    public String person="", fathers_name="", person_mob="";
    /**
     * The 8- and 21-argument constructors both set state, district, tehsil and block_village.
     * Among the constructors, only the 21-argument one sets others.
     */
    public String state ="", district="",tehsil="", block_village="",others="";
    /**
     * These are set by the 21-argument constructor, which groups them with the address fields, and
     * not by the 26-argument pump and borewell constructor.
     */
    public String bore_casing="", power_grid_yes_no="" ;
    /**
     * These and the next two declarations are taken by the 26-argument constructor in exactly the
     * order declared here, from pump_installed_yes_no through ac_dc. The yes_no fields are plain
     * Strings, so any text can be stored, not only two values.
     */
    public String pump_installed_yes_no="", hp_motor="", pipeline_size="",pump_make="",installed_pump_depth="",motor_phase_s_t="";
    public String water_line_installed_yes_no="", water_application_type="", installed_lpd_hp="" ,water_required_each_day="";
    public String type_of_water_resource="",pump_type="",borewell_size="",borewell_yield="",borewell_depth="",static_water_level="",drawn_down_level="",
            pump_setting="",surface_static_head="",power_cable_length="",discharge_pipe_length="",suction_pipe_length="",suction_lift="",ac_dc="";
    /**
     * The 21-argument constructor takes category before scheme as its last two parameters, the
     * reverse of this declaration order. Both are String, so swapping them at a call site compiles
     * without warning and silently stores each in the other field.
     */
    public String scheme="",category="";//Category

    /**
     * The six-argument constructor sets these five and enq_docno, but not sury_docno.
     */
    public String motor_pump_type = "",shadow_free_area = "",distance_bore_spv = "",pv_module = "",no_objection = "";

    /**
     * The 11-argument constructor sets all ten image fields in the order declared here. The class
     * only stores whatever String it is handed and never reads or checks image content.
     */
    public String img_shadow_free="",img_land_khasra="",img_land_map="",img_land_b1="",img_id_proof="",img_passport_photo="",img_caste_certificate="",img_bank_account="",img_payment_slip="", img_borewell_image="";
    /**
     * No constructor takes these four fields, so every constructed bean starts with them empty.
     * They change only through their setters or direct assignment.
     */
    public String res_pernr = "",res_pernr_type="",survey_date="",survey_time="";
    /**
     * No constructor sets either value, so a freshly built bean always has both as "" until a
     * setter or direct assignment changes them.
     */
    public String sync="",survey_completed="";//Sync status and Survey Status

    /**
     * No constructor sets this field, and it is separate from sury_docno: changing one leaves the
     * other untouched.
     */
    public String surymob="";

    /**
     * Leaves every field at its empty default, for callers that fill the record entirely through
     * setters or field assignment.
     */
    public SurveyBean ()
    {

    }

    /**
     * The constructors with arguments take 4, 6, 8, 11, 21 and 26 Strings, so Java picks one
     * purely by argument count. A new constructor with an existing count of String parameters
     * would not compile.
     */
    public SurveyBean(String enq_docno, String survey_lat, String survey_long, String survey_address) {
        this.enq_docno = enq_docno;
        this.survey_lat = survey_lat;
        this.survey_long = survey_long;
        this.survey_address = survey_address;
    }

    /**
     * This constructor sets only enq_docno and the five fields passed. Each constructor call
     * creates a new object, so a record that needs several sections must be completed with setters
     * on one instance.
     */
    public SurveyBean(String enq_docno, String motor_pump_type, String shadow_free_area, String distance_bore_spv, String pv_module, String no_objection) {
        this.enq_docno = enq_docno;
        this.motor_pump_type = motor_pump_type;
        this.shadow_free_area = shadow_free_area;
        this.distance_bore_spv = distance_bore_spv;
        this.pv_module = pv_module;
        this.no_objection = no_objection;
    }

    /**
     * The parameter order differs from the field order. Person comes second, survey_place third
     * and person_mob last. For example, new SurveyBean(doc, "A", "B", ...) stores "A" in person
     * and "B" in survey_place.
     */
    public SurveyBean(String enq_docno, String person, String survey_place, String state, String district, String tehsil, String block_village, String person_mob) {
        this.enq_docno = enq_docno;
        this.survey_place = survey_place;
        this.person = person;
        this.person_mob = person_mob;
        this.state = state;
        this.district = district;
        this.tehsil = tehsil;
        this.block_village = block_village;
    }

    /**
     * The parameters follow the image field declaration order. For example, the tenth String after
     * enq_docno lands in img_borewell_image and the ninth in img_payment_slip.
     */
    public SurveyBean(String enq_docno, String img_shadow_free, String img_land_khasra, String img_land_map, String img_land_b1, String img_id_proof, String img_passport_photo, String img_caste_certificate, String img_bank_account, String img_payment_slip, String img_borewell_image) {
        this.enq_docno = enq_docno;
        this.img_shadow_free = img_shadow_free;
        this.img_land_khasra = img_land_khasra;
        this.img_land_map = img_land_map;
        this.img_land_b1 = img_land_b1;
        this.img_id_proof = img_id_proof;
        this.img_passport_photo = img_passport_photo;
        this.img_caste_certificate = img_caste_certificate;
        this.img_bank_account = img_bank_account;
        this.img_payment_slip = img_payment_slip;
        this.img_borewell_image = img_borewell_image;
    }

    /**
     * Parameters 11 and 12 are person and person_mob, 17 and 18 are bore_casing and
     * power_grid_yes_no, 19 is fathers_name, and 20 and 21 are category then scheme. This
     * constructor leaves the pump, borewell, location, site-check and image fields empty.
     */
    public SurveyBean(String enq_docno, String sury_docno, String survey_place, String setion_head, String setion_head_mob, String area_officer , String area_officer_mob,
                      String sarpanch, String sarpanch_mob, String person, String person_mob, String state, String district,
                      String tehsil, String block_village,String others,String bore_casing, String power_grid_yes_no, String fathers_name, String category, String scheme) {
        this.enq_docno = enq_docno;
        this.sury_docno = sury_docno;
        this.survey_place = survey_place;
        this.setion_head=setion_head;
        this.setion_head_mob=setion_head_mob;
        this.area_officer=area_officer;
        this.area_officer_mob=area_officer_mob;
        this.sarpanch=sarpanch;
        this.sarpanch_mob=sarpanch_mob;
        this.person = person;
        this.person_mob = person_mob;
        this.state = state;
        this.district = district;
        this.tehsil = tehsil;
        this.block_village = block_village;
        this.others=others;
        this.bore_casing=bore_casing;
        this.power_grid_yes_no=power_grid_yes_no;
        this.fathers_name=fathers_name;
        this.category=category;
        this.scheme=scheme;
    }

    /**
     * This constructor fills the whole pump and borewell section plus both document numbers. The
     * person, address, officials, location, site-check and image fields stay empty.
     */
    public SurveyBean(String enq_docno, String sury_docno, String pump_installed_yes_no, String hp_motor, String pipeline_size,
                      String pump_make, String installed_pump_depth, String motor_phase_s_t, String water_line_installed_yes_no,
                      String water_application_type, String installed_lpd_hp, String water_required_each_day, String type_of_water_resource,
                      String pump_type, String borewell_size, String borewell_yield, String borewell_depth, String static_water_level,
                      String drawn_down_level, String pump_setting, String surface_static_head, String power_cable_length, String discharge_pipe_length,
                      String suction_pipe_length, String suction_lift, String ac_dc) {
        this.enq_docno = enq_docno;
        this.sury_docno = sury_docno;
        this.pump_installed_yes_no = pump_installed_yes_no;
        this.hp_motor = hp_motor;
        this.pipeline_size = pipeline_size;
        this.pump_make = pump_make;
        this.installed_pump_depth = installed_pump_depth;
        this.motor_phase_s_t = motor_phase_s_t;
        this.water_line_installed_yes_no = water_line_installed_yes_no;
        this.water_application_type = water_application_type;
        this.installed_lpd_hp = installed_lpd_hp;
        this.water_required_each_day = water_required_each_day;
        this.type_of_water_resource = type_of_water_resource;
        this.pump_type = pump_type;
        this.borewell_size = borewell_size;
        this.borewell_yield = borewell_yield;
        this.borewell_depth = borewell_depth;
        this.static_water_level = static_water_level;
        this.drawn_down_level = drawn_down_level;
        this.pump_setting = pump_setting;
        this.surface_static_head = surface_static_head;
        this.power_cable_length = power_cable_length;
        this.discharge_pipe_length = discharge_pipe_length;
        this.suction_pipe_length = suction_pipe_length;
        this.suction_lift = suction_lift;
        this.ac_dc = ac_dc;
    }

    /**
     * The accessors from here on each read or replace one field. None trims, validates or
     * converts, so a getter returns exactly the last value stored, null included.
     */
    public String getImg_payment_slip() {
        return img_payment_slip;
    }

    public void setImg_payment_slip(String img_payment_slip) {
        this.img_payment_slip = img_payment_slip;
    }

    public String getImg_borewell_image() {
        return img_borewell_image;
    }

    public void setImg_borewell_image(String img_borewell_image) {
        this.img_borewell_image = img_borewell_image;
    }

    public String getEnq_docno() {
        return enq_docno;
    }

    public void setEnq_docno(String enq_docno) {
        this.enq_docno = enq_docno;
    }

    public String getSury_docno() {
        return sury_docno;
    }

    public void setSury_docno(String sury_docno) {
        this.sury_docno = sury_docno;
    }

    public String getSurvey_place() {
        return survey_place;
    }

    public void setSurvey_place(String survey_place) {
        this.survey_place = survey_place;
    }

    public String getSetion_head() {
        return setion_head;
    }

    public void setSetion_head(String setion_head) {
        this.setion_head = setion_head;
    }

    public String getSetion_head_mob() {
        return setion_head_mob;
    }

    public void setSetion_head_mob(String setion_head_mob) {
        this.setion_head_mob = setion_head_mob;
    }

    public String getArea_officer() {
        return area_officer;
    }

    public void setArea_officer(String area_officer) {
        this.area_officer = area_officer;
    }

    public String getArea_officer_mob() {
        return area_officer_mob;
    }

    public void setArea_officer_mob(String area_officer_mob) {
        this.area_officer_mob = area_officer_mob;
    }

    public String getSarpanch() {
        return sarpanch;
    }

    public void setSarpanch(String sarpanch) {
        this.sarpanch = sarpanch;
    }

    public String getSarpanch_mob() {
        return sarpanch_mob;
    }

    public void setSarpanch_mob(String sarpanch_mob) {
        this.sarpanch_mob = sarpanch_mob;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPerson_mob() {
        return person_mob;
    }

    public void setPerson_mob(String person_mob) {
        this.person_mob = person_mob;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getBlock_village() {
        return block_village;
    }

    public void setBlock_village(String block_village) {
        this.block_village = block_village;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getBore_casing() {
        return bore_casing;
    }

    public void setBore_casing(String bore_casing) {
        this.bore_casing = bore_casing;
    }

    public String getPower_grid_yes_no() {
        return power_grid_yes_no;
    }

    public void setPower_grid_yes_no(String power_grid_yes_no) {
        this.power_grid_yes_no = power_grid_yes_no;
    }

    /**
     * Values stored here come through unchanged from the 26-argument constructor or the setter, so
     * the getter can return any text, not only a two-way answer.
     */
    public String getPump_installed_yes_no() {
        return pump_installed_yes_no;
    }

    public void setPump_installed_yes_no(String pump_installed_yes_no) {
        this.pump_installed_yes_no = pump_installed_yes_no;
    }

    public String getHp_motor() {
        return hp_motor;
    }

    public void setHp_motor(String hp_motor) {
        this.hp_motor = hp_motor;
    }

    public String getPipeline_size() {
        return pipeline_size;
    }

    public void setPipeline_size(String pipeline_size) {
        this.pipeline_size = pipeline_size;
    }

    public String getPump_make() {
        return pump_make;
    }

    public void setPump_make(String pump_make) {
        this.pump_make = pump_make;
    }

    public String getInstalled_pump_depth() {
        return installed_pump_depth;
    }

    public void setInstalled_pump_depth(String installed_pump_depth) {
        this.installed_pump_depth = installed_pump_depth;
    }

    /**
     * This getter returns the text passed as the eighth argument of the 26-argument constructor,
     * or the value given to the setter below.
     */
    public String getMotor_phase_s_t() {
        return motor_phase_s_t;
    }

    public void setMotor_phase_s_t(String motor_phase_s_t) {
        this.motor_phase_s_t = motor_phase_s_t;
    }

    public String getWater_line_installed_yes_no() {
        return water_line_installed_yes_no;
    }

    public void setWater_line_installed_yes_no(String water_line_installed_yes_no) {
        this.water_line_installed_yes_no = water_line_installed_yes_no;
    }

    public String getWater_application_type() {
        return water_application_type;
    }

    public void setWater_application_type(String water_application_type) {
        this.water_application_type = water_application_type;
    }

    public String getInstalled_lpd_hp() {
        return installed_lpd_hp;
    }

    public void setInstalled_lpd_hp(String installed_lpd_hp) {
        this.installed_lpd_hp = installed_lpd_hp;
    }

    public String getWater_required_each_day() {
        return water_required_each_day;
    }

    public void setWater_required_each_day(String water_required_each_day) {
        this.water_required_each_day = water_required_each_day;
    }

    public String getType_of_water_resource() {
        return type_of_water_resource;
    }

    public void setType_of_water_resource(String type_of_water_resource) {
        this.type_of_water_resource = type_of_water_resource;
    }

    public String getPump_type() {
        return pump_type;
    }

    public void setPump_type(String pump_type) {
        this.pump_type = pump_type;
    }

    public String getBorewell_size() {
        return borewell_size;
    }

    public void setBorewell_size(String borewell_size) {
        this.borewell_size = borewell_size;
    }

    public String getBorewell_yield() {
        return borewell_yield;
    }

    public void setBorewell_yield(String borewell_yield) {
        this.borewell_yield = borewell_yield;
    }

    public String getBorewell_depth() {
        return borewell_depth;
    }

    public void setBorewell_depth(String borewell_depth) {
        this.borewell_depth = borewell_depth;
    }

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

    public String getPump_setting() {
        return pump_setting;
    }

    public void setPump_setting(String pump_setting) {
        this.pump_setting = pump_setting;
    }

    public String getSurface_static_head() {
        return surface_static_head;
    }

    public void setSurface_static_head(String surface_static_head) {
        this.surface_static_head = surface_static_head;
    }

    public String getPower_cable_length() {
        return power_cable_length;
    }

    public void setPower_cable_length(String power_cable_length) {
        this.power_cable_length = power_cable_length;
    }

    public String getDischarge_pipe_length() {
        return discharge_pipe_length;
    }

    public void setDischarge_pipe_length(String discharge_pipe_length) {
        this.discharge_pipe_length = discharge_pipe_length;
    }

    public String getSuction_pipe_length() {
        return suction_pipe_length;
    }

    public void setSuction_pipe_length(String suction_pipe_length) {
        this.suction_pipe_length = suction_pipe_length;
    }

    public String getSuction_lift() {
        return suction_lift;
    }

    public void setSuction_lift(String suction_lift) {
        this.suction_lift = suction_lift;
    }

    public String getMotor_pump_type() {
        return motor_pump_type;
    }

    public void setMotor_pump_type(String motor_pump_type) {
        this.motor_pump_type = motor_pump_type;
    }

    /**
     * The six-argument constructor sets this field, or the setter below.
     */
    public String getShadow_free_area() {
        return shadow_free_area;
    }

    public void setShadow_free_area(String shadow_free_area) {
        this.shadow_free_area = shadow_free_area;
    }

    public String getDistance_bore_spv() {
        return distance_bore_spv;
    }

    public void setDistance_bore_spv(String distance_bore_spv) {
        this.distance_bore_spv = distance_bore_spv;
    }

    /**
     * The six-argument constructor sets this field as its fifth argument, or the setter below. It
     * is kept as text.
     */
    public String getPv_module() {
        return pv_module;
    }

    public void setPv_module(String pv_module) {
        this.pv_module = pv_module;
    }

    public String getNo_objection() {
        return no_objection;
    }

    public void setNo_objection(String no_objection) {
        this.no_objection = no_objection;
    }

    /**
     * Apart from the four-argument constructor, these location getters and setters are the only
     * methods that change or expose latitude, longitude and address.
     */
    public String getSurvey_lat() {
        return survey_lat;
    }

    public void setSurvey_lat(String survey_lat) {
        this.survey_lat = survey_lat;
    }

    public String getSurvey_long() {
        return survey_long;
    }

    public void setSurvey_long(String survey_long) {
        this.survey_long = survey_long;
    }

    public String getSurvey_address() {
        return survey_address;
    }

    public void setSurvey_address(String survey_address) {
        this.survey_address = survey_address;
    }

    public String getImg_land_khasra() {
        return img_land_khasra;
    }

    public void setImg_land_khasra(String img_land_khasra) {
        this.img_land_khasra = img_land_khasra;
    }

    public String getImg_land_map() {
        return img_land_map;
    }

    public void setImg_land_map(String img_land_map) {
        this.img_land_map = img_land_map;
    }

    public String getImg_land_b1() {
        return img_land_b1;
    }

    public void setImg_land_b1(String img_land_b1) {
        this.img_land_b1 = img_land_b1;
    }

    public String getImg_id_proof() {
        return img_id_proof;
    }

    public void setImg_id_proof(String img_id_proof) {
        this.img_id_proof = img_id_proof;
    }

    public String getImg_passport_photo() {
        return img_passport_photo;
    }

    public void setImg_passport_photo(String img_passport_photo) {
        this.img_passport_photo = img_passport_photo;
    }

    public String getImg_shadow_free() {
        return img_shadow_free;
    }

    public void setImg_shadow_free(String img_shadow_free) {
        this.img_shadow_free = img_shadow_free;
    }

    /**
     * The setter is the only method that changes this status field. The empty string means nothing
     * has been set yet.
     */
    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public String getSurvey_completed() {
        return survey_completed;
    }

    public void setSurvey_completed(String survey_completed) {
        this.survey_completed = survey_completed;
    }

    /**
     * These four getters come before their setters further down. Their values are empty unless a
     * setter or direct assignment has run, since no constructor takes them.
     */
    public String getRes_pernr() {
        return res_pernr;
    }

    public String getRes_pernr_type() {
        return res_pernr_type;
    }

    public String getSurvey_date() {
        return survey_date;
    }

    public String getSurvey_time() {
        return survey_time;
    }

    public void setRes_pernr(String res_pernr) {
        this.res_pernr = res_pernr;
    }

    public void setRes_pernr_type(String res_pernr_type) {
        this.res_pernr_type = res_pernr_type;
    }

    public void setSurvey_date(String survey_date) {
        this.survey_date = survey_date;
    }

    public void setSurvey_time(String survey_time) {
        this.survey_time = survey_time;
    }

    public String getImg_caste_certificate() {
        return img_caste_certificate;
    }

    public void setImg_caste_certificate(String img_caste_certificate) {
        this.img_caste_certificate = img_caste_certificate;
    }

    public String getImg_bank_account() {
        return img_bank_account;
    }

    public void setImg_bank_account(String img_bank_account) {
        this.img_bank_account = img_bank_account;
    }

    /**
     * The setter below is the only method besides the 21-argument constructor that sets
     * fathers_name.
     */
    public String getFathers_name() {
        return fathers_name;
    }

    public void setFathers_name(String fathers_name) {
        this.fathers_name = fathers_name;
    }

    /**
     * This getter returns the last argument of the 26-argument constructor, or whatever the setter
     * stored later.
     */
    public String getAc_dc() {
        return ac_dc;
    }

    public void setAc_dc(String ac_dc) {
        this.ac_dc = ac_dc;
    }

    /**
     * A value passed as category in the 21-argument constructor never reaches this getter. Only
     * the last constructor argument or the setter below sets scheme.
     */
    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The getter and setter here are the only methods that touch this field, since no constructor
     * takes it.
     */
    public String getSurymob() {
        return surymob;
    }

    public void setSurymob(String surymob) {
        this.surymob = surymob;
    }
}
