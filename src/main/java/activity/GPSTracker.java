package activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The device's last known position, read once when made: from GPS, else from the network
 * provider. Latitude and longitude stay 0 when there is no fix, which the screens take as "not
 * captured". Without a fix it asks each enabled provider for one update, so that trying again finds
 * one; without the location permission it asks for that instead.
 */
public class GPSTracker {

    private final Context context;
    private boolean canGetLocation = false;
    private double latitude = 0;
    private double longitude = 0;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = gpsEnabled || networkEnabled;
        if (!canGetLocation) {
            return;
        }
        String[] needed = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(context, needed[0]) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, needed[1]) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) ActivityCompat.requestPermissions((Activity) context, needed, 125);
            return;
        }
        if (ContextCompat.checkSelfPermission(context, needed[0]) != PackageManager.PERMISSION_GRANTED) gpsEnabled = false;
        try {
            Location location = null;
            if (gpsEnabled) location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null && networkEnabled) location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                return;
            }
            if (gpsEnabled) requestOneUpdate(locationManager, LocationManager.GPS_PROVIDER);
            if (networkEnabled) requestOneUpdate(locationManager, LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Ends its own updates after the first fix; the fix becomes that provider's last known one. */
    private static void requestOneUpdate(final LocationManager locationManager, String provider) {
        locationManager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    /** True when GPS or the network provider is switched on. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Offers to open the location settings, for when location is switched off. */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("Location is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
