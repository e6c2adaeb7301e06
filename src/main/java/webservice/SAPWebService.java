/*
 * Downloads reference and work data from a remote HTTP service into the local database through
 * DatabaseHelper, and uploads locally completed work back to the same service. Most get* methods
 * post a pernr/objs pair, parse a top-level JSON array reply and write each element. Lookup tables
 * are wiped and refilled; document-keyed tables are inserted or updated per document number.
 * SyncOfflineDataToSap collects rows flagged as completed, posts them in thirteen batches to one
 * sync endpoint, and uses the per-document reply to mark rows as synced and to renumber manually
 * numbered documents. getEnquiryData creates the placeholder survey and installation rows that the
 * later download methods only update, so it has to run before them.
 */
package webservice;

import android.content.Context;
import android.util.Log;

import bean.BeneficiaryBean;
import bean.BeneficiaryCustBean;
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

import database.DatabaseHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are per-row scratch slots. A download method overwrites them for each JSON element
 * and then passes them to a bean constructor or a DatabaseHelper call. Methods set these fields
 * before reading them, apart from userid and usertype, which are fixed at construction. Because
 * several methods write the same fields (enq_docno, scheme, category, pump_type and others), calls
 * on one instance need to run one after another, not concurrently.
 */
public class SAPWebService {
	/**
	 * Rebuilt for each reply element in getInvoiceData. It is held here only between its
	 * construction and the insert that follows.
	 */
	InvoiceBean invoiceBean;
	/**
	 * Rebuilt per element in getDocumentMasterData. The same object is passed to either the update
	 * or the insert call, depending on whether the document number is already stored.
	 */
	DocumentMasterBean documrentMasterBean;
	/**
	 * Created once, when this service object is constructed. userid and usertype are copied out of
	 * it in the field initialisers below, so they keep the values they had at construction even if
	 * the login data changes later.
	 */
	LoginBean lb=new LoginBean();
	ReqDocBean reqDocBean;
	/**
	 * Sent as the pernr parameter by every download method except getStateData. Because it is read
	 * in a field initialiser, it stays constant for the life of this object.
	 */
	String userid=lb.getUseid();	    
	/**
	 * Sent as the objs parameter next to pernr. It is captured at construction in the same way as
	 * userid.
	 */
	String usertype=lb.getUsertype();
	/**
	 * doctype is scratch for getReqDocData. docno, name and city are scratch for invoice and
	 * beneficiary rows. office_ind and dep_ind hold the Y/N flags from which getDocumentMasterData
	 * decides whether to add or remove the OFF and DEP document rows of a newly stored document.
	 */
	String doctype,docno,name="",city="",office_ind,dep_ind;
	/**
	 * Holds bill_number from the document master reply; it is passed as the last constructor
	 * argument of DocumentMasterBean.
	 */
	String bill_id;
	/**
	 * field and field_name carry the field code and its display name of each required-document row
	 * in getReqDocData.
	 */
	String field,field_name,manual_enq="",status="";
	   /*Enquiry*/
	String enq_docno="",enqcity,enqname,enqmobno,amount_pend,amount_rec,
	   amount_bill,objs,persno,sury_docno,inst_docno,enqdate;
	
	/**
	 * Per-enquiry responsible object type and personnel number for the survey and for the
	 * installation, copied from the enquiry reply into EnquiryBean.
	 */
	String suryobjs,surypersno,instobjs,instpersno;
	
		/**
		 * Per-enquiry rejection markers for each survey image and each installation document, plus
		 * the two approval flags. An approval value of R makes getEnquiryData add a rejection row.
		 * installation_type and survey_type pick the rooftop or the regular rejection table.
		 */
		String img_shadow_free_rej,img_land_khasra_rej,img_land_map_rej,img_land_b1_rej,img_caste_certificate_rej,
		img_passport_photo_rej,img_id_proof_rej,img_bank_account_rej,img_payment_slip_rej,img_borewell_image_rej,
		doc_inst1_rej,doc_inst2_rej,doc_inst3_rej,doc_inst4_rej,doc_inst5_rej,doc_inst6_rej,doc_inst7_rej,
		doc_inst8_rej,doc_inst9_rej,doc_inst12_rej,doc_inst13_rej,doc_inst14_rej,sury_apr,inst_apr,customer,installation_type,survey_type;
		
		/**
		 * Rejection markers for rooftop survey documents 1 to 14. getEnquiryData reads them from
		 * the reply, and the rooftop survey rejection upload in SyncOfflineDataToSap blanks them.
		 */
		String doc_roof1_rej,doc_roof2_rej,doc_roof3_rej,doc_roof4_rej,doc_roof5_rej,
		doc_roof6_rej,doc_roof7_rej,doc_roof8_rej,doc_roof9_rej,doc_roof10_rej,doc_roof11_rej,
		doc_roof12_rej,doc_roof13_rej,doc_roof14_rej;
		
		/**
		 * Rejection markers for rooftop installation documents 1 to 17, read from the enquiry
		 * reply and passed positionally at the end of the EnquiryBean constructor.
		 */
		String doc_roof_inst1_rej,doc_roof_inst2_rej,doc_roof_inst3_rej,doc_roof_inst4_rej,doc_roof_inst5_rej,
			   doc_roof_inst6_rej,doc_roof_inst7_rej,doc_roof_inst8_rej,doc_roof_inst9_rej,
			   doc_roof_inst10_rej,doc_roof_inst11_rej,doc_roof_inst12_rej,doc_roof_inst13_rej,
			   doc_roof_inst14_rej,doc_roof_inst15_rej,doc_roof_inst16_rej,doc_roof_inst17_rej;
	   
	   /**
	    * Rebuilt for each enquiry element. The constructor is positional, so the order of
	    * arguments in getEnquiryData must match EnquiryBean's parameter order exactly.
	    */
	   EnquiryBean enquiryBean;
	/*Enquiry*/
	   
	String inst_type,pump_type,pump_type_v,amt,scheme,scheme_state,category,category_scheme,simoprator,
	phase1="",phase2="",phase3="",phase4="",phase5="",phase;
	   
	   /*State*/
	  String country,country_text,state,state_text,district,district_text,tehsil,tehsil_text;
	   /*State*/ 
	   
   String docno_lr;


/**
 * Refreshes the document master table: inserts new document numbers, updates known ones, and for
 * newly inserted documents creates or removes the OFF and DEP rows in tbl_document according to
 * the office and department flags. The method returns 0 whether it finishes or an exception is
 * caught. Failures can only be seen in the debug log.
 */
public int getDocumentMasterData(Context context){
	
	// A new helper is opened on every call. Each download method works with its own DatabaseHelper
	// rather than one shared across calls.
	DatabaseHelper dh=new DatabaseHelper(context);
	
	// The same two-parameter form body is built in every download method except getStateData, so
	// the server can filter rows by personnel number and object type.
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		// Any transport failure thrown here skips the whole loop and lands in the catch below, so
		// nothing is written for this call.
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/document_data.htm",
				nameValuePairs);
		
		
		// The reply must be a JSON array at the top level. An error page, a JSON object or an
		// empty body makes the constructor throw JSONException, which is caught below, and the
		// table is left untouched.
		JSONArray jdata = new JSONArray(response);
		
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			
			// optString returns an empty string for a missing key instead of throwing, so a
			// partial element still produces a row; only a malformed array aborts the loop.
			enq_docno=jObject.optString("enqdocno");
			enqcity=jObject.optString("enqcity");
			enqname=jObject.optString("enqname");
			scheme=jObject.optString("scheme");
			category=jObject.optString("category");
			office_ind=jObject.optString("doc_office_ind");
			dep_ind=jObject.optString("doc_dep_ind");
			phase1=jObject.optString("phase1");
			phase2=jObject.optString("phase2");
			phase3=jObject.optString("phase3");
			phase4=jObject.optString("phase4");
			phase5=jObject.optString("phase5");
			bill_id=jObject.optString("bill_number");
			// The bean takes the document number, city, name, scheme, category, both indicator
			// flags and the bill number. The phase values read just above are held in fields but
			// are not among its arguments.
			documrentMasterBean = new DocumentMasterBean(enq_docno,enqcity,enqname,scheme,category,office_ind,dep_ind,bill_id);
			
			// Works as an upsert keyed on enqdocno. A document already stored gets updated values,
			// but its OFF/DEP rows in tbl_document are not revisited on this branch.
			if (dh.isRecordExist("tbl_document_master", "enqdocno", enq_docno)) {
				dh.updateDocumentMasterData("update", documrentMasterBean);
			} else {
				dh.insertDocumentMasterData(documrentMasterBean);
				// tbl_document is checked in its instdocno column using the enquiry document
				// number. OFF/DEP rows are created only when none exist yet, so rows that a user
				// has already edited are not recreated.
				if (!dh.isRecordExist("tbl_document", "instdocno", enq_docno))
				{
					// Example: office_ind "Y" and dep_ind "N" inserts an OFF row for the document,
					// then calls deleteDocumentData with "depind". A value other than exactly "Y",
					// including an empty string, counts as no.
					if("Y".equals(office_ind)){
						dh.insertDocumentData(enq_docno,"OFF");
					}else{
						dh.deleteDocumentData("officeind",enq_docno);
					}

					if("Y".equals(dep_ind)){
						dh.insertDocumentData(enq_docno,"DEP");
					}else{
						dh.deleteDocumentData("depind",enq_docno);
					}
				
				}
				
			}
		}
		// Returns 0 on success, and the catch returns 0 too. The return value never tells the
		// caller whether the refresh happened.
		return 0;
	}catch(Exception e){
		// The exception text is logged under the tag "msg". The loop stops at the failing element,
		// and rows written before it stay in place.
		Log.d("msg",e+"");
		return 0;
	}
		
}



/**
 * Adds invoice rows for documents the local invoice table does not yet contain. Each row is
 * stamped with the current login's type, id and mobile number, and an existing row is never
 * overwritten, so local work on an invoice survives a re-download.
 */
public int getInvoiceData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	// A fresh LoginBean is read on each call, unlike the userid and usertype fields captured at
	// construction. Its type, id and mobile number go into every InvoiceBean built below.
	LoginBean lBean=new LoginBean();
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/invoice_data.htm",
				nameValuePairs);
		
		
		JSONArray jdata = new JSONArray(response);
		
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			
			docno=jObject.optString("enqdocno");
			city=jObject.optString("enqcity");
			 name=jObject.optString("enqname");
			// The constructor order is docno, name, city, then user type, user id and mobile.
			// Swapping name and city here would silently store them in the wrong columns.
			invoiceBean = new InvoiceBean(docno,
					name, city,
					lBean.getUsertype(),
					lBean.getUseid(),
					lBean.getUsermobileno());
			
			// Insert-if-absent keyed on docno. A document that is already present is skipped
			// entirely, even if its name or city changed on the server.
			if (!dh.isRecordExist("tbl_solar_invoice", "docno", docno))
				dh.insertInvoiceData(invoiceBean);
		}
		return 0;
	}catch(Exception e){
		Log.d("msg",e+"");
		return 0;
	}
		
}


/**
 * Downloads the user's enquiries and writes each one. It first clears rows selected by
 * enqdocno_manual = "Y", then seeds empty survey, rooftop survey, rooftop installation and
 * installation rows for every enquiry that lacks them. It also adds a rejection row when the
 * server marks the survey or the installation approval as R. Failures return 0 without any log
 * entry.
 */
public int getEnquiryData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/enquiry_data.htm",
				nameValuePairs);
		
		// The reply is parsed before the delete on the next line, so a malformed reply throws
		// first and leaves the existing enquiries untouched.
		JSONArray jdata = new JSONArray(response);
		// Runs once per successful parse. If an element later fails to parse, the deleted rows are
		// not restored, and only the elements before it have been re-inserted.
		dh.deleteEnquiryData("enqdocno_manual","Y");
		
		for(int i=0;i<jdata.length();i++){
			
			
			JSONObject jObject = jdata.getJSONObject(i);
			
			// Every value below comes through optString, so an absent key becomes an empty string.
			// That matters for the approval and type checks further down, which compare against
			// fixed strings.
			enq_docno=jObject.optString("enqdocno");
			objs=jObject.optString("objs");
			persno=jObject.optString("persno");
			sury_docno=jObject.optString("surydocno");
			inst_docno=jObject.optString("instdocno");
			enqcity=jObject.optString("enqcity");
			enqdate=jObject.optString("enqdate");
			enqname=jObject.optString("enqname");
			enqmobno=jObject.optString("enqmobno");
			amount_pend=jObject.optString("amountpend");
			amount_rec=jObject.optString("amountrec");
			amount_bill=jObject.optString("billamount");
			customer=jObject.optString("customer");
			suryobjs=jObject.optString("suryobjs");
			surypersno=jObject.optString("surypersno");
			instobjs=jObject.optString("instobjs");
			instpersno=jObject.optString("instpersno");
			
			
			// Per-image survey rejection markers. SyncOfflineDataToSap blanks them again once a
			// rejected survey has been re-uploaded.
			img_shadow_free_rej=jObject.optString("imgshadowfree_rej");
			img_land_khasra_rej=jObject.optString("imglandkhasra_rej");
			img_land_map_rej=jObject.optString("imglandmap_rej");
			img_land_b1_rej=jObject.optString("imglandb1_rej");
			img_id_proof_rej=jObject.optString("imgidproof_rej");
			img_passport_photo_rej=jObject.optString("imgpassportphoto_rej");
			img_caste_certificate_rej=jObject.optString("imgcastecertificate_rej");
			img_bank_account_rej=jObject.optString("imgbankaccount_rej");
			img_payment_slip_rej=jObject.optString("imgpaymentslip_rej");
			img_borewell_image_rej=jObject.optString("imgborewellimage_rej");
			
			// The approval flags. R in sury_apr or inst_apr is the only value this method acts on.
			sury_apr=jObject.optString("sury_apr");
			inst_apr=jObject.optString("inst_apr");
			
			// The survey and installation types decide which rejection table receives a row. The
			// values compared are SURVEY_ROOFTOP and INST_ROOFTOP.
			survey_type=jObject.optString("sury_type");
			installation_type=jObject.optString("inst_type");
			
			doc_roof1_rej=jObject.optString("doc_roof1_rej");
			doc_roof2_rej=jObject.optString("doc_roof2_rej");
			doc_roof3_rej=jObject.optString("doc_roof3_rej");
			doc_roof4_rej=jObject.optString("doc_roof4_rej");
			doc_roof5_rej=jObject.optString("doc_roof5_rej");
			doc_roof6_rej=jObject.optString("doc_roof6_rej");
			doc_roof7_rej=jObject.optString("doc_roof7_rej");
			doc_roof8_rej=jObject.optString("doc_roof8_rej");
			doc_roof9_rej=jObject.optString("doc_roof9_rej");
			doc_roof10_rej=jObject.optString("doc_roof10_rej");
			doc_roof11_rej=jObject.optString("doc_roof11_rej");
			doc_roof12_rej=jObject.optString("doc_roof12_rej");
			doc_roof13_rej=jObject.optString("doc_roof13_rej");
			doc_roof14_rej=jObject.optString("doc_roof14_rej");
			
			
			doc_roof_inst1_rej=jObject.optString("doc_roof_inst1_rej");
			doc_roof_inst2_rej=jObject.optString("doc_roof_inst2_rej");
			doc_roof_inst3_rej=jObject.optString("doc_roof_inst3_rej");
			doc_roof_inst4_rej=jObject.optString("doc_roof_inst4_rej");
			doc_roof_inst5_rej=jObject.optString("doc_roof_inst5_rej");
			doc_roof_inst6_rej=jObject.optString("doc_roof_inst6_rej");
			doc_roof_inst7_rej=jObject.optString("doc_roof_inst7_rej");
			doc_roof_inst8_rej=jObject.optString("doc_roof_inst8_rej");
			doc_roof_inst9_rej=jObject.optString("doc_roof_inst9_rej");
			doc_roof_inst10_rej=jObject.optString("doc_roof_inst10_rej");
			doc_roof_inst11_rej=jObject.optString("doc_roof_inst11_rej");
			doc_roof_inst12_rej=jObject.optString("doc_roof_inst12_rej");
			doc_roof_inst13_rej=jObject.optString("doc_roof_inst13_rej");
			doc_roof_inst14_rej=jObject.optString("doc_roof_inst14_rej");
			doc_roof_inst15_rej=jObject.optString("doc_roof_inst15_rej");
			doc_roof_inst16_rej=jObject.optString("doc_roof_inst16_rej");
			doc_roof_inst17_rej=jObject.optString("doc_roof_inst17_rej");
			
			
			// Installation document rejection markers. Numbers 10 and 11 are not part of this set,
			// while 12 to 14 are.
			doc_inst1_rej=jObject.optString("doc_inst1_rej");
			doc_inst2_rej=jObject.optString("doc_inst2_rej");
			doc_inst3_rej=jObject.optString("doc_inst3_rej");
			doc_inst4_rej=jObject.optString("doc_inst4_rej");
			doc_inst5_rej=jObject.optString("doc_inst5_rej");
			doc_inst6_rej=jObject.optString("doc_inst6_rej");
			doc_inst7_rej=jObject.optString("doc_inst7_rej");
			doc_inst8_rej=jObject.optString("doc_inst8_rej");
			doc_inst9_rej=jObject.optString("doc_inst9_rej");
			doc_inst12_rej=jObject.optString("doc_inst12_rej");
			doc_inst13_rej=jObject.optString("doc_inst13_rej");
			doc_inst14_rej=jObject.optString("doc_inst14_rej");
			
			
			// The second argument is the literal "Y" for every row, so every enquiry written here
			// carries that value in whichever column EnquiryBean maps it to.
			enquiryBean = new EnquiryBean(enq_docno,"Y",objs,persno,sury_docno,inst_docno,enqcity,enqdate,enqname,enqmobno,amount_pend,amount_rec,amount_bill,customer,
					suryobjs,surypersno,instobjs,instpersno,
					sury_apr,inst_apr,img_shadow_free_rej,img_land_khasra_rej,img_land_map_rej,img_land_b1_rej,img_id_proof_rej,img_passport_photo_rej,img_caste_certificate_rej,
					img_bank_account_rej,img_payment_slip_rej,img_borewell_image_rej,doc_inst1_rej,doc_inst2_rej,doc_inst3_rej,doc_inst4_rej,doc_inst5_rej,doc_inst6_rej,doc_inst7_rej,
					doc_inst8_rej,doc_inst9_rej,doc_inst12_rej,doc_inst13_rej,doc_inst14_rej,survey_type,installation_type,doc_roof1_rej,doc_roof2_rej,doc_roof3_rej,doc_roof4_rej,doc_roof5_rej,
					doc_roof6_rej,doc_roof7_rej,doc_roof8_rej,doc_roof9_rej,doc_roof10_rej,doc_roof11_rej,doc_roof12_rej,doc_roof13_rej,doc_roof14_rej,doc_roof_inst1_rej,doc_roof_inst2_rej,
					doc_roof_inst3_rej,doc_roof_inst4_rej,doc_roof_inst5_rej,doc_roof_inst6_rej,doc_roof_inst7_rej,doc_roof_inst8_rej,doc_roof_inst9_rej,doc_roof_inst10_rej,doc_roof_inst11_rej,
					doc_roof_inst12_rej,doc_roof_inst13_rej,doc_roof_inst14_rej,doc_roof_inst15_rej,doc_roof_inst16_rej,doc_roof_inst17_rej);
			// Written with mode "enquiry" for every element, without the existence check that
			// guards the inserts below.
			dh.insertInquiryData("enquiry", enquiryBean);
			// Error-level log of the bean after each insert, under the tag SIZE.
			Log.e("SIZE","HHJJJK"+enquiryBean);
			// Seeds an empty survey row once per enquiry number. getSurveyData later updates only
			// rows that already exist, so without this seed a downloaded survey would be dropped.
			if(!dh.isRecordExist("tbl_survey", "enqdocno", enq_docno))
			dh.insertSurveyData(enq_docno,"Y");
			
			// The same seeding for the rooftop survey table, which getSurveyRoofTopData relies on.
			if(!dh.isRecordExist("tbl_survey_roof_top", "enqdocno", enq_docno))
			dh.insertSurveyRoofTopData(enq_docno,"Y");
			
			// Seeds the rooftop installation row that getInstallationRoofTopData updates. The
			// insertion is also logged under DATA456.
			if(!dh.isRecordExist("tbl_installation_roof_top", "enqdocno", enq_docno)){
				Log.e("DATA456", "%%%%"+enq_docno);
				dh.insertInstallationRoofTopData(enq_docno,"Y");
			}
			
			// Seeds the regular installation row that getInstallationData updates, logged under
			// DATA123.
			if(!dh.isRecordExist("tbl_installation", "enqdocno", enq_docno)){
				Log.e("DATA123", "%%%%"+enq_docno);
				dh.insertInstallationData(enq_docno,"Y");
			}
			
			// Example: inst_type "INST_ROOFTOP", inst_apr "R" and no row yet in
			// tbl_installation_roof_rej gives a roof rejection row with the enquiry number in both
			// arguments. Any other type sends the same check to tbl_installation_rej. An approval
			// other than R adds nothing.
			if(installation_type.equals("INST_ROOFTOP")){
				if(!dh.isRecordExist("tbl_installation_roof_rej", "enqdocno", enq_docno)&& "R".equals(inst_apr))
				  dh.insertRejInstallationRoofData(enq_docno,enq_docno);
			}else{
				if(!dh.isRecordExist("tbl_installation_rej", "enqdocno", enq_docno)&& "R".equals(inst_apr))
				  dh.insertRejInstallationData(enq_docno,enq_docno);
			}
			
			// The survey side of the same rule: SURVEY_ROOFTOP selects tbl_survey_roof_rej, any
			// other type selects tbl_survey_rej, and a row is added only when sury_apr is R and no
			// row exists yet.
			if(survey_type.equals("SURVEY_ROOFTOP")){
				if(!dh.isRecordExist("tbl_survey_roof_rej", "enqdocno", enq_docno)&& "R".equals(sury_apr))
				  dh.insertRejSurveyRoofData(enq_docno,enq_docno);
			}else{
				if(!dh.isRecordExist("tbl_survey_rej", "enqdocno", enq_docno)&& "R".equals(sury_apr))
				  dh.insertRejSurveyData(enq_docno,enq_docno);
			}
			
			
		}
		// Returns 0 whether all elements were processed or the catch ran.
		return 0;
	}catch(Exception e){
		// Unlike most download methods, this catch writes nothing to the log.
		return 0;
	}
		
}


/**
 * Upserts LR rows keyed on docno. Every reply field is copied into an LrBean, which goes to
 * updateLrData with mode "update_sap" for a known document or "lr_insert" for a new one.
 */
public int getLrData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/lr_data.htm",
				nameValuePairs);
		
		JSONArray jdata = new JSONArray(response);
		
		for(int i=0;i<jdata.length();i++){
			
			
			
			JSONObject jObject = jdata.getJSONObject(i);

			
			// Kept in a field only as the key for the existence check below. The bean reads docno
			// again from the element.
			docno_lr=jObject.optString("docno");
			
			LrBean lrBean=new LrBean();
			lrBean.setDocno(jObject.optString("docno"));
			lrBean.setBill_no(jObject.optString("billno"));
			lrBean.setLr_number(jObject.optString("lrno"));
			lrBean.setRemark(jObject.optString("remark"));
			lrBean.setRec_date(jObject.optString("recdate"));
			lrBean.setDoc_lr1(jObject.optString("doc_lr1"));
			lrBean.setDoc_lr2(jObject.optString("doc_lr2"));
			lrBean.setSync(jObject.optString("sync"));
			lrBean.setLr_completed(jObject.optString("lr_completed"));
			lrBean.setRes_pernr_type(jObject.optString("res_pernr_type"));
			lrBean.setRes_pernr(jObject.optString("res_pernr"));
			lrBean.setRes_pernr_mob(jObject.optString("res_pernr_mob"));
			lrBean.setLr_status(jObject.optString("lr_status"));
			
			
			// One DatabaseHelper method serves both paths, and the mode string picks the update or
			// the insert. The two strings must match what updateLrData expects.
			if (dh.isRecordExist("tbl_solar_lr", "docno", docno_lr)) {
				dh.updateLrData("update_sap", lrBean);
			}
			else {
				dh.updateLrData("lr_insert", lrBean);
			}
			
		
		}
		// Returns 0 in every outcome. The catch below is silent.
		return 0;
	}catch(Exception e){
		return 0;
	}
		
}

/**
 * Replaces the pump type lookup table with the server's list of pumpType and pumpTypeV pairs.
 */
public int getPumpTypeData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/pump_type_data.htm",
				nameValuePairs);
		
		
		JSONArray jdata = new JSONArray(response);
		
		// Cleared only after the reply parsed as an array. If an element fails later, the table
		// holds just the pairs inserted before it.
		dh.deletePumpTypeData();
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			
				// pump_type and pump_type_v are shared fields that getBenfPriceData also writes.
				pump_type=jObject.optString("pumpType");
				pump_type_v=jObject.optString("pumpTypeV");
			
			// Inserted without any duplicate check. A repeated pair in the reply becomes two rows.
			dh.insertPumpTypeData(pump_type, pump_type_v);
			
			
		}
		return 0;
	}catch(Exception e){
		Log.d("msg",e+"");
		return 0;
	}
		
}

/**
 * Replaces the scheme lookup table with scheme and state pairs from the server.
 */
public int getSchemeData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/scheme_data.htm",
				nameValuePairs);
		
		
		JSONArray jdata = new JSONArray(response);
		
		// The same parse-then-clear order as the pump type refresh: a reply that cannot be parsed
		// leaves the old schemes in place.
		dh.deleteSchemeData();
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			
				scheme=jObject.optString("scheme");
				// The state for each scheme is stored next to it in the scheme table.
				scheme_state=jObject.optString("state");
			
			dh.insertSchemeData(scheme,scheme_state);
			
			
		}
		return 0;
	}catch(Exception e){
		Log.d("msg",e+"");
		return 0;
	}
		
}


/**
 * Replaces the category lookup table with category and scheme pairs. Categories are tied to
 * schemes in the same way schemes are tied to states.
 */
public int getCategoryData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/category_data.htm",
				nameValuePairs);
		
		
		JSONArray jdata = new JSONArray(response);
		
		// Cleared after a successful parse, as in the other lookup refreshes. This method's catch
		// does not log.
		dh.deleteCategoryData();
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			
				category=jObject.optString("category");
				category_scheme=jObject.optString("scheme");
			
			dh.insertCategoryData(category,category_scheme);
			
			
		}
		return 0;
	}catch(Exception e){
		return 0;
	}
		
}

/**
 * Replaces the SIM operator list with the names in the reply.
 */
public int getSimopratorData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/simoprator_data.htm",
				nameValuePairs);
		
		
		JSONArray jdata = new JSONArray(response);
		
		// Cleared only after the reply parsed. An empty array leaves the operator table empty.
		dh.deleteSimopratorData();
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			
				simoprator=jObject.optString("simoprator");
				
			
			dh.insertSimopratorData(simoprator);
			
			
		}
		return 0;
	}catch(Exception e){
		Log.d("msg",e+"");
		return 0;
	}
		
}

/**
 * Replaces the required-document definitions. Each element describes one document field for a
 * doctype, scheme, category and phase.
 */
public int getReqDocData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/required_doc.htm",
				nameValuePairs);
		
		
		JSONArray jdata = new JSONArray(response);
		
		// deleteReqDocData runs once, before the loop. Each element is then written through two
		// separate DatabaseHelper calls.
		dh.deleteReqDocData();
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			
			scheme=jObject.optString("scheme");
			category=jObject.optString("category");
			doctype=jObject.optString("doctype");
			field=jObject.optString("field");
			field_name=jObject.optString("fieldName");
			phase=jObject.optString("phase");
			// Error-level log of each definition's category, scheme, field name and field code
			// under FIELDNAME.
			Log.e("FIELDNAME","&&&&&"+category+" "+scheme+" "+field_name+" "+field);
			// The bean constructor takes doctype first and phase last, matching the order of
			// insertReqDocData below.
			reqDocBean = new ReqDocBean(doctype, scheme,category,field,field_name,phase);
			dh.insertREQDocument(reqDocBean);
			
			// The same six values are written a second time through a different DatabaseHelper
			// method, so each element produces two writes.
			dh.insertReqDocData(doctype, scheme,category,field,field_name,phase);
		}
		return 0;
	}catch(Exception e){
		return 0;
	}
		
}


/**
 * Replaces the installation type list with the insttype values in the reply.
 */
public int getInstTypeData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/inst_type_data.htm",
				nameValuePairs);
		
		
		JSONArray jdata = new JSONArray(response);
		
		dh.deleteInstTypeData();
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			inst_type=jObject.optString("insttype");
			dh.insertInstTypeData(inst_type);
		}
		return 0;
	}catch(Exception e){
		return 0;
	}
		
}

/**
 * Replaces the beneficiary price table. Each element ties pump type, pump type V and installation
 * type to an amount, and the amount is kept as the raw string from the reply.
 */
public int getBenfPriceData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/benf_price_data.htm",
				nameValuePairs);
		
		
		JSONArray jdata = new JSONArray(response);
		
		// Cleared after a successful parse. A failing element leaves only the prices inserted
		// before it.
		dh.deleteBenfPriceData();
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);

			
				pump_type=jObject.optString("pumptype");
				pump_type_v=jObject.optString("pumptypev");
				inst_type=jObject.optString("insttype");
				amt=jObject.optString("amt");
			
			dh.insertBenfPriceData(pump_type, pump_type_v, inst_type, amt);
			
			
		}
		return 0;
	}catch(Exception e){
		return 0;
	}
		
}

/**
 * Copies each downloaded survey into a SurveyBean and updates the matching local row with mode
 * "survey_update". Elements whose enqdocno has no local tbl_survey row are skipped. Those rows are
 * created by getEnquiryData, so it must run first.
 */
public int getSurveyData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/survey_data.htm",
				nameValuePairs);
		
		JSONArray jdata = new JSONArray(response);
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);
			
			// Kept as the lookup key for the existence check below. The bean gets its own copy
			// from the same key.
			enq_docno=jObject.optString("enqdocno");
			// A new bean per element. Values absent from the reply reach the update as empty
			// strings.
			SurveyBean surveyBean= new SurveyBean();
			surveyBean.setEnq_docno(jObject.optString("enqdocno"));
			surveyBean.setSury_docno(jObject.optString("surydocno"));
			surveyBean.setSurvey_place(jObject.optString("place"));
			surveyBean.setSetion_head(jObject.optString("head"));
			surveyBean.setSetion_head_mob(jObject.optString("headmob"));
			surveyBean.setArea_officer(jObject.optString("areaofficer"));
			surveyBean.setArea_officer_mob(jObject.optString("areaofficermob"));
			surveyBean.setSarpanch(jObject.optString("sarpanch"));
			surveyBean.setSarpanch_mob(jObject.optString("sarpanchmob"));
			surveyBean.setPerson(jObject.optString("person"));
			surveyBean.setFathers_name(jObject.optString("fathers_name"));
			surveyBean.setPerson_mob(jObject.optString("personmob"));
			surveyBean.setState(jObject.optString("state"));
			surveyBean.setDistrict(jObject.optString("district"));
			surveyBean.setTehsil(jObject.optString("tehsil"));
			surveyBean.setBlock_village(jObject.optString("blockvillage"));
			surveyBean.setBore_casing(jObject.optString("borecasing"));
			surveyBean.setPower_grid_yes_no(jObject.optString("powergrid"));
			surveyBean.setOthers(jObject.optString("others"));
			surveyBean.setPump_installed_yes_no(jObject.optString("pumpinstalled"));
			surveyBean.setHp_motor(jObject.optString("hpmotor"));
			surveyBean.setPipeline_size(jObject.optString("pipelinesize"));
			surveyBean.setPump_make(jObject.optString("pumpmake"));
			surveyBean.setInstalled_pump_depth(jObject.optString("installedpumpdepth"));
			surveyBean.setMotor_phase_s_t(jObject.optString("motorphase"));
			surveyBean.setWater_line_installed_yes_no(jObject.optString("waterlineinstalled"));
			surveyBean.setWater_application_type(jObject.optString("waterapplication"));
			surveyBean.setInstalled_lpd_hp(jObject.optString("installedlpdhp"));
			surveyBean.setWater_required_each_day(jObject.optString("waterrequired"));
			surveyBean.setType_of_water_resource(jObject.optString("typeofwaterreso"));
			surveyBean.setPump_type(jObject.optString("pumptype"));
			surveyBean.setBorewell_size(jObject.optString("borewellsize"));
			surveyBean.setBorewell_yield(jObject.optString("borewellyield"));
			surveyBean.setBorewell_depth(jObject.optString("borewelldepth"));
			surveyBean.setStatic_water_level(jObject.optString("staticwaterlevel"));
			surveyBean.setDrawn_down_level(jObject.optString("drawndownlevel"));
			surveyBean.setPump_setting(jObject.optString("pumpsetting"));
			surveyBean.setSurface_static_head(jObject.optString("surfacestatichead"));
			surveyBean.setPower_cable_length(jObject.optString("powercablelength"));
			surveyBean.setDischarge_pipe_length(jObject.optString("dischargepipelen"));
			surveyBean.setSuction_pipe_length(jObject.optString("suctionpipelength"));
			surveyBean.setSuction_lift(jObject.optString("suctionlift"));
			surveyBean.setScheme(jObject.optString("scheme"));
			surveyBean.setCategory(jObject.optString("category"));
			surveyBean.setAc_dc(jObject.optString("ac_dc"));
			surveyBean.setMotor_pump_type(jObject.optString("motorpumptype"));
			surveyBean.setShadow_free_area(jObject.optString("shadowfreearea"));
			surveyBean.setDistance_bore_spv(jObject.optString("distanceborespv"));
			surveyBean.setPv_module(jObject.optString("pvmodule"));
			surveyBean.setNo_objection(jObject.optString("noobjection"));
			surveyBean.setSurvey_address(jObject.optString("address"));
			surveyBean.setSurvey_lat(jObject.optString("surveylat"));
			surveyBean.setSurvey_long(jObject.optString("surveylong"));
			surveyBean.setImg_shadow_free(jObject.optString("imgshadowfree"));
			surveyBean.setImg_land_khasra(jObject.optString("imglandkhasra"));
			surveyBean.setImg_land_map(jObject.optString("imglandmap"));
			surveyBean.setImg_land_b1(jObject.optString("imglandb1"));
			surveyBean.setImg_id_proof(jObject.optString("imgidproof"));
			surveyBean.setImg_passport_photo(jObject.optString("imgpassportphoto"));
			surveyBean.setImg_caste_certificate(jObject.optString("imgcastecertificate"));
			surveyBean.setImg_bank_account(jObject.optString("imgbankaccount"));
			surveyBean.setImg_payment_slip(jObject.optString("imgpaymentslip"));
			surveyBean.setImg_borewell_image(jObject.optString("imgborewellimage"));
			surveyBean.setSync(jObject.optString("sync"));
			surveyBean.setSurvey_completed(jObject.optString("completed"));
			surveyBean.setSurvey_date(jObject.optString("surveydate"));
			surveyBean.setSurvey_time(jObject.optString("surveytime"));
			surveyBean.setRes_pernr_type(jObject.optString("res_pernr_type"));
			surveyBean.setRes_pernr(jObject.optString("res_pernr"));
			surveyBean.setSurymob(jObject.optString("surymob"));
			
			// Update only: no insert branch exists, so a survey the enquiry download has not
			// seeded is silently dropped.
			if (dh.isRecordExist("tbl_survey", "enqdocno", enq_docno)){
				dh.updateSurveyData("survey_update", surveyBean);
			}
		}
		return 0;
	}catch(Exception e){
		return 0;
	}
		
		
}


/**
 * Does for rooftop surveys what getSurveyData does for regular ones. The reply uses a different
 * set of key names, and the update goes to tbl_survey_roof_top.
 */
public int getSurveyRoofTopData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/survey_roof_top_data.htm",
				nameValuePairs);
		
		JSONArray jdata = new JSONArray(response);
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);
			
			// The lookup key for tbl_survey_roof_top. The row must have been seeded by
			// getEnquiryData for the update below to apply.
			enq_docno=jObject.optString("enqdocno");
			SurveyRoofTopBean surveyRoofTopBean= new SurveyRoofTopBean();
			surveyRoofTopBean.setEnq_docno(jObject.optString("enqdocno"));
			surveyRoofTopBean.setSury_docno(jObject.optString("surydocno"));
			surveyRoofTopBean.setPerson_name(jObject.optString("person_name"));
			surveyRoofTopBean.setPerson_mob(jObject.optString("personmob"));
			surveyRoofTopBean.setState(jObject.optString("state"));
			surveyRoofTopBean.setDistrict(jObject.optString("district"));
			surveyRoofTopBean.setTehsil(jObject.optString("tehsil"));
			surveyRoofTopBean.setBlock(jObject.optString("block"));
			surveyRoofTopBean.setAddress(jObject.optString("address"));
			surveyRoofTopBean.setEmail(jObject.optString("email"));
			surveyRoofTopBean.setSurvey_lat(jObject.optString("survey_lat"));
			surveyRoofTopBean.setSurvey_long(jObject.optString("survey_long"));
			surveyRoofTopBean.setLat_long_address(jObject.optString("lat_long_address"));
			surveyRoofTopBean.setSurveyor(jObject.optString("surveyor"));
			surveyRoofTopBean.setSite_name(jObject.optString("site_name"));
			surveyRoofTopBean.setSystem_type(jObject.optString("system_type"));
			surveyRoofTopBean.setSolar_power_plant_capicity(jObject.optString("solar_power_plant_capicity"));
			surveyRoofTopBean.setGrid_availbility(jObject.optString("grid_availbility"));
			surveyRoofTopBean.setContract_demand(jObject.optString("contract_demand"));
			surveyRoofTopBean.setConnected_load(jObject.optString("connected_load"));
			surveyRoofTopBean.setConnection_type(jObject.optString("connection_type"));
			surveyRoofTopBean.setRoof_type(jObject.optString("roof_type"));
			surveyRoofTopBean.setRoof_azimuth(jObject.optString("roof_azimuth"));
			surveyRoofTopBean.setRoof_accessibility(jObject.optString("roof_accessibility"));
			surveyRoofTopBean.setRoof_age(jObject.optString("roof_age"));
			surveyRoofTopBean.setRoof_strength(jObject.optString("roof_strength"));
			surveyRoofTopBean.setRoof_slab(jObject.optString("roof_slab"));
			surveyRoofTopBean.setRoof_anchor(jObject.optString("roof_anchor"));
			surveyRoofTopBean.setRoof_area(jObject.optString("roof_area"));
			surveyRoofTopBean.setType_of_shading_object(jObject.optString("type_of_shading_object"));
			surveyRoofTopBean.setNo_of_shading_object(jObject.optString("no_of_shading_object"));
			surveyRoofTopBean.setNo_of_floor(jObject.optString("no_of_floor"));
			surveyRoofTopBean.setHeight_of_roof(jObject.optString("height_of_roof"));
			surveyRoofTopBean.setVehicle_accessibility(jObject.optString("vehicle_accessibility"));
			surveyRoofTopBean.setLocation_control_room(jObject.optString("location_control_room"));
			surveyRoofTopBean.setDistance_from_control_room(jObject.optString("distance_from_control_room"));
			surveyRoofTopBean.setControl_room_dimention(jObject.optString("control_room_dimention"));
			surveyRoofTopBean.setVentilation(jObject.optString("ventilation"));
			surveyRoofTopBean.setSync(jObject.optString("sync"));
			surveyRoofTopBean.setSurvey_completed(jObject.optString("completed"));
			surveyRoofTopBean.setSurvey_date(jObject.optString("surveydate"));
			surveyRoofTopBean.setSurvey_time(jObject.optString("surveytime"));
			surveyRoofTopBean.setRes_pernr_type(jObject.optString("res_pernr_type"));
			surveyRoofTopBean.setRes_pernr(jObject.optString("res_pernr"));
			
			
			// Mode "survey_update" is passed to the rooftop update method as well. An element with
			// no seeded row is skipped.
			if (dh.isRecordExist("tbl_survey_roof_top", "enqdocno", enq_docno)){
				dh.updateSurveyRoofTopData("survey_update", surveyRoofTopBean);
				
			}
		}
		return 0;
	}catch(Exception e){
		return 0;
	}
		
		
}

/**
 * Downloads beneficiary records and upserts them: updateBeneficiaryData receives mode
 * "beneficiary_update" for a known docno and "beneficiary_insert" otherwise.
 */
public int getBeneficiaryData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/beneficiary_data.htm",
				nameValuePairs);
		
		JSONArray jdata = new JSONArray(response);
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);
			
			// The docno field is shared with getInvoiceData and getBeneficiaryCustData and is
			// rewritten here per element.
			docno=jObject.optString("docno");
			BeneficiaryBean beneficiaryBean= new BeneficiaryBean();
			beneficiaryBean.setDocno(jObject.optString("docno"));
			beneficiaryBean.setPerson(jObject.optString("person"));
			beneficiaryBean.setFathers_name(jObject.optString("fathers_name"));
			beneficiaryBean.setPerson_mob(jObject.optString("personmob"));
			beneficiaryBean.setState(jObject.optString("state"));
			beneficiaryBean.setDistrict(jObject.optString("district"));
			beneficiaryBean.setTehsil(jObject.optString("tehsil"));
			beneficiaryBean.setBlock_village(jObject.optString("blockvillage"));
			beneficiaryBean.setScheme(jObject.optString("scheme"));
			beneficiaryBean.setCategory(jObject.optString("category"));
			beneficiaryBean.setAadharno(jObject.optString("aadharno"));
			beneficiaryBean.setPump_type(jObject.optString("pump_type"));
			beneficiaryBean.setMotor_type(jObject.optString("motor_type"));
			beneficiaryBean.setAc_dc(jObject.optString("ac_dc"));
			beneficiaryBean.setDoc_benf1(jObject.optString("doc_benf1"));
			beneficiaryBean.setDoc_benf2(jObject.optString("doc_benf2"));
			beneficiaryBean.setDoc_benf3(jObject.optString("doc_benf3"));
			beneficiaryBean.setSync(jObject.optString("sync"));
			beneficiaryBean.setBeneficiary_completed(jObject.optString("completed"));
			beneficiaryBean.setDoc_date(jObject.optString("doc_date"));
			beneficiaryBean.setDoc_time(jObject.optString("doc_time"));
			beneficiaryBean.setRes_pernr_type(jObject.optString("res_pernr_type"));
			beneficiaryBean.setRes_pernr(jObject.optString("res_pernr"));
			
			// Unlike the survey methods, a missing row is inserted, so this table does not depend
			// on getEnquiryData.
			if (dh.isRecordExist("tbl_beneficiary", "docno", docno)){
				dh.updateBeneficiaryData("beneficiary_update", beneficiaryBean);
				
			}
			else{
				dh.updateBeneficiaryData("beneficiary_insert", beneficiaryBean);
			}
		}
		return 0;
	}catch(Exception e){
		return 0;
	}
		
		
}

/**
 * Reads the same beneficiary endpoint as getBeneficiaryData but fills BeneficiaryCustBean, with
 * twelve document slots, their rejection markers, a status and two amounts. It upserts into
 * tbl_beneficiary_cust and, depending on the status, also queues a rejection row or a
 * final-payment row.
 */
public int getBeneficiaryCustData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		// The request is identical to the one in getBeneficiaryData, so both methods process the
		// same reply with different bean mappings.
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/beneficiary_data.htm",
				nameValuePairs);
		
		JSONArray jdata = new JSONArray(response);
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);
			
			docno=jObject.optString("docno");
			BeneficiaryCustBean beneficiaryCustBean= new BeneficiaryCustBean();
			beneficiaryCustBean.setDocno(jObject.optString("docno"));
			beneficiaryCustBean.setPerson(jObject.optString("person"));
			beneficiaryCustBean.setFathers_name(jObject.optString("fathers_name"));
			beneficiaryCustBean.setPerson_mob(jObject.optString("personmob"));
			beneficiaryCustBean.setState(jObject.optString("state"));
			beneficiaryCustBean.setDistrict(jObject.optString("district"));
			beneficiaryCustBean.setTehsil(jObject.optString("tehsil"));
			beneficiaryCustBean.setBlock_village(jObject.optString("blockvillage"));
			beneficiaryCustBean.setScheme(jObject.optString("scheme"));
			beneficiaryCustBean.setCategory(jObject.optString("category"));
			beneficiaryCustBean.setAadharno(jObject.optString("aadharno"));
			beneficiaryCustBean.setPump_type(jObject.optString("pump_type"));
			beneficiaryCustBean.setMotor_type(jObject.optString("motor_type"));
			beneficiaryCustBean.setAc_dc(jObject.optString("ac_dc"));
			// The status decides the follow-up rows below. REJ and SAN are the two values acted
			// on.
			beneficiaryCustBean.setStatus(jObject.optString("status"));
			beneficiaryCustBean.setInitial_amt(jObject.optString("initial_amt"));
			beneficiaryCustBean.setFinal_amt(jObject.optString("final_amt"));
			beneficiaryCustBean.setDoc_benf1(jObject.optString("doc_benf1"));
			beneficiaryCustBean.setDoc_benf2(jObject.optString("doc_benf2"));
			beneficiaryCustBean.setDoc_benf3(jObject.optString("doc_benf3"));
			beneficiaryCustBean.setDoc_benf4(jObject.optString("doc_benf4"));
			beneficiaryCustBean.setDoc_benf5(jObject.optString("doc_benf5"));
			beneficiaryCustBean.setDoc_benf6(jObject.optString("doc_benf6"));
			beneficiaryCustBean.setDoc_benf7(jObject.optString("doc_benf7"));
			beneficiaryCustBean.setDoc_benf8(jObject.optString("doc_benf8"));
			beneficiaryCustBean.setDoc_benf9(jObject.optString("doc_benf9"));
			beneficiaryCustBean.setDoc_benf10(jObject.optString("doc_benf10"));
			beneficiaryCustBean.setDoc_benf11(jObject.optString("doc_benf11"));
			beneficiaryCustBean.setDoc_benf12(jObject.optString("doc_benf12"));
			beneficiaryCustBean.setDoc_benf1_rej(jObject.optString("doc_benf1_rej"));
			beneficiaryCustBean.setDoc_benf2_rej(jObject.optString("doc_benf2_rej"));
			beneficiaryCustBean.setDoc_benf3_rej(jObject.optString("doc_benf3_rej"));
			beneficiaryCustBean.setDoc_benf4_rej(jObject.optString("doc_benf4_rej"));
			beneficiaryCustBean.setDoc_benf5_rej(jObject.optString("doc_benf5_rej"));
			beneficiaryCustBean.setDoc_benf6_rej(jObject.optString("doc_benf6_rej"));
			beneficiaryCustBean.setDoc_benf7_rej(jObject.optString("doc_benf7_rej"));
			beneficiaryCustBean.setDoc_benf8_rej(jObject.optString("doc_benf8_rej"));
			beneficiaryCustBean.setDoc_benf9_rej(jObject.optString("doc_benf9_rej"));
			beneficiaryCustBean.setDoc_benf10_rej(jObject.optString("doc_benf10_rej"));
			beneficiaryCustBean.setDoc_benf11_rej(jObject.optString("doc_benf11_rej"));
			beneficiaryCustBean.setDoc_benf12_rej(jObject.optString("doc_benf12_rej"));
			beneficiaryCustBean.setSync(jObject.optString("sync"));
			beneficiaryCustBean.setBeneficiary_completed(jObject.optString("completed"));
			beneficiaryCustBean.setDoc_date(jObject.optString("doc_date"));
			beneficiaryCustBean.setDoc_time(jObject.optString("doc_time"));
			beneficiaryCustBean.setRes_pernr_type(jObject.optString("res_pernr_type"));
			beneficiaryCustBean.setRes_pernr(jObject.optString("res_pernr"));
			
			// The same mode strings as the plain beneficiary upsert, passed to the
			// customer-specific update method.
			if (dh.isRecordExist("tbl_beneficiary_cust", "docno", docno)){
				dh.updateBeneficiaryCustData("beneficiary_update", beneficiaryCustBean);
				
			}
			else{
				dh.updateBeneficiaryCustData("beneficiary_insert", beneficiaryCustBean);
			}
			
			// Example: status "REJ" and no row in tbl_beneficiary_cust_rej for the docno gives a
			// rejection row with the docno in both arguments. A later download with REJ again adds
			// nothing, because the row then exists.
			if (!dh.isRecordExist("tbl_beneficiary_cust_rej", "docno", docno) && "REJ".equals(beneficiaryCustBean.getStatus())){
				dh.insertRejBeneficiaryCustData(docno,docno);
			}
			// Status SAN creates a final-payment row once per docno. That row is what the
			// BENEFICIARY_FINAL_PAYMENT_DATA upload later sends.
			if (!dh.isRecordExist("tbl_beneficiary_final_payment", "docno", docno) && "SAN".equals(beneficiaryCustBean.getStatus())){
				dh.insertSecondInstBeneficiaryCustData(docno,docno);
			}
		}
		return 0;
	}catch(Exception e){
		return 0;
	}
		
		
}


/**
 * Copies downloaded installation records into InstallationBean and updates the seeded
 * tbl_installation row with mode "installation_update". Elements with no local row are skipped.
 * Failures are logged under "msg".
 */
public int getInstallationData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/installation_roof_top_data.htm",
				nameValuePairs);
		
		JSONArray jdata = new JSONArray(response);
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);
			
			// The lookup key. The installation row is created by getEnquiryData, not by this
			// method.
			enq_docno=jObject.optString("enqdocno");
			InstallationBean installationBean= new InstallationBean();
			installationBean.setEnq_docno(jObject.optString("enqdocno"));
			installationBean.setInst_docno(jObject.optString("instdocno"));
			installationBean.setLatitude(jObject.optString("inst_lat"));
			installationBean.setLongitude(jObject.optString("inst_long"));
			installationBean.setInstallation_place(jObject.optString("instplace"));
			installationBean.setInstallation_date(jObject.optString("instdate"));
			installationBean.setCustomer_name(jObject.optString("custname"));
			installationBean.setAddress_ins(jObject.optString("address"));
			installationBean.setState_ins(jObject.optString("state"));
			installationBean.setDistrict_ins(jObject.optString("district"));
			installationBean.setTehsil_ins(jObject.optString("tehsil"));
			installationBean.setVillage_ins(jObject.optString("village"));
			installationBean.setMobile_no_ins(jObject.optString("mobileno"));
			installationBean.setSolar_motor_model_details(jObject.optString("motormodeldetail"));
			installationBean.setSmmd_sno(jObject.optString("motorserialno"));
			installationBean.setSplar_pump_model_details(jObject.optString("pumpmodeldetail"));
			installationBean.setSpmd_sno(jObject.optString("pumpserialno"));
			installationBean.setSolar_controller_model(jObject.optString("controllermodeldetail"));
			installationBean.setScm_sno(jObject.optString("controllerserialno"));
			installationBean.setSolarpanel_stand_ins_quantity(jObject.optString("panelstandqty"));
			installationBean.setSolarpanel_wattage(jObject.optString("panelwatt"));
			installationBean.setTotal_watt(jObject.optString("totalwatt"));
			installationBean.setNo_of_module(jObject.optString("moduleqty"));
			installationBean.setNo_of_module_value(jObject.optString("moduleserialno"));
			installationBean.setModule_total_plate_watt(jObject.optString("module_total_watt"));
			installationBean.setAmp(jObject.optString("ampere"));
			installationBean.setDc_hill(jObject.optString("dchll"));
			installationBean.setDc_lll(jObject.optString("dclll"));
			installationBean.setDc_start(jObject.optString("dcstart"));
			installationBean.setDc_voltage(jObject.optString("dcvoltage"));
			installationBean.setWire(jObject.optString("wire10sqmm"));
			installationBean.setHdpe_pipe_size(jObject.optString("hdpepipesize"));
			installationBean.setHdpe_pipe_depth(jObject.optString("hdpepipedepth"));
			installationBean.setDistance_pump_panel(jObject.optString("distancepumpandpanel"));
			installationBean.setS_ccr(jObject.optString("scorered"));
			installationBean.setS_ccb(jObject.optString("scoreblack"));
			installationBean.setPump_cable_details(jObject.optString("pumpcabledetail"));
			installationBean.setCable_length(jObject.optString("pumpcablelength"));
			installationBean.setWorking_status(jObject.optString("workstatus"));
			installationBean.setPump_fitting_details(jObject.optString("fittingmaterialwithqty"));
			installationBean.setOther_civil_material_work(jObject.optString("otherwork"));
			installationBean.setNo_of_labour(jObject.optString("nooflabour"));
			installationBean.setLabour_amount(jObject.optString("totallabourcharge"));
			installationBean.setNo_of_labour_value(jObject.optString("labourvalue"));
			installationBean.setRemarks(jObject.optString("remark"));
			installationBean.setSync(jObject.optString("sync"));
			installationBean.setInst_completed(jObject.optString("completed"));
			installationBean.setInst_bill_date(jObject.optString("inst_bill_date"));
			installationBean.setInst_bill_no(jObject.optString("inst_bill_no"));
			installationBean.setInst_scheme(jObject.optString("inst_scheme"));
			installationBean.setInst_hp(jObject.optString("hp"));
			installationBean.setInst_category(jObject.optString("category"));
			installationBean.setInst_ac_dc(jObject.optString("ac_dc"));
			installationBean.setInst_fathers_name(jObject.optString("fathers_name"));
			installationBean.setInst_sanction_no(jObject.optString("sanction_no"));
			installationBean.setInst_sanction_date(jObject.optString("sanction_date"));
			installationBean.setInst_sanction_amount(jObject.optString("sanction_amount"));
			installationBean.setInst_state_amount(jObject.optString("state_amount"));
			installationBean.setInst_central_amount(jObject.optString("central_amount"));
			installationBean.setInst_beneficiary_share(jObject.optString("beneficiary_share"));
			installationBean.setInstmob(jObject.optString("instmob"));
			
			// SIM, LR, GPRS and water level values are part of the same update and come back up in
			// the INSTALLATION_DATA upload.
			installationBean.setSimcard_num(jObject.optString("simnumber"));
			installationBean.setSimoprator(jObject.optString("simoprator"));
			installationBean.setLrnumber(jObject.optString("lrnumber"));
			installationBean.setLrdate(jObject.optString("lrdate"));
			installationBean.setGprsno(jObject.optString("gprsno"));
			installationBean.setStatic_water_level(jObject.optString("static_water_level"));
			installationBean.setDrawn_down_level(jObject.optString("drawn_down_level"));
			
			// Installation document slots 1 to 14 are copied from the doc_instN keys.
			installationBean.setDoc_inst1(jObject.optString("doc_inst1"));
			installationBean.setDoc_inst2(jObject.optString("doc_inst2"));
			installationBean.setDoc_inst3(jObject.optString("doc_inst3"));
			installationBean.setDoc_inst4(jObject.optString("doc_inst4"));
			installationBean.setDoc_inst5(jObject.optString("doc_inst5"));
			installationBean.setDoc_inst6(jObject.optString("doc_inst6"));
			installationBean.setDoc_inst7(jObject.optString("doc_inst7"));
			installationBean.setDoc_inst8(jObject.optString("doc_inst8"));
			installationBean.setDoc_inst9(jObject.optString("doc_inst9"));
			installationBean.setDoc_inst10(jObject.optString("doc_inst10"));
			installationBean.setDoc_inst11(jObject.optString("doc_inst11"));
			installationBean.setDoc_inst12(jObject.optString("doc_inst12"));
			installationBean.setDoc_inst13(jObject.optString("doc_inst13"));
			installationBean.setDoc_inst14(jObject.optString("doc_inst14"));
			
			installationBean.setRes_pernr_type(jObject.optString("res_pernr_type"));
			installationBean.setRes_pernr(jObject.optString("res_pernr"));
			
			// Update only, keyed on enqdocno.
			if (dh.isRecordExist("tbl_installation", "enqdocno", enq_docno)){
				dh.updateInstallationData("installation_update", installationBean);
			}
		}
		return 0;
	}catch(Exception e){
		Log.d("msg",e+"");
		return 0;
	}
		
		
}



/**
 * Copies downloaded rooftop installation records into InstallationRoofTopBean and updates the
 * seeded tbl_installation_roof_top row with mode "installation_update". Failures are logged under
 * "msg_1".
 */
public int getInstallationRoofTopData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	nameValuePairs.add(new BasicNameValuePair("pernr",userid));
	
	nameValuePairs.add(new BasicNameValuePair("objs",usertype));
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/installation_data.htm",
				nameValuePairs);
		
		JSONArray jdata = new JSONArray(response);
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);
			
			enq_docno=jObject.optString("enqdocno");
			InstallationRoofTopBean installationRoofTopBean= new InstallationRoofTopBean();
			// Debug log of each element's enquiry number under check_data, written before any
			// field is copied.
			Log.d("check_data", jObject.optString("enqdocno"));
			installationRoofTopBean.setEnq_docno(jObject.optString("enqdocno"));
			installationRoofTopBean.setInst_docno(jObject.optString("instdocno"));
			installationRoofTopBean.setCustomer_name(jObject.optString("inst_cust"));
			installationRoofTopBean.setBill_number(jObject.optString("bill_number"));
			installationRoofTopBean.setInstallation_place(jObject.optString("inst_place"));
			installationRoofTopBean.setLatitude(jObject.optString("inst_lat"));
			installationRoofTopBean.setLongitude(jObject.optString("inst_long"));
			installationRoofTopBean.setInst_capacity(jObject.optString("inst_capacity"));
			installationRoofTopBean.setChipping(jObject.optString("chipping"));
			installationRoofTopBean.setNitobond(jObject.optString("nitobond"));
			installationRoofTopBean.setFoundation(jObject.optString("foundation"));
			installationRoofTopBean.setStr_inst_design(jObject.optString("str_inst_design"));
			installationRoofTopBean.setStr_alignment(jObject.optString("str_alignment"));
			installationRoofTopBean.setMdl_mounting(jObject.optString("mdl_mounting"));
			installationRoofTopBean.setMdl_alignment(jObject.optString("mdl_alignment"));
			installationRoofTopBean.setMdl_antitheft(jObject.optString("mdl_antitheft"));
			installationRoofTopBean.setMdl_cable_ties(jObject.optString("mdl_cable_ties"));
			installationRoofTopBean.setCable_dressing(jObject.optString("cable_dressing"));
			installationRoofTopBean.setMdl_installed(jObject.optString("mdl_installed"));
			installationRoofTopBean.setMdl_facing(jObject.optString("mdl_facing"));
			installationRoofTopBean.setNo_of_modules(jObject.optString("no_of_modules"));
			installationRoofTopBean.setMdl_serial_no(jObject.optString("mdl_serial_no"));
			installationRoofTopBean.setLightning_arrester(jObject.optString("lightning_arrester\u00a0"));
			installationRoofTopBean.setEarth_strip_arrester(jObject.optString("earth_strip_arrester"));
			installationRoofTopBean.setEarth_strip_electrode(jObject.optString("earth_strip_electrode"));
			installationRoofTopBean.setAjb_mouting(jObject.optString("ajb_mouting"));
			installationRoofTopBean.setCable_termination(jObject.optString("cable_termination"));
			installationRoofTopBean.setEarth_cable_ajb(jObject.optString("earth_cable_ajb"));
			installationRoofTopBean.setAjb_input_voltage(jObject.optString("ajb_input_voltage"));
			installationRoofTopBean.setAjb_output_voltage(jObject.optString("ajb_output_voltage"));
			installationRoofTopBean.setBattery_interconnection(jObject.optString("battery_interconnection"));
			installationRoofTopBean.setBattery_termination(jObject.optString("battery_termination"));
			installationRoofTopBean.setBattery_water_level(jObject.optString("battery_water_level"));
			installationRoofTopBean.setBattery_gravity(jObject.optString("battery_gravity"));
			installationRoofTopBean.setPetroleum_jelly(jObject.optString("petroleum_jelly"));
			// Like the lightning arrester key, this one ends in a no-break space and must match
			// the reply's spelling exactly.
			installationRoofTopBean.setRubber_mats(jObject.optString("rubber_mats\u00a0"));
			installationRoofTopBean.setNo_of_batteries(jObject.optString("no_of_batteries"));
			installationRoofTopBean.setBattery_serial_no(jObject.optString("battery_serial_no"));
			installationRoofTopBean.setInverter_placement(jObject.optString("inverter_placement"));
			installationRoofTopBean.setInvertercable_termination(jObject.optString("invertercable_termination"));
			installationRoofTopBean.setPolarity(jObject.optString("polarity"));
			installationRoofTopBean.setBattery_voltage(jObject.optString("battery_voltage"));
			installationRoofTopBean.setSpv_voltage(jObject.optString("spv_voltage"));
			installationRoofTopBean.setGrid_voltage(jObject.optString("grid_voltage"));
			installationRoofTopBean.setOutput_voltage(jObject.optString("output_voltage"));
			installationRoofTopBean.setInverter_runnig(jObject.optString("inverter_runnig"));
			installationRoofTopBean.setLoad_running(jObject.optString("load_running"));
			installationRoofTopBean.setInverter_earthing(jObject.optString("inverter_earthing"));
			installationRoofTopBean.setNo_of_inverters(jObject.optString("no_of_inverters"));
			installationRoofTopBean.setInverter_serial_no(jObject.optString("inverter_serial_no"));
			installationRoofTopBean.setAcdb_mouting(jObject.optString("acdb_mouting"));
			installationRoofTopBean.setAcdb_cable_termination(jObject.optString("acdb_cable_termination"));
			installationRoofTopBean.setAcdb_earth_cable(jObject.optString("acdb_earth_cable"));
			installationRoofTopBean.setAcdb_input_voltage(jObject.optString("acdb_input_voltage"));
			installationRoofTopBean.setAcdb_output_voltage(jObject.optString("acdb_output_voltage"));
			installationRoofTopBean.setEarth_laying(jObject.optString("earth_laying"));
			installationRoofTopBean.setEarth_interconnection(jObject.optString("earth_interconnection"));
			// The key is read as spelled here, eartt_termination_structure. The upload sends the
			// value back under the same spelling.
			installationRoofTopBean.setEarth_termination_structure(jObject.optString("eartt_termination_structure"));
			installationRoofTopBean.setEarth_termination_earthpit(jObject.optString("earth_termination_earthpit"));
			installationRoofTopBean.setEarthing_electrode(jObject.optString("earthing_electrode"));
			installationRoofTopBean.setEarth_strip_termination(jObject.optString("earth_strip_termination"));
			installationRoofTopBean.setCable_laying(jObject.optString("cable_laying"));
			installationRoofTopBean.setCable_ties(jObject.optString("cable_ties"));
			installationRoofTopBean.setCable_lamps(jObject.optString("cable_lamps"));
			installationRoofTopBean.setLoad_cable_specs(jObject.optString("load_cable_specs"));
			installationRoofTopBean.setCassing_capping(jObject.optString("cassing_capping"));
			installationRoofTopBean.setLoad_distribution(jObject.optString("load_distribution"));
			installationRoofTopBean.setSwitch_board(jObject.optString("switch_board"));
			
			// Rooftop installation document slots 1 to 17 are copied from doc_roof_instN.
			installationRoofTopBean.setDoc_roof_inst1(jObject.optString("doc_roof_inst1"));
			installationRoofTopBean.setDoc_roof_inst2(jObject.optString("doc_roof_inst2"));
			installationRoofTopBean.setDoc_roof_inst3(jObject.optString("doc_roof_inst3"));
			installationRoofTopBean.setDoc_roof_inst4(jObject.optString("doc_roof_inst4"));
			installationRoofTopBean.setDoc_roof_inst5(jObject.optString("doc_roof_inst5"));
			installationRoofTopBean.setDoc_roof_inst6(jObject.optString("doc_roof_inst6"));
			installationRoofTopBean.setDoc_roof_inst7(jObject.optString("doc_roof_inst7"));
			installationRoofTopBean.setDoc_roof_inst8(jObject.optString("doc_roof_inst8"));
			installationRoofTopBean.setDoc_roof_inst9(jObject.optString("doc_roof_inst9"));
			installationRoofTopBean.setDoc_roof_inst10(jObject.optString("doc_roof_inst10"));
			installationRoofTopBean.setDoc_roof_inst11(jObject.optString("doc_roof_inst11"));
			installationRoofTopBean.setDoc_roof_inst12(jObject.optString("doc_roof_inst12"));
			installationRoofTopBean.setDoc_roof_inst13(jObject.optString("doc_roof_inst13"));
			installationRoofTopBean.setDoc_roof_inst14(jObject.optString("doc_roof_inst14"));
			installationRoofTopBean.setDoc_roof_inst15(jObject.optString("doc_roof_inst15"));
			installationRoofTopBean.setDoc_roof_inst16(jObject.optString("doc_roof_inst16"));
			installationRoofTopBean.setDoc_roof_inst17(jObject.optString("doc_roof_inst17"));
			
			installationRoofTopBean.setSync(jObject.optString("sync"));
			// Completion is read from installation_completed here, while the other download
			// methods read completed.
			installationRoofTopBean.setInst_completed(jObject.optString("installation_completed"));
			installationRoofTopBean.setRes_pernr(jObject.optString("res_pernr"));
			installationRoofTopBean.setRes_pernr_type(jObject.optString("res_pernr_type"));
			
			// Update only. An element whose enquiry number was never seeded is dropped.
			if (dh.isRecordExist("tbl_installation_roof_top", "enqdocno", enq_docno)){
				dh.updateInstallationRoofTopData("installation_update", installationRoofTopBean);
			}
		}
		return 0;
	}catch(Exception e){
		// Logged under msg_1, which tells these failures apart from the other methods' msg tag.
		Log.d("msg_1",e+"");
		return 0;
	}
		
		
}


/**
 * Replaces the location search-help table with country, state, district and tehsil codes and their
 * texts from the server.
 */
public int getStateData(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	// The list stays empty. This is the one download that sends no pernr or objs, so the reply
	// does not depend on the logged-in user.
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	
	try{
		String response=CustomHttpClient.executeHttpPost1(
				"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/state_data.htm",
				nameValuePairs);
		
		JSONArray jdata = new JSONArray(response);
		
		// The search-help table is cleared after a successful parse, then refilled one row per
		// element. Each row has the full country-to-tehsil path.
		dh.deleteStateSearchHelpData();
		
		for(int i=0;i<jdata.length();i++){
			
			JSONObject jObject = jdata.getJSONObject(i);
			
			country=jObject.optString("country");
			country_text=jObject.optString("countrytext");
			state=jObject.optString("state");
			state_text=jObject.optString("statetext");
			district=jObject.optString("district");
			district_text=jObject.optString("districttext");
			tehsil=jObject.optString("tehsil");
			tehsil_text=jObject.optString("tehsiltext");
			// Each insert takes four code/text pairs in country, state, district, tehsil order.
			dh.insertStateData(country, country_text, state, state_text, district, district_text, tehsil, tehsil_text);
		}
		return 0;
	}catch(Exception e){
		Log.d("msg",e+"");
		return 0;
	}
		
		
}

/**
 * Uploads every category of locally completed work in thirteen independent sections. Each section
 * reads its rows, builds one JSON array, posts it under its own parameter name to the shared sync
 * endpoint, and then processes the per-document reply. A failing section is caught and printed
 * without stopping the sections after it. The method returns 0 once all sections have run.
 */
public int SyncOfflineDataToSap(Context context){
	
	DatabaseHelper dh=new DatabaseHelper(context);
	
	// Replaced with a fresh list in every section, so each post carries exactly one named
	// parameter.
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	

	ArrayList<SurveyBean> surveyArrayList = new ArrayList<SurveyBean>();
	// Regular surveys the local database reports as completed. An empty list skips this whole
	// section, including the post.
	surveyArrayList = dh.getSurvey("survey_completed");
	
	if(surveyArrayList.size()>0){
		
		JSONArray jSurveyArray=new JSONArray();
		
		for(int j=0; j<surveyArrayList.size(); j++){
		
			JSONObject objSurveyLoc=new JSONObject();
			
			// A JSONException while building one record drops that record from the array and lets
			// the loop go on with the next.
			try{
				objSurveyLoc.put("enqdocno", surveyArrayList.get(j).getEnq_docno());
				objSurveyLoc.put("surydocno",surveyArrayList.get(j).getSury_docno());
				objSurveyLoc.put("survey_place",surveyArrayList.get(j).getSurvey_place());
				objSurveyLoc.put("section_head",surveyArrayList.get(j).getSetion_head());
				objSurveyLoc.put("section_head_mob",surveyArrayList.get(j).getSetion_head_mob());
				objSurveyLoc.put("area_officer",surveyArrayList.get(j).getArea_officer());
				objSurveyLoc.put("area_officer_mob",surveyArrayList.get(j).getArea_officer_mob());
				objSurveyLoc.put("sarpanch",surveyArrayList.get(j).getSarpanch());
				objSurveyLoc.put("sarpanch_mob",surveyArrayList.get(j).getSarpanch_mob());
				// Upload key names differ from the download keys (person_name here, person in
				// getSurveyData), so the two mappings are maintained separately.
				objSurveyLoc.put("person_name",surveyArrayList.get(j).getPerson());
				objSurveyLoc.put("fathers_name",surveyArrayList.get(j).getFathers_name());
				objSurveyLoc.put("person_mob",surveyArrayList.get(j).getPerson_mob());
				objSurveyLoc.put("state_text",surveyArrayList.get(j).getState());
				objSurveyLoc.put("district_text",surveyArrayList.get(j).getDistrict());
				objSurveyLoc.put("tehsil_text",surveyArrayList.get(j).getTehsil());
				objSurveyLoc.put("block_village",surveyArrayList.get(j).getBlock_village());
				objSurveyLoc.put("others",surveyArrayList.get(j).getOthers());
				objSurveyLoc.put("bore_casing",surveyArrayList.get(j).getBore_casing());
				objSurveyLoc.put("power_grid",surveyArrayList.get(j).getPower_grid_yes_no());
				objSurveyLoc.put("scheme",surveyArrayList.get(j).getScheme());
				objSurveyLoc.put("category",surveyArrayList.get(j).getCategory());
				objSurveyLoc.put("pump_installed",surveyArrayList.get(j).getPump_installed_yes_no());
				objSurveyLoc.put("motor_hp",surveyArrayList.get(j).getHp_motor());
				objSurveyLoc.put("pipeline_size",surveyArrayList.get(j).getPipeline_size());
				objSurveyLoc.put("pump_make",surveyArrayList.get(j).getPump_make());
				objSurveyLoc.put("installed_pump_depth",surveyArrayList.get(j).getInstalled_pump_depth());
				objSurveyLoc.put("motor_phase",surveyArrayList.get(j).getMotor_phase_s_t());
				objSurveyLoc.put("waterline_installed",surveyArrayList.get(j).getWater_line_installed_yes_no());
				objSurveyLoc.put("application",surveyArrayList.get(j).getWater_application_type());
				objSurveyLoc.put("installed_lpd_hp",surveyArrayList.get(j).getInstalled_lpd_hp());
				objSurveyLoc.put("water_required",surveyArrayList.get(j).getWater_required_each_day());
				objSurveyLoc.put("water_resource",surveyArrayList.get(j).getType_of_water_resource());
				objSurveyLoc.put("pump_type",surveyArrayList.get(j).getPump_type());
				objSurveyLoc.put("borewell_size",surveyArrayList.get(j).getBorewell_size());
				objSurveyLoc.put("borewell_yield",surveyArrayList.get(j).getBorewell_yield());
				objSurveyLoc.put("static_water_level",surveyArrayList.get(j).getStatic_water_level());
				objSurveyLoc.put("drawn_down_level",surveyArrayList.get(j).getDrawn_down_level());
				objSurveyLoc.put("pump_setting",surveyArrayList.get(j).getPump_setting());
				objSurveyLoc.put("borewell_depth",surveyArrayList.get(j).getBorewell_depth());
				objSurveyLoc.put("power_cable_length",surveyArrayList.get(j).getPower_cable_length());
				objSurveyLoc.put("surface_static_head",surveyArrayList.get(j).getSurface_static_head());
				objSurveyLoc.put("discharge_pipe_length",surveyArrayList.get(j).getDischarge_pipe_length());
				objSurveyLoc.put("suction_lift",surveyArrayList.get(j).getSuction_lift());
				objSurveyLoc.put("suction_pipe_length",surveyArrayList.get(j).getSuction_pipe_length());
				objSurveyLoc.put("ac_dc",surveyArrayList.get(j).getAc_dc());
				objSurveyLoc.put("motor_pump_type",surveyArrayList.get(j).getMotor_pump_type());
				objSurveyLoc.put("shadow_free_area",surveyArrayList.get(j).getShadow_free_area());
				objSurveyLoc.put("distance_bore_spv",surveyArrayList.get(j).getDistance_bore_spv());
				objSurveyLoc.put("pv_module_area",surveyArrayList.get(j).getPv_module());
				objSurveyLoc.put("no_objection",surveyArrayList.get(j).getNo_objection());
				objSurveyLoc.put("survey_lat",surveyArrayList.get(j).getSurvey_lat());
				objSurveyLoc.put("survey_long",surveyArrayList.get(j).getSurvey_long());
				objSurveyLoc.put("survey_address",surveyArrayList.get(j).getSurvey_address());
				
				// Each image value is sent twice: once under a key ending in _sap and once under
				// the plain key.
				objSurveyLoc.put("img_shadow_free_sap",surveyArrayList.get(j).getImg_shadow_free());
				objSurveyLoc.put("img_land_khasra_sap",surveyArrayList.get(j).getImg_land_khasra());
				objSurveyLoc.put("img_land_map_sap",surveyArrayList.get(j).getImg_land_map());
				objSurveyLoc.put("img_land_b1_sap",surveyArrayList.get(j).getImg_land_b1());
				objSurveyLoc.put("img_id_proof_sap",surveyArrayList.get(j).getImg_id_proof());
				objSurveyLoc.put("img_passport_photo_sap",surveyArrayList.get(j).getImg_passport_photo());
				objSurveyLoc.put("img_caste_certificate_sap",surveyArrayList.get(j).getImg_caste_certificate());
				objSurveyLoc.put("img_bank_account_sap",surveyArrayList.get(j).getImg_bank_account());
				objSurveyLoc.put("img_payment_slip_sap",surveyArrayList.get(j).getImg_payment_slip());
				objSurveyLoc.put("img_borewell_image_sap",surveyArrayList.get(j).getImg_borewell_image());
				
				objSurveyLoc.put("img_shadow_free",surveyArrayList.get(j).getImg_shadow_free());
				objSurveyLoc.put("img_land_khasra",surveyArrayList.get(j).getImg_land_khasra());
				objSurveyLoc.put("img_land_map",surveyArrayList.get(j).getImg_land_map());
				objSurveyLoc.put("img_land_b1",surveyArrayList.get(j).getImg_land_b1());
				objSurveyLoc.put("img_id_proof",surveyArrayList.get(j).getImg_id_proof());
				objSurveyLoc.put("img_passport_photo",surveyArrayList.get(j).getImg_passport_photo());
				objSurveyLoc.put("img_caste_certificate",surveyArrayList.get(j).getImg_caste_certificate());
				objSurveyLoc.put("img_bank_account",surveyArrayList.get(j).getImg_bank_account());
				objSurveyLoc.put("img_payment_slip",surveyArrayList.get(j).getImg_payment_slip());
				objSurveyLoc.put("img_borewell_image",surveyArrayList.get(j).getImg_borewell_image());
				
				
				// The survey mobile, responsible person, type, date and time are sent so the
				// server can attribute the record.
				objSurveyLoc.put("surymob", surveyArrayList.get(j).getSurymob());
				objSurveyLoc.put("res_pernr", surveyArrayList.get(j).getRes_pernr());
				objSurveyLoc.put("res_pernr_type",surveyArrayList.get(j).getRes_pernr_type());
				objSurveyLoc.put("survey_date",surveyArrayList.get(j).getSurvey_date());
				objSurveyLoc.put("survey_time",surveyArrayList.get(j).getSurvey_time());
				
				objSurveyLoc.put("survey_completed",surveyArrayList.get(j).getSurvey_completed());
				jSurveyArray.put(objSurveyLoc);
				
				
			}catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		nameValuePairs = new ArrayList<NameValuePair>();
		
		// The whole array is sent as one form field named SURVEY_DATA.
		nameValuePairs.add(new BasicNameValuePair("SURVEY_DATA",String.valueOf(jSurveyArray)));
		
		try{
	
			// All thirteen sections post to this same URL. The parameter name is what tells the
			// server which kind of record the batch holds.
			String response=CustomHttpClient.executeHttpPost1(
					"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
					nameValuePairs);
			
			if(response!=""){
				// The reply is expected to be an array with one status element per uploaded
				// document.
				JSONArray jdata = new JSONArray(response);
				
				for(int i=0;i<jdata.length();i++){
					
					JSONObject jObject = jdata.getJSONObject(i);
					
					// getString throws when a key is missing. The catch below then abandons the
					// rest of this reply, but updates already made for earlier elements stay.
					String enq_docno = jObject.getString("enqdocno");
					String manual_enq_docno = jObject.getString("manual_enqdocno");
					String manual_enq_docno_flag = jObject.getString("manual_enqdocno_flag");
					String survey_done = jObject.getString("survey_done");
					
						SurveyBean sbean=new SurveyBean();
					
						
						// Example: an element with enqdocno E2, manual_enqdocno M1, flag X and
						// survey_done Y loads the local survey stored under M1. It is marked sync
						// X with completed set to a single space and renumbered to E2, and the
						// enquiry M1 is renumbered to E2 with its survey number set to M1.
						if("X".equals(manual_enq_docno_flag)){
							sbean = dh.getSurveyInformation("survey",manual_enq_docno);
						}else{
							sbean = dh.getSurveyInformation("survey",enq_docno);
						}
						// Only a done value of Y changes the sync and completed columns. Any other
						// value leaves the loaded bean as it was.
						if("Y".equals(survey_done)){
							sbean.setSync("X");
							sbean.setSurvey_completed(" ");
							// Renumbering happens only for manually numbered documents and only
							// after the server confirmed the survey.
							if("X".equals(manual_enq_docno_flag))
								sbean.setEnq_docno(enq_docno);
						}
						
						
						// Called for every reply element, even when survey_done is not Y, in which
						// case the row is written back with the values just read.
						dh.updateSurveyData("survey_sync", sbean);
						
						// Runs whenever the flag is X, regardless of survey_done, so the enquiry
						// is renumbered even if the survey itself was not confirmed.
						if("X".equals(manual_enq_docno_flag)){
							EnquiryBean ebean=new EnquiryBean();
							ebean = dh.getEnquiryInformation(manual_enq_docno);
							ebean.setEnq_docno(enq_docno);
							// The manual number is kept in the enquiry's survey document number.
							ebean.setSury_docno(manual_enq_docno);
							dh.updateEnquiryData("survey_sync",ebean);
						}
					
				}
			}
			
		}catch(Exception e){
				e.printStackTrace();
		}
	}
	
	
 
	 ArrayList<SurveyRoofTopBean> surveyRoofTopArrayList = new ArrayList<SurveyRoofTopBean>();
	 // Rooftop surveys flagged as completed. The second argument is passed as an empty string.
	 surveyRoofTopArrayList = dh.getSurveyRoofTop("survey_completed","");
	
	 
	 
	 if(surveyRoofTopArrayList.size()>0){
		
		JSONArray jSurveyRoofTopArray=new JSONArray();
		
		for(int k=0; k<surveyRoofTopArrayList.size(); k++){
		
			JSONObject objSurveyRoofTopLoc = new JSONObject();
			
			try{
				objSurveyRoofTopLoc.put("enqdocno", surveyRoofTopArrayList.get(k).getEnq_docno());
				objSurveyRoofTopLoc.put("surydocno",surveyRoofTopArrayList.get(k).getSury_docno());
				objSurveyRoofTopLoc.put("surveyor",surveyRoofTopArrayList.get(k).getSurveyor());
				objSurveyRoofTopLoc.put("site_name",surveyRoofTopArrayList.get(k).getSite_name());
				objSurveyRoofTopLoc.put("system_type",surveyRoofTopArrayList.get(k).getSystem_type());
				objSurveyRoofTopLoc.put("solar_power_plant_capicity",surveyRoofTopArrayList.get(k).getSolar_power_plant_capicity());
				objSurveyRoofTopLoc.put("person_name",surveyRoofTopArrayList.get(k).getPerson_name());
				objSurveyRoofTopLoc.put("person_mob",surveyRoofTopArrayList.get(k).getPerson_mob());
				objSurveyRoofTopLoc.put("email",surveyRoofTopArrayList.get(k).getEmail());
				// The address goes up under survey_address, matching the regular survey upload
				// rather than the address key used for download.
				objSurveyRoofTopLoc.put("survey_address",surveyRoofTopArrayList.get(k).getAddress());
				objSurveyRoofTopLoc.put("block",surveyRoofTopArrayList.get(k).getBlock());
				objSurveyRoofTopLoc.put("tehsil_text",surveyRoofTopArrayList.get(k).getTehsil());
				objSurveyRoofTopLoc.put("district_text",surveyRoofTopArrayList.get(k).getDistrict());
				objSurveyRoofTopLoc.put("state_text",surveyRoofTopArrayList.get(k).getState());
				objSurveyRoofTopLoc.put("grid_availbility",surveyRoofTopArrayList.get(k).getGrid_availbility());
				objSurveyRoofTopLoc.put("contract_demand",surveyRoofTopArrayList.get(k).getContract_demand());
				objSurveyRoofTopLoc.put("connected_load",surveyRoofTopArrayList.get(k).getConnected_load());
				objSurveyRoofTopLoc.put("connection_type",surveyRoofTopArrayList.get(k).getConnection_type());
			
				objSurveyRoofTopLoc.put("survey_lat",surveyRoofTopArrayList.get(k).getSurvey_lat());
				objSurveyRoofTopLoc.put("survey_long",surveyRoofTopArrayList.get(k).getSurvey_long());
				objSurveyRoofTopLoc.put("lat_long_address",surveyRoofTopArrayList.get(k).getLat_long_address());
				
				objSurveyRoofTopLoc.put("roof_type",surveyRoofTopArrayList.get(k).getRoof_type());
				objSurveyRoofTopLoc.put("roof_azimuth",surveyRoofTopArrayList.get(k).getRoof_azimuth());
				objSurveyRoofTopLoc.put("roof_accessibility",surveyRoofTopArrayList.get(k).getRoof_accessibility());
				objSurveyRoofTopLoc.put("roof_age",surveyRoofTopArrayList.get(k).getRoof_age());
				objSurveyRoofTopLoc.put("roof_strength",surveyRoofTopArrayList.get(k).getRoof_strength());
				objSurveyRoofTopLoc.put("roof_slab",surveyRoofTopArrayList.get(k).getRoof_slab());
				objSurveyRoofTopLoc.put("roof_anchor",surveyRoofTopArrayList.get(k).getRoof_anchor());
				objSurveyRoofTopLoc.put("roof_area",surveyRoofTopArrayList.get(k).getRoof_area());
				objSurveyRoofTopLoc.put("type_of_shading_object",surveyRoofTopArrayList.get(k).getType_of_shading_object());
				objSurveyRoofTopLoc.put("no_of_shading_object",surveyRoofTopArrayList.get(k).getNo_of_shading_object());
				objSurveyRoofTopLoc.put("no_of_floor",surveyRoofTopArrayList.get(k).getNo_of_floor());
				objSurveyRoofTopLoc.put("height_of_roof",surveyRoofTopArrayList.get(k).getHeight_of_roof());
				objSurveyRoofTopLoc.put("vehicle_accessibility",surveyRoofTopArrayList.get(k).getVehicle_accessibility());
				objSurveyRoofTopLoc.put("location_control_room",surveyRoofTopArrayList.get(k).getLocation_control_room());
				objSurveyRoofTopLoc.put("distance_from_control_room",surveyRoofTopArrayList.get(k).getDistance_from_control_room());
				objSurveyRoofTopLoc.put("control_room_dimention",surveyRoofTopArrayList.get(k).getControl_room_dimention());
				
				objSurveyRoofTopLoc.put("ventilation",surveyRoofTopArrayList.get(k).getVentilation());
				
				// Rooftop survey document images 1 to 14 are sent only under the doc_img_docN_sap
				// keys, not also under plain keys as in the regular survey.
				objSurveyRoofTopLoc.put("doc_img_doc1_sap",surveyRoofTopArrayList.get(k).getImg_doc1());
				objSurveyRoofTopLoc.put("doc_img_doc2_sap",surveyRoofTopArrayList.get(k).getImg_doc2());
				objSurveyRoofTopLoc.put("doc_img_doc3_sap",surveyRoofTopArrayList.get(k).getImg_doc3());
				objSurveyRoofTopLoc.put("doc_img_doc4_sap",surveyRoofTopArrayList.get(k).getImg_doc4());
				objSurveyRoofTopLoc.put("doc_img_doc5_sap",surveyRoofTopArrayList.get(k).getImg_doc5());
				objSurveyRoofTopLoc.put("doc_img_doc6_sap",surveyRoofTopArrayList.get(k).getImg_doc6());
				objSurveyRoofTopLoc.put("doc_img_doc7_sap",surveyRoofTopArrayList.get(k).getImg_doc7());
				objSurveyRoofTopLoc.put("doc_img_doc8_sap",surveyRoofTopArrayList.get(k).getImg_doc8());
				objSurveyRoofTopLoc.put("doc_img_doc9_sap",surveyRoofTopArrayList.get(k).getImg_doc9());
				objSurveyRoofTopLoc.put("doc_img_doc10_sap",surveyRoofTopArrayList.get(k).getImg_doc10());
				objSurveyRoofTopLoc.put("doc_img_doc11_sap",surveyRoofTopArrayList.get(k).getImg_doc11());
				objSurveyRoofTopLoc.put("doc_img_doc12_sap",surveyRoofTopArrayList.get(k).getImg_doc12());
				objSurveyRoofTopLoc.put("doc_img_doc13_sap",surveyRoofTopArrayList.get(k).getImg_doc13());
				objSurveyRoofTopLoc.put("doc_img_doc14_sap",surveyRoofTopArrayList.get(k).getImg_doc14());
				
				objSurveyRoofTopLoc.put("res_pernr", surveyRoofTopArrayList.get(k).getRes_pernr());
				objSurveyRoofTopLoc.put("res_pernr_type",surveyRoofTopArrayList.get(k).getRes_pernr_type());
				objSurveyRoofTopLoc.put("survey_date",surveyRoofTopArrayList.get(k).getSurvey_date());
				objSurveyRoofTopLoc.put("survey_time",surveyRoofTopArrayList.get(k).getSurvey_time());
				
				objSurveyRoofTopLoc.put("survey_completed",surveyRoofTopArrayList.get(k).getSurvey_completed());
				jSurveyRoofTopArray.put(objSurveyRoofTopLoc);
				
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		nameValuePairs = new ArrayList<NameValuePair>();
		
		// Posted as SURVEY_DATA_ROOF_TOP.
		nameValuePairs.add(new BasicNameValuePair("SURVEY_DATA_ROOF_TOP",String.valueOf(jSurveyRoofTopArray)));
		
		try{
	
			String response_roof_top=CustomHttpClient.executeHttpPost1(
					"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
					nameValuePairs);
			
			if(response_roof_top!=""){
				JSONArray jdataRoofTop = new JSONArray(response_roof_top);
				
				for(int i=0;i<jdataRoofTop.length();i++){
					
					
					
					JSONObject jObject = jdataRoofTop.getJSONObject(i);
					
					String enq_docno = jObject.getString("enqdocno");
					String manual_enq_docno = jObject.getString("manual_enqdocno");
					String manual_enq_docno_flag = jObject.getString("manual_enqdocno_flag");
					String survey_done = jObject.getString("survey_done");
					
						SurveyRoofTopBean sbeanRoof=new SurveyRoofTopBean();
					
						
						if("X".equals(manual_enq_docno_flag)){
							 // The reply is handled as in the regular survey section, but the row
							 // is read and written through the rooftop survey methods with mode
							 // "survey_roof_top".
							 sbeanRoof = dh.getSurveyRoofTopInformation("survey_roof_top",manual_enq_docno);
						}else{
							 sbeanRoof = dh.getSurveyRoofTopInformation("survey_roof_top",enq_docno);
						}
						if("Y".equals(survey_done)){
							sbeanRoof.setSync("X");
							sbeanRoof.setSurvey_completed(" ");
							if("X".equals(manual_enq_docno_flag))
							sbeanRoof.setEnq_docno(enq_docno);
						}
						
						// Written back with mode "survey_sync" for every element, whatever
						// survey_done says.
						dh.updateSurveyRoofTopData("survey_sync", sbeanRoof);
						
						// The enquiry is renumbered the same way as for a regular survey,
						// including keeping the manual number as the survey document number.
						if("X".equals(manual_enq_docno_flag)){
							EnquiryBean ebean=new EnquiryBean();
							ebean = dh.getEnquiryInformation(manual_enq_docno);
							ebean.setEnq_docno(enq_docno);
							ebean.setSury_docno(manual_enq_docno);
							dh.updateEnquiryData("survey_sync",ebean);
						}
					
				}
			}
			
		}catch(Exception e){
				e.printStackTrace();
		}
	 }
	 
	 
	 
	 ArrayList<InstallationRoofTopBean> instRoofTopArrayList = new ArrayList<InstallationRoofTopBean>();
	 // Completed rooftop installations. The second argument is an empty string, as for the rooftop
	 // surveys.
	 instRoofTopArrayList= dh.getInstallationRoofTop("installation_completed","");
	
	 
	if(instRoofTopArrayList.size()>0){
			
			JSONArray jInstallationRoofTopArray = new JSONArray();
			
			for(int m=0; m<instRoofTopArrayList.size(); m++){
			
				JSONObject objInstRoofTopLoc=new JSONObject();
				
				try{
					objInstRoofTopLoc.put("enqdocno", instRoofTopArrayList.get(m).getEnq_docno());
					objInstRoofTopLoc.put("instdocno",instRoofTopArrayList.get(m).getInst_docno());
					objInstRoofTopLoc.put("inst_cust", instRoofTopArrayList.get(m).getCustomer_name());
					// State, district and tehsil are read from the installation bean here,
					// although the rooftop installation download does not fill them.
					objInstRoofTopLoc.put("inst_state", instRoofTopArrayList.get(m).getState_ins());
					objInstRoofTopLoc.put("inst_district", instRoofTopArrayList.get(m).getDistrict_ins());
					objInstRoofTopLoc.put("inst_tehsil", instRoofTopArrayList.get(m).getTehsil_ins());
					objInstRoofTopLoc.put("bill_number", instRoofTopArrayList.get(m).getBill_number());
					objInstRoofTopLoc.put("inst_place", instRoofTopArrayList.get(m).getInstallation_place());
					objInstRoofTopLoc.put("inst_lat", instRoofTopArrayList.get(m).getLatitude());
					objInstRoofTopLoc.put("inst_long", instRoofTopArrayList.get(m).getLongitude());
					objInstRoofTopLoc.put("inst_capacity", instRoofTopArrayList.get(m).getInst_capacity());
					objInstRoofTopLoc.put("chipping", instRoofTopArrayList.get(m).getChipping());
					objInstRoofTopLoc.put("nitobond", instRoofTopArrayList.get(m).getNitobond());
					objInstRoofTopLoc.put("foundation", instRoofTopArrayList.get(m).getFoundation());
					objInstRoofTopLoc.put("str_inst_design", instRoofTopArrayList.get(m).getStr_inst_design());
					objInstRoofTopLoc.put("str_alignment", instRoofTopArrayList.get(m).getStr_alignment());
					objInstRoofTopLoc.put("mdl_mounting", instRoofTopArrayList.get(m).getMdl_mounting());
					objInstRoofTopLoc.put("mdl_alignment", instRoofTopArrayList.get(m).getMdl_alignment());
					objInstRoofTopLoc.put("mdl_antitheft", instRoofTopArrayList.get(m).getMdl_antitheft());
					objInstRoofTopLoc.put("mdl_cable_ties", instRoofTopArrayList.get(m).getMdl_cable_ties());
					objInstRoofTopLoc.put("cable_dressing", instRoofTopArrayList.get(m).getCable_dressing());
					objInstRoofTopLoc.put("mdl_installed", instRoofTopArrayList.get(m).getMdl_installed());
					objInstRoofTopLoc.put("mdl_facing", instRoofTopArrayList.get(m).getMdl_facing());
					objInstRoofTopLoc.put("no_of_modules", instRoofTopArrayList.get(m).getNo_of_modules());
					objInstRoofTopLoc.put("mdl_serial_no", instRoofTopArrayList.get(m).getMdl_serial_no());
					// The no-break-space key matches the one used by the rooftop installation
					// download.
					objInstRoofTopLoc.put("lightning_arrester\u00a0", instRoofTopArrayList.get(m).getLightning_arrester());
					objInstRoofTopLoc.put("earth_strip_arrester", instRoofTopArrayList.get(m).getEarth_strip_arrester());
					objInstRoofTopLoc.put("earth_strip_electrode", instRoofTopArrayList.get(m).getEarth_strip_electrode());
					objInstRoofTopLoc.put("ajb_mouting", instRoofTopArrayList.get(m).getAjb_mouting());
					objInstRoofTopLoc.put("cable_termination", instRoofTopArrayList.get(m).getCable_termination());
					objInstRoofTopLoc.put("earth_cable_ajb", instRoofTopArrayList.get(m).getEarth_cable_ajb());
					objInstRoofTopLoc.put("ajb_input_voltage", instRoofTopArrayList.get(m).getAjb_input_voltage());
					objInstRoofTopLoc.put("ajb_output_voltage", instRoofTopArrayList.get(m).getAjb_output_voltage());
					objInstRoofTopLoc.put("battery_interconnection", instRoofTopArrayList.get(m).getBattery_interconnection());
					objInstRoofTopLoc.put("battery_termination", instRoofTopArrayList.get(m).getBattery_termination());
					objInstRoofTopLoc.put("battery_water_level", instRoofTopArrayList.get(m).getBattery_water_level());
					objInstRoofTopLoc.put("battery_gravity", instRoofTopArrayList.get(m).getBattery_gravity());
					objInstRoofTopLoc.put("petroleum_jelly", instRoofTopArrayList.get(m).getPetroleum_jelly());
					objInstRoofTopLoc.put("rubber_mats\u00a0", instRoofTopArrayList.get(m).getRubber_mats());
					objInstRoofTopLoc.put("no_of_batteries", instRoofTopArrayList.get(m).getNo_of_batteries());
					objInstRoofTopLoc.put("battery_serial_no", instRoofTopArrayList.get(m).getBattery_serial_no());
					objInstRoofTopLoc.put("inverter_placement", instRoofTopArrayList.get(m).getInverter_placement());
					objInstRoofTopLoc.put("invertercable_termination", instRoofTopArrayList.get(m).getInvertercable_termination());
					objInstRoofTopLoc.put("polarity", instRoofTopArrayList.get(m).getPolarity());
					objInstRoofTopLoc.put("battery_voltage", instRoofTopArrayList.get(m).getBattery_voltage());
					objInstRoofTopLoc.put("spv_voltage", instRoofTopArrayList.get(m).getSpv_voltage());
					objInstRoofTopLoc.put("grid_voltage", instRoofTopArrayList.get(m).getGrid_voltage());
					objInstRoofTopLoc.put("output_voltage", instRoofTopArrayList.get(m).getOutput_voltage());
					objInstRoofTopLoc.put("inverter_runnig", instRoofTopArrayList.get(m).getInverter_runnig());
					objInstRoofTopLoc.put("load_running", instRoofTopArrayList.get(m).getLoad_running());
					objInstRoofTopLoc.put("inverter_earthing", instRoofTopArrayList.get(m).getInverter_earthing());
					objInstRoofTopLoc.put("no_of_inverters", instRoofTopArrayList.get(m).getNo_of_inverters());
					objInstRoofTopLoc.put("inverter_serial_no", instRoofTopArrayList.get(m).getInverter_serial_no());
					objInstRoofTopLoc.put("acdb_mouting", instRoofTopArrayList.get(m).getAcdb_mouting());
					objInstRoofTopLoc.put("acdb_cable_termination", instRoofTopArrayList.get(m).getAcdb_cable_termination());
					objInstRoofTopLoc.put("acdb_earth_cable", instRoofTopArrayList.get(m).getAcdb_earth_cable());
					objInstRoofTopLoc.put("acdb_input_voltage", instRoofTopArrayList.get(m).getAcdb_input_voltage());
					objInstRoofTopLoc.put("acdb_output_voltage", instRoofTopArrayList.get(m).getAcdb_output_voltage());
					objInstRoofTopLoc.put("earth_laying", instRoofTopArrayList.get(m).getEarth_laying());
					objInstRoofTopLoc.put("earth_interconnection", instRoofTopArrayList.get(m).getEarth_interconnection());
					objInstRoofTopLoc.put("eartt_termination_structure", instRoofTopArrayList.get(m).getEarth_termination_structure());
					objInstRoofTopLoc.put("earth_termination_earthpit", instRoofTopArrayList.get(m).getEarth_termination_earthpit());
					objInstRoofTopLoc.put("earthing_electrode", instRoofTopArrayList.get(m).getEarthing_electrode());
					objInstRoofTopLoc.put("earth_strip_termination", instRoofTopArrayList.get(m).getEarth_strip_termination());
					objInstRoofTopLoc.put("cable_laying", instRoofTopArrayList.get(m).getCable_laying());
					objInstRoofTopLoc.put("cable_ties", instRoofTopArrayList.get(m).getCable_ties());
					objInstRoofTopLoc.put("cable_lamps", instRoofTopArrayList.get(m).getCable_lamps());
					objInstRoofTopLoc.put("load_cable_specs", instRoofTopArrayList.get(m).getLoad_cable_specs());
					objInstRoofTopLoc.put("cassing_capping", instRoofTopArrayList.get(m).getCassing_capping());
					objInstRoofTopLoc.put("load_distribution", instRoofTopArrayList.get(m).getLoad_distribution());
					objInstRoofTopLoc.put("switch_board", instRoofTopArrayList.get(m).getSwitch_board());
					
					objInstRoofTopLoc.put("doc_roof_inst1", instRoofTopArrayList.get(m).getDoc_roof_inst1());
					objInstRoofTopLoc.put("doc_roof_inst2", instRoofTopArrayList.get(m).getDoc_roof_inst2());
					objInstRoofTopLoc.put("doc_roof_inst3", instRoofTopArrayList.get(m).getDoc_roof_inst3());
					objInstRoofTopLoc.put("doc_roof_inst4", instRoofTopArrayList.get(m).getDoc_roof_inst4());
					objInstRoofTopLoc.put("doc_roof_inst5", instRoofTopArrayList.get(m).getDoc_roof_inst5());
					objInstRoofTopLoc.put("doc_roof_inst6", instRoofTopArrayList.get(m).getDoc_roof_inst6());
					objInstRoofTopLoc.put("doc_roof_inst7", instRoofTopArrayList.get(m).getDoc_roof_inst7());
					objInstRoofTopLoc.put("doc_roof_inst8", instRoofTopArrayList.get(m).getDoc_roof_inst8());
					objInstRoofTopLoc.put("doc_roof_inst9", instRoofTopArrayList.get(m).getDoc_roof_inst9());
					objInstRoofTopLoc.put("doc_roof_inst10", instRoofTopArrayList.get(m).getDoc_roof_inst10());
					objInstRoofTopLoc.put("doc_roof_inst11", instRoofTopArrayList.get(m).getDoc_roof_inst11());
					objInstRoofTopLoc.put("doc_roof_inst12", instRoofTopArrayList.get(m).getDoc_roof_inst12());
					objInstRoofTopLoc.put("doc_roof_inst13", instRoofTopArrayList.get(m).getDoc_roof_inst13());
					objInstRoofTopLoc.put("doc_roof_inst14", instRoofTopArrayList.get(m).getDoc_roof_inst14());
					objInstRoofTopLoc.put("doc_roof_inst15", instRoofTopArrayList.get(m).getDoc_roof_inst15());
					objInstRoofTopLoc.put("doc_roof_inst16", instRoofTopArrayList.get(m).getDoc_roof_inst16());
					objInstRoofTopLoc.put("doc_roof_inst17", instRoofTopArrayList.get(m).getDoc_roof_inst17());
					

					objInstRoofTopLoc.put("res_pernr", instRoofTopArrayList.get(m).getRes_pernr());
					objInstRoofTopLoc.put("res_pernr_type",instRoofTopArrayList.get(m).getRes_pernr_type());
					// The installation date and time go up under installation_date and
					// installation_time.
					objInstRoofTopLoc.put("installation_date", instRoofTopArrayList.get(m).getInst_date());
					objInstRoofTopLoc.put("installation_time", instRoofTopArrayList.get(m).getInst_time());
					
					// The local sync value is sent with the record, which the regular installation
					// upload does not do.
					objInstRoofTopLoc.put("sync", instRoofTopArrayList.get(m).getSync());
					objInstRoofTopLoc.put("installation_completed",instRoofTopArrayList.get(m).getInst_completed());
					jInstallationRoofTopArray.put(objInstRoofTopLoc);
					
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			// Posted as INST_DATA_ROOF_TOP.
			nameValuePairs.add(new BasicNameValuePair("INST_DATA_ROOF_TOP",String.valueOf(jInstallationRoofTopArray)));
			
			try{
		
				String response_inst_roof_top=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response_inst_roof_top!=""){
					JSONArray jdataSuccessInstRoofTop = new JSONArray(response_inst_roof_top);
					
					for(int i=0;i<jdataSuccessInstRoofTop.length();i++){
						
						
						
						JSONObject jObject = jdataSuccessInstRoofTop.getJSONObject(i);
						
						String enq_docno = jObject.getString("enqdocno");
						String manual_enq_docno = jObject.getString("manual_enqdocno");
						String manual_enq_docno_flag = jObject.getString("manual_enqdocno_flag");
						// The done flag for installations is read from installation_done.
						String installation_done = jObject.getString("installation_done");
						
							InstallationRoofTopBean ibeanRoofTop=new InstallationRoofTopBean();
						
							
							if("X".equals(manual_enq_docno_flag)){
								// The mode string is passed as spelled, inatallation_roof.
								// DatabaseHelper must receive exactly this text.
								ibeanRoofTop = dh.getInstallationRoofTopInformation("inatallation_roof", manual_enq_docno);
							}else{
								ibeanRoofTop = dh.getInstallationRoofTopInformation("inatallation_roof",enq_docno);
							}
							if("Y".equals(installation_done)){
								
								ibeanRoofTop.setSync("X");
								ibeanRoofTop.setInst_completed(" ");
								if("X".equals(manual_enq_docno_flag))
									ibeanRoofTop.setEnq_docno(enq_docno);
								
							}
							// Written back with mode "installation_sync" for every reply element.
							dh.updateInstallationRoofTopData("installation_sync", ibeanRoofTop);
							
							if("X".equals(manual_enq_docno_flag)){
								EnquiryBean ebean=new EnquiryBean();
								ebean = dh.getEnquiryInformation(manual_enq_docno);
								ebean.setEnq_docno(enq_docno);
								// For installations the manual number goes into the enquiry's
								// installation document number, and the update mode is
								// installation_sync.
								ebean.setInst_docno(manual_enq_docno);
								dh.updateEnquiryData("installation_sync",ebean);
							}
						
					}
				}
				
			}catch(Exception e){
					e.printStackTrace();
			}
	}
	
	
	 
	 
	 ArrayList<BeneficiaryBean> beneficiaryArrayList = new ArrayList<BeneficiaryBean>();
	 // Completed plain beneficiary records, selected with beneficiary_completed.
	 beneficiaryArrayList = dh.getBeneficiary("beneficiary_completed");
	
	 if(beneficiaryArrayList.size()>0){
		
		JSONArray jbeneficiaryArray=new JSONArray();
		
		for(int b=0; b<beneficiaryArrayList.size(); b++){
		
			JSONObject objBeneficiaryLoc=new JSONObject();
			
			try{
				objBeneficiaryLoc.put("docno", beneficiaryArrayList.get(b).getDocno());
				objBeneficiaryLoc.put("person_name",beneficiaryArrayList.get(b).getPerson());
				objBeneficiaryLoc.put("fathers_name",beneficiaryArrayList.get(b).getFathers_name());
				objBeneficiaryLoc.put("person_mob",beneficiaryArrayList.get(b).getPerson_mob());
				objBeneficiaryLoc.put("state_text",beneficiaryArrayList.get(b).getState());
				objBeneficiaryLoc.put("district_text",beneficiaryArrayList.get(b).getDistrict());
				objBeneficiaryLoc.put("tehsil_text",beneficiaryArrayList.get(b).getTehsil());
				objBeneficiaryLoc.put("block_village",beneficiaryArrayList.get(b).getBlock_village());
				objBeneficiaryLoc.put("aadharno",beneficiaryArrayList.get(b).getAadharno());
				objBeneficiaryLoc.put("pump_type",beneficiaryArrayList.get(b).getPump_type());
				objBeneficiaryLoc.put("motor_type",beneficiaryArrayList.get(b).getMotor_type());
				objBeneficiaryLoc.put("ac_dc",beneficiaryArrayList.get(b).getAc_dc());
				objBeneficiaryLoc.put("scheme",beneficiaryArrayList.get(b).getScheme());
				objBeneficiaryLoc.put("category",beneficiaryArrayList.get(b).getCategory());
				// The three document slots are sent both under _sap keys and under plain keys.
				objBeneficiaryLoc.put("doc_benf1_sap", beneficiaryArrayList.get(b).getDoc_benf1());
				objBeneficiaryLoc.put("doc_benf2_sap", beneficiaryArrayList.get(b).getDoc_benf2());
				objBeneficiaryLoc.put("doc_benf3_sap", beneficiaryArrayList.get(b).getDoc_benf3());
				
				objBeneficiaryLoc.put("doc_benf1", beneficiaryArrayList.get(b).getDoc_benf1());
				objBeneficiaryLoc.put("doc_benf2", beneficiaryArrayList.get(b).getDoc_benf2());
				objBeneficiaryLoc.put("doc_benf3", beneficiaryArrayList.get(b).getDoc_benf3());
				
				objBeneficiaryLoc.put("res_pernr", beneficiaryArrayList.get(b).getRes_pernr());
				objBeneficiaryLoc.put("res_pernr_type",beneficiaryArrayList.get(b).getRes_pernr_type());
				// Document date and time are sent under survey_date and survey_time, the key names
				// the survey uploads use.
				objBeneficiaryLoc.put("survey_date",beneficiaryArrayList.get(b).getDoc_date());
				objBeneficiaryLoc.put("survey_time",beneficiaryArrayList.get(b).getDoc_time());
				
				objBeneficiaryLoc.put("beneficiary_completed",beneficiaryArrayList.get(b).getBeneficiary_completed());
				jbeneficiaryArray.put(objBeneficiaryLoc);
				
				
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		
		nameValuePairs=new ArrayList<NameValuePair>();
		
		// Posted as BENEFICIARY_DATA.
		nameValuePairs.add(new BasicNameValuePair("BENEFICIARY_DATA",String.valueOf(jbeneficiaryArray)));
		
		try{
			
			
			
			String response=CustomHttpClient.executeHttpPost1(
					"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
					nameValuePairs);
			
			if(response!=""){
				JSONArray jdata = new JSONArray(response);
				
				for(int i=0;i<jdata.length();i++){
					
					JSONObject jObject = jdata.getJSONObject(i);
					
					// Beneficiary replies carry docno, manual_docno, manual_docno_flag and
					// benf_done, not the enquiry-number keys of the survey and installation
					// replies.
					String docno = jObject.getString("docno");
					String manual_docno = jObject.getString("manual_docno");
					String manual_docno_flag = jObject.getString("manual_docno_flag");
					String benf_done = jObject.getString("benf_done");
					
						BeneficiaryBean bbean=new BeneficiaryBean();
					
						
						// Example: docno B7, manual_docno M3, flag X and benf_done Y loads the
						// record stored under M3, marks it sync X with completed set to a single
						// space, and sets its docno to B7.
						if("X".equals(manual_docno_flag)){
							bbean = dh.getBeneficiaryInformation(manual_docno);
						}else{
							bbean = dh.getBeneficiaryInformation(docno);
						}
						if("Y".equals(benf_done)){
							bbean.setSync("X");
							bbean.setBeneficiary_completed(" ");
							if("X".equals(manual_docno_flag))
								bbean.setDocno(docno);
						}
						
						
						// The first argument is the key the row was read with, M3 in the example,
						// while the bean already carries the new docno. No enquiry update follows
						// for beneficiaries.
						if("X".equals(manual_docno_flag)){
							dh.updateBeneficiaryDataSync(manual_docno,bbean);
						}else{
							dh.updateBeneficiaryDataSync(docno,bbean);
						}
					
				}
			}
			
		
		}catch(Exception e){
				e.printStackTrace();
		}
	}
	 
	
	 //Customer
	 
	 ArrayList<BeneficiaryCustBean> beneficiaryCustArrayList = new ArrayList<BeneficiaryCustBean>();
	 // Completed customer beneficiary records for the BENEFICIARY_CUST_DATA batch.
	 beneficiaryCustArrayList = dh.getBeneficiaryCust("beneficiary_completed");
	
	 
	 if(beneficiaryCustArrayList.size()>0){
			
			JSONArray jbeneficiaryCustArray=new JSONArray();
			
			for(int b=0; b<beneficiaryCustArrayList.size(); b++){
			
				JSONObject objBeneficiaryCustLoc=new JSONObject();
				
				try{
					objBeneficiaryCustLoc.put("docno", beneficiaryCustArrayList.get(b).getDocno());
					objBeneficiaryCustLoc.put("person_name",beneficiaryCustArrayList.get(b).getPerson());
					objBeneficiaryCustLoc.put("fathers_name",beneficiaryCustArrayList.get(b).getFathers_name());
					objBeneficiaryCustLoc.put("person_mob",beneficiaryCustArrayList.get(b).getPerson_mob());
					objBeneficiaryCustLoc.put("state_text",beneficiaryCustArrayList.get(b).getState());
					objBeneficiaryCustLoc.put("district_text",beneficiaryCustArrayList.get(b).getDistrict());
					objBeneficiaryCustLoc.put("tehsil_text",beneficiaryCustArrayList.get(b).getTehsil());
					objBeneficiaryCustLoc.put("block_village",beneficiaryCustArrayList.get(b).getBlock_village());
					objBeneficiaryCustLoc.put("aadharno",beneficiaryCustArrayList.get(b).getAadharno());
					objBeneficiaryCustLoc.put("pump_type",beneficiaryCustArrayList.get(b).getPump_type());
					objBeneficiaryCustLoc.put("motor_type",beneficiaryCustArrayList.get(b).getMotor_type());
					objBeneficiaryCustLoc.put("ac_dc",beneficiaryCustArrayList.get(b).getAc_dc());
					objBeneficiaryCustLoc.put("scheme",beneficiaryCustArrayList.get(b).getScheme());
					objBeneficiaryCustLoc.put("category",beneficiaryCustArrayList.get(b).getCategory());
					// The initial amount is sent with the customer record. The final amount goes
					// in its own final-payment batch.
					objBeneficiaryCustLoc.put("initial_amt",beneficiaryCustArrayList.get(b).getInitial_amt());
					// All twelve document slots are sent under both _sap and plain keys.
					objBeneficiaryCustLoc.put("doc_benf1_sap", beneficiaryCustArrayList.get(b).getDoc_benf1());
					objBeneficiaryCustLoc.put("doc_benf2_sap", beneficiaryCustArrayList.get(b).getDoc_benf2());
					objBeneficiaryCustLoc.put("doc_benf3_sap", beneficiaryCustArrayList.get(b).getDoc_benf3());
					objBeneficiaryCustLoc.put("doc_benf4_sap", beneficiaryCustArrayList.get(b).getDoc_benf4());
					objBeneficiaryCustLoc.put("doc_benf5_sap", beneficiaryCustArrayList.get(b).getDoc_benf5());
					objBeneficiaryCustLoc.put("doc_benf6_sap", beneficiaryCustArrayList.get(b).getDoc_benf6());
					objBeneficiaryCustLoc.put("doc_benf7_sap", beneficiaryCustArrayList.get(b).getDoc_benf7());
					objBeneficiaryCustLoc.put("doc_benf8_sap", beneficiaryCustArrayList.get(b).getDoc_benf8());
					objBeneficiaryCustLoc.put("doc_benf9_sap", beneficiaryCustArrayList.get(b).getDoc_benf9());
					objBeneficiaryCustLoc.put("doc_benf10_sap", beneficiaryCustArrayList.get(b).getDoc_benf10());
					objBeneficiaryCustLoc.put("doc_benf11_sap", beneficiaryCustArrayList.get(b).getDoc_benf11());
					objBeneficiaryCustLoc.put("doc_benf12_sap", beneficiaryCustArrayList.get(b).getDoc_benf12());
					
					objBeneficiaryCustLoc.put("doc_benf1", beneficiaryCustArrayList.get(b).getDoc_benf1());
					objBeneficiaryCustLoc.put("doc_benf2", beneficiaryCustArrayList.get(b).getDoc_benf2());
					objBeneficiaryCustLoc.put("doc_benf3", beneficiaryCustArrayList.get(b).getDoc_benf3());
					objBeneficiaryCustLoc.put("doc_benf4", beneficiaryCustArrayList.get(b).getDoc_benf4());
					objBeneficiaryCustLoc.put("doc_benf5", beneficiaryCustArrayList.get(b).getDoc_benf5());
					objBeneficiaryCustLoc.put("doc_benf6", beneficiaryCustArrayList.get(b).getDoc_benf6());
					objBeneficiaryCustLoc.put("doc_benf7", beneficiaryCustArrayList.get(b).getDoc_benf7());
					objBeneficiaryCustLoc.put("doc_benf8", beneficiaryCustArrayList.get(b).getDoc_benf8());
					objBeneficiaryCustLoc.put("doc_benf9", beneficiaryCustArrayList.get(b).getDoc_benf9());
					objBeneficiaryCustLoc.put("doc_benf10", beneficiaryCustArrayList.get(b).getDoc_benf10());
					objBeneficiaryCustLoc.put("doc_benf11", beneficiaryCustArrayList.get(b).getDoc_benf11());
					objBeneficiaryCustLoc.put("doc_benf12", beneficiaryCustArrayList.get(b).getDoc_benf12());
					
					objBeneficiaryCustLoc.put("res_pernr", beneficiaryCustArrayList.get(b).getRes_pernr());
					objBeneficiaryCustLoc.put("res_pernr_type",beneficiaryCustArrayList.get(b).getRes_pernr_type());
					objBeneficiaryCustLoc.put("survey_date",beneficiaryCustArrayList.get(b).getDoc_date());
					objBeneficiaryCustLoc.put("survey_time",beneficiaryCustArrayList.get(b).getDoc_time());
					
					objBeneficiaryCustLoc.put("beneficiary_completed",beneficiaryCustArrayList.get(b).getBeneficiary_completed());
					jbeneficiaryCustArray.put(objBeneficiaryCustLoc);
					
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			nameValuePairs.add(new BasicNameValuePair("BENEFICIARY_CUST_DATA",String.valueOf(jbeneficiaryCustArray)));
			
			try{
				
				
				
				String response=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response!=""){
					JSONArray jdata = new JSONArray(response);
					
					for(int i=0;i<jdata.length();i++){
						
						JSONObject jObject = jdata.getJSONObject(i);
						
						String docno = jObject.getString("docno");
						String manual_docno = jObject.getString("manual_docno");
						String manual_docno_flag = jObject.getString("manual_docno_flag");
						String benf_done = jObject.getString("benf_done");
						
							BeneficiaryCustBean bbean=new BeneficiaryCustBean();
						
							
							if("X".equals(manual_docno_flag)){
								// Read with mode "beneficiary" from the customer beneficiary
								// store.
								bbean = dh.getBeneficiaryCustInformation("beneficiary", manual_docno);
							}else{
								bbean = dh.getBeneficiaryCustInformation("beneficiary", docno);
							}
							if("Y".equals(benf_done)){
								bbean.setSync("X");
								bbean.setBeneficiary_completed(" ");
								if("X".equals(manual_docno_flag))
									bbean.setDocno(docno);
							}
							
							
							if("X".equals(manual_docno_flag)){
								// Saved through updateBeneficiaryCustDataSync, keyed the same way
								// as the plain beneficiary section.
								dh.updateBeneficiaryCustDataSync(manual_docno,bbean);
							}else{
								dh.updateBeneficiaryCustDataSync(docno,bbean);
							}
						
					}
				}
				
			
			}catch(Exception e){
					e.printStackTrace();
			}
		}
	 
	 
	 
	 ArrayList<BeneficiaryCustBean> rejBeneficiaryArrayList = new ArrayList<BeneficiaryCustBean>();
	 // Completed records from the customer rejection store, the rows getBeneficiaryCustData queues
	 // for status REJ.
	 rejBeneficiaryArrayList = dh.getRejBeneficiaryCust("beneficiary_completed");
	
	 if(rejBeneficiaryArrayList.size()>0){
			
			JSONArray jbeneficiaryRejArray=new JSONArray();
			
			for(int b=0; b<rejBeneficiaryArrayList.size(); b++){
			
				JSONObject objBeneficiaryRejLoc=new JSONObject();
				
				try{
					// The rejection upload sends only the docno and the twelve document slots, so
					// resubmitting a rejection carries the documents again but not the personal
					// fields.
					objBeneficiaryRejLoc.put("docno", rejBeneficiaryArrayList.get(b).getDocno());
					
					objBeneficiaryRejLoc.put("doc_benf1_sap", rejBeneficiaryArrayList.get(b).getDoc_benf1());
					objBeneficiaryRejLoc.put("doc_benf2_sap", rejBeneficiaryArrayList.get(b).getDoc_benf2());
					objBeneficiaryRejLoc.put("doc_benf3_sap", rejBeneficiaryArrayList.get(b).getDoc_benf3());
					objBeneficiaryRejLoc.put("doc_benf4_sap", rejBeneficiaryArrayList.get(b).getDoc_benf4());
					objBeneficiaryRejLoc.put("doc_benf5_sap", rejBeneficiaryArrayList.get(b).getDoc_benf5());
					objBeneficiaryRejLoc.put("doc_benf6_sap", rejBeneficiaryArrayList.get(b).getDoc_benf6());
					objBeneficiaryRejLoc.put("doc_benf7_sap", rejBeneficiaryArrayList.get(b).getDoc_benf7());
					objBeneficiaryRejLoc.put("doc_benf8_sap", rejBeneficiaryArrayList.get(b).getDoc_benf8());
					objBeneficiaryRejLoc.put("doc_benf9_sap", rejBeneficiaryArrayList.get(b).getDoc_benf9());
					objBeneficiaryRejLoc.put("doc_benf10_sap", rejBeneficiaryArrayList.get(b).getDoc_benf10());
					objBeneficiaryRejLoc.put("doc_benf11_sap", rejBeneficiaryArrayList.get(b).getDoc_benf11());
					objBeneficiaryRejLoc.put("doc_benf12_sap", rejBeneficiaryArrayList.get(b).getDoc_benf12());
					
					objBeneficiaryRejLoc.put("doc_benf1", rejBeneficiaryArrayList.get(b).getDoc_benf1());
					objBeneficiaryRejLoc.put("doc_benf2", rejBeneficiaryArrayList.get(b).getDoc_benf2());
					objBeneficiaryRejLoc.put("doc_benf3", rejBeneficiaryArrayList.get(b).getDoc_benf3());
					objBeneficiaryRejLoc.put("doc_benf4", rejBeneficiaryArrayList.get(b).getDoc_benf4());
					objBeneficiaryRejLoc.put("doc_benf5", rejBeneficiaryArrayList.get(b).getDoc_benf5());
					objBeneficiaryRejLoc.put("doc_benf6", rejBeneficiaryArrayList.get(b).getDoc_benf6());
					objBeneficiaryRejLoc.put("doc_benf7", rejBeneficiaryArrayList.get(b).getDoc_benf7());
					objBeneficiaryRejLoc.put("doc_benf8", rejBeneficiaryArrayList.get(b).getDoc_benf8());
					objBeneficiaryRejLoc.put("doc_benf9", rejBeneficiaryArrayList.get(b).getDoc_benf9());
					objBeneficiaryRejLoc.put("doc_benf10", rejBeneficiaryArrayList.get(b).getDoc_benf10());
					objBeneficiaryRejLoc.put("doc_benf11", rejBeneficiaryArrayList.get(b).getDoc_benf11());
					objBeneficiaryRejLoc.put("doc_benf12", rejBeneficiaryArrayList.get(b).getDoc_benf12());
					
					
					jbeneficiaryRejArray.put(objBeneficiaryRejLoc);
					
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			// Posted as BENEFICIARY_REJ_DATA.
			nameValuePairs.add(new BasicNameValuePair("BENEFICIARY_REJ_DATA",String.valueOf(jbeneficiaryRejArray)));
			
			try{
				
				
				
				String response=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response!=""){
					JSONArray jdata = new JSONArray(response);
					
					for(int i=0;i<jdata.length();i++){
						
						JSONObject jObject = jdata.getJSONObject(i);
						
						String docno = jObject.getString("docno");
						String manual_docno = jObject.getString("manual_docno");
						String manual_docno_flag = jObject.getString("manual_docno_flag");
						String benf_done = jObject.getString("benf_done");
						
							BeneficiaryCustBean bbean=new BeneficiaryCustBean();
						
							
							if("X".equals(manual_docno_flag)){
								// Read with mode "beneficiary_rej" and written back through the
								// rejection-specific sync update.
								bbean = dh.getBeneficiaryCustInformation("beneficiary_rej", manual_docno);
							}else{
								bbean = dh.getBeneficiaryCustInformation("beneficiary_rej", docno);
							}
							if("Y".equals(benf_done)){
								bbean.setSync("X");
								bbean.setBeneficiary_completed(" ");
								if("X".equals(manual_docno_flag))
									bbean.setDocno(docno);
							}
							
							
							if("X".equals(manual_docno_flag)){
								dh.updateRejBeneficiaryCustDataSync(manual_docno,bbean);
							}else{
								dh.updateRejBeneficiaryCustDataSync(docno,bbean);
							}
						
					}
				}
				
			
			}catch(Exception e){
					e.printStackTrace();
			}
		}
	 
	
	 
	 ArrayList<BeneficiaryCustBean> secondInstCustArrayList = new ArrayList<BeneficiaryCustBean>();
	 // Completed final-payment records, the rows getBeneficiaryCustData queues for status SAN.
	 secondInstCustArrayList = dh.getSecondInstBeneficiaryCust("beneficiary_completed");
	
	 
	 if(secondInstCustArrayList.size()>0){
		
		JSONArray jSecondInstCustArray=new JSONArray();
		
		for(int b=0; b<secondInstCustArrayList.size(); b++){
		
			JSONObject objSecondInstCustLoc=new JSONObject();
			
			try{
				objSecondInstCustLoc.put("docno", secondInstCustArrayList.get(b).getDocno());
				// Each record carries just the docno, the final amount and document slot 9, which
				// is sent under both its _sap and its plain key.
				objSecondInstCustLoc.put("final_amt",secondInstCustArrayList.get(b).getFinal_amt());
				objSecondInstCustLoc.put("doc_benf9_sap", secondInstCustArrayList.get(b).getDoc_benf9());
				objSecondInstCustLoc.put("doc_benf9", secondInstCustArrayList.get(b).getDoc_benf9());
				
				jSecondInstCustArray.put(objSecondInstCustLoc);
				
				
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		
		nameValuePairs=new ArrayList<NameValuePair>();
		
		// Posted as BENEFICIARY_FINAL_PAYMENT_DATA.
		nameValuePairs.add(new BasicNameValuePair("BENEFICIARY_FINAL_PAYMENT_DATA",String.valueOf(jSecondInstCustArray)));
		
		try{
			
			
			
			String response=CustomHttpClient.executeHttpPost1(
					"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
					nameValuePairs);
			
			if(response!=""){
				JSONArray jdata = new JSONArray(response);
				
				for(int i=0;i<jdata.length();i++){
					
					JSONObject jObject = jdata.getJSONObject(i);
					
					String docno = jObject.getString("docno");
					String manual_docno = jObject.getString("manual_docno");
					String manual_docno_flag = jObject.getString("manual_docno_flag");
					String benf_done = jObject.getString("benf_done");
					
					BeneficiaryCustBean bbean=new BeneficiaryCustBean();
				
					
					if("X".equals(manual_docno_flag)){
						// Read with mode "beneficiary_final_payment" and saved through the
						// second-instalment sync update under the key it was read with.
						bbean = dh.getBeneficiaryCustInformation("beneficiary_final_payment", manual_docno);
					}else{
						bbean = dh.getBeneficiaryCustInformation("beneficiary_final_payment", docno);
					}
					if("Y".equals(benf_done)){
						bbean.setSync("X");
						bbean.setBeneficiary_completed(" ");
						if("X".equals(manual_docno_flag))
							bbean.setDocno(docno);
					}
					
					
					if("X".equals(manual_docno_flag)){
						dh.updateBeneficiaryCustSecondInstDataSync(manual_docno,bbean);
					}else{
						dh.updateBeneficiaryCustSecondInstDataSync(docno,bbean);
					}
					
				}
			}
			
		
		}catch(Exception e){
				e.printStackTrace();
		}
	}
	
	 
	 
	 ArrayList<InstallationBean> instArrayList = new ArrayList<InstallationBean>();
	 // Completed regular installations for the INSTALLATION_DATA batch.
	 instArrayList = dh.getInstallation("installation_completed");
	
	 if(instArrayList.size()>0){
			
			JSONArray jInstallationArray = new JSONArray();
			
			for(int j=0; j<instArrayList.size(); j++){
			
				JSONObject objInstLoc=new JSONObject();
				
				try{
					// Upload keys mostly carry an inst_ prefix and differ from the download keys
					// (inst_contact here, mobileno in getInstallationData), so the two mappings
					// have to be kept in step by hand.
					objInstLoc.put("enqdocno", instArrayList.get(j).getEnq_docno());
					objInstLoc.put("instdocno",instArrayList.get(j).getInst_docno());
					objInstLoc.put("inst_lat", instArrayList.get(j).getLatitude());
					objInstLoc.put("inst_long", instArrayList.get(j).getLongitude());
					objInstLoc.put("inst_place", instArrayList.get(j).getInstallation_place());
					objInstLoc.put("inst_date", instArrayList.get(j).getInstallation_date());
					objInstLoc.put("inst_cust", instArrayList.get(j).getCustomer_name());
					objInstLoc.put("inst_address", instArrayList.get(j).getAddress_ins());
					objInstLoc.put("inst_state", instArrayList.get(j).getState_ins());
					objInstLoc.put("inst_district", instArrayList.get(j).getDistrict_ins());
					objInstLoc.put("inst_tehsil", instArrayList.get(j).getTehsil_ins());
					objInstLoc.put("inst_village", instArrayList.get(j).getVillage_ins());
					objInstLoc.put("inst_contact", instArrayList.get(j).getMobile_no_ins());
					objInstLoc.put("inst_motor_model", instArrayList.get(j).getSolar_motor_model_details());
					objInstLoc.put("inst_motor_ser", instArrayList.get(j).getSmmd_sno());
					objInstLoc.put("inst_pump_model", instArrayList.get(j).getSplar_pump_model_details());
					objInstLoc.put("inst_pump_ser", instArrayList.get(j).getSpmd_sno());
					objInstLoc.put("inst_controller_model", instArrayList.get(j).getSolar_controller_model());
					objInstLoc.put("inst_controller_ser",instArrayList.get(j).getScm_sno());
					objInstLoc.put("inst_panel_stand_qty", instArrayList.get(j).getSolarpanel_stand_ins_quantity());
					objInstLoc.put("inst_panel_wattage", instArrayList.get(j).getSolarpanel_wattage());
					objInstLoc.put("inst_total_watt", instArrayList.get(j).getTotal_watt());
					objInstLoc.put("inst_no_of_module", instArrayList.get(j).getNo_of_module());
					objInstLoc.put("inst_no_of_module_value", instArrayList.get(j).getNo_of_module_value());
					objInstLoc.put("inst_module_total_plate_watt",instArrayList.get(j).getModule_total_plate_watt());
					objInstLoc.put("inst_ampere", instArrayList.get(j).getAmp());
					objInstLoc.put("inst_dc_hll", instArrayList.get(j).getDc_hill());
					objInstLoc.put("inst_dc_lll", instArrayList.get(j).getDc_lll());
					objInstLoc.put("inst_dc_start", instArrayList.get(j).getDc_start());
					objInstLoc.put("inst_dc_voltage", instArrayList.get(j).getDc_voltage());
					objInstLoc.put("inst_wire_10_sqmm", instArrayList.get(j).getWire());
					objInstLoc.put("inst_hdpe_pipe_size",instArrayList.get(j).getHdpe_pipe_size());
					objInstLoc.put("inst_hdpe_pipe_depth", instArrayList.get(j).getHdpe_pipe_depth());
					objInstLoc.put("inst_pump_distance", instArrayList.get(j).getDistance_pump_panel());
					objInstLoc.put("inst_score_red", instArrayList.get(j).getS_ccr());
					objInstLoc.put("inst_score_black", instArrayList.get(j).getS_ccb());
					objInstLoc.put("inst_cable_detail", instArrayList.get(j).getPump_cable_details());
					objInstLoc.put("inst_cable_length", instArrayList.get(j).getCable_length());
					objInstLoc.put("inst_working_status", instArrayList.get(j).getWorking_status());
					objInstLoc.put("inst_fitting_material",instArrayList.get(j).getPump_fitting_details());
					objInstLoc.put("inst_other_work", instArrayList.get(j).getOther_civil_material_work());
					objInstLoc.put("inst_no_of_labour", instArrayList.get(j).getNo_of_labour());
					objInstLoc.put("inst_labour_charge", instArrayList.get(j).getLabour_amount());
					objInstLoc.put("inst_no_of_labour_value", instArrayList.get(j).getNo_of_labour_value());
					objInstLoc.put("inst_remark", instArrayList.get(j).getRemarks());
					objInstLoc.put("res_pernr", instArrayList.get(j).getRes_pernr());
					
					objInstLoc.put("instmob", instArrayList.get(j).getInstmob());
					objInstLoc.put("gprsno", instArrayList.get(j).getGprsno());
					objInstLoc.put("simoprator", instArrayList.get(j).getSimoprator());
					objInstLoc.put("simnumber", instArrayList.get(j).getSimcard_num());
					objInstLoc.put("lrnumber", instArrayList.get(j).getLrnumber());
					objInstLoc.put("lrdate", instArrayList.get(j).getLrdate());
					objInstLoc.put("res_pernr_type",instArrayList.get(j).getRes_pernr_type());
					objInstLoc.put("installation_date", instArrayList.get(j).getInst_date());
					objInstLoc.put("installation_time", instArrayList.get(j).getInst_time());
					objInstLoc.put("installation_completed", instArrayList.get(j).getInst_completed());
					
					// Billing, scheme, sanction and share amounts are sent as stored, as strings.
					objInstLoc.put("inst_bill_date", instArrayList.get(j).getInst_bill_date());
					objInstLoc.put("inst_bill_no", instArrayList.get(j).getInst_bill_no());
					objInstLoc.put("inst_scheme", instArrayList.get(j).getInst_scheme());
					objInstLoc.put("hp", instArrayList.get(j).getInst_hp());
					objInstLoc.put("category", instArrayList.get(j).getInst_category());
					objInstLoc.put("ac_dc", instArrayList.get(j).getInst_ac_dc());
					objInstLoc.put("fathers_name", instArrayList.get(j).getInst_fathers_name());
					objInstLoc.put("sanction_no", instArrayList.get(j).getInst_sanction_no());
					objInstLoc.put("sanction_date", instArrayList.get(j).getInst_sanction_date());
					objInstLoc.put("sanction_amount", instArrayList.get(j).getInst_sanction_amount());
					objInstLoc.put("state_amount", instArrayList.get(j).getInst_state_amount());
					objInstLoc.put("central_amount", instArrayList.get(j).getInst_central_amount());
					objInstLoc.put("beneficiary_share", instArrayList.get(j).getInst_beneficiary_share());
					
					objInstLoc.put("static_water_level", instArrayList.get(j).getStatic_water_level());
					objInstLoc.put("drawn_down_level", instArrayList.get(j).getDrawn_down_level());
					
					// Plain keys cover document slots 1 to 11, and the _sap keys below cover slots
					// 1 to 14.
					objInstLoc.put("doc_inst1",instArrayList.get(j).getDoc_inst1());
					objInstLoc.put("doc_inst2",instArrayList.get(j).getDoc_inst2());
					objInstLoc.put("doc_inst3",instArrayList.get(j).getDoc_inst3());
					objInstLoc.put("doc_inst4",instArrayList.get(j).getDoc_inst4());
					objInstLoc.put("doc_inst5",instArrayList.get(j).getDoc_inst5());
					objInstLoc.put("doc_inst6",instArrayList.get(j).getDoc_inst6());
					objInstLoc.put("doc_inst7",instArrayList.get(j).getDoc_inst7());
					objInstLoc.put("doc_inst8",instArrayList.get(j).getDoc_inst8());
					objInstLoc.put("doc_inst9",instArrayList.get(j).getDoc_inst9());
					objInstLoc.put("doc_inst10",instArrayList.get(j).getDoc_inst10());
					objInstLoc.put("doc_inst11",instArrayList.get(j).getDoc_inst11());
					
					objInstLoc.put("doc_inst1_sap",instArrayList.get(j).getDoc_inst1());
					objInstLoc.put("doc_inst2_sap",instArrayList.get(j).getDoc_inst2());
					objInstLoc.put("doc_inst3_sap",instArrayList.get(j).getDoc_inst3());
					objInstLoc.put("doc_inst4_sap",instArrayList.get(j).getDoc_inst4());
					objInstLoc.put("doc_inst5_sap",instArrayList.get(j).getDoc_inst5());
					objInstLoc.put("doc_inst6_sap",instArrayList.get(j).getDoc_inst6());
					objInstLoc.put("doc_inst7_sap",instArrayList.get(j).getDoc_inst7());
					objInstLoc.put("doc_inst8_sap",instArrayList.get(j).getDoc_inst8());
					objInstLoc.put("doc_inst9_sap",instArrayList.get(j).getDoc_inst9());
					objInstLoc.put("doc_inst10_sap",instArrayList.get(j).getDoc_inst10());
					objInstLoc.put("doc_inst11_sap",instArrayList.get(j).getDoc_inst11());
					objInstLoc.put("doc_inst12_sap",instArrayList.get(j).getDoc_inst12());
					objInstLoc.put("doc_inst13_sap",instArrayList.get(j).getDoc_inst13());
					objInstLoc.put("doc_inst14_sap",instArrayList.get(j).getDoc_inst14());
					
					jInstallationArray.put(objInstLoc);
					
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			// Posted as INSTALLATION_DATA.
			nameValuePairs.add(new BasicNameValuePair("INSTALLATION_DATA",String.valueOf(jInstallationArray)));
			
			try{
		
				String response_sucess=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response_sucess!=""){
					JSONArray jdataSuccess = new JSONArray(response_sucess);
					
					for(int i=0;i<jdataSuccess.length();i++){
						
						
						
						JSONObject jObject = jdataSuccess.getJSONObject(i);
						
						String enq_docno = jObject.getString("enqdocno");
						String manual_enq_docno = jObject.getString("manual_enqdocno");
						String manual_enq_docno_flag = jObject.getString("manual_enqdocno_flag");
						String installation_done = jObject.getString("installation_done");
						
							InstallationBean ibean=new InstallationBean();
						
							
							if("X".equals(manual_enq_docno_flag)){
								// The mode is passed as spelled, inatallation. The same
								// renumbering rules as in the rooftop installation section follow.
								ibean = dh.getInstallationInformation("inatallation", manual_enq_docno);
							}else{
								ibean = dh.getInstallationInformation("inatallation",enq_docno);
							}
							if("Y".equals(installation_done)){
								
								ibean.setSync("X");
								ibean.setInst_completed(" ");
								if("X".equals(manual_enq_docno_flag))
									ibean.setEnq_docno(enq_docno);
								
							}
							
							
							// Written back with mode "installation_sync" for every reply element.
							dh.updateInstallationData("installation_sync", ibean);
							
							// For a manual number the enquiry is renumbered and keeps the manual
							// number as its installation document number.
							if("X".equals(manual_enq_docno_flag)){
								EnquiryBean ebean=new EnquiryBean();
								ebean = dh.getEnquiryInformation(manual_enq_docno);
								ebean.setEnq_docno(enq_docno);
								ebean.setInst_docno(manual_enq_docno);
								dh.updateEnquiryData("installation_sync",ebean);
							}
						
					}
				}
				
			}catch(Exception e){
					e.printStackTrace();
			}
	}
	 
	 
	// LR
	 
	 
	 ArrayList<LrBean> lrArrayList = new ArrayList<LrBean>();
	 // Completed LR records, selected with lr_completed.
	 lrArrayList = dh.getLr("lr_completed");
	
	 if(lrArrayList.size()>0){
			
			JSONArray jLrArray = new JSONArray();
			
			for(int j=0; j<lrArrayList.size(); j++){
			
				JSONObject objLrList=new JSONObject();
				
				try{
					
					objLrList.put("docno", lrArrayList.get(j).getDocno());
					objLrList.put("billno",lrArrayList.get(j).getBill_no());
					objLrList.put("lrno",lrArrayList.get(j).getLr_number());
					objLrList.put("remark",lrArrayList.get(j).getRemark());
					objLrList.put("recdate",lrArrayList.get(j).getRec_date());
					objLrList.put("res_pernr",lrArrayList.get(j).getRes_pernr());
					objLrList.put("res_pernr_type",lrArrayList.get(j).getRes_pernr_type());
					objLrList.put("res_pernr_mob",lrArrayList.get(j).getRes_pernr_mob());
					objLrList.put("lr_completed",lrArrayList.get(j).getLr_completed());
					// The local sync value travels with the record, along with both LR documents
					// under plain and _sap keys.
					objLrList.put("sync",lrArrayList.get(j).getSync());
					objLrList.put("doc_lr1",lrArrayList.get(j).getDoc_lr1());
					objLrList.put("doc_lr2",lrArrayList.get(j).getDoc_lr2());
					
					objLrList.put("doc_lr1_sap",lrArrayList.get(j).getDoc_lr1());
					objLrList.put("doc_lr2_sap",lrArrayList.get(j).getDoc_lr2());
					objLrList.put("lr_status",lrArrayList.get(j).getLr_status());
					jLrArray.put(objLrList);
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			// Posted as LR_DATA.
			nameValuePairs.add(new BasicNameValuePair("LR_DATA",String.valueOf(jLrArray)));
			
			try{
				
				String response_sucess=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response_sucess!=""){
					JSONArray jdataSuccess = new JSONArray(response_sucess);
					
					for(int i=0;i<jdataSuccess.length();i++){
						
						JSONObject jObject = jdataSuccess.getJSONObject(i);
						
						String docno = jObject.getString("docno");
						String manual_docno = jObject.getString("manual_docno");
						String manual_docno_flag = jObject.getString("manual_docno_flag");
						// The LR reply uses lr_done as its done flag.
						String lr_done = jObject.getString("lr_done");
						
						LrBean lrBean=new LrBean();
						
							// The same renumbering pattern as for beneficiaries: the record is
							// read by manual_docno when the flag is X, marked sync X with
							// completed set to a single space when lr_done is Y, and saved under
							// the key it was read with.
							if("X".equals(manual_docno_flag)){
								lrBean = dh.getLrInformation(manual_docno);
							}else{
								lrBean = dh.getLrInformation(docno);
							}
							if("Y".equals(lr_done)){
								
								lrBean.setSync("X");
								lrBean.setLr_completed(" ");
								if("X".equals(manual_docno_flag))
								lrBean.setDocno(docno);
								
							}
							
							
							if("X".equals(manual_docno_flag)){
								dh.updateLrDataSync(manual_docno,lrBean);
							}else{
								dh.updateLrDataSync(docno, lrBean);
							}
						
					}
				}
				
			}catch(Exception e){
					e.printStackTrace();
			}
	}
	 
	 
	 
	 // Installation_Rej
	 
	 ArrayList<InstallationBean> instRejArrayList = new ArrayList<InstallationBean>();
	 // Completed rejected installations, from the rows getEnquiryData queued when inst_apr was R
	 // for a non-rooftop installation.
	 instRejArrayList = dh.getRejInstallation("installation_completed");
	
	 if(instRejArrayList.size()>0){
			
			JSONArray jRejInstallationArray = new JSONArray();
			
			for(int j=0; j<instRejArrayList.size(); j++){
			
				JSONObject objRejInstLoc=new JSONObject();
				
				try{
					// Rejected installations are sent by enquiry number only. The reply handling
					// below does no manual renumbering.
					objRejInstLoc.put("enqdocno", instRejArrayList.get(j).getEnq_docno());
					objRejInstLoc.put("instdocno",instRejArrayList.get(j).getInst_docno());
					objRejInstLoc.put("installation_completed",instRejArrayList.get(j).getInst_completed());

					// Document slots 1 to 9, 12 and 13 carry _sap keys, and the plain keys below
					// add slot 14.
					objRejInstLoc.put("doc_inst1_sap",instRejArrayList.get(j).getDoc_inst1());
					objRejInstLoc.put("doc_inst2_sap",instRejArrayList.get(j).getDoc_inst2());
					objRejInstLoc.put("doc_inst3_sap",instRejArrayList.get(j).getDoc_inst3());
					objRejInstLoc.put("doc_inst4_sap",instRejArrayList.get(j).getDoc_inst4());
					objRejInstLoc.put("doc_inst5_sap",instRejArrayList.get(j).getDoc_inst5());
					objRejInstLoc.put("doc_inst6_sap",instRejArrayList.get(j).getDoc_inst6());
					objRejInstLoc.put("doc_inst7_sap",instRejArrayList.get(j).getDoc_inst7());
					objRejInstLoc.put("doc_inst8_sap",instRejArrayList.get(j).getDoc_inst8());
					objRejInstLoc.put("doc_inst9_sap",instRejArrayList.get(j).getDoc_inst9());
					objRejInstLoc.put("doc_inst12_sap",instRejArrayList.get(j).getDoc_inst12());
					objRejInstLoc.put("doc_inst13_sap",instRejArrayList.get(j).getDoc_inst13());
				
					
					objRejInstLoc.put("doc_inst1",instRejArrayList.get(j).getDoc_inst1());
					objRejInstLoc.put("doc_inst2",instRejArrayList.get(j).getDoc_inst2());
					objRejInstLoc.put("doc_inst3",instRejArrayList.get(j).getDoc_inst3());
					objRejInstLoc.put("doc_inst4",instRejArrayList.get(j).getDoc_inst4());
					objRejInstLoc.put("doc_inst5",instRejArrayList.get(j).getDoc_inst5());
					objRejInstLoc.put("doc_inst6",instRejArrayList.get(j).getDoc_inst6());
					objRejInstLoc.put("doc_inst7",instRejArrayList.get(j).getDoc_inst7());
					objRejInstLoc.put("doc_inst8",instRejArrayList.get(j).getDoc_inst8());
					objRejInstLoc.put("doc_inst9",instRejArrayList.get(j).getDoc_inst9());
					objRejInstLoc.put("doc_inst12",instRejArrayList.get(j).getDoc_inst12());
					objRejInstLoc.put("doc_inst13",instRejArrayList.get(j).getDoc_inst13());
					objRejInstLoc.put("doc_inst14",instRejArrayList.get(j).getDoc_inst14());
					
					jRejInstallationArray.put(objRejInstLoc);
					
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			// Posted as INSTALLATION_REJ_DATA.
			nameValuePairs.add(new BasicNameValuePair("INSTALLATION_REJ_DATA",String.valueOf(jRejInstallationArray)));
			
			try{
		
				String response_sucess=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response_sucess!=""){
					JSONArray jdataSuccess = new JSONArray(response_sucess);
					
					for(int i=0;i<jdataSuccess.length();i++){
						
						
						
						JSONObject jObject = jdataSuccess.getJSONObject(i);
						
						String enq_docno = jObject.getString("enqdocno");
						String installation_done = jObject.getString("installation_done");
						
							InstallationBean ibean=new InstallationBean();
						
							  // Read with mode "installation_rej" by the enquiry number the server
							  // returned.
							  ibean = dh.getInstallationInformation("installation_rej",enq_docno);
							if("Y".equals(installation_done)){
								
								ibean.setSync("X");
								ibean.setInst_completed(" ");
								// The rejection row is marked synced and saved only when
								// installation_done is Y. Otherwise nothing is written to it.
								dh.updateRejInstallationData("installation_sync", ibean);
							}
							
							
							// Runs for every reply element, whether or not the server confirmed
							// it. The enquiry's installation approval and all its installation
							// document rejection markers are blanked, and it is saved with mode
							// "installation_rej".
							EnquiryBean ebean=new EnquiryBean();
							ebean = dh.getEnquiryInformation(enq_docno);
							ebean.setInst_apr("");
							ebean.setDoc_inst1_rej("");
							ebean.setDoc_inst2_rej("");
							ebean.setDoc_inst3_rej("");
							ebean.setDoc_inst4_rej("");
							ebean.setDoc_inst5_rej("");
							ebean.setDoc_inst6_rej("");
							ebean.setDoc_inst7_rej("");
							ebean.setDoc_inst8_rej("");
							ebean.setDoc_inst9_rej("");
							ebean.setDoc_inst12_rej("");
							ebean.setDoc_inst13_rej("");
							ebean.setDoc_inst14_rej("");
							dh.updateEnquiryData("installation_rej",ebean);
						
					}
				}
				
			}catch(Exception e){
					e.printStackTrace();
			}
	}
	 
	 
	 // Survey_Rej
	 
	 ArrayList<SurveyBean> surveyRejArrayList = new ArrayList<SurveyBean>();
		// Completed rejected regular surveys, the rows getEnquiryData queued when sury_apr was R.
		surveyRejArrayList = dh.getRejectedSurvey("survey_completed");
		
		if(surveyRejArrayList.size()>0){
			
			JSONArray jSurveyRejArray=new JSONArray();
			
			for(int j=0; j<surveyRejArrayList.size(); j++){
			
				JSONObject objSurveyRejLoc=new JSONObject();
				
				try{
					objSurveyRejLoc.put("enqdocno", surveyRejArrayList.get(j).getEnq_docno());
					objSurveyRejLoc.put("surydocno",surveyRejArrayList.get(j).getSury_docno());
					
					// Only the ten survey images go up, under both _sap and plain keys, together
					// with the enquiry and survey numbers.
					objSurveyRejLoc.put("img_shadow_free_sap",surveyRejArrayList.get(j).getImg_shadow_free());
					objSurveyRejLoc.put("img_land_khasra_sap",surveyRejArrayList.get(j).getImg_land_khasra());
					objSurveyRejLoc.put("img_land_map_sap",surveyRejArrayList.get(j).getImg_land_map());
					objSurveyRejLoc.put("img_land_b1_sap",surveyRejArrayList.get(j).getImg_land_b1());
					objSurveyRejLoc.put("img_id_proof_sap",surveyRejArrayList.get(j).getImg_id_proof());
					objSurveyRejLoc.put("img_passport_photo_sap",surveyRejArrayList.get(j).getImg_passport_photo());
					objSurveyRejLoc.put("img_caste_certificate_sap",surveyRejArrayList.get(j).getImg_caste_certificate());
					objSurveyRejLoc.put("img_bank_account_sap",surveyRejArrayList.get(j).getImg_bank_account());
					objSurveyRejLoc.put("img_payment_slip_sap",surveyRejArrayList.get(j).getImg_payment_slip());
					objSurveyRejLoc.put("img_borewell_image_sap",surveyRejArrayList.get(j).getImg_borewell_image());
					
					objSurveyRejLoc.put("img_shadow_free",surveyRejArrayList.get(j).getImg_shadow_free());
					objSurveyRejLoc.put("img_land_khasra",surveyRejArrayList.get(j).getImg_land_khasra());
					objSurveyRejLoc.put("img_land_map",surveyRejArrayList.get(j).getImg_land_map());
					objSurveyRejLoc.put("img_land_b1",surveyRejArrayList.get(j).getImg_land_b1());
					objSurveyRejLoc.put("img_id_proof",surveyRejArrayList.get(j).getImg_id_proof());
					objSurveyRejLoc.put("img_passport_photo",surveyRejArrayList.get(j).getImg_passport_photo());
					objSurveyRejLoc.put("img_caste_certificate",surveyRejArrayList.get(j).getImg_caste_certificate());
					objSurveyRejLoc.put("img_bank_account",surveyRejArrayList.get(j).getImg_bank_account());
					objSurveyRejLoc.put("img_payment_slip",surveyRejArrayList.get(j).getImg_payment_slip());
					objSurveyRejLoc.put("img_borewell_image",surveyRejArrayList.get(j).getImg_borewell_image());
					
					objSurveyRejLoc.put("survey_completed",surveyRejArrayList.get(j).getSurvey_completed());
					jSurveyRejArray.put(objSurveyRejLoc);
					
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			// Posted as SURVEY_REJ_DATA.
			nameValuePairs.add(new BasicNameValuePair("SURVEY_REJ_DATA",String.valueOf(jSurveyRejArray)));
			
			try{
		
				String response_sucess=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response_sucess!=""){
					JSONArray jdataSuccess = new JSONArray(response_sucess);
					
					for(int i=0;i<jdataSuccess.length();i++){
						
						
						
						JSONObject jObject = jdataSuccess.getJSONObject(i);
						
						String enq_docno = jObject.getString("enqdocno");
						String survey_done = jObject.getString("survey_done");
						
							SurveyBean sbean=new SurveyBean();
						
							  // Read with mode "survey_rej". It is saved as synced only when
							  // survey_done is Y.
							  sbean = dh.getSurveyInformation("survey_rej",enq_docno);
							if("Y".equals(survey_done)){
								
								sbean.setSync("X");
								sbean.setSurvey_completed(" ");
								dh.updateRejSurveyData("survey_sync", sbean);
							}
							
							
							// As for installation rejections, this runs for every reply element:
							// the enquiry's survey approval and its ten image rejection markers
							// are blanked and saved with mode "survey_rej".
							EnquiryBean ebean=new EnquiryBean();
							ebean = dh.getEnquiryInformation(enq_docno);
							ebean.setSury_apr("");
							ebean.setImgshadowfree_rej("");
							ebean.setImglandkhasra_rej("");
							ebean.setImglandmap_rej("");
							ebean.setImglandb1_rej("");
							ebean.setImgcastecertificate_rej("");
							ebean.setImgpassportphoto_rej("");
							ebean.setImgidproof_rej("");
							ebean.setImgbankaccount_rej("");
							ebean.setImgpaymentslip_rej("");
							ebean.setImgborewellimage_rej("");
							dh.updateEnquiryData("survey_rej",ebean);
						
					}
				}
				
			}catch(Exception e){
					e.printStackTrace();
			}
		}
	 
	 
	 
	 ArrayList<SurveyRoofTopBean> surveyRejArrayListRoofTop = new ArrayList<SurveyRoofTopBean>();
	 // Completed rejected rooftop surveys, queued by getEnquiryData for SURVEY_ROOFTOP enquiries
	 // with sury_apr R.
	 surveyRejArrayListRoofTop = dh.getRejectedSurveyRoofTop("survey_completed");
		
		if(surveyRejArrayListRoofTop.size()>0){
			
			JSONArray jSurveyRejArrayRoofTop=new JSONArray();
			
			for(int j=0; j<surveyRejArrayListRoofTop.size(); j++){
			
				JSONObject objSurveyRejLoc=new JSONObject();
				
				try{
					objSurveyRejLoc.put("enqdocno", surveyRejArrayListRoofTop.get(j).getEnq_docno());
					objSurveyRejLoc.put("surydocno",surveyRejArrayListRoofTop.get(j).getSury_docno());
					
					// Only the fourteen rooftop survey document images are sent, under _sap keys.
					objSurveyRejLoc.put("doc_img_doc1_sap",surveyRejArrayListRoofTop.get(j).getImg_doc1());
					objSurveyRejLoc.put("doc_img_doc2_sap",surveyRejArrayListRoofTop.get(j).getImg_doc2());
					objSurveyRejLoc.put("doc_img_doc3_sap",surveyRejArrayListRoofTop.get(j).getImg_doc3());
					objSurveyRejLoc.put("doc_img_doc4_sap",surveyRejArrayListRoofTop.get(j).getImg_doc4());
					objSurveyRejLoc.put("doc_img_doc5_sap",surveyRejArrayListRoofTop.get(j).getImg_doc5());
					objSurveyRejLoc.put("doc_img_doc6_sap",surveyRejArrayListRoofTop.get(j).getImg_doc6());
					objSurveyRejLoc.put("doc_img_doc7_sap",surveyRejArrayListRoofTop.get(j).getImg_doc7());
					objSurveyRejLoc.put("doc_img_doc8_sap",surveyRejArrayListRoofTop.get(j).getImg_doc8());
					objSurveyRejLoc.put("doc_img_doc9_sap",surveyRejArrayListRoofTop.get(j).getImg_doc9());
					objSurveyRejLoc.put("doc_img_doc10_sap",surveyRejArrayListRoofTop.get(j).getImg_doc10());
					objSurveyRejLoc.put("doc_img_doc11_sap",surveyRejArrayListRoofTop.get(j).getImg_doc11());
					objSurveyRejLoc.put("doc_img_doc12_sap",surveyRejArrayListRoofTop.get(j).getImg_doc12());
					objSurveyRejLoc.put("doc_img_doc13_sap",surveyRejArrayListRoofTop.get(j).getImg_doc13());
					objSurveyRejLoc.put("doc_img_doc14_sap",surveyRejArrayListRoofTop.get(j).getImg_doc14());

					objSurveyRejLoc.put("survey_completed",surveyRejArrayListRoofTop.get(j).getSurvey_completed());
					jSurveyRejArrayRoofTop.put(objSurveyRejLoc);
					
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			// Posted as SURVEY_ROOF_REJ_DATA.
			nameValuePairs.add(new BasicNameValuePair("SURVEY_ROOF_REJ_DATA",String.valueOf(jSurveyRejArrayRoofTop)));
			
			try{
		
				String response_sucess=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response_sucess!=""){
					JSONArray jdataSuccess = new JSONArray(response_sucess);
					
					for(int i=0;i<jdataSuccess.length();i++){
						
						
						
						JSONObject jObject = jdataSuccess.getJSONObject(i);
						
						String enq_docno = jObject.getString("enqdocno");
						String survey_done = jObject.getString("survey_done");
						
							SurveyRoofTopBean sbean=new SurveyRoofTopBean();
						
							  // Read with mode "survey_roof_rej". It is saved as synced only when
							  // survey_done is Y.
							  sbean = dh.getSurveyRoofTopInformation("survey_roof_rej",enq_docno);
							if("Y".equals(survey_done)){
								
								sbean.setSync("X");
								sbean.setSurvey_completed(" ");
								dh.updateRejSurveyRoofTopData("survey_sync", sbean);
							}
							
							
							// For every reply element the enquiry's survey approval and its
							// fourteen rooftop document rejection markers are blanked, then saved
							// with mode "survey_roof_rej".
							EnquiryBean ebean=new EnquiryBean();
							ebean = dh.getEnquiryInformation(enq_docno);
							ebean.setSury_apr("");
							ebean.setDoc_roof1_rej("");
							ebean.setDoc_roof2_rej("");
							ebean.setDoc_roof3_rej("");
							ebean.setDoc_roof4_rej("");
							ebean.setDoc_roof5_rej("");
							ebean.setDoc_roof6_rej("");
							ebean.setDoc_roof7_rej("");
							ebean.setDoc_roof8_rej("");
							ebean.setDoc_roof9_rej("");
							ebean.setDoc_roof10_rej("");
							ebean.setDoc_roof11_rej("");
							ebean.setDoc_roof12_rej("");
							ebean.setDoc_roof13_rej("");
							ebean.setDoc_roof14_rej("");
							
							dh.updateEnquiryData("survey_roof_rej",ebean);
						
					}
				}
				
			}catch(Exception e){
					e.printStackTrace();
			}
		}
	 
	 
	 //Invoice
	 ArrayList<InvoiceBean> invoiceBeansArrayList = new ArrayList<InvoiceBean>();
	 // Invoices the local database reports as completed, selected with invc_completed.
	 invoiceBeansArrayList = dh.getInvoiceList("invc_completed");
	
	 
	 if(invoiceBeansArrayList.size()>0){
		
			JSONArray jInvcArray=new JSONArray();
			
			for(int b=0; b<invoiceBeansArrayList.size(); b++){
			
				JSONObject objInvcLoc=new JSONObject();
				
				try{
					// Each invoice carries its docno, the responsible person's id, type and
					// mobile, and both invoice documents under plain and _sap keys.
					objInvcLoc.put("docno", invoiceBeansArrayList.get(b).getDocno());
					objInvcLoc.put("res_pernr",invoiceBeansArrayList.get(b).getRes_pernr());
					objInvcLoc.put("res_pernr_type",invoiceBeansArrayList.get(b).getRes_pernr_type());
					objInvcLoc.put("res_pernr_mob",invoiceBeansArrayList.get(b).getRes_pernr_mob());
					objInvcLoc.put("doc_invc1",invoiceBeansArrayList.get(b).getDoc_invc1());
					objInvcLoc.put("doc_invc2",invoiceBeansArrayList.get(b).getDoc_invc2());
					
					objInvcLoc.put("doc_invc1_sap",invoiceBeansArrayList.get(b).getDoc_invc1());
					objInvcLoc.put("doc_invc2_sap",invoiceBeansArrayList.get(b).getDoc_invc2());
					
					jInvcArray.put(objInvcLoc);
					
					
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			nameValuePairs=new ArrayList<NameValuePair>();
			
			// Posted as INVOICE_DATA, the last of the thirteen batches.
			nameValuePairs.add(new BasicNameValuePair("INVOICE_DATA",String.valueOf(jInvcArray)));
			
			try{
				
				String response=CustomHttpClient.executeHttpPost1(
						"https://sap.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm",
						nameValuePairs);
				
				if(response!=""){
					JSONArray jdata = new JSONArray(response);
					
					for(int i=0;i<jdata.length();i++){
						
						JSONObject jObject = jdata.getJSONObject(i);
						
						String docno = jObject.getString("docno");
						String invc_done = jObject.getString("invc_done");
						
						// Invoices are the one category removed locally after upload: a reply
						// element with invc_done Y deletes its row, and any other value leaves it
						// to be sent again on the next sync.
						if("Y".equals(invc_done)){
							dh.deleteInvoiceData(docno);
								
						}
					}
				}
				
			
			}catch(Exception e){
					e.printStackTrace();
			}
	}
 
 
 
	// Reached after all sections. Per-section failures have only been printed, so the 0 does not
	// show whether anything was uploaded.
	return 0;
	
	
	
}

}
