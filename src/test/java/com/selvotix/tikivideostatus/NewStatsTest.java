/*
 * Builds NewStats through its full lifecycle and checks that the content frame exists and holds a
 * child view, that is, that a layout was set.
 */
package com.selvotix.tikivideostatus;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewStatsTest {
    @Test
    public void showsItsLayout() {
        NewStats activity = Robolectric.buildActivity(NewStats.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
        assertNotNull(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
