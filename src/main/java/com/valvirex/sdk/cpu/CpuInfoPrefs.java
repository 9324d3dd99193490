/*
 * Stores CPU frequency, core count and name in the private "VulturePreferences" shared-preferences
 * file. Getters return 0 or "" when nothing has been stored. Setters use apply(), which updates
 * the in-memory values at once and writes to disk in the background.
 */
package com.valvirex.sdk.cpu;

import android.content.Context;
import android.content.SharedPreferences;

public class CpuInfoPrefs {
    public SharedPreferences preferences;
    /**
     * The keys are public and not final, so changing one changes which entry both the getter and
     * the setter use.
     */
    public String frequencyKey = "cpu_frequency";
    public String coreCountKey = "cpu_core_count";
    public String nameKey = "cpu_name";


    public CpuInfoPrefs(Context context) {
        preferences = context.getSharedPreferences("VulturePreferences",
                Context.MODE_PRIVATE);
    }

    public int getCpuFrequency() {
        return preferences.getInt(frequencyKey,0);
    }

    public int getCpuCoreCount() {
        return preferences.getInt(coreCountKey,0);
    }

    public String getCpuName() {
        return preferences.getString(nameKey,"");
    }

    public void setCpuFrequency(int frequency) {
        preferences.edit().putInt(frequencyKey,frequency).apply();
    }

    public void setCpuCoreCount(int coreCount) {
        preferences.edit().putInt(coreCountKey,coreCount).apply();
    }

    public void setCpuName(String name) {
         preferences.edit().putString(nameKey,name).apply();
    }
}
