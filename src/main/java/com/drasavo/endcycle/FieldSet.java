/*
 * Holds protocol-message field values keyed by field descriptors in a SmallSortedMap. Whole-set
 * operations walk the indexed entries up to getArraySize, then the rest through iterableEntries.
 * setField checks each value, or each list element, against the descriptor's field type before
 * storing. mergeEntry and mergeFrom fold another set into this one with copies of mutable values.
 * The static helpers size and write one field in protocol buffer wire format; makeImmutable
 * freezes the map, and the shared EMPTY set is built frozen.
 */
package com.drasavo.endcycle;

import com.google.android.gms.internal.drive.zznm;
import com.google.android.gms.internal.drive.zznr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldSet<FieldDescriptorType extends ProtoFieldDescriptor<FieldDescriptorType>>
{
  /**
   * Built through the boolean constructor, so its zero-capacity map is frozen; emptySet hands out
   * this single instance for every type parameter.
   */
  public static final FieldSet EMPTY = new FieldSet<>(true);
  
  public final SmallSortedMap<FieldDescriptorType, Object> fields;
  
  /**
   * Set only by makeImmutable and never cleared in this class.
   */
  public boolean immutable;
  /**
   * Becomes true when setField stores a LazyValue2, and clone copies it; it is never reset here,
   * so the iterators keep wrapping even after the lazy value is replaced.
   */
  public boolean hasLazyField = false;
  
  public FieldSet()
  {
    this.fields = SmallSortedMap.create(16);
  }
  
  /**
   * The argument is ignored: this constructor always yields an empty, immutable set.
   */
  public FieldSet(boolean empty)
  {
    this.fields = SmallSortedMap.create(0);
    makeImmutable();
  }
  
  public static <T extends ProtoFieldDescriptor<T>> FieldSet<T> emptySet()
  {
    return EMPTY;
  }
  
  /**
   * Same wrapping rule as iterator, but walks lazyEntrySet.
   */
  public final Iterator<Map.Entry<FieldDescriptorType, Object>> iterator2()
  {
    // With lazy values present, entries are wrapped in EntryIterator; otherwise the map's own
    // iterator is returned unwrapped.
    if (this.hasLazyField) {
      return new EntryIterator<>(this.fields.lazyEntrySet().iterator());
    }
    return this.fields.lazyEntrySet().iterator();
  }
  
  public final boolean isImmutable()
  {
    return this.immutable;
  }
  
  /**
   * Returns false at the first entry failing isEntryInitialized, so an empty set counts as
   * initialized.
   */
  public final boolean isInitialized()
  {
    for (int i = 0; i < this.fields.getArraySize(); i++) {
      if (!isEntryInitialized(this.fields.getEntry(i))) {
        return false;
      }
    }
    for (Map.Entry<FieldDescriptorType, Object> entry : this.fields.iterableEntries()) {
      if (!isEntryInitialized(entry)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final Object clone()
  {
    // The copy is mutable whatever this set's state. Values go through setField, so they are
    // type-checked again and repeated lists get a new ArrayList, but the element objects
    // themselves are shared.
    FieldSet<FieldDescriptorType> copy = new FieldSet<FieldDescriptorType>();
    for (int i = 0; i < this.fields.getArraySize(); i++)
    {
      Map.Entry<FieldDescriptorType, Object> entry = this.fields.getEntry(i);
      ((FieldSet)copy).setField((ProtoFieldDescriptor) entry.getKey(), entry.getValue());
    }
    for (Map.Entry<FieldDescriptorType, Object> entry : this.fields.iterableEntries()) {
      ((FieldSet)copy).setField((ProtoFieldDescriptor)entry.getKey(), entry.getValue());
    }
    ((FieldSet)copy).hasLazyField = hasLazyField;
    return copy;
  }
  
  public final Iterator<Map.Entry<FieldDescriptorType, Object>> iterator()
  {
    if (this.hasLazyField) {
      return new EntryIterator<>(this.fields.entrySet().iterator());
    }
    return this.fields.entrySet().iterator();
  }
  
  public final void makeImmutable()
  {
    // Idempotent: a second call leaves the already frozen map alone.
    if (this.immutable) {
      return;
    }
    this.fields.makeImmutable();
    this.immutable = true;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FieldSet)) {
      return false;
    }
    FieldSet<?> otherSet = (FieldSet<?>)other;
    // Only the stored fields take part; immutable and hasLazyField are ignored, matching hashCode.
    return this.fields.equals(otherSet.fields);
  }
  
  @Override
  public final int hashCode()
  {
    return this.fields.hashCode();
  }
  
  /**
   * Only message-typed fields are checked. Every element of a repeated list must report
   * isInitialized; a singular LazyValue2 passes unchecked; a singular value of any other class
   * throws. Non-message fields always pass.
   */
  public static boolean isEntryInitialized(Map.Entry entry)
  {
    ProtoFieldDescriptor capMessage = (ProtoFieldDescriptor)entry.getKey();
    if (capMessage.getLiteType() == zznr.MESSAGE)
    {
      if (capMessage.isRepeated())
      {
        for (ServiceSession message : (List<ServiceSession>)entry.getValue()) {
          if (!message.isInitialized()) {
            return false;
          }
        }
      }
      else
      {
        Object value = entry.getValue();
        if ((value instanceof ServiceSession))
        {
          if (!((ServiceSession)value).isInitialized()) {
            return false;
          }
        }
        else if (!(value instanceof LazyValue2)) {
          throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        }
      }
    }
    return true;
  }
  
  /**
   * Sums getMessageSetEntrySize over both parts of the map, so singular message fields are sized
   * with the message-set extension encoding rather than computeFieldSize.
   */
  public final int getSerializedSize()
  {
    int size = 0;
    for (int i = 0; i < this.fields.getArraySize(); i++)
    {
      size += getMessageSetEntrySize(this.fields.getEntry(i));
    }
    for (Map.Entry<FieldDescriptorType, Object> entry : this.fields.iterableEntries()) {
      size += getMessageSetEntrySize(entry);
    }
    return size;
  }
  
  public static int getMessageSetEntrySize(Map.Entry entry)
  {
    ProtoFieldDescriptor descriptor = (ProtoFieldDescriptor)entry.getKey();
    Object value = entry.getValue();
    // Only singular, unpacked message fields take the message-set path, with a separate size call
    // for lazily held values; every other field falls to computeFieldSize.
    if (descriptor.getLiteType() == zznr.MESSAGE && !descriptor.isRepeated() && !descriptor.isPacked())
    {
      if ((value instanceof LazyValue2)) {
        return ProtoStream.computeLazyMessageSetExtensionSize(descriptor.getNumber(), (LazyValue2)value);
      }
      return ProtoStream.computeMessageSetExtensionSize(descriptor.getNumber(), (ServiceSession)value);
    }
    return computeFieldSize(descriptor, value);
  }
  
  /**
   * Returns null when the descriptor is absent. A stored LazyValue2 is never returned:
   * LazyValue2.unsupported is called, and if it returns, throw null raises a NullPointerException.
   */
  public final Object getField(FieldDescriptorType descriptor)
  {
    Object value = this.fields.get(descriptor);
    if ((value instanceof LazyValue2))
    {
      LazyValue2.unsupported();
      throw null;
    }
    return value;
  }
  
  public final void setField(FieldDescriptorType descriptor, Object value)
  {
    // A repeated field must be given a List, which is copied into a new ArrayList, so later
    // changes to the caller's list do not reach this set; an empty list is stored as empty.
    if (descriptor.isRepeated())
    {
      if (!(value instanceof List)) {
        throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
      }
      ArrayList list = new ArrayList();
      list.addAll((List)value);
      Iterator<Object> iterator = list.iterator();
      while (iterator.hasNext())
      {
        Object element = iterator.next();
        verifyType(descriptor.getFieldType(), element);
      }
      value = list;
    }
    else
    {
      verifyType(descriptor.getFieldType(), value);
    }
    if ((value instanceof LazyValue2)) {
      // Only a singular value can trigger this, because repeated values have just been replaced by
      // an ArrayList.
      this.hasLazyField = true;
    }
    this.fields.putEntry(descriptor, value);
  }
  
  /**
   * A repeated field appends copies of the incoming elements to the existing list, creating one if
   * absent. A singular message is stored as a copy when absent, otherwise merged. Any other field
   * is replaced by a copy of the incoming value.
   */
  public final void mergeEntry(Map.Entry<FieldDescriptorType, Object> entry)
  {
    FieldDescriptorType capMessage = entry.getKey();
    Object value = entry.getValue();
    // Incoming lazy values are rejected the same way getField rejects stored ones.
    if ((value instanceof LazyValue2))
    {
      LazyValue2.unsupported();
      throw null;
    }
    if (capMessage.isRepeated())
    {
      Object existing = getField(capMessage);
      if (existing == null)
      {
        existing = new ArrayList();
      }
      for (Object element : (List)value) {
        ((List)existing).add(cloneIfMutable(element));
      }
      this.fields.putEntry(capMessage, existing);
    }
    else if (capMessage.getLiteType() == zznr.MESSAGE)
    {
      Object existing = getField(capMessage);
      if (existing == null)
      {
        this.fields.putEntry(capMessage, cloneIfMutable(value));
      }
      else
      {
        // A CloneableMessage is merged through mergeMutable; any other existing message is merged
        // into a builder from its handle and rebuilt, so the stored object is replaced.
        if ((existing instanceof CloneableMessage)) {
          existing = capMessage.mergeMutable((CloneableMessage)existing, (CloneableMessage)value);
        } else {
          existing = capMessage.mergeBuilder(((ServiceSession)existing).getHandle(), (ServiceSession)value).build();
        }
        this.fields.putEntry(capMessage, existing);
      }
    }
    else
    {
      this.fields.putEntry(capMessage, cloneIfMutable(value));
    }
  }
  
  /**
   * A packed list adds one tag and a varint length prefix to the sum of untagged element sizes.
   * For three one-byte elements, a one-byte tag and a one-byte prefix, that is 3 + 1 + 1 = 5. An
   * unpacked list pays a tag per element instead.
   */
  public static int computeFieldSize(ProtoFieldDescriptor<?> captureType, Object captureValue)
  {
    zznm fieldType = captureType.getFieldType();
    int captureNum = captureType.getNumber();
    if (captureType.isRepeated())
    {
      int size = 0;
      if (captureType.isPacked())
      {
        for (Iterator<?> iterator = ((List)captureValue).iterator(); iterator.hasNext();)
        {
          Object element = iterator.next();
          size += computeElementSizeNoTag(fieldType, element);
        }
        return size + ProtoStream.computeTagSize(captureNum) + ProtoStream.computeVarint32Size(size);
      }
      for (Iterator<?> iterator = ((List)captureValue).iterator(); iterator.hasNext();)
      {
        Object element = iterator.next();
        size += computeElementSize(fieldType, captureNum, element);
      }
      return size;
    }
    return computeElementSize(fieldType, captureNum, captureValue);
  }
  
  public static void writeElement(ProtoStream stream, zznm fieldType, int number, Object value)
    throws ProtoStream.ParseError
  {
    // A group is bracketed by a tag of type 3 before its body and type 4 after it, with no length
    // prefix.
    if (fieldType == zznm.GROUP)
    {
      ServiceSession message = (ServiceSession)value;
      ProtoUtils.checkNotNull(message);
      stream.writeTag(number, 3);
      message.bind(stream);
      stream.writeTag(number, 4);
      return;
    }
    // Every other type writes its tag using the type's own zzfk value, then the untagged payload
    // chosen below.
    stream.writeTag(number, fieldType.zzfk());
    switch (fieldType)
    {
    case DOUBLE: 
      stream.writeDoubleNoTag(((Double)value).doubleValue());
      break;
    case FLOAT: 
      stream.writeFloatNoTag(((Float)value).floatValue());
      break;
    case INT64: 
      stream.writeInt64NoTag(((Long)value).longValue());
      break;
    case UINT64: 
      stream.writeInt64NoTag(((Long)value).longValue());
      break;
    case INT32: 
      stream.writeInt32NoTag(((Integer)value).intValue());
      break;
    case FIXED64: 
      stream.writeFixed64NoTag(((Long)value).longValue());
      break;
    case FIXED32: 
      stream.writeFixed32NoTag(((Integer)value).intValue());
      break;
    case BOOL: 
      stream.writeBoolNoTag(((Boolean)value).booleanValue());
      break;
    case GROUP: 
      ((ServiceSession)value).bind(stream);
      break;
    case MESSAGE: 
      stream.writeMessageNoTag((ServiceSession)value);
      break;
    case STRING: 
      // String fields accept either a ByteBlob, written as raw bytes, or a String.
      if ((value instanceof ByteBlob)) {
        stream.writeBytesNoTag((ByteBlob)value);
      } else {
        stream.writeStringNoTag((String)value);
      }
      break;
    case BYTES: 
      if ((value instanceof ByteBlob))
      {
        stream.writeBytesNoTag((ByteBlob)value);
      }
      else
      {
        byte[] bytes = (byte[])value;
        stream.writeByteArrayNoTag(bytes, 0, bytes.length);
      }
      break;
    case UINT32: 
      stream.writeUInt32NoTag(((Integer)value).intValue());
      break;
    case SFIXED32: 
      stream.writeFixed32NoTag(((Integer)value).intValue());
      break;
    case SFIXED64: 
      stream.writeFixed64NoTag(((Long)value).longValue());
      break;
    case SINT32: 
      stream.writeSInt32NoTag(((Integer)value).intValue());
      break;
    case SINT64: 
      stream.writeSInt64NoTag(((Long)value).longValue());
      break;
    case ENUM: 
      // Enums are written by number: getCount of a Countable, or the Integer itself.
      if ((value instanceof Countable)) {
        stream.writeInt32NoTag(((Countable)value).getCount());
      } else {
        stream.writeInt32NoTag(((Integer)value).intValue());
      }
      break;
    default:
      break;
    }
  }
  
  public static int computeElementSize(zznm fieldType, int fieldNumber, Object captureValue)
  {
    // For a group the tag size is doubled because writeElement emits both a start and an end tag:
    // a one-byte tag costs 2 bytes plus the group body.
    int i = ProtoStream.computeTagSize(fieldNumber);
    if (fieldType == zznm.GROUP)
    {
      ProtoUtils.checkNotNull((ServiceSession)captureValue);
      i <<= 1;
    }
    return i + computeElementSizeNoTag(fieldType, captureValue);
  }
  
  public final void mergeFrom(FieldSet<FieldDescriptorType> captureOther)
  {
    for (int i = 0; i < captureOther.fields.getArraySize(); i++) {
      mergeEntry(captureOther.fields.getEntry(i));
    }
    for (Map.Entry<FieldDescriptorType, Object> entry : captureOther.fields.iterableEntries()) {
      mergeEntry(entry);
    }
  }
  
  /**
   * Copies CloneableMessage values and byte arrays so the set does not share them with the source;
   * every other value, including ServiceSession and ByteBlob, is returned as the same object.
   */
  public static Object cloneIfMutable(Object value)
  {
    if ((value instanceof CloneableMessage)) {
      return ((CloneableMessage)value).copy();
    }
    if ((value instanceof byte[]))
    {
      byte[] bytes = (byte[])value;
      byte[] arrayOfByte = new byte[bytes.length];
      System.arraycopy(bytes, 0, arrayOfByte, 0, bytes.length);
      return arrayOfByte;
    }
    return value;
  }
  
  public static int computeElementSizeNoTag(zznm fieldType, Object t)
  {
    // Mirrors the per-type dispatch in writeElement, but returns sizes; a type not listed throws a
    // RuntimeException.
    switch (fieldType)
    {
    case DOUBLE: 
      return ProtoStream.computeDoubleSizeNoTag(((Double)t).doubleValue());
    case FLOAT: 
      return ProtoStream.computeFloatSizeNoTag(((Float)t).floatValue());
    case INT64: 
      return ProtoStream.computeInt64SizeNoTag(((Long)t).longValue());
    case UINT64: 
      return ProtoStream.computeUInt64SizeNoTag(((Long)t).longValue());
    case INT32: 
      return ProtoStream.computeInt32SizeNoTag(((Integer)t).intValue());
    case FIXED64: 
      return ProtoStream.computeFixed64SizeNoTag(((Long)t).longValue());
    case FIXED32: 
      return ProtoStream.computeFixed32SizeNoTag(((Integer)t).intValue());
    case BOOL: 
      return ProtoStream.computeBoolSizeNoTag(((Boolean)t).booleanValue());
    case GROUP: 
      return ProtoStream.computeGroupSizeNoTag((ServiceSession)t);
    case MESSAGE: 
      if ((t instanceof LazyValue2)) {
        return ProtoStream.computeLazyFieldSizeNoTag((LazyValue2)t);
      }
      return ProtoStream.computeMessageSizeNoTag((ServiceSession)t);
    case STRING: 
      if ((t instanceof ByteBlob)) {
        return ProtoStream.computeBytesSizeNoTag((ByteBlob)t);
      }
      return ProtoStream.computeStringSizeNoTag((String)t);
    case BYTES: 
      if ((t instanceof ByteBlob)) {
        return ProtoStream.computeBytesSizeNoTag((ByteBlob)t);
      }
      return ProtoStream.computeByteArraySizeNoTag((byte[])t);
    case UINT32: 
      return ProtoStream.computeUInt32SizeNoTag(((Integer)t).intValue());
    case SFIXED32: 
      return ProtoStream.computeSFixed32SizeNoTag(((Integer)t).intValue());
    case SFIXED64: 
      return ProtoStream.computeSFixed64SizeNoTag(((Long)t).longValue());
    case SINT32: 
      return ProtoStream.computeSInt32SizeNoTag(((Integer)t).intValue());
    case SINT64: 
      return ProtoStream.computeSInt64SizeNoTag(((Long)t).longValue());
    case ENUM: 
      if ((t instanceof Countable)) {
        return ProtoStream.computeEnumSizeNoTag(((Countable)t).getCount());
      }
      return ProtoStream.computeEnumSizeNoTag(((Integer)t).intValue());
    default:
      throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
    }
  }
  
  public static void verifyType(zznm fieldType, Object value)
  {
    // Null is checked before any type test. The switch maps the field type's zzfj category to the
    // Java classes accepted for it, and a category with no case leaves bool false, so such a value
    // throws.
    ProtoUtils.checkNotNull(value);
    boolean bool = false;
    switch (fieldType.zzfj())
    {
    case INT: 
      bool = (value instanceof Integer);
      break;
    case LONG: 
      bool = (value instanceof Long);
      break;
    case FLOAT: 
      bool = (value instanceof Float);
      break;
    case DOUBLE: 
      bool = (value instanceof Double);
      break;
    case BOOLEAN: 
      bool = (value instanceof Boolean);
      break;
    case STRING: 
      bool = (value instanceof String);
      break;
    case BYTE_STRING: 
      // Bytes accept a ByteBlob or a byte[], enums an Integer or a Countable, and messages a
      // ServiceSession or a LazyValue2.
      bool = ((value instanceof ByteBlob)) || ((value instanceof byte[]));
      break;
    case ENUM: 
      bool = ((value instanceof Integer)) || ((value instanceof Countable));
      break;
    case MESSAGE: 
      bool = ((value instanceof ServiceSession)) || ((value instanceof LazyValue2));
      break;
    default:
      break;
    }
    if (!bool) {
      throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
    }
  }
}
