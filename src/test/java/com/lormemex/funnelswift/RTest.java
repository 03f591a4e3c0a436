/*
 * Robolectric tests that check the generated R class against the packaged resources and the
 * manifest. The first test walks every nested R class by reflection and checks that each id
 * resolves back to its own type and entry name. The second checks that the manifest's label, icon
 * and theme point at those resources and that the drawables and raw file load.
 */
package com.lormemex.funnelswift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = field.getName();
        assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
        // Style entries use dots where the R field uses underscores, so a field Base_Theme must
        // resolve to entry Base.Theme.
        assertEquals(type == R.style.class ? name.replace('_', '.') : name, res.getResourceEntryName(id));
        count++;
      }
    }
    // Total fields across all nested R classes, so adding or removing any resource changes this
    // count.
    assertEquals(36, count);
  }

  @Test
  public void appStartsFromItsManifest() throws Exception {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(info.theme, true);
    TypedArray colors = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    // getResourceId yields 0 unless colorPrimary references a resource, so a literal colour in the
    // theme fails here.
    assertEquals(R.color.colorPrimary, colors.getResourceId(0, 0));
    assertNotNull(app.getDrawable(R.drawable.splashscreen_logo));
    assertNotNull(app.getDrawable(R.mipmap.ic_launcher));
    try (InputStream raw = res.openRawResource(R.raw.keep)) {
      assertNotNull(raw);
    }
  }
}
