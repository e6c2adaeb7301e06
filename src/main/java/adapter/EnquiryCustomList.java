/*
 * Renders enquiry rows with two status icons and texts, customer name, city, bill amount and
 * pending amount. Unlike the other list adapters, it has no search copy or filter and relies on
 * ArrayAdapter's own count and item lookup over the list passed in. Each row's statuses come from
 * the installation and survey document numbers: a real number gives "Done" and a green icon, and
 * anything else gives "Pending" and a red icon.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.EnquiryBean;
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;

public class EnquiryCustomList extends ArrayAdapter<EnquiryBean> {
	Context context;
	DatabaseHelper db;
	SurveyBean surveyBean;
	ArrayList<EnquiryBean> arrayList;
	public EnquiryCustomList(Context context, ArrayList<EnquiryBean> surveyList) {
		super(context, R.layout.enquiry_item_view, surveyList);
		this.context=context;
		this.arrayList=surveyList;
	}
	@Override
	public int getViewTypeCount() {
		// Reports one view type per item and never fewer than one, since ListView refuses a type
		// count below one. With 5 items it returns 5, and with an empty list it returns 1.
		return getCount() != 0 ? getCount() : 1;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		db = new DatabaseHelper(context);
		EnquiryBean dataProvider = getItem(position);
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.enquiry_item_view, parent, false);
		} else {
			view = convertView;
		}

		ImageView instlogo=(ImageView)view.findViewById(R.id.icon_inst);
		ImageView quotlogo=(ImageView)view.findViewById(R.id.icon_survey);
		TextView enq_id=(TextView)view.findViewById(R.id.enquiry_value);
		TextView enq_city=(TextView)view.findViewById(R.id.enquiry_city);
		TextView sury_val=(TextView)view.findViewById(R.id.sury_value);
		TextView inst_val=(TextView)view.findViewById(R.id.inst_value);
		TextView cust_val=(TextView)view.findViewById(R.id.customer_value);
		TextView billAmount=(TextView)view.findViewById(R.id.bill_amount);
		TextView dueAmount=(TextView)view.findViewById(R.id.total_due);

		// Only instStatus has a default because both branches below assign suryStatus before use.
		String instStatus = "",suryStatus;
		// String.valueOf turns a null document number into the text "null", which is why the
		// checks below compare against "null".
		String inst_docno=String.valueOf(dataProvider.getInst_docno());
		String sury_docno=String.valueOf(dataProvider.getSury_docno());
		String sury_type=String.valueOf(dataProvider.getSury_type());
		// Both icons start red because a reused view may still show green from an earlier row.
		instlogo.setImageResource(R.drawable.red_icn);
		quotlogo.setImageResource(R.drawable.red_icn);

		// Picks the type label from whether the survey type text is empty.
		if (TextUtils.isEmpty(sury_type)){
			sury_type = "Type  PumpSet";
		}else{
			sury_type = "Type RoofTop";
		}


		// inst_docno counts as present only if it is neither empty, "null" nor "0000000000". For
		// example, "0000000000" gives "Pending" and a red installation icon.
		if (!TextUtils.isEmpty(inst_docno) && !inst_docno.equals("0000000000")&& !inst_docno.equals("")
				&& !inst_docno.equals("null")) {
			suryStatus = "Done   ";
			instlogo.setImageResource(R.drawable.right_mark_icn_green);
		} else {
			suryStatus = "Pending";
		}

		// The same presence test on sury_docno sets the text shown in sury_val and the survey
		// icon.
		if(!TextUtils.isEmpty(sury_type) && (!sury_docno.equals("0000000000"))&& !sury_docno.equals("")&&
				!sury_docno.equals("null")){
			instStatus = "Done   ";
			quotlogo.setImageResource(R.drawable.right_mark_icn_green);
		}else{
			instStatus = "Pending";
		}

		enq_id.setText(String.valueOf(dataProvider.getEnq_docno()));
		// The fixed spaces pad the status from the type within one TextView, and "Done   " is
		// padded to the length of "Pending" so the columns line up.
		sury_val.setText(instStatus+"               "+sury_type);
		cust_val.setText(String.valueOf(dataProvider.getEnqname()));
		inst_val.setText(suryStatus);
		enq_city.setText("Location  "+String.valueOf(dataProvider.getEnqcity()));
		enq_id.setText("Enquiry No.  "+String.valueOf(dataProvider.getEnq_docno()));
		billAmount.setText("Bill Amount  "+String.valueOf(dataProvider.getAmount_bill()));
		dueAmount.setText("Total Due  "+String.valueOf(dataProvider.getAmount_pend()));

		return view;
	}
}
