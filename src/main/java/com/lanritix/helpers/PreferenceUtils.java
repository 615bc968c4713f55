/*
 * Stores strings, ints and int arrays in one private SharedPreferences file named by a string
 * resource, committing synchronously on each write and returning the commit result. An int array
 * under key is kept as key_size, holding its length, plus key_0 to key_(n-1). loadIntArray reads
 * only as many entries as key_size says, so entries left past that count by clearing or shrinking
 * are never read.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanritix.anime5kwallpapers.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PreferenceUtils {

    public static boolean saveString(String s, String key, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                ctx.getString(R.string.save_preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, s);
        return editor.commit();
    }

    public static String loadString(String key, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                ctx.getString(R.string.save_preference_name), Context.MODE_PRIVATE);
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    public static boolean saveInt(int i, String key, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                ctx.getString(R.string.save_preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, i);
        return editor.commit();
    }

    /**
     * Returns true whatever the commits return. For example, [4, 7, 9] with i = 1 saves [4, 9];
     * key_2 still holds 9, but key_size is 2. An i outside the array throws
     * IndexOutOfBoundsException.
     */
    public static boolean removeFromIntArray(int i, String key, Context ctx) {
        int intArray[] = loadIntArray(key, ctx);
        intArray = removeIndex(intArray, i);
        clearIntArray(key, ctx);
        saveIntArray(intArray, key, ctx);
        return true;
    }

    public static boolean saveIntArray(int[] intArray, String key, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                ctx.getString(R.string.save_preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // set to the new size
        editor.putInt(key + "_size", intArray.length);

        for (int i = 0; i < intArray.length; i++) {
            editor.putInt(key + "_" + i, intArray[i]);
        }

        return editor.commit();
    }

    /**
     * Removes only key_size; the element entries stay, but loadIntArray then returns an empty
     * array.
     */
    public static boolean clearIntArray(String key, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                ctx.getString(R.string.save_preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key + "_size");

        return editor.commit();
    }

    public static boolean appendToIntArray(int number, String key, Context ctx) {

        SharedPreferences prefs = ctx.getSharedPreferences(
                ctx.getString(R.string.save_preference_name), Context.MODE_PRIVATE);
        // With size 2 this writes key_2 and sets key_size to 3 in a single commit.
        int size = prefs.getInt(key + "_size", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key + "_size", size + 1);

        editor.putInt(key + "_" + size, number);
        return editor.commit();
    }

    public static int[] loadIntArray(String key, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                ctx.getString(R.string.save_preference_name), Context.MODE_PRIVATE);
        // A missing key_size gives an empty array, and a missing element reads as 0.
        int size = prefs.getInt(key + "_size", 0);
        int array[] = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = prefs.getInt(key + "_" + i, 0);
        }
        return array;
    }

    private static int[] removeIndex(int intArray[], int index) {
        List<Integer> intList = new ArrayList<>();
        for (int i = 0; i < intArray.length; i++) {
            intList.add(intArray[i]);
        }
        // List.remove(int) removes by position, not by value.
        intList.remove(index);
        int intArrayNew[] = new int[intArray.length - 1];
        for (int i = 0; i < intList.size(); i++) {
            intArrayNew[i] = intList.get(i);
        }
        return intArrayNew;
    }


}
