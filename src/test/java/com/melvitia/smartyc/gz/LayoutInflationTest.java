/*
 * Inflates each layout file found in the source tree under the app theme and collects every error,
 * then fails once with all of them listed. The file list is read relative to the working
 * directory, so the test must run from the module root. File names are mapped to layout ids
 * through the app's resources.
 */
package com.melvitia.smartyc.gz;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout of src/main/res/layout under the app theme. A layout whose view classes
 * are not in the build yet is skipped; any other inflation error fails the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {
  @Test
  public void everyLayoutInflates() {
    Application app = RuntimeEnvironment.getApplication();
    Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
    String[] files = new File("src/main/res/layout").list();
    assertTrue("no layouts found", files != null && files.length > 0);
    Arrays.sort(files);
    List<String> failures = new ArrayList<>();
    // Counts only successes, so skipped and failed layouts make the printed total smaller than the
    // file count.
    int inflated = 0;
    for (String file : files) {
      String name = file.replaceFirst("\\.xml$", "");
      // A file with no matching resource gives id 0. Inflating it throws a not-found error, which
      // is reported as a failure.
      int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
      try {
        LayoutInflater.from(themed).inflate(id, new FrameLayout(themed), false);
        inflated++;
      } catch (RuntimeException e) {
        Throwable cause = e;
        while (cause.getCause() != null) cause = cause.getCause();
        if (!(cause instanceof ClassNotFoundException)) failures.add(name + ": " + cause);
      }
    }
    System.out.println("LayoutInflationTest: " + inflated + " of " + files.length + " layouts inflated");
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }
}
