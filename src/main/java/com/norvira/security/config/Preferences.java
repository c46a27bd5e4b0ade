/*
 * Each enum constant names one SharedPreferences key, together with the class its value must have
 * and an optional default that is checked when the constant is created. Reads go through the
 * per-type getters. Classes without their own getter are stored as Gson JSON strings and read back
 * through typedValue. set picks the SharedPreferences put method from the declared class and
 * commits synchronously, returning whether the write succeeded.
 */
package com.norvira.security.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvira.security.SecurityApplication;
import com.norvira.security.api.model.Guard;

import java.util.List;
import java.util.Set;

public enum Preferences {

    // authentication
    AUTH_TOKEN("auth_token", String.class, null),
    AUTH_GUARD("auth_guard", Guard.class, null);

    private String mKey;
    private Class mClazz;
    private Object mDefaultValue;

    /**
     * A non-null default of the wrong class throws while the enum initialises, e.g. a String
     * default for Guard.class would fail on the first use of Preferences.
     */
    Preferences(String key, Class clazz, Object defaultValue){
        mKey = key;
        mClazz = clazz;
        mDefaultValue = defaultValue;
        if(mDefaultValue != null && !mClazz.isInstance(mDefaultValue)){
            throw new IllegalArgumentException(String.format("Expected class of type %s for default value but got %s for key %s", mClazz.getSimpleName(), mDefaultValue.getClass().getSimpleName(), mKey));
        }
    }

    /**
     * Fetched on each call, so SecurityApplication.get() must be available before any read or
     * write.
     */
    private SharedPreferences getSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(SecurityApplication.get());
    }

    private Gson getGson(){
        return new Gson();
    }

    /**
     * Unboxes the default, so on a key whose default is null this throws NullPointerException when
     * the key is absent; the same holds for floatValue, intValue and longValue.
     */
    public boolean booleanValue(){
        return getSharedPreferences().getBoolean(mKey, (boolean)mDefaultValue);
    }

    public float floatValue(){
        return getSharedPreferences().getFloat(mKey, (float)mDefaultValue);
    }

    public int intValue(){
        return getSharedPreferences().getInt(mKey, (int)mDefaultValue);
    }

    public long longValue(){
        return getSharedPreferences().getLong(mKey, (long)mDefaultValue);
    }

    public String stringValue(){
        return getSharedPreferences().getString(mKey, (String)mDefaultValue);
    }

    public Set<String> stringSetValue(){
        return getSharedPreferences().getStringSet(mKey, (Set<String>) mDefaultValue);
    }

    public List<String> stringListValue(){
        // getRawType() yields List.class, so this passes only for a key declared with List.class,
        // and the JSON is parsed as a raw List.
        return (List) typedValue(new TypeToken<List<String>>() {}.getRawType());
    }

    public <T> T typedValue(Class<T> clazz){
        // Classes are compared exactly, so a subclass or an interface of the declared class is
        // rejected.
        if(mClazz != clazz) {
            throw new IllegalArgumentException(String.format("Expected class of type %s but got %s for key %s", mClazz.getSimpleName(), clazz.getSimpleName(), mKey));
        }
        // A missing key gives a null string, which fromJson turns into null, so the default is
        // returned; e.g. AUTH_GUARD with nothing stored yields null.
        T tmp = getGson().fromJson(getSharedPreferences().getString(mKey, null), clazz);
        if(tmp != null){
            return tmp;
        }
        return (T) mDefaultValue;
    }

    public boolean remove(){
        // commit() writes synchronously and returns false if the write failed.
        return getSharedPreferences().edit().remove(mKey).commit();
    }

    public boolean exists(){
        return getSharedPreferences().contains(mKey);
    }

    public boolean set(Object object){

        // A null object fails isInstance, and then getClass() in the message throws
        // NullPointerException, so null cannot be stored; remove clears a key instead.
        if(!mClazz.isInstance(object)) {
            throw new IllegalArgumentException(String.format("Expected object of type %s but got %s for key %s", mClazz.getSimpleName(), object.getClass().getSimpleName(), mKey));
        }

        // Classes are matched by identity, so only a key declared exactly as one of these classes
        // gets its native put method; AUTH_TOKEN lands in putString.
        if(mClazz == Boolean.class) {
            return getSharedPreferences().edit().putBoolean(mKey, (boolean) object).commit();
        } else if(mClazz == Float.class) {
            return getSharedPreferences().edit().putFloat(mKey, (float) object).commit();
        } else if(mClazz == Integer.class) {
            return getSharedPreferences().edit().putInt(mKey, (int) object).commit();
        } else if(mClazz == Long.class) {
            return getSharedPreferences().edit().putLong(mKey, (long) object).commit();
        } else if(mClazz == String.class) {
            return getSharedPreferences().edit().putString(mKey, (String) object).commit();
        } else if(mClazz == Set.class) {
            // Only a key declared exactly as Set.class reaches here; a HashSet.class key goes to
            // the JSON branch.
            Set set = (Set) object;
            checkSet(set);
            return getSharedPreferences().edit().putStringSet(mKey, set).commit();
        } else {
            // Any other class, such as Guard for AUTH_GUARD, is stored as its Gson JSON text,
            // which typedValue parses back.
            return getSharedPreferences().edit().putString(mKey, getGson().toJson(object)).commit();
        }

    }

    /**
     * Rejects any element that is not a String, since putStringSet holds only strings; a null set
     * passes the check.
     */
    private void checkSet(Set<?> stringSet){
        if(stringSet != null) {
            for (Object object : stringSet.toArray()) {
                if(!(object instanceof String)){
                    throw new IllegalArgumentException(String.format("Expected object of type String in Set but got %s for key %s", object.getClass().getSimpleName(), mKey));
                }
            }
        }
    }
}
