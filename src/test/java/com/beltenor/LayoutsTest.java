package com.beltenor;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.beltenor.player.activity.PlayActivity;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout the app ships inflates with an activity themed AppTheme, and where a view-binding
 * class names the layout, binding the inflated views finds every view it expects. R.layout also
 * holds the libraries' layouts; only the app's own (those in src/main/res/layout) are inflated.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The player's views take the activity that hosts them to be the player.
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class).get();
        player.setTheme(R.style.AppTheme);
        File dir = new File("src/main/res/layout");

        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!new File(dir, field.getName() + ".xml").isFile()) {
                continue;
            }
            // A parent that the view is attached to also serves the one <merge> layout.
            FrameLayout parent = new FrameLayout(activity);
            try {
                LayoutInflater host = field.getName().startsWith("activity_video_play") ? LayoutInflater.from(player) : inflater;
                host.inflate(field.getInt(null), parent, true);
                // The one <merge> layout leaves its views directly in the parent.
                View root = parent.getChildCount() == 1 ? parent.getChildAt(0) : parent;
                Class<?> binding = bindingClass(field.getName());
                if (binding != null) {
                    binding.getMethod("bind", View.class).invoke(null, root);
                }
                inflated++;
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue("no layouts found", inflated + failures.size() > 0);
        assertTrue(failures.size() + " of " + (inflated + failures.size())
                + " layouts fail to inflate or bind:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** activity_all_video_list -> com.beltenor.databinding.ActivityAllVideoListBinding, if built. */
    private static Class<?> bindingClass(String layout) {
        StringBuilder name = new StringBuilder("com.beltenor.databinding.");
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            return Class.forName(name.append("Binding").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
