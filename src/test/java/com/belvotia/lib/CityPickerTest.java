/*
 * Tests the region picker dialog that the address screen opens from select_address_layout, with
 * its province, city and district ScrollerNumberPicker wheels. setUp parses assets/allcity.json
 * into the same Province list the picker is built from. Expected names are therefore read from
 * that asset rather than written into the test. The tests move wheels with Wheel.drag, then either
 * confirm with city_next or cancel the dialog, and check the address text view afterwards.
 */
package com.belvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvotia.Backend;
import com.belvotia.R;
import com.belvotia.activity.XZAddAddressActivity;

import net.solroto.applibrary.numberpicker.entity.City;
import net.solroto.applibrary.numberpicker.entity.Province;
import net.solroto.applibrary.numberpicker.view.ScrollerNumberPicker;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The address screen's region picker (AlertCityPicker over CityPicker, from assets/allcity.json). */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
    /**
     * Provinces are kept in asset order, and index i is expected to match position i on the
     * province wheel.
     */
    private List<Province> all;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("openid-1");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("allcity.json")) {
            // With "\\A" as the delimiter, the Scanner returns the whole stream as one token. An
            // empty asset would make next() throw.
            all = JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), Province.class);
        }
    }

    /**
     * This looks the wheel up by id in the dialog. An id that names another kind of view throws
     * ClassCastException.
     */
    private static ScrollerNumberPicker wheel(Dialog dialog, int id) {
        return (ScrollerNumberPicker) dialog.findViewById(id);
    }

    @Test
    public void anotherProvinceRefillsCitiesAndDistrictsAndNextNamesThePick() {
        XZAddAddressActivity screen = Robolectric.buildActivity(XZAddAddressActivity.class).setup().get();
        screen.findViewById(R.id.select_address_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScrollerNumberPicker province = wheel(dialog, R.id.province);
        ScrollerNumberPicker city = wheel(dialog, R.id.city);
        ScrollerNumberPicker district = wheel(dialog, R.id.couny);
        assertEquals(all.get(0).getName(), province.getSelectedText());
        // When the dialog opens, the district wheel shows the first region of the first city of
        // the first province.
        assertEquals(all.get(0).getCitys().get(0).getRegions().get(0).getName(), district.getSelectedText());

        // City and district are moved before province, so the test can show that a province change
        // resets both of them.
        Wheel.drag(city, 1);
        Wheel.drag(district, 1);
        Wheel.drag(province, 1);
        Province second = all.get(1);
        assertEquals(second.getName(), province.getSelectedText());
        assertEquals("cities start again at the first", second.getCitys().get(0).getName(), city.getSelectedText());
        assertEquals(second.getCitys().get(0).getRegions().get(0).getName(), district.getSelectedText());

        Wheel.drag(city, 2);
        City third = second.getCitys().get(2);
        // The index of the last region is size - 1. For example, a city with 5 regions drags to
        // position 4.
        Wheel.drag(district, third.getRegions().size() - 1);
        String last = third.getRegions().get(third.getRegions().size() - 1).getName();
        assertEquals(last, district.getSelectedText());

        dialog.findViewById(R.id.city_next).performClick();
        // The main looper is idled so that work posted by the click has run before the dialog and
        // the text are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The expected text is the three names, each followed by a space, including the last one.
        assertEquals(second.getName() + " " + third.getName() + " " + last + " ",
                ((TextView) screen.findViewById(R.id.select_address_tv)).getText().toString());
    }

    @Test
    public void thePickerShowsItsTitle() {
        XZAddAddressActivity screen = Robolectric.buildActivity(XZAddAddressActivity.class).setup().get();
        screen.findViewById(R.id.select_address_layout).performClick();
        assertEquals("地区", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.city_title)).getText().toString());
    }

    @Test
    public void closingWithoutNextChoosesNothing() {
        XZAddAddressActivity screen = Robolectric.buildActivity(XZAddAddressActivity.class).setup().get();
        TextView region = screen.findViewById(R.id.select_address_tv);
        String before = region.getText().toString();
        screen.findViewById(R.id.select_address_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Wheel.drag(wheel(dialog, R.id.province), 2);
        // The dialog is cancelled instead of confirmed with city_next, so the province dragged to
        // position 2 must not reach the text.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, region.getText().toString());
    }
}
