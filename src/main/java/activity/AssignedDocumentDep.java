package activity;

import android.os.Bundle;

import bean.DocumentMasterBean;

/**
 * Lists the document masters whose department documents are still to be done (department flag
 * "Y"). A row opens the department document phases of that enquiry. Once every phase is submitted
 * the flag becomes "X" and the row leaves the list.
 */
public class AssignedDocumentDep extends AssignedDocument {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "Department Document";
        documentScreen = DocumentInitialDep.class;
        key_ind = "DEP";
        super.onCreate(savedInstanceState);
    }

    @Override
    boolean assigned(DocumentMasterBean bean) {
        return "Y".equals(bean.getDep_ind());
    }
}
