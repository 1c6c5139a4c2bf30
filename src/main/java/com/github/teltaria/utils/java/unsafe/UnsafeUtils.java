/*
 * Gives static access to the JVM's sun.misc.Unsafe instance. The class initializer fetches it once
 * by reflection, then caches the base offset and index scale of each primitive and Object array
 * type plus the native address size. Every other method forwards straight to that cached instance.
 * Field offsets and array offsets obtained here are meant to be fed back into the plain, volatile,
 * ordered and compare-and-swap accessors on the same object.
 */
package com.github.teltaria.utils.java.unsafe;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class UnsafeUtils {

    /**
     * Assigned first in the initializer; each getInstance call there depends on it being set
     * already.
     */
    private static final Unsafe u;

    /**
     * Byte offset of element 0 inside an array of that type; element i lies at base + i * scale,
     * so with a base of 16 and an int scale of 4, element 3 sits at offset 28.
     */
    public static final long ARRAY_BOOLEAN_BASE_OFFSET;
    public static final long ARRAY_BYTE_BASE_OFFSET;
    public static final long ARRAY_SHORT_BASE_OFFSET;
    public static final long ARRAY_CHAR_BASE_OFFSET;
    public static final long ARRAY_INT_BASE_OFFSET;
    public static final long ARRAY_LONG_BASE_OFFSET;
    public static final long ARRAY_FLOAT_BASE_OFFSET;
    public static final long ARRAY_DOUBLE_BASE_OFFSET;
    public static final long ARRAY_OBJECT_BASE_OFFSET;

    /**
     * Bytes between neighbouring elements of that array type, the scale in the formula above.
     */
    public static final long ARRAY_BOOLEAN_INDEX_SCALE;
    public static final long ARRAY_BYTE_INDEX_SCALE;
    public static final long ARRAY_SHORT_INDEX_SCALE;
    public static final long ARRAY_CHAR_INDEX_SCALE;
    public static final long ARRAY_INT_INDEX_SCALE;
    public static final long ARRAY_LONG_INDEX_SCALE;
    public static final long ARRAY_FLOAT_INDEX_SCALE;
    public static final long ARRAY_DOUBLE_INDEX_SCALE;
    public static final long ARRAY_OBJECT_INDEX_SCALE;
    /**
     * Native pointer size in bytes, 4 or 8, as reported by Unsafe.addressSize.
     */
    public static final int ADDRESS_SIZE;
    /**
     * Same value as ADDRESS_SIZE, read after the try block once the instance is set.
     */
    public static final int addressSize;

    static {
        try {
            // Unsafe.getUnsafe rejects callers outside the boot class loader, so the private
            // static theUnsafe field is read by reflection instead; setAccessible opens it, and
            // get(null) works because the field is static.
            Class clazz = Class.forName("sun.misc.Unsafe");
            Field f = clazz.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            u = (Unsafe) f.get(null);

            ARRAY_BOOLEAN_BASE_OFFSET = getInstance().arrayBaseOffset(boolean[].class);
            ARRAY_BYTE_BASE_OFFSET = getInstance().arrayBaseOffset(byte[].class);
            ARRAY_SHORT_BASE_OFFSET = getInstance().arrayBaseOffset(short[].class);
            ARRAY_CHAR_BASE_OFFSET = getInstance().arrayBaseOffset(char[].class);
            ARRAY_INT_BASE_OFFSET = getInstance().arrayBaseOffset(int[].class);
            ARRAY_LONG_BASE_OFFSET = getInstance().arrayBaseOffset(long[].class);
            ARRAY_FLOAT_BASE_OFFSET = getInstance().arrayBaseOffset(float[].class);
            ARRAY_DOUBLE_BASE_OFFSET = getInstance().arrayBaseOffset(double[].class);
            ARRAY_OBJECT_BASE_OFFSET = getInstance().arrayBaseOffset(Object[].class);

            ARRAY_BOOLEAN_INDEX_SCALE = getInstance().arrayIndexScale(boolean[].class);
            ARRAY_BYTE_INDEX_SCALE = getInstance().arrayIndexScale(byte[].class);
            ARRAY_SHORT_INDEX_SCALE = getInstance().arrayIndexScale(short[].class);
            ARRAY_CHAR_INDEX_SCALE = getInstance().arrayIndexScale(char[].class);
            ARRAY_INT_INDEX_SCALE = getInstance().arrayIndexScale(int[].class);
            ARRAY_LONG_INDEX_SCALE = getInstance().arrayIndexScale(long[].class);
            ARRAY_FLOAT_INDEX_SCALE = getInstance().arrayIndexScale(float[].class);
            ARRAY_DOUBLE_INDEX_SCALE = getInstance().arrayIndexScale(double[].class);
            ARRAY_OBJECT_INDEX_SCALE = getInstance().arrayIndexScale(Object[].class);

            ADDRESS_SIZE = addressSize();
        } catch (Throwable e) {
            // Any failure, such as the field being absent or inaccessible, aborts class
            // initialization, so each later use of this class fails as well.
            throw new RuntimeException(e);
        }
        addressSize = getInstance().addressSize();
    }


    public static Unsafe getInstance() {
        return u;
    }

    /**
     * Plain accessors read or write the value at offset inside o; the offset must come from
     * objectFieldOffset, or from an array base and scale, for the matching type.
     */
    public static int getInt(Object o, long offset) {
        return getInstance().getInt(o, offset);
    }

    public static void putInt(Object o, long offset, int val) {
        getInstance().putInt(o, offset, val);
    }

    public static Object getObject(Object o, long offset) {
        return getInstance().getObject(o, offset);
    }

    public static void putObject(Object o, long offset, Object val) {
        getInstance().putObject(o, offset, val);
    }

    public static boolean getBoolean(Object o, long offset) {
        return getInstance().getBoolean(o, offset);
    }

    public static void putBoolean(Object o, long offset, boolean val) {
        getInstance().putBoolean(o, offset, val);
    }

    public static byte getByte(Object o, long offset) {
        return getInstance().getByte(o, offset);
    }

    public static void putByte(Object o, long offset, byte val) {
        getInstance().putByte(o, offset, val);
    }

    public static short getShort(Object o, long offset) {
        return getInstance().getShort(o, offset);
    }

    public static void putShort(Object o, long offset, short val) {
        getInstance().putShort(o, offset, val);
    }

    public static char getChar(Object o, long offset) {
        return getInstance().getChar(o, offset);
    }

    public static void putChar(Object o, long offset, char val) {
        getInstance().putChar(o, offset, val);
    }

    public static long getLong(Object o, long offset) {
        return getInstance().getLong(o, offset);
    }

    public static void putLong(Object o, long offset, long val) {
        getInstance().putLong(o, offset, val);
    }

    public static float getFloat(Object o, long offset) {
        return getInstance().getFloat(o, offset);
    }

    public static void putFloat(Object o, long offset, float val) {
        getInstance().putFloat(o, offset, val);
    }

    public static double getDouble(Object o, long offset) {
        return getInstance().getDouble(o, offset);
    }

    public static void putDouble(Object o, long offset, double val) {
        getInstance().putDouble(o, offset, val);
    }

    /**
     * For a static field, pass staticFieldBase(field) as the object and staticFieldOffset(field)
     * as the offset to the accessors.
     */
    public static long staticFieldOffset(Field field) {
        return getInstance().staticFieldOffset(field);
    }

    /**
     * Offset of an instance field, to be used with an instance of its declaring class.
     */
    public static long objectFieldOffset(Field field) {
        return getInstance().objectFieldOffset(field);
    }

    public static Object staticFieldBase(Field field) {
        return getInstance().staticFieldBase(field);
    }

    public static int arrayBaseOffset(Class arrayClass) {
        return getInstance().arrayBaseOffset(arrayClass);
    }

    public static int arrayIndexScale(Class<?> arrayClass) {
        return getInstance().arrayIndexScale(arrayClass);
    }

    public static int addressSize() {
        return getInstance().addressSize();
    }

    /**
     * Size in bytes of a native memory page.
     */
    public static int pageSize() {
        return getInstance().pageSize();
    }

    /**
     * The volatile variants read and write with volatile semantics, so a write is visible to later
     * volatile reads of the same location by other threads.
     */
    public static Object getObjectVolatile(Object o, long offset) {
        return getInstance().getObjectVolatile(o, offset);
    }

    public static void putObjectVolatile(Object o, long offset, Object value) {
        getInstance().putObjectVolatile(o, offset, value);
    }

    public static int getIntVolatile(Object o, long offset) {
        return getInstance().getIntVolatile(o, offset);
    }

    public static void putIntVolatile(Object o, long offset, int value) {
        getInstance().putIntVolatile(o, offset, value);
    }

    public static boolean getBooleanVolatile(Object o, long offset) {
        return getInstance().getBooleanVolatile(o, offset);
    }

    public static void putBooleanVolatile(Object o, long offset, boolean value) {
        getInstance().putBooleanVolatile(o, offset, value);
    }

    public static byte getByteVolatile(Object o, long offset) {
        return getInstance().getByteVolatile(o, offset);
    }

    public static void putByteVolatile(Object o, long offset, byte value) {
        getInstance().putByteVolatile(o, offset, value);
    }

    public static short getShortVolatile(Object o, long offset) {
        return getInstance().getShortVolatile(o, offset);
    }

    public static void putShortVolatile(Object o, long offset, short value) {
        getInstance().putShortVolatile(o, offset, value);
    }

    public static char getCharVolatile(Object o, long offset) {
        return getInstance().getCharVolatile(o, offset);
    }

    public static void putCharVolatile(Object o, long offset, char value) {
        getInstance().putCharVolatile(o, offset, value);
    }

    public static long getLongVolatile(Object o, long offset) {
        return getInstance().getLongVolatile(o, offset);
    }

    public static void putLongVolatile(Object o, long offset, long value) {
        getInstance().putLongVolatile(o, offset, value);
    }

    public static float getFloatVolatile(Object o, long offset) {
        return getInstance().getFloatVolatile(o, offset);
    }

    public static void putFloatVolatile(Object o, long offset, float value) {
        getInstance().putFloatVolatile(o, offset, value);
    }

    public static double getDoubleVolatile(Object o, long offset) {
        return getInstance().getDoubleVolatile(o, offset);
    }

    public static void putDoubleVolatile(Object o, long offset, double value) {
        getInstance().putDoubleVolatile(o, offset, value);
    }

    /**
     * Ordered puts are lazy writes: earlier stores are not reordered after them, but other threads
     * may see the value later than with a volatile put.
     */
    public static void putOrderedObject(Object o, long offset, Object value) {
        getInstance().putOrderedObject(o, offset, value);
    }

    public static void putOrderedInt(Object o, long offset, int value) {
        getInstance().putOrderedInt(o, offset, value);
    }

    public static void putOrderedLong(Object o, long offset, long value) {
        getInstance().putOrderedLong(o, offset, value);
    }

    /**
     * Atomically replaces the value with newVal only if it currently equals oldVal, by reference
     * for objects, and returns whether the swap happened.
     */
    public static boolean compareAndSwapObject(Object o, long offset, Object oldVal, Object newVal) {
        return getInstance().compareAndSwapObject(o, offset, oldVal, newVal);
    }

    public static boolean compareAndSwapInt(Object o, long offset, int oldVal, int newVal) {
        return getInstance().compareAndSwapInt(o, offset, oldVal, newVal);
    }

    public static boolean compareAndSwapLong(Object o, long offset, long oldVal, long newVal) {
        return getInstance().compareAndSwapLong(o, offset, oldVal, newVal);
    }

    /**
     * Atomically adds the argument and returns the value held before; with 5 stored and 3 passed,
     * it returns 5 and leaves 8.
     */
    public static int getAndAddInt(Object o, long offset, int newValue) {
        return getInstance().getAndAddInt(o, offset, newValue);
    }

    public static long getAndAddLong(Object o, long offset, long newValue) {
        return getInstance().getAndAddLong(o, offset, newValue);
    }

    /**
     * Atomically stores the new value and returns the one it replaced.
     */
    public static int getAndSetInt(Object o, long offset, int newValue) {
        return getInstance().getAndSetInt(o, offset, newValue);
    }

    public static long getAndSetLong(Object o, long offset, long newValue) {
        return getInstance().getAndSetLong(o, offset, newValue);
    }

    public static Object getAndSetObject(Object o, long offset, Object newValue) {
        return getInstance().getAndSetObject(o, offset, newValue);
    }

    /**
     * loadFence keeps loads before it from being reordered with loads or stores after it;
     * storeFence does the same for earlier stores; fullFence does it for both.
     */
    public static void loadFence() {
        getInstance().loadFence();
    }

    public static void storeFence() {
        getInstance().storeFence();
    }

    public static void fullFence() {
        getInstance().fullFence();
    }

    //需要jvm启动参数"-XX:-UseCompressedOops"
    public static long getAddress(Object obj) {
        // Stores obj in a one-element Object array and reads that array's first reference slot as
        // a raw number, an int when ADDRESS_SIZE is 4 and a long when it is 8.
        Object[] array = new Object[]{obj};
        // Any other address size ends in an Error rather than a read of unknown width.
        switch (ADDRESS_SIZE) {
            case 4:
                return UnsafeUtils.getInstance().getInt(array, UnsafeUtils.ARRAY_OBJECT_BASE_OFFSET);
            case 8:
                return UnsafeUtils.getInstance().getLong(array, UnsafeUtils.ARRAY_OBJECT_BASE_OFFSET);
            default:
                throw new Error("unsupported address size: " + ADDRESS_SIZE);
        }
    }

    public static <T> T allocateInstance(Class<T> t) throws InstantiationException {
        // Creates an object of t without running any constructor, so its fields keep their default
        // values; the cast to T is unchecked.
        return (T) getInstance().allocateInstance(t);
    }

    public static void throwException(Throwable e) {
        // Throws e as it is, checked or not, even though this method declares no exception.
        getInstance().throwException(e);
    }


}
