package com.quanetia.cookielib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import function.Function;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class CookieUtils {

    /**
     * Empty string
     */
    private static final String EMPTY_STRING = "";

    /**
     * Maps an array of type T to a non-null list of another type
     * @param input array of source type
     * @param mapper function to map from source type to target type, null results are filtered out
     * @param <FieldType> type to create
     * @param <T> type to map from
     * @return mapped collection, excluding null results from mapping function
     */
    public static <FieldType, T> List<FieldType> mapNonNull(@Nullable T[] input, @NonNull Mapper<FieldType, T> mapper) {
        List<FieldType> result = new ArrayList<>();

        if (input == null) {
            return result;
        }

        for (T sourceItem : input) {
            FieldType item = mapper.map(sourceItem);
            if (item != null) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Maps an iterable of type T to a non-null list of another type
     * @param input iterable of source type
     * @param mapper function to map from source type to target type, null results are filtered out
     * @param <FieldType> type to create
     * @param <T> type to map from
     * @return mapped collection, excluding null results from mapping function
     */
    public static <FieldType, T> List<FieldType> mapNonNullIterable(@Nullable Iterable<T> input, @NonNull Mapper<FieldType, T> mapper) {
        List<FieldType> result = new ArrayList<>();

        if (input == null) {
            return result;
        }

        for (T sourceItem : input) {
            FieldType item = mapper.map(sourceItem);
            if (item != null) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Mapper function to map from a source type to a target
     * @param <FieldType> type to create
     * @param <T> type to map from
     */
    public interface Mapper<FieldType, T> {
        FieldType map(T source);
    }

    /**
     * Runs an action delayed, bound to the lifecycle of the specified object
     * @param lifecycleOwner object to bind to
     * @param runnable block to run
     * @param delay delay to use
     */
    public static void runOnLifecycle(@NonNull androidx.lifecycle.c0_2 lifecycleOwner, Runnable runnable, int delay) {
        CoreUtils.runOnLifecycle(lifecycleOwner, runnable, delay);
    }

    /**
     * Indexes a list by some other type (usually a primary key)
     * @param input list to index
     * @param mapper function to pick index
     * @param <T> type of the list items
     * @param <Id> type of the indexing key
     * @return map containing the list items indexed by the given type
     */
    @NonNull
    public static <T, Id> Map<Id, T> indexBy(@Nullable List<T> input, @NonNull Mapper<Id, T> mapper) {
        Map<Id, T> map = new HashMap<>();

        if (input == null) {
            return map;
        }

        for (T item : input) {
            // A later item with the same key replaces the earlier one, so the last one wins. A
            // null key is allowed by HashMap.
            map.put(mapper.map(item), item);
        }

        return map;
    }

    /**
     * Removes any null items from this list
     * @param list list to strip nulls from
     * @param <T> type of the items in the list
     * @return modified list (the original object is modified and returned as well)
     */
    public static <T> List<T> removeNulls(List<T> list) {
        // Scans only until the first null is found. The rebuild below then drops every null in one
        // pass, so the later iterations find none. The list must be mutable and is changed in
        // place.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                // A copy is taken first because the list is cleared before it is refilled. Items
                // keep their relative order.
                List<T> listCopy = new LinkedList<>(list);

                list.clear();

                for (T item : listCopy) {
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Converts null integers to 0, leaves non-null integer alone
     * @param value nullable integer value
     * @return actual integer value, 0 if null
     */
    public static int nullToZero(@Nullable Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Checks equality of two objects
     * @param first object to check equality of
     * @param second object to check equality with
     * @return true if objects are both null, or if they are equal
     */
    public static boolean safeEquals(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Finds the index of an object in a list by comparing a selected value
     * @param list list to find object in
     * @param objectToFind object to find in the list
     * @param getter function to extract the value to compare to
     * @return positive index if found, -1 if not found
     */
    public static <T, R> int indexOfBy(List<T> list, T objectToFind, Function<T,R> getter) {
        int index = -1;

        for (int i = 0; i < list.size(); i++) {
            // Null entries and a null objectToFind never match. The getter is not called on them.
            if (objectToFind != null && list.get(i) != null && safeEquals(getter.apply(objectToFind), getter.apply(list.get(i)))) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Get the name of the activity
     * @param activity current activity
     * @return name of the activity
     */
    public static String getActivityName(@NonNull Activity activity) {
        return CoreUtils.getActivityName(activity);
    }

    /**
     * Gets a value from the Android Manifest meta-data
     * @param tagName key to look for
     * @return Manifest meta-data entry, empty if it could not be read
     */
    public static String getMetaData(String tagName) {
        String result = "";

        try {
            Context context = AppContextProvider.getApplication();
            String pkgName = context.getApplicationContext().getPackageName();
            ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            // Throws NullPointerException when the manifest has no meta-data. The catch below
            // turns that into an empty result.
            result = ai.metaData.getString(tagName);

            int tagValue = -1;

            if (result == null) {
                // A manifest value that looks like a number is stored as an int, so getString
                // returns null for it. It is read again as an int and turned into text.
                tagValue = ai.metaData.getInt(tagName, -1);
            }

            // A stored int that really equals -1 looks the same as "not found". It gives an empty
            // string, as does a key that is missing altogether.
            if (tagValue != -1) {
                result = String.valueOf(tagValue);
            } else if (result == null) {
                result = "";
            }

        } catch (Exception e) {
            // Any failure, such as an unknown package or missing meta-data, gives an empty string
            // instead of throwing.
            result = "";
        }

        return result;
    }

    /**
     * Run a runnable delayed
     * @param runnable runnable to run
     * @param delay delay to use
     */
    public static void runDelayed(Runnable runnable, int delay) {
        CoreUtils.runDelayed(runnable, delay);
    }

    /**
     * Checks if this is a simple type: a primitive, a boxed primitive
     * or a CharSequence.
     * @param type type to check
     * @return true if the type is a simple type
     */
    public static boolean isSimpleType(Type type) {
        boolean isBoolean = type == Boolean.class || type == boolean.class;
        boolean isByte = type == Byte.class || type == byte.class;
        boolean isShort = type == Short.class || type == short.class;
        boolean isInteger = type == Integer.class || type == int.class;
        boolean isLong = type == Long.class || type == long.class;
        boolean isFloat = type == Float.class || type == float.class;
        boolean isDouble = type == Double.class || type == double.class;
        boolean isChar = type == char.class;
        // Matches CharSequence and any class that implements it. It does not match Character,
        // since only primitive char is checked.
        boolean isString = type instanceof Class && CharSequence.class.isAssignableFrom((Class)type);

        return
            isBoolean || isInteger || isLong ||
            isByte || isShort || isFloat ||
            isDouble || isString || isChar;
    }

    /**
     * Creates a gson instance with the library's type adapters
     * @return gson instance
     */
    public static Gson createGson() {
        return createGsonBuilder().create();
    }

    /**
     * Creates a google json builder to be used in the library
     * @return gson builder
     */
    public static GsonBuilder createGsonBuilder() {
        return new GsonBuilder()
            .this_(String.class, new adapters.StringTypeAdapter())
            .this_(Long.class, new adapters.LongTypeAdapter())
            .this_(long.class, new adapters.LongTypeAdapter())
            .this_(Integer.class, new adapters.IntegerTypeAdapter())
            .this_(int.class, new adapters.IntegerTypeAdapter())
            .this_(Boolean.class, new adapters.BooleanTypeAdapter())
            .this_(CopyOnWriteArrayList.class, new adapters.CopyOnWriteArrayListTypeAdapter())
            .catch_(List.class, new adapters.ListTypeAdapter())
            .catch_(adapters.CustomType.class, new adapters.CustomTypeAdapter());
    }

    /**
     * Check the equality of two lists using a given field to compare
     * @param first first list
     * @param second second list
     * @param fieldSelector function to select the field to compare
     * @param <T> type of object in the list
     * @return true if lists are equal
     */
    public static <T, R> boolean listsEqualBy(
            List<T> first,
            List<T> second,
            Function<T, R> fieldSelector) {
        if (first == null || second == null) {
            // Two null lists are equal. A null list and a non-null list are not.
            return first == second;
        }

        if (first.size() != second.size()) {
            return false;
        }

        for (int i = 0; i < first.size(); i++) {
            if (notEqualBy(first.get(i), second.get(i), fieldSelector)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Non-null check on equality-by check
     * @param first first object
     * @param second second object
     * @param fieldSelector field to compare by
     * @param <T> type of object in the list
     * @return true if both objects are non-null and differ in the selected field, otherwise false
     */
    public static <T, R> boolean notEqualBy(T first, T second, Function<T, R> fieldSelector) {
        // The same reference, or a null on either side, counts as "not different". Because of
        // this, listsEqualBy treats a null entry as equal to any entry at the same index.
        return (
            first != second
            && first != null
            && second != null
            && !safeEquals(fieldSelector.apply(first), fieldSelector.apply(second)));
    }

    /**
     * Gets the default value of a primitive type
     * @param classType type of the class
     * @return false for boolean, '\0' for char, 0 otherwise
     */
    @NonNull
    public static Object defaultValueOf(
            @NonNull Class classType) {
        if (classType == boolean.class) {
            // Evaluates to false. Unboxing the boxed 0 gives the primitive comparison 0 != 0.
            return (Integer)0 != 0;
        } else if (classType == char.class) {
            return (char)0;
        } else {
            // Always returns an Integer. A field typed long, float, double, byte or short cannot
            // be set to it with Field.set, which throws IllegalArgumentException for those types.
            return 0;
        }
    }

    /**
     * Removes the characters '|' from the given String
     * @param value String from which is going to be removed the '|'
     * @return String without '|' characters
     */
    public static String removePipes(String value){
        return value == null ? EMPTY_STRING : value.replace("|", "");
    }

    /**
     * Retrieves the last index of the given character from the given array of characters.
     * If the given character is not found in the array, the returned index is -1.
     * @param charArray Array of characters
     * @param cha Character that is going to be searched
     * @return An index between 0 and length -1 if the given character is found, otherwise -1
     */
    public static int lastIndexOfChar(char[] charArray, char cha){
        // A null array throws NullPointerException. Searching from the end returns the last
        // occurrence.
        for (int i = charArray.length-1; i>=0; --i){
            if (charArray[i] == cha){
                return i;
            }
        }

        return -1;
    }

    /**
     * Populates the given model instance with the values of the given JSON
     * @param model Instance of model that is going to be populated
     * @param jsonObject JSON for the model instance
     * @param <T> Class of the model instance
     */
    @Nullable
    public static <T> void populateFromJson(
            @NonNull T model, @Nullable JsonObject jsonObject) {
        populateFields(model, jsonObject, null);
    }

    /**
     * Populates the given model instance with the values of the given JSON using the given Gson instance
     * @param model Instance of model that is going to be populated
     * @param jsonObject JSON for the model instance
     * @param gson Gson instance used for model deserialization
     * @param <T> Class of the model instance
     */
    public static <T> void populateFields(@NonNull T model,
                                          @Nullable JsonObject jsonObject,
                                          @Nullable Gson gson) {
        // A null JSON object leaves the model untouched.
        if (jsonObject == null) {
            return;
        }

        Gson parser;
        if (gson == null) {
            // A new Gson with the library's adapters is built on every call that passes no
            // instance.
            parser = createGson();
        } else {
            parser = gson;
        }

        try {
            for (String fieldName : jsonObject.keySet()) {
                try {
                    // Only fields declared on the model's own class are found. Keys for fields
                    // inherited from a superclass fall into the NoSuchFieldException branch.
                    Field modelField = model.getClass().getDeclaredField(fieldName);
                    modelField.setAccessible(true);

                    JsonElement fieldElement = jsonObject.private_(fieldName);
                    Object object;
                    // List fields are read with their full generic type so the item type is known
                    // when parsing. Other fields use only the raw class.
                    if(List.class.isAssignableFrom(modelField.getType())){
                        TypeToken<?> typeToken =
                                TypeToken.do__2(modelField.getGenericType());
                        object = parser.goto_(fieldElement, typeToken.case_());
                    }else {
                        object = parser.else_(fieldElement, modelField.getType());
                    }

                    // Gson returns null for a JSON null, and setting null on a primitive field
                    // throws IllegalArgumentException. The type's default value is set instead.
                    if (isPrimitiveType(modelField.getType()) && object == null) {
                        if (modelField.getType() == byte.class) {
                            modelField.setByte(model, (byte) 0);
                        } else if (modelField.getType() == short.class) {
                            modelField.setShort(model, (short) 0);
                        } else {
                            modelField.set(model, defaultValueOf(modelField.getType()));
                        }
                    } else {
                        modelField.set(model, object);
                    }
                } catch (NoSuchFieldException e) {
                    // JSON keys without a matching field on the model are skipped
                }
            }
        } catch (IllegalAccessException e) {
            // An access failure stops the loop, so any keys after it are left unset. Fields set
            // before the failure keep their values.
            LogUtils.logException(e);
        }
    }

    /**
     * Logs a message
     * @param message Message to log
     */
    public static void logMessage(String message) {
        CoreUtils.logMessage(message);
    }

    /**
     * Gets an instance of a BundleBuilder, a helper class to build strongly typed bundles
     * @return bundle builder instance
     */
    public static BundleBuilder newBundleBuilder() {
        return new BundleBuilder();
    }

    /**
     * Removes whitespaces from given String.
     * @param value String from which the whitespaces will be removed.
     * @return String without whitespaces.
     */
    public static String stripWhitespace(String value){
        return value == null ? EMPTY_STRING :
                value
                    .replace(" ", EMPTY_STRING)
                    .replace("\n", EMPTY_STRING)
                    .trim();
    }

    /**
     * Removes newlines characters from String
     * @param value String from which the newlines will be removed.
     * @return String without newlines.
     */
    public static String removeNewlines(String value){
        return value == null ? EMPTY_STRING : value.replace("\n", "");
    }

    /**
     * Posts a given runnable to the main thread.
     * @param runnable Code to be run in the main thread.
     */
    public static void postToMainThread(Runnable runnable){
        CoreUtils.postToMainThread(runnable);
    }

    /**
     * Retrieves the first type argument of the generic superclass of a given class.
     * @param stringClass Class whose superclass type argument is going to be retrieved.
     * @return Type of the superclass type argument.
     */
    public static Type getSuperTypeArgument(@NonNull Class stringClass){
        // Throws ClassCastException when the superclass is not parameterized, for example a raw or
        // non-generic superclass.
        Type superclass = stringClass.getGenericSuperclass();

        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /**
     * Retrieves the raw class of the first type argument of the generic superclass of a given class.
     * @param classType Class whose superclass type argument is going to be retrieved.
     * @return Raw class of the superclass type argument.
     */
    public static Class getSuperTypeArgumentClass(@NonNull Class classType) {
        return toRawClass(getSuperTypeArgument(classType));
    }

    /**
     * Replaces every null value of the given map with an empty String
     * @param map map to update
     * @param <K> type of the keys
     */
    public static <K> void replaceNullValues(Map<K, ? super String> map) {
        // Only values of existing keys are replaced, so the key set never changes. This keeps the
        // keySet iteration free of ConcurrentModificationException for HashMap.
        for (K key : map.keySet()) {
            if (map.get(key) == null) {
                map.put(key, EMPTY_STRING);
            }
        }
    }

    /**
     * Indicates whether the library is enabled.
     * @return true if enabled
     */
    public static boolean isEnabled(){
        return CoreUtils.isEnabled();
    }

    /**
     * Verifies if the given type is any of the primitive types: int, boolean,
     * long, byte, short, float, double, char.
     * @param tClass Class to be verified
     * @return true if it the given class is is any of the mentioned primitive types,
     * otherwise false.
     */
    public static boolean isPrimitiveType(@NonNull Class tClass){
        return tClass == int.class || tClass == boolean.class ||
                tClass == long.class || tClass == byte.class ||
                tClass == short.class || tClass == float.class ||
                tClass == double.class || tClass == char.class;
    }

    /**
     * Verifies if the given character is a chinese character
     * @param character Character to be verified.
     * @return Boolean value if the given character is or not a chinese character.
     */
    public static boolean isChineseChar(char character) {
        // Covers the range U+4E00 to U+9FA5 only. Chars outside the Basic Multilingual Plane
        // arrive as surrogate halves and are never counted.
        return character >= 0x4E00 && character <= 0x9FA5;
    }

    /**
     * Evaluates if a given value is or not null or a empty.
     * @param list Collection to be evaluated.
     * @param <T> Class of the given list.
     * @return Boolean value that indicates if the given list is or not null or empty.
     * */
    public static <T> boolean isNullOrEmpty(List<T> list){
        return list == null || list.size() == 0;
    }

    /**
     * Verifies if the given {@link Nullable} Boolean is and is true.
     * This ensures that no null pointer exception is thrown, by unboxing a null value.
     * @param nullableBoolean Nullable Boolean value.
     * @return Boolean value indicating if the given value is or isn't true.
     */
    public static boolean isTrue(@Nullable Boolean nullableBoolean){
        if (nullableBoolean == null){
            return false;
        }

        return nullableBoolean;
    }

    /**
     * Checks how many Chinese characters are in the given String.
     * @param text String to check if there are Chinese characters.
     * @return Number of Chinese characters in the given String
     */
    public static int countChineseChars(String text){
        // A null text throws NullPointerException.
        char[] values = text.toCharArray();
        int cnt = 0;

        for (int i = 0; i < values.length; i++) {
            if (isChineseChar(values[i])) {
                cnt++;
            }
        }

        return cnt;
    }

    /**
     * Finds the first index of a pattern in a text using the Sunday algorithm
     * @param text text to search in
     * @param pattern pattern to search for
     * @return index of the first match, -1 if not found
     */
    public static int sundayIndexOf(String text, String pattern) {
        char[] textChars = text.toCharArray();
        char[] patternChars = pattern.toCharArray();
        int textLength = text.length();
        int patternLength = pattern.length();
        int textIndex = 0;

        while (true) {
            int patternIndex = 0;
            int lastPosition;

            while (true) {
                // The last start position a full window can take, offset by patternIndex. Example:
                // text length 7, pattern length 3 and patternIndex 0 give 4.
                lastPosition = textLength - patternLength + patternIndex;
                // Stops the search before a window would run past the end of the text. This is
                // reached at once when the pattern is longer than the text.
                if (textIndex > lastPosition) {
                    return -1;
                }
                // An empty pattern reaches this comparison with patternChars[0] and throws
                // ArrayIndexOutOfBoundsException. A null text or pattern throws
                // NullPointerException earlier, at toCharArray.
                if (textChars[textIndex] != patternChars[patternIndex]) {
                    break;
                }
                if (patternIndex == patternLength - 1) {
                    // Returns the start of the window, not the position of its last compared
                    // character.
                    return textIndex - patternIndex;
                }
                textIndex++;
                patternIndex++;
            }

            // The window already ends at the last text character, so there is no next character to
            // shift by. Going on would read past the end of textChars.
            if (textIndex == lastPosition) {
                return -1;
            }

            // Shift according to the character right after the current window
            int nextPosition = textIndex + patternLength;
            // The window starts at textIndex - patternIndex, so this is the character just past
            // it. Example: text "abcxabd", pattern "abd": the first window "abc" fails at index 2
            // with patternIndex 2, and the check reads textChars[3] = 'x'.
            int lastIndex = lastIndexOfChar(patternChars, textChars[nextPosition - patternIndex]);
            if (lastIndex == -1) {
                // The next character does not occur in the pattern, so no window that covers it
                // can match. The window jumps past it to start at nextPosition + 1 - patternIndex.
                nextPosition++;
            } else {
                // Aligns the last occurrence of that character in the pattern under it. Using the
                // last occurrence gives the smallest shift that can still match, so no match is
                // skipped.
                nextPosition -= lastIndex;
            }
            textIndex = nextPosition - patternIndex;
        }
    }

    /**
     * Counts the number of surrogate pair characters that exists in a given String
     * @param text String to verify if it has surrogate pairs
     * @return number of surrogate pair characters
     */
    public static int countSurrogatePairs(String text) {
        int count = 0;
        for(int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            // Counts a pair on its high half and skips the next char. A high surrogate with
            // nothing after it is still counted.
            if (Character.isHighSurrogate(character)) {
                count++;
                i++;
            }
        }
        return count;
    }

    /**
     * Runs a runnable once on the specified lifecycle object
     * @param lifecycleOwner object to bind to
     * @param run block to run
     */
    public static void runOnLifecycleOnce(@NonNull androidx.lifecycle.c0_2 lifecycleOwner, Runnable run) {
        CoreUtils.runOnLifecycleOnce(lifecycleOwner, run);
    }

    /**
     * Runs a runnable later on the specified lifecycle object
     * @param lifecycleOwner object that needs the runnable to run
     * @param run block to run
     */
    public static void runOnLifecycleLater(@NonNull androidx.lifecycle.c0_2 lifecycleOwner, Runnable run) {
        CoreUtils.runOnLifecycleLater(lifecycleOwner, run);
    }

    /**
     * Runs a runnable on a background thread
     * @param run block to run
     */
    public static void runOnBackgroundThread(Runnable run) {
        CoreUtils.runOnBackgroundThread(run);
    }

    /**
     * Gets the hash code of the first signature used to sign the APK
     * @return hash signature code, 0 if it could not be read
     */
    public static int getSignatureHash() {
        Context context = AppContextProvider.getApplication();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        int hash = 0;

        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Throws when signatures is null or empty. The catch logs it and the method returns 0,
            // so 0 cannot be told apart from a hash that really is 0.
            hash = info.signatures[0].hashCode();
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return hash;
    }

    /**
     * Find the first parent fragment activity
     * @param context any context
     * @return first parent FragmentActivity
     */
    public static FragmentActivity findFragmentActivity(Context context) {
        // Walks down the chain of wrapped base contexts until a FragmentActivity turns up. Returns
        // null when the chain ends at a context that is neither.
        if (context instanceof FragmentActivity) {
            return (FragmentActivity)context;
        } else if (context instanceof ContextWrapper) {
            return findFragmentActivity(((ContextWrapper)context).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * Capture a screenshot of a specified view at a specified width and height
     * @param view view generate the screenshot for
     * @param width width in pixels
     * @param height height in pixels
     * @return bitmap object to be used for the screenshot
     * @throws OutOfMemoryError if the bitmap cannot be allocated
     */
    @NonNull
    public static Bitmap captureView(@NonNull View view, int width, int height) throws OutOfMemoryError {
        Bitmap bitmap;

        // ARGB_8888 keeps transparency. RGB_565 uses half the memory, 2 bytes per pixel instead of
        // 4, but has no alpha channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }

        Canvas canvas = new Canvas(bitmap);
        // The view is measured and laid out at exactly the bitmap size, whatever size it had
        // before. This changes the view's current layout.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY)
        );
        view.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Gets the raw class of a type so it can be used as the actual type in a different class.
     * @param typeArgument The type argument being used.
     * @return Raw class of the type
     */
    public static Class<?> toRawClass(@NonNull Type typeArgument) {
        if (typeArgument instanceof Class) {
            return (Class)typeArgument;
        } else if (typeArgument instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) typeArgument).getRawType();
            if (rawType instanceof Class) {
                return (Class)rawType;
            } else {
                // Reached when a ParameterizedType's raw type is not a Class.
                throw new IllegalArgumentException();
            }
        } else if (typeArgument instanceof GenericArrayType) {
            // Builds an empty array of the component's raw class only to get the array class.
            // Example: List<String>[] becomes List[].class.
            return Array.newInstance(
                toRawClass(((GenericArrayType) typeArgument).getGenericComponentType()), 0)
                    .getClass();
        } else if (typeArgument instanceof TypeVariable) {
            // A type variable's bound is not resolved here, so it always maps to Object.
            return Object.class;
        } else if (typeArgument instanceof WildcardType) {
            //In this case, we can't do much better than its first upperBound
            return toRawClass(((WildcardType) typeArgument).getUpperBounds()[0]);
        } else {
            String className = typeArgument.getClass().getName();
            throw new IllegalArgumentException(
                "Expected a Class, ParameterizedType, or GenericArrayType, but <" +
                typeArgument + "> is of type " + className);
        }
    }

    /**
     * Strongly typed class capable of creating bundles
     */
    public static class BundleBuilder {
        private final Bundle bundle;

        /**
         * Initializes and creates a new bundle builder
         */
        public BundleBuilder() {
            bundle = new Bundle();
        }

        /**
         * Puts a new integer value into the bundle
         * @param key key to use
         * @param value value to use
         * @return bundle builder for chaining
         */
        public BundleBuilder putInt(String key, int value) {
            bundle.putInt(key, value);

            return this;
        }

        /**
         * Puts a new string value into the bundle
         * @param key key to use
         * @param value value to use
         * @return bundle builder for chaining
         */
        public BundleBuilder putString(String key, String value) {
            bundle.putString(key, value);

            return this;
        }

        /**
         * Puts a new long value into the bundle
         * @param key key to use
         * @param value value to use
         * @return bundle builder for chaining
         */
        public BundleBuilder putLong(String key, long value) {
            bundle.putLong(key, value);

            return this;
        }

        /**
         * Puts a new boolean value into the bundle
         * @param key key to use
         * @param value value to use
         * @return bundle builder for chaining
         */
        public BundleBuilder putBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);

            return this;
        }

        /**
         * Gets the inner bundle instance
         * @return bundle created
         */
        public Bundle getBundle() {
            return bundle;
        }
    }
}
