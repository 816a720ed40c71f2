/*
 * Shows a Google map with one marker per country, each drawn as a rounded bubble with a count
 * label and an image below it; tapping a marker opens VideoListActivity for that country.
 * onViewCreated adds a SupportMapFragment child when Play Services report success and requests the
 * country list. onMapReady stores the map and, if countries is already filled, calls addMarkers
 * and then moveCameraToCurrent. addMarkers needs map to be set, so it must run after onMapReady.
 * markersByCountry links marker ids to countries for the click listener, and sessionStart and
 * mapReadyTime feed the timing values that addMarkers records.
 */
package app.feed2;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.AppRuntime;
import app.assets.ResourceHelper;
import constants.Constants;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.numfmt.ViewHelper;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.user.ui.DataCallback;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import location.LocationService;
import net.dorrenex.CountryListRequest;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.user.fra.BaseFra;
import com.hl.user.global.presenter.bo.CountryBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 国家地图模块
 */
public class CountryMapFragment extends BaseFra implements OnMapReadyCallback {

    public View rootView;
    public LMTextView mapUnavailableText;
    public List<CountryBo> countries;
    public GoogleMap map;
    public HashMap<String, CountryBo> markersByCountry;
    public long sessionStart;
    public long mapReadyTime;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and kept in rootView, so a later onCreateView on the same
        // instance returns the same view.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.aabbee, container, false);
            // Setting any click listener makes the root clickable, so taps on empty areas are
            // absorbed here rather than reaching views underneath.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Recorded so addMarkers can compute how long after sessionStart the map became ready.
        mapReadyTime = System.currentTimeMillis();
        map = googleMap;
        // Markers and camera are applied only if the country list is already present when the map
        // arrives; an empty or null list leaves the map bare.
        if(null != countries && countries.size() > 0){
            addMarkers(countries);
            moveCameraToCurrent(countries);
        }
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Looks up the country by the clicked marker's id; markers with no entry in
                // markersByCountry do nothing.
                if (null != markersByCountry && markersByCountry.size() > 0 && null != markersByCountry.get(marker.getId())) {
                    CountryBo countryBo = markersByCountry.get(marker.getId());
                    VideoListActivity.start(getContext(),countryBo);
                }
                // Returning false keeps the map's default marker behaviour, which shows the info
                // window and centres the marker, in addition to starting the activity.
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up on rootView, the same view onCreateView returned.
        mapUnavailableText = (LMTextView) rootView.findViewById(R.id.iirryy);
        if (AppUtils.getPlayServicesStatus(AppRuntime.application) == ConnectionResult.SUCCESS) {
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            // onMapReady is called on this fragment once the map is ready.
            mapFragment.getMapAsync(this);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.ffffaa, mapFragment);
            // Allows the commit even after state has been saved, at the risk that the child map
            // fragment is not restored.
            transaction.commitAllowingStateLoss();
        } else {
            mapUnavailableText.setVisibility(View.VISIBLE);
        }

        Bundle arguments = getArguments();
        if (null != arguments) {
            // Falls back to the current time when the key is absent; with no arguments at all,
            // sessionStart stays 0.
            sessionStart = arguments.getLong(StringDecoder.decode("", ""), System.currentTimeMillis());
        }

        // The country list is requested only when GoogleApiAvailability reports success, so
        // without Play Services no countries are loaded.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppRuntime.application) == ConnectionResult.SUCCESS){
            DataCallback callback = new DataCallback(this);
            CountryListRequest req = new CountryListRequest(callback);
            HttpManager.getInstance().execute(req);
        }
    }

    /**
     * MAP & MARKER
     */
    public final void addMarkers(List<CountryBo> countries){
        // Created lazily. Keys are marker ids, so entries from earlier calls stay in the map.
        if(null == markersByCountry){
            markersByCountry = new HashMap<>();
        }
        for (CountryBo item:countries){
            GoogleMap mMap = map;
            MarkerOptions options = new MarkerOptions().position(new LatLng(item.latitude, item.longitude));
            // generate a custom marker view
            String countData;
            // Counts of 10 or less use one string resource and larger counts use the other; both
            // take the count joined with a space.
            if(item.count <= 10){
                countData = ResourceHelper.getInstance().getFormattedString(R.string.cciidd, TextHelper.concatIntString(item.count," "));
            }else{
                countData = ResourceHelper.getInstance().getFormattedString(R.string.cciiee, TextHelper.concatIntString(item.count," "));
            }

            int textSize = DisplayUtils.spToPxScaled(14);
            String textTypeface = ErrorReporter.osVersion;
            Context context = AppRuntime.application;
            Resources resources = context.getResources();
            // A single space stands in for an empty label so text measurement still has content.
            String resolved = !TextUtils.isEmpty(countData) ? countData : " ";
            Rect rect = new Rect();
            Paint paint = ChatHelper.createPaint(true);
            paint.setTextSize(textSize);
            paint.getTextBounds(resolved, 0, resolved.length(), rect);
            // Adds 10dp of padding on each side of the measured text, which matches the 10dp x
            // offset used in drawText.
            int width = rect.width() + DisplayUtils.dpToPx(20);
            int textHeight = rect.height() + DisplayUtils.dpToPx(10);
            // The bubble body is the text height plus 10dp, and a further 20dp strip below it
            // holds the pointer image. For example, at 2 px per dp with 60x20 px text: width =
            // 100, textHeight = 40, height = 80.
            int height = textHeight + DisplayUtils.dpToPx(20);
            Bitmap bitbmp = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, width, height);

            Canvas bmpCanvas = new Canvas(bitbmp);

            paint.setColor(0xffff42ff);
            paint.setStyle(Paint.Style.FILL);
            RectF rectf = new RectF(0, 0, width, height - DisplayUtils.dpToPx(20));
            // A radius equal to the width is larger than half of either side, so the rounded
            // rectangle is drawn with fully rounded ends.
            float cornus = width;
            bmpCanvas.drawRoundRect(rectf, cornus, cornus, paint);
            paint.setColor(0xffff42ff);

            Bitmap lower = LMBitmapHelper.decodeResource(R.drawable.ddqqjj);
            int lowerWidth = 0;
            if (null != lower){
                lowerWidth = lower.getWidth();
            }
            // Centres the image horizontally and places it at the top of the bottom 20dp strip.
            bmpCanvas.drawBitmap(lower,width / 2 - lowerWidth / 2 , height - DisplayUtils.dpToPx(20),paint);

            paint.setColor(0xffffffff);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Computes a baseline that centres the text vertically in the bubble area. ascent is
            // negative, so with a 40 px bubble, ascent -26 and descent 7: (40 - (-19)) / 2 = 29.5.
            float y = (height - DisplayUtils.dpToPx(20) - (fontMetrics.ascent + fontMetrics.descent)) / 2;
            bmpCanvas.drawText(resolved, DisplayUtils.dpToPx(10), y, paint);
            Marker marker = mMap.addMarker(options.icon(BitmapDescriptorFactory.fromBitmap(bitbmp)));
            // Stores the country under the marker's id so the click listener can resolve it.
            markersByCountry.put(marker.getId(),item);
        }

        // mapReady is the time from session start to map ready, and mapAdd is the time from
        // session start to when the markers were added.
        long mapReady = mapReadyTime - sessionStart;
        long mapAdd = System.currentTimeMillis() - sessionStart;

        String mapValue = "";
        ContentValues values = VcallUtils.newValues("", "");
        // The inner call runs first with mapReady. Its returned string is passed into the outer
        // call with mapAdd, and the outer result becomes the key for the user value.
        String mapKey = ViewHelper.putLongAndGetString(mapAdd,values, ViewHelper.putLongAndGetString(mapReady,values, StringDecoder.decode("", ""),"",""),"","");
        String uid =  UserManager.instance.getUserId();
        // A null user id is treated as empty. An empty id is stored as is, and a non-empty id goes
        // through the replace first.
        if(uid == null){
            uid = "";
        }
        if (!TextUtils.isEmpty(uid)) {
            mapValue = uid.replace(Constants.decode("", ""), Constants.decode("", ""));
        } else{
            mapValue = uid;
        }

        values.put(mapKey, mapValue);

    }

    public final void moveCameraToCurrent(List<CountryBo> countries) {
        // Uses the device's last known location first. If there is none, it uses the first country
        // whose countryCode equals the user's city field. If no country matches, it uses a fixed
        // coordinate. Only the centre changes; the zoom is kept.
        Location location = LocationService.INSTANCE.getLastLocation();
        if (null != location) {
            CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            map.moveCamera(update);
        } else {
            CountryBo toCountry = null;
            for (CountryBo item : countries) {
                if (TextUtils.equals(item.countryCode, UserManager.instance.getUser().city)) {
                    toCountry = item;
                    break;
                }
            }
            if (null != toCountry) {
                CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(toCountry.latitude, toCountry.longitude));
                map.moveCamera(update);
            } else {
                CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(38.9100, -77.0100));
                map.moveCamera(update);
            }
        }
    }
}
