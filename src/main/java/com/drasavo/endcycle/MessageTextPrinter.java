/*
 * Renders a message as indented text by reflecting over its declared no-argument methods.
 * toTextFormat writes a '# type' header and calls printFields, which classifies each getter as a
 * list, map or singular field and passes its value to printField. printField expands lists and map
 * entries one element at a time and recurses into nested messages with two more spaces of indent,
 * so the two methods call each other. Field names are converted to snake case, and unknown fields
 * are appended after the known ones.
 */
package com.drasavo.endcycle;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Provide methods to print a human-readable form of this message.
 */
public final class MessageTextPrinter {

  public  static String toTextFormat(final ServiceSession message, final String type) {
    final StringBuilder text = new StringBuilder();
    text.append("# " + type);
    printFields(message, text, 0);
    return text.toString();
  }

  public static void printFields(final ServiceSession message,
                                 final StringBuilder text,
                                 final int indent) {
    // Get all the fields in the message along with their values.
    Map<String, Method> uniqueGetters = new HashMap<>();
    Map<String, Method> allMethods = new HashMap<>();
    // Sorted set, so fields print in alphabetical order of their getter names.
    Set<String> getters = new TreeSet<String>();
    for (Method method : message.getClass().getDeclaredMethods()) {
      allMethods.put(method.getName(), method);
      if (method.getParameterTypes().length == 0) {
        uniqueGetters.put(method.getName(), method);

        if (method.getName().startsWith("get")) {
          getters.add(method.getName());
        }
      }
    }

    for (String getter : getters) {
      // replaceFirst takes a regex, and "get" has no special characters, so it drops the leading
      // prefix, e.g. getFooBarList gives FooBarList.
      String suffix = getter.replaceFirst("get", "");

      // Repeated field, returned as a List; *OrBuilderList getters are skipped.
      if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList")
          && !suffix.equals("List")) {
        // E.g. suffix FooBarList gives fooBar, printed as foo_bar; if the return type is not List,
        // the getter falls through to the map and singular checks.
        String listName = suffix.substring(0, 1).toLowerCase()
            + suffix.substring(1, suffix.length() - "List".length());
        Method listMethod = uniqueGetters.get(getter);
        if (listMethod != null
            && listMethod.getReturnType().equals(List.class)) {
          printField(text, indent, toSnakeCase(listName),
              GeneratedMessage2.invoke(listMethod, message));
          continue;
        }
      }

      // Map field: a public, non-deprecated getter returning a Map.
      if (suffix.endsWith("Map") && !suffix.equals("Map")) {
        String mapName =
            suffix.substring(0, 1).toLowerCase() + suffix.substring(1,
                    suffix.length() - "Map".length());
        Method mapMethod = uniqueGetters.get(getter);
        if (mapMethod != null && mapMethod.getReturnType().equals(Map.class)
            && !mapMethod.isAnnotationPresent(Deprecated.class)
            && Modifier.isPublic(mapMethod.getModifiers())) {
          printField(text, indent, toSnakeCase(mapName),
              GeneratedMessage2.invoke(mapMethod, message));
          continue;
        }
      }

      // Singular field.
      if (allMethods.get("set" + suffix) == null) {
        continue;
      }

      // Skip the *Bytes accessor when a matching getter exists.
      if (suffix.endsWith("Bytes")) {
        // Strips the 5-character Bytes suffix, e.g. NameBytes gives Name; if getName also exists,
        // this accessor is a duplicate and is skipped.
        String actualCase = suffix.substring(0, suffix.length() - 5);
        if (uniqueGetters.containsKey("get" + actualCase)) {
          continue;
        }
      }

      String singularName =
          suffix.substring(0, 1).toLowerCase() + suffix.substring(1);
      // Same name as the loop's getter, which was collected only from no-argument methods, so it
      // is found here.
      Method getter2 = uniqueGetters.get("get" + suffix);
      Method hasGetter = uniqueGetters.get("has" + suffix);
      if (getter2 != null) {
        Object value = GeneratedMessage2.invoke(getter2, message);
        boolean outputSetField = false;
        // A has-method decides presence directly; its result is cast to Boolean.
        if (hasGetter != null) {
          outputSetField = (Boolean) GeneratedMessage2.invoke(hasGetter,
              message);
        } else {
          // Without a has-method, a field counts as set when it differs
          // from its default value.
          if (value instanceof Boolean) {
            outputSetField = (Boolean) value;
          } else if (value instanceof Integer) {
            outputSetField = (Integer) value != 0;
          } else if (value instanceof Float) {
            outputSetField = (Float) value != 0.0f;
          } else if (value instanceof Double) {
            outputSetField = (Double) value != 0.0;
          } else if (value instanceof String) {
            outputSetField = !value.equals("");
          } else if (value instanceof ByteBlob) {
            outputSetField = !value.equals(ByteBlob.EMPTY);
          } else if (value instanceof ServiceSession) {
            // Compares by identity, so a message that equals its default instance but is a
            // different object still prints.
            outputSetField = value != ((ServiceSession) value).getDefaultInstance();
          } else if (value instanceof Enum) {
            // Enum constants with ordinal 0 count as the default and are omitted.
            outputSetField = ((Enum<?>) value).ordinal() != 0;
          } else {
            // Any other type, including Long, always counts as set.
            outputSetField = true;
          }
        }
        if (outputSetField) {
          printField(text, indent, toSnakeCase(singularName), value);
        }
      }
    }

    if (message instanceof GeneratedMessage2.ExtendableMessage) {
      // Printing extensions is not supported.
      Iterator<?> iter =
          ((GeneratedMessage2.ExtendableMessage) message).extensions.iterator();
      if (iter.hasNext()) {
        ((Map.Entry<?, ?>) iter.next()).getKey();
        throw new NoSuchMethodError();
      }
    }

    // Cast to GeneratedMessage2, so every message reaching printFields must be of that type.
    UnknownFields unknownFields = ((GeneratedMessage2) message).unknownFields;
    if (unknownFields != null) {
      unknownFields.printTo(text, indent);
    }
  }

  public static final void printField(final StringBuilder text,
                               final int indent,
                               final String name,
                               final Object value) {
    // Each element or entry prints under the same field name, so an empty list or map prints
    // nothing.
    if (value instanceof List<?>) {
      for (Object element : (List<?>) value) {
        printField(text, indent, name, element);
      }
    } else if (value instanceof Map<?, ?>) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        printField(text, indent, name, entry);
      }
    } else {
      text.append('\n');
      for (int i = 0; i < indent; i++) {
        text.append(' ');
      }
      text.append(name);
      // A string is converted with copyFrom and then escaped the same way as a ByteBlob value.
      if (value instanceof String) {
        text.append(": ")
            .append("\"")
            .append(
                ByteEscaper.escapeBytes(ByteBlob.copyFrom((String) value)))
            .append('"');
      } else if (value instanceof ByteBlob) {
        text.append(": ")
            .append("\"")
            .append(ByteEscaper.escapeBytes((ByteBlob) value))
            .append('"');
      } else if (value instanceof GeneratedMessage2) {
        text.append(" {");
        // Nested fields start on new lines two spaces deeper, and the closing brace returns to
        // this indent; e.g. at indent 0 the output is 'name {', then '  x: 1', then '}'.
        printFields((GeneratedMessage2) value, text, indent + 2);
        text.append("\n");
        for (int i = 0; i < indent; i++) {
          text.append(' ');
        }
        text.append("}");
      } else if (value instanceof Map.Entry<?, ?>) {
        // A map entry prints as a block whose key and value lines sit two spaces deeper.
        text.append(" {");
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
        printField(text, indent + 2, "key", entry.getKey());
        printField(text, indent + 2, "value", entry.getValue());
        text.append("\n");
        for (int i = 0; i < indent; i++) {
          text.append(' ');
        }
        text.append("}");
      } else {
        // Any other value uses toString, so a null value throws NullPointerException here.
        text.append(": ").append(value.toString());
      }
    }
  }

  /**
   * Converts a camel case name to snake case.
   */
  public static final String toSnakeCase(String text) {
    // Puts an underscore before each uppercase letter and lowercases it, e.g. fooBarBaz becomes
    // foo_bar_baz, while a leading capital gives a leading underscore, as in Foo to _foo.
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      final char ch = text.charAt(i);
      if (Character.isUpperCase(ch)) {
        result.append("_");
      }
      result.append(Character.toLowerCase(ch));
    }
    return result.toString();
  }
}
