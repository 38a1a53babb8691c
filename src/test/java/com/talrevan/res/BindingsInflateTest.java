package com.talrevan.res;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every compiled ViewBinding class inflates its layout: each bound view exists, with the class the binding casts to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {
  @Test
  public void everyBindingInflates() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.talrevan.app.R.style.AppTheme));
    List<String> failures = new ArrayList<>();
    int n = 0;
    for (String pkg : new String[] {"com.talrevan.databinding", "com.talrevan.keakrcomponents.databinding"}) {
      File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
      for (String f : dir.list()) {
        if (!f.endsWith("Binding.class")) continue;
        Class<?> c = Class.forName(pkg + "." + f.replace(".class", ""));
        n++;
        try {
          try {
            c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
          } catch (NoSuchMethodException e) {
            ViewGroup parent = new ConstraintLayout(inflater.getContext());
            try {
              c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
            } catch (NoSuchMethodException includeOnly) { // layouts only included elsewhere: bind what inflates
              String name = c.getSimpleName().replaceAll("Binding$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("([A-Z])([A-Z][a-z])", "$1_$2").toLowerCase();
              int id = inflater.getContext().getResources().getIdentifier(name, "layout", "com.talrevan.app");
              c.getMethod("bind", View.class).invoke(null, inflater.inflate(id, parent, false));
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
