/*
 * Checks that a camera photo taken for the first slot of DocumentHandingOverPhoto has its capture
 * file deleted, and that choosing Display opens ShowDocument for field doc_roof_inst9, showing the
 * photo decoded at one eighth of its size. No login or stub server is used: a roof-top
 * installation row for PDN100, the number the screen is started with, is inserted directly.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.administrator.shaktisolarappnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import database.DatabaseHelper;

/** A PDN photo taken with the camera is stored for its slot and shown by ShowDocument. */
@RunWith(RobolectricTestRunner.class)
public class PdnPhotoCameraTest {

    @Test
    public void cameraPhotoIsStoredAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The row for PDN100 must exist before the screen is built with that number.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertInstallationRoofTopData("PDN100", "X");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), DocumentHandingOverPhoto.class)
                .putExtra("enq_docno", "PDN100");
        DocumentHandingOverPhoto screen = Robolectric.buildActivity(DocumentHandingOverPhoto.class, start)
                .setup().get();

        // First PDN slot, empty: the photo choice opens; take a photo.
        screen.findViewById(R.id.img_doc_1).performClick();
        // The first item of the photo choice dialog is tapped.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // The screen must start the camera for a result with ACTION_IMAGE_CAPTURE.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        // What the camera app does: a real 640x480 JPEG in the file the app asked for.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        // The left half and right half get two different colours.
        for (int x = 0; x < 640; x++) for (int y = 0; y < 480; y++) image.setRGB(x, y, x < 320 ? 0xCC2200 : 0x0044CC);
        ImageIO.write(image, "jpg", photo);
        // The result intent is null, so the screen reads the photo from the EXTRA_OUTPUT file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertFalse("the captured file is removed once encoded", photo.exists());

        // The slot now holds a photo: Display saves and opens the viewer for doc_roof_inst9.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.img_doc_1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowDocument.class.getName(), view.getComponent().getClassName());
        assertEquals("doc_roof_inst9", view.getStringExtra("key_field"));

        ShowDocument viewer = Robolectric.buildActivity(ShowDocument.class, view).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable();
        assertNotNull(shown);
        Bitmap bitmap = shown.getBitmap();
        // Decoded at the app's sample size 8.
        assertEquals(80, bitmap.getWidth());
        assertEquals(60, bitmap.getHeight());
    }
}
