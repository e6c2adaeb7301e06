/*
 * Home screen fragment that offers a menu of text entries, each opening another screen when
 * tapped. When its view is built it reads enquiry totals from the local database and the user type
 * from LoginBean. The user type decides whether the visit entry is shown (employees only) and
 * which beneficiary screen opens (customers get their own). The host activity, stored as context
 * in onCreate, is used by every click handler to build its Intent.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

public class HomeFragment extends Fragment {

    Context context;
    TextView textview_enquiry, textview_survey, textview_installation, textview_document,textview_document_dep,textview_beneficiary,textview_faqdru,textview_siminst;
    TextView pending_enq, complete_enq, tot_enq;
    LoginBean loginBean;
    /**
     * customer and employee are fixed comparison values; usertype is trimmed and compared to them
     * ignoring case.
     */
    String usertype,customer="Customer", employee="Employee";
    /**
     * Filled from the database each time onCreateView runs.
     */
    int total_enq=0, pend_enq=0, comp_enq=0;

    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so context is already set when the click handlers
        // below are created.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container,
                false);

        // A new helper is made on every view creation, so the totals are reread whenever the view
        // is rebuilt.
        DatabaseHelper db = new DatabaseHelper(getActivity());
        total_enq=db.getTotalEnq();
        comp_enq=db.getCompleteEnq();
        pend_enq	=	db.getPendingEnq();

        // Read through a static getter; it must be non-null, because it is trimmed below.
        usertype=  LoginBean.getUsertype();

        pending_enq = (TextView) rootView.findViewById(R.id.enquiry_pending);

        textview_enquiry    =   (TextView)rootView.findViewById(R.id.textview_enquiry);
        textview_survey     =   (TextView)rootView.findViewById(R.id.textview_survey);
        textview_installation   =   (TextView)rootView.findViewById(R.id.textview_installation);
        textview_document   =   (TextView)rootView.findViewById(R.id.textview_document);
        textview_document_dep   =   (TextView)rootView.findViewById(R.id.textview_document_dep);
        textview_beneficiary   =   (TextView)rootView.findViewById(R.id.textview_beneficiary);
        textview_faqdru   =   (TextView)rootView.findViewById(R.id.textview_faqdru);
        textview_siminst   =   (TextView)rootView.findViewById(R.id.textview_siminst);

        // Only an employee match shows the visit entry; any other type, customers included, hides
        // it.
        if(usertype.trim().equalsIgnoreCase(employee.trim()))
            textview_faqdru.setVisibility(View.VISIBLE);
        else
            textview_faqdru.setVisibility(View.GONE);


        textview_enquiry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, AssignedEnquiry.class);
                startActivity(intent);
            }
        });

        textview_survey.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, SurveyType.class);
                startActivity(intent);
            }
        });

        textview_installation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationType.class);
                startActivity(intent);
            }
        });

        textview_document.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, AssignedDocument.class);
                startActivity(intent);
            }
        });

        textview_document_dep.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, AssignedDocumentDep.class);
                startActivity(intent);
            }
        });

        textview_beneficiary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A customer match opens the customer beneficiary list; every other user type
                // opens the general one.
                if(usertype.trim().equalsIgnoreCase(customer.trim())){
                    Intent intent = new Intent(context, AssignedBeneficiaryCust.class);
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(context, AssignedBeneficiary.class);
                    startActivity(intent);
                }
            }
        });

        textview_faqdru.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    Intent intent = new Intent(context, Faqdruvisit.class);
                    startActivity(intent);
            }
        });

        textview_siminst.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, SimCardOptions.class);
                startActivity(intent);
            }
        });

        return rootView;
    }

    /**
     * Both lifecycle overrides only pass through to the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
