/*
 * Static merge helpers that fold the unknown fields and extensions of other into message, through
 * the schema objects passed in.
 */
package com.drasavo.endcycle;

/**
 * Merge steps shared by the schemas.
 */
public final class SchemaUtils {
	/** Stores in message the merge of its unknown fields with those of other. */
	public static <T, UT> void mergeUnknownFields(MessageSchema<UT, ?> schema, T message, T other) {
		UT messageUnknowns = schema.getUnknownFields(message);
		UT otherUnknowns = schema.getUnknownFields(other);
		// The merged value replaces message's unknown fields through setFields; nothing is added
		// in place.
		schema.setFields(message, schema.merge(messageUnknowns, otherUnknowns));
	}

	/** Merges the extensions of other into those of message; a message without changes is left as is. */
	public static <T> void mergeExtensions(ExtensionSchema<?> schema, T message, T other) {
		FieldSet otherExtensions = schema.getExtensions(other);
		// When other has no extension fields, getMutableExtensions is never called for message.
		if (!otherExtensions.fields.isEmpty()) {
			FieldSet messageExtensions = schema.getMutableExtensions(message);
			messageExtensions.mergeFrom(otherExtensions);
		}
	}
}
