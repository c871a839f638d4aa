/*
 * Boots the app under Robolectric from the activity the manifest declares as its launcher, waits
 * until the view with id start_view becomes visible, then prints the launcher class, the
 * app.server system property and the visible view tree. The property is only printed here, not
 * set. The tree print walks the window's decor view depth first and shows text for any TextView.
 */
package com.selvotix.tikivideostatus.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selvotix.tikivideostatus.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part only: launches the manifest's launcher activity and prints what the first
 * screen shows once the ad config has arrived (or failed). Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Limiting the query to this package's MAIN/LAUNCHER activities keeps get(0) from picking
        // another app's launcher; an empty result throws IndexOutOfBoundsException.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // The class is loaded by name, and the same intent, now with an explicit component, is
        // passed in so getIntent() returns the launch intent; setup() carries the activity through
        // to resumed and visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
                main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name))
                .setup().get();
        // The id is resolved by name at run time, so start_view must be an id resource in the
        // app's own package; if there is none, getIdentifier returns 0.
        View start = activity.findViewById(activity.getResources()
                .getIdentifier("start_view", "id", activity.getPackageName()));
        TestSupport.idleUntil(() -> start.getVisibility() == View.VISIBLE);
        System.out.println("Launched " + launcher.activityInfo.name + " with app.server="
                + System.getProperty("app.server"));
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with its whole subtree, so a GONE layout holding
        // a TextView prints neither.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so they print their text; other views print
        // only their class name.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a view three levels below the decor view is
                // indented six.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
