/*
 * Runs one set of rules against two SettingService classes, the library's and the one in the
 * tuvitrondoi package, by calling methods by name through reflection, so the two need no shared
 * type. getSetting on an absent key returns the default and also stores it. addOrUpdateSetting
 * stores strings and booleans, and removeSetting drops the key. An empty key makes both getSetting
 * and addOrUpdateSetting throw NullPointerException.
 */
package com.telvitix.ext.quickext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** The library's SettingService and the app's copy of it in tuvitrondoi keep the same rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void libraryService() throws Exception {
        checkRules(new com.telvitix.ext.quickext.env.SettingService(context));
    }

    @Test
    public void appService() throws Exception {
        checkRules(new com.telvitix.app.viengchuaonline.tuvitrondoi.SettingService(context));
    }

    private void checkRules(Object service) throws Exception {
        SharedPreferences preferences = (SharedPreferences) call(service, "getPreferences");
        assertEquals(5, call(service, "getSetting", "count", 5));
        // Reading 5 straight from the preferences shows that getSetting wrote the default and did
        // not only return it.
        assertEquals(5, preferences.getInt("count", 0));

        call(service, "addOrUpdateSetting", "name", "Tâm");
        call(service, "addOrUpdateSetting", "on", true);
        assertEquals("Tâm", call(service, "getSetting", "name", "x"));
        assertEquals(true, call(service, "getSetting", "on", false));

        call(service, "removeSetting", "name");
        assertFalse(preferences.contains("name"));

        // call rethrows the unwrapped cause, so assertThrows sees the NullPointerException itself
        // and not an InvocationTargetException.
        assertThrows(NullPointerException.class, () -> call(service, "getSetting", "", 1));
        assertThrows(NullPointerException.class, () -> call(service, "addOrUpdateSetting", "", 1));
    }

    /**
     * Uses the first public method, inherited ones included, whose name matches, without comparing
     * parameter types, so for an overloaded name the choice depends on the order getMethods
     * returns. invoke boxes and unboxes the arguments as needed.
     */
    private static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping lets the invoked method's own exception reach the caller.
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
