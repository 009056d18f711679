/*
 * Builds a Schema for a message class by asking a lookup for the class's message info and then
 * picking a schema variant. Two checks decide the variant. Whether the class extends
 * GeneratedMessage2 chooses the lite or the full helper set. Whether the info reports a message
 * set or proto2 syntax decides whether an extension schema is supplied. The no-argument
 * constructor combines MessageInfoFactory's instance with a lookup loaded by reflection, falling
 * back to a null lookup when reflection fails.
 */
package com.drasavo.endcycle;

public final class ManifestSchemaFactory implements SchemaFactory {

    /**
     * Fallback lookup returned by getDefaultMessageInfoFactory when the reflective load throws.
     */
    public static final UnitLookup DEFAULT_FACTORY = new NullMessageInfoFactory();

    public final UnitLookup messageInfoFactory;

    public ManifestSchemaFactory() {
        this(new DefaultMessageInfoFactory(MessageInfoFactory.getInstance(), getDefaultMessageInfoFactory()));
    }

    public ManifestSchemaFactory(UnitLookup messageInfoFactory) {
        // A null lookup is rejected here, so createSchema can call messageInfoFactory without
        // checking it.
        ProtoUtils.checkNotNull(messageInfoFactory, "messageInfoFactory");
        this.messageInfoFactory = messageInfoFactory;
    }

    /**
     * Creates a new schema for the given message type.
     */
    @Override
    public <T> Schema<T> createSchema(Class<T> messageType) {
        // The class is checked before its message info is fetched.
        SchemaKind.checkClass(messageType);
        var messageInfo = messageInfoFactory.get(messageType);
        // Message sets go to MessageSchema3. GeneratedMessage2 subclasses pair the lite kind with
        // the lite extension schema, and all other classes pair proto3 with the full extension
        // schema.
        if (messageInfo.isMessageSet()) {
            if (GeneratedMessage2.class.isAssignableFrom(messageType)) {
                return MessageSchema3.create(
                        SchemaKind.lite(),
                        ExtensionSchemas.lite(),
                        messageInfo.getMessageInfo());
            }
            return MessageSchema3.create(
                    SchemaKind.proto3(),
                    ExtensionSchemas.full(),
                    messageInfo.getMessageInfo());
        }

        // For GeneratedMessage2 subclasses, proto2 syntax gets the lite extension schema, and any
        // other syntax passes null, so such schemas carry no extensions.
        if (GeneratedMessage2.class.isAssignableFrom(messageType)) {
            if (isProto2(messageInfo)) {
                return MessageSchema2.create(
                        messageType,
                        messageInfo,
                        RecordFactory.lite(),
                        Checker.lite(),
                        SchemaKind.lite(),
                        ExtensionSchemas.lite(),
                        FieldFactory.lite());
            }
            return MessageSchema2.create(
                    messageType,
                    messageInfo,
                    RecordFactory.lite(),
                    Checker.lite(),
                    SchemaKind.lite(),
                    null /* no extensions */,
                    FieldFactory.lite());
        }
        // For all remaining classes, proto2 uses the proto3 kind with full extensions, and any
        // other syntax uses the generated kind with no extensions.
        if (isProto2(messageInfo)) {
            return MessageSchema2.create(
                    messageType,
                    messageInfo,
                    RecordFactory.full(),
                    Checker.full(),
                    SchemaKind.proto3(),
                    ExtensionSchemas.full(),
                    FieldFactory.full());
        }
        return MessageSchema2.create(
                messageType,
                messageInfo,
                RecordFactory.full(),
                Checker.full(),
                SchemaKind.generated(),
                null /* no extensions */,
                FieldFactory.full());
    }

    public static boolean isProto2(Holder messageInfo) {
        return messageInfo.getSyntax() == GeneratedMessage2.Syntax.PROTO2;
    }

    public static UnitLookup getDefaultMessageInfoFactory() {
        try {
            // Looking the class up by name means it is only required at run time. A missing class,
            // a missing method or a failed invocation all end in the catch below.
            var factory = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            var method = factory.getDeclaredMethod("getInstance");
            return (UnitLookup) method.invoke(null);
        } catch (java.lang.Exception e) {
            // On any error, fall back to the default factory.
            return DEFAULT_FACTORY;
        }
    }

}
