/*
 * Schema for MessageSet messages, whose content is unknown fields plus extensions. Each operation
 * combines the unknown-field part, reached via unknownSchema, with the extension FieldSet, reached
 * via extensionSchema. hasExtensions is fixed from the default instance at construction and gates
 * extensions in isEqual, hashCode, mergeFrom and getSerializedSize. writeTo, isInitialized and
 * makeImmutable always consult the extensions.
 */
package com.drasavo.endcycle;

import com.google.android.gms.internal.drive.zznr;

import java.util.Iterator;
import java.util.Map;

public final class MessageSchema3<T> implements Schema<T> {

  public final MessageSchema<?,?> unknownSchema;

  public final boolean hasExtensions;

  public final ExtensionSchema<?> extensionSchema;

  public MessageSchema3(MessageSchema<?,?> unknownSchema,
      ExtensionSchema<?> extensionSchema, ServiceSession defaultInstance) {
    this.unknownSchema = unknownSchema;
    this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
    this.extensionSchema = extensionSchema;
  }

  public static <T> MessageSchema3<T> create(MessageSchema<?, ?> unknownSchema,
      ExtensionSchema<?> extensionSchema, ServiceSession defaultInstance) {
    return new MessageSchema3<T>(unknownSchema, extensionSchema, defaultInstance);
  }

  @Override
  public boolean isEqual(T message, T other) {
    if (!unknownSchema.getUnknownFields(message).equals(unknownSchema.getUnknownFields(other))) {
      return false;
    }
    if (hasExtensions) {
      FieldSet<?> messageExt = extensionSchema.getExtensions(message);
      FieldSet<?> otherExt = extensionSchema.getExtensions(other);
      return messageExt.equals(otherExt);
    }
    return true;
  }

  @Override
  public boolean isInitialized(T message) {
    // Only the extensions decide this; unknown fields are not checked.
    FieldSet<?> messageExt = extensionSchema.getExtensions(message);
    return messageExt.isInitialized();
  }

  @Override
  public int hashCode(T message) {
    int hashCode = unknownSchema.getUnknownFields(message).hashCode();
    if (hasExtensions) {
      FieldSet<?> messageExt = extensionSchema.getExtensions(message);
      // With an unknown-field hash of 7 and an extension hash of 3, the result is 7×53+3 = 374.
      hashCode = hashCode * 53 + messageExt.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void mergeFrom(T message, T other) {
    SchemaUtils.mergeUnknownFields(unknownSchema, message, other);

    if (hasExtensions) {
      SchemaUtils.mergeExtensions(extensionSchema, message, other);
    }
  }

  @Override
  public void writeTo(T message, Writer2 writer)
      throws ProtoStream.ParseError {
    // Extensions are written first, each as a MessageSet item keyed by its field number, followed
    // by the unknown fields.
    FieldSet<?> extensions = extensionSchema.getExtensions(message);
    Iterator<?> iterator = extensions.iterator();
    while (iterator.hasNext()) {
      Map.Entry<?, ?> extension = (Map.Entry<?, ?>) iterator.next();
      ProtoFieldDescriptor fieldDescriptor = (ProtoFieldDescriptor) extension.getKey();
      // Each item must hold exactly one message, so repeated, packed or non-message extensions are
      // rejected.
      if (fieldDescriptor.getLiteType() != zznr.MESSAGE
          || fieldDescriptor.isRepeated()
          || fieldDescriptor.isPacked()) {
        throw new IllegalStateException("Found invalid MessageSet item.");
      }
      // Lazy entries are written straight from the LazyValue2's list, since
      // LazyFieldEntry.getValue throws for any set value.
      if (extension instanceof LazyFieldEntry) {
        writer.writeMessageSetItem(fieldDescriptor.getNumber(),
            (Object) ((LazyFieldEntry) extension).getEntryValue().getList());
      } else {
        writer.writeMessageSetItem(fieldDescriptor.getNumber(), extension.getValue());
      }
    }
    ((MessageSchema) unknownSchema).writeTo(unknownSchema.getUnknownFields(message), writer);
  }

  @Override
  public void makeImmutable(T message) {
    unknownSchema.makeImmutable(message);
    extensionSchema.markImmutable(message);
  }

  @Override
  public int getSerializedSize(T message) {
    int size = 0;
    size += ((MessageSchema) unknownSchema).getSize(unknownSchema.getUnknownFields(message));
    if (hasExtensions) {
      FieldSet<?> extensions = extensionSchema.getExtensions(message);
      size += extensions.getSerializedSize();
    }
    return size;
  }
}
