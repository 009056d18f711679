/*
 * A base for generated message types with a process-wide registry of default instances keyed by
 * class. getDefaultInstance falls back to forcing class initialization, which is when a type's
 * static initializer registers it, and throws if the type still has no instance. Subclasses answer
 * requests through dynamicMethod. ExtendableMessage adds an extension set that is copied before
 * its first change.
 */
package com.drasavo.endcycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of generated lite messages. Each message type registers its default instance; everything a
 * type answers about itself (its message info, a new builder, ...) goes through dynamicMethod.
 */
public abstract class GeneratedMessage2<MessageType extends GeneratedMessage2<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
		implements ServiceSession {
	/** Syntax codes of a message type, the dynamicMethod requests and the writers' field order. */
	public static final class Syntax {
		public static final int PROTO2 = 0;
		public static final int PROTO3 = 1;
		public static final int BUILD_MESSAGE_INFO = 2;
		/** Field order of the writers: ascending field numbers. */
		public static final int code = 1;
	}

	/** A message type that also carries extension fields. */
	public abstract static class ExtendableMessage<MessageType extends ExtendableMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
			extends GeneratedMessage2<MessageType, BuilderType> {
		/**
		 * Starts as the shared EMPTY set, which must never be changed in place.
		 */
		public FieldSet<?> extensions = FieldSet.EMPTY;

		/** The extension set, copied first if it is frozen so that it can be changed. */
		public final FieldSet<?> getExtensionSet() {
			if (extensions.isImmutable()) {
				extensions = (FieldSet<?>) extensions.clone();
			}
			return extensions;
		}
	}

	public UnknownFields unknownFields = UnknownFields.empty();

	/**
	 * A concurrent map, so registrations from static initializers on different threads can
	 * interleave with lookups.
	 */
	public static final Map<Class<?>, GeneratedMessage2<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

	public static <T extends GeneratedMessage2<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
		defaultInstanceMap.put(type, defaultInstance);
	}

	/**
	 * The registered default instance of the type; a type registers in its static initializer, so the
	 * class is initialized first when nothing is registered yet.
	 */
	public static <T extends GeneratedMessage2> T getDefaultInstance(Class<T> type) {
		GeneratedMessage2<?, ?> instance = defaultInstanceMap.get(type);
		if (instance == null) {
			try {
				// Class.forName with initialize set to true runs the static initializer. The class
				// is already loaded through its own loader, so it is always found.
				Class.forName(type.getName(), true, type.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Class initialization cannot fail.", e);
			}
			instance = defaultInstanceMap.get(type);
		}
		// If the instance is still missing after initialization, the type never registered one.
		if (instance == null) {
			throw new IllegalStateException("No default instance registered for " + type.getName());
		}
		// type.cast checks the stored instance against the requested class.
		return type.cast(instance);
	}

	/** Calls a generated accessor reflectively; what the accessor throws is rethrown unchecked. */
	public static Object invoke(Method method, Object object, Object... args) {
		try {
			return method.invoke(object, args);
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
		}
	}

	/**
	 * method is one of the request codes in Syntax, such as BUILD_MESSAGE_INFO; what arg0 and arg1
	 * mean depends on it.
	 */
	public abstract Object dynamicMethod(int method, Object arg0, Object arg1);
}
