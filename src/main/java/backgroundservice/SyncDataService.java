/*
 * Background service that turns one start request into one background sync to SAP. It reads the
 * sync_data key, the inst_docno doc number and the phase from the intent, starts a new thread for
 * the SyncDataToSAP method that matches the key, and then stops itself at once. The threads run
 * independently of the service, so stopSelf neither waits for them nor cancels them. Some sync
 * methods take the doc number, one also takes the phase, and the rest take only the application
 * context.
 */
package backgroundservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import syncdata.SyncDataToSAP;

public class SyncDataService extends Service {

    /**
     * Application context, set in onCreate and passed to every sync call, so the work is not tied
     * to this service instance.
     */
    Context mContex;
    /**
     * These fields are overwritten by each start request; the threads read final local copies
     * instead.
     */
    String sync_data = null,enq_docno=null;
    String phase=null;

    public SyncDataService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service supports only being started, not being bound.
        return null;
    }

    @Override
    public void onCreate() {
        mContex = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        enq_docno = intent.getExtras().getString("inst_docno");
        sync_data = intent.getStringExtra("sync_data");
        phase = intent.getStringExtra("phase");
        // Final local copies fix this request's doc number and phase for the anonymous Runnables.
        // If the threads read the fields instead, they could pick up values from a later request.
        final String docno = enq_docno, docPhase = phase;
        Log.e("pKSjdjdkj",""+"&&&&"+phase);

        // The keys are distinct literals, so at most one branch runs per intent, and an
        // unrecognised key starts no thread. Each match launches a plain Thread so the sync work
        // stays off the main thread that calls onStartCommand.
        if (sync_data.equals("beneficiary_final_payment_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncSecondInstBeneficiaryDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("beneficiary_rej_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncRejBeneficiaryDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("installation_roof_rej_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncRejInstallationRoofDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("installation_rej_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncRejInstallationDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("doc_dep_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This is the only key that also passes the phase.
                    new SyncDataToSAP().SyncDepDocumentDataToSap(mContex,docno,docPhase);
                }
            }).start();
        }

        // invoice_data, doc_office_data, survey_data_roof_top and installation_data_roof pass the
        // doc number; the remaining keys sync without one.
        if (sync_data.equals("invoice_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncInvoiceDataToSap(mContex,docno);
                }
            }).start();
        }

        if (sync_data.equals("doc_office_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncOfficeDocumentDataToSap(mContex,docno);
                }
            }).start();
        }

        if (sync_data.equals("survey_rej_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncRejSurveyDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("survey_roof_rej_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncRejSurveyRoofTopDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("survey_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncSurveyDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("survey_data_roof_top")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncSurveyRoofTopDataToSap(mContex,docno);
                }
            }).start();
        }

        if (sync_data.equals("installation_data_roof")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncInstallationRoofTopDataToSap(mContex,docno);
                }
            }).start();
        }

        if (sync_data.equals("installation_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncInstallationDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("lr_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncLrDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("beneficiary_cust_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncBeneficiaryCustDataToSap(mContex);
                }
            }).start();
        }

        if (sync_data.equals("beneficiary_data")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SyncDataToSAP().SyncBeneficiaryDataToSap(mContex);
                }
            }).start();
        }

        // Stops the service right after launching the thread; the thread keeps running in the
        // process afterwards.
        stopSelf();


        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service to repeat the sync unless new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
    }
}
