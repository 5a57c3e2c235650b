package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Small replacement for Icepick (not served): saves the target's {@code @State} fields (its class's
 * and its superclasses') into the Bundle and restores them, by reflection. A field with a Bundler
 * goes through it; any other must be a primitive, a CharSequence, a Parcelable, a Bundle or a
 * Serializable. Keys are "class name.field name".
 */
public final class Icepick {
    public static void saveInstanceState(Object target, Bundle state) {
        // Fields are found by reflection, so private @State fields are saved too; Icepick itself
        // generates code at compile time and does not accept private @State fields.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                State annotation = field.getAnnotation(State.class);
                if (annotation == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String key = type.getName() + "." + field.getName();
                Object value = read(field, target);
                if (annotation.value() != Bundler.class) {
                    newBundler(annotation.value()).put(key, value, state);
                } else if (value instanceof Parcelable) {
                    state.putParcelable(key, (Parcelable) value);
                } else if (value instanceof CharSequence) {
                    state.putCharSequence(key, (CharSequence) value);
                } else if (value == null || value instanceof Serializable) {
                    // Boxed primitives are Serializable; Bundle.get gives them back boxed.
                    state.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalArgumentException("Icepick cannot save " + key);
                }
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                State annotation = field.getAnnotation(State.class);
                String key = type.getName() + "." + field.getName();
                if (annotation == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                boolean bundled = annotation.value() != Bundler.class;
                if (!bundled && !state.containsKey(key)) {
                    continue;
                }
                Object value = bundled ? newBundler(annotation.value()).get(key, state) : state.get(key);
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Object read(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Bundler<Object> newBundler(Class<? extends Bundler> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
