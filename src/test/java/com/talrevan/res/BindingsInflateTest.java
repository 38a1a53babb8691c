/*
 * Finds every generated binding class in two packages by listing the class files in their
 * classpath directories. Each class's static inflate or bind method is invoked by reflection with
 * the inflater of an activity opened through AppDriver. A map from binding class name to layout
 * id, built from the R.layout fields, supplies the layout for bindings that only offer bind(View).
 * Failures are collected with their root cause and reported together, so one broken layout does
 * not hide the others.
 */
package com.talrevan.res;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Intent;
import com.talrevan.app.AppDriver;
import com.talrevan.ui.TermsOfUseActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every compiled ViewBinding class inflates its layout: each bound view exists, with the class the binding casts to.
 * Inflated in a running activity of the app, as item views inject themselves through their BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
  @Test
  public void everyBindingInflates() throws Exception {
    AppDriver driver = new AppDriver();
    LayoutInflater inflater = driver.open(new Intent(driver.getApp(), TermsOfUseActivity.class)).getLayoutInflater();
    Map<String, Integer> layouts = new HashMap<>(); // binding class name -> its layout (AGP's naming rule)
    for (Field f : com.talrevan.app.R.layout.class.getFields()) {
      StringBuilder b = new StringBuilder();
      // Each underscore-separated part of the field name is capitalised and the parts are joined;
      // for example listitem_beat_licence_details becomes ListitemBeatLicenceDetails, and then
      // ListitemBeatLicenceDetailsBinding.
      for (String part : f.getName().split("_")) b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      layouts.put(b + "Binding", f.getInt(null));
    }
    List<String> failures = new ArrayList<>();
    int n = 0;
    for (String pkg : new String[] {"com.talrevan.databinding", "com.talrevan.keakrcomponents.databinding"}) {
      // Only works while the package is a directory on the classpath; dir.list() gives plain file
      // names, including those of nested classes.
      File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
      for (String f : dir.list()) {
        if (!f.endsWith("Binding.class")) continue;
        Class<?> c = Class.forName(pkg + "." + f.replace(".class", ""));
        n++;
        try {
          try {
            c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
          } catch (NoSuchMethodException e) {
            // A binding without the one-argument inflate gets a ConstraintLayout as the parent for
            // the two-argument form.
            ViewGroup parent = new ConstraintLayout(inflater.getContext());
            try {
              c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
            } catch (NoSuchMethodException includeOnly) { // layouts only included elsewhere: bind what inflates
              // If the class name has no entry in the map, unboxing the null layout id throws, and
              // that error is recorded as this binding's failure.
              c.getMethod("bind", View.class).invoke(null, inflater.inflate(layouts.get(c.getSimpleName()), parent, false));
            }
          }
        } catch (Throwable e) {
          Throwable t = e;
          while (t.getCause() != null && t.getCause() != t) t = t.getCause();
          failures.add(c.getSimpleName() + ": " + t);
        }
      }
    }
    assertTrue(n + " bindings, failing:\n" + String.join("\n", failures), failures.isEmpty());
  }
}
