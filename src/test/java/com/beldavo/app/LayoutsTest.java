/*
 * Inflates every XML file under src/main/res/layout into a themed Robolectric activity and
 * measures it at exactly 480 by 800 px. It fails with the layout's name on any runtime error.
 */
package com.beldavo.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.beldavo.gaiaonehandle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Every layout of res/layout inflates and measures, so a broken layout or a missing resource fails here. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setTheme(R.style.GaiaTheme);
		// The path is relative to the working directory, so the test must run from the module
		// root.
		String[] files = new File("src/main/res/layout").list();
		// Fails if the listing finds 90 files or fewer.
		assertTrue(files.length > 90);
		for (String file : files) {
			String name = file.replace(".xml", "");
			// Looks up the resource id by file name through reflection on R.layout; a file with no
			// matching field throws NoSuchFieldException.
			int id = R.layout.class.getField(name).getInt(null);
			try {
				// The FrameLayout parent supplies LayoutParams for the root without attaching the
				// view.
				View v = LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
				v.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
			} catch (RuntimeException e) {
				// Wraps the failure so the failing layout is named.
				throw new AssertionError("layout " + name, e);
			}
		}
	}
}
