/*
 * Exercises ScrollerNumberPicker directly, comparing selection set from code with selection
 * changed by touch through Wheel.drag. setUp loads the five items a to e and records every
 * endSelect as "id:text" in ends, ignoring selecting. The first test shows setDefault and setData
 * clamp into range and never call the listener. The second shows a drag settles on the nearest
 * row, stops at the last item and reports only when the selection really changes.
 */
package com.belvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.solroto.applibrary.numberpicker.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wheel's selection: what setDefault/setData select and when the listener hears of it. */
@RunWith(RobolectricTestRunner.class)
public class ScrollerNumberPickerTest {
    private ScrollerNumberPicker picker;
    private final List<String> ends = new ArrayList<>();

    @Before
    public void setUp() {
        picker = new ScrollerNumberPicker(RuntimeEnvironment.getApplication(), null);
        picker.setData(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        picker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                ends.add(id + ":" + text);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    @Test
    public void setDefaultAndSetDataSelectQuietlyAndKeepInRange() {
        picker.setDefault(3);
        assertEquals(3, picker.getSelected());
        assertEquals("d", picker.getSelectedText());
        // Out of range values clamp: 9 becomes the last index 4, and -2 becomes 0.
        picker.setDefault(9);
        assertEquals(4, picker.getSelected());
        picker.setDefault(-2);
        assertEquals(0, picker.getSelected());
        picker.setDefault(4);
        // Data shorter than the selected index 4 moves the selection to the new last item, y.
        picker.setData(new ArrayList<>(Arrays.asList("x", "y")));
        assertEquals("y", picker.getSelectedText());
        picker.setData(new ArrayList<String>());
        // Empty data leaves no selection: index -1 and empty text.
        assertEquals(-1, picker.getSelected());
        assertEquals("", picker.getSelectedText());
        assertEquals("no listener call from code", 0, ends.size());
    }

    @Test
    public void dragOrFlickSettlesOnOneItemAndReportsOnlyAChange() {
        // 1.4 rows rounds down to item 1, b, reported once.
        Wheel.drag(picker, 1.4f);
        assertEquals(1, picker.getSelected());
        assertEquals(Arrays.asList("1:b"), ends);

        // From 1, 2.6 rows gives 3.6, which rounds to 4, e; 5 more rows would pass the end, so it
        // stays at 4 with no new report.
        Wheel.drag(picker, 2.6f);
        assertEquals(4, picker.getSelected());
        Wheel.drag(picker, 5f);
        assertEquals("stops at the last item", 4, picker.getSelected());
        assertEquals(Arrays.asList("1:b", "4:e"), ends);

        // From 4, +0.3 rounds back and -0.4 gives 3.6, which rounds to 4 again, so the selection
        // never changes.
        Wheel.drag(picker, 0.3f);
        Wheel.drag(picker, -0.4f);
        assertEquals("back where it started: nothing reported", Arrays.asList("1:b", "4:e"), ends);

        // a quick flick runs on, then settles on one item and reports it once
        ArrayList<String> many = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            many.add("n" + i);
        }
        picker.setData(many);
        picker.setDefault(0);
        ends.clear();
        // A hold of 0 lifts the finger 10 ms after the last move, so the wheel flings; 0.3 rows
        // alone would round to 0, so a stop past 1 shows the fling carried it.
        Wheel.drag(picker, 0.3f, 0);
        int at = picker.getSelected();
        assertTrue(at > 1);
        // The fling reports only its final item, once.
        assertEquals(Arrays.asList(at + ":n" + at), ends);
    }
}
