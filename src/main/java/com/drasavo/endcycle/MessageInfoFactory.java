/*
 * Singleton lookup that supplies message info only for GeneratedMessage2 subclasses, by calling
 * dynamicMethod with BUILD_MESSAGE_INFO on the type's default instance.
 */
package com.drasavo.endcycle;

public final class MessageInfoFactory implements UnitLookup {
   public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

   public static MessageInfoFactory getInstance() {
      return INSTANCE;
   }

   @Override
   public final boolean has(Class<?> messageType) {
      // Uses the same test as get, so a true result here means get will not throw
      // IllegalArgumentException.
      return GeneratedMessage2.class.isAssignableFrom(messageType);
   }

   @Override
   public final Holder get(Class<?> messageType) {
      if (GeneratedMessage2.class.isAssignableFrom(messageType)) {
         try {
            return (Holder) GeneratedMessage2.getDefaultInstance(messageType.asSubclass(GeneratedMessage2.class)).dynamicMethod(GeneratedMessage2.Syntax.BUILD_MESSAGE_INFO, null, null);
         } catch (Exception e) {
            String name = String.valueOf(messageType.getName());
            throw new RuntimeException(name.length() != 0 ? "Unable to get message info for ".concat(name) : new String("Unable to get message info for "), e);
         }
      } else {
         String name = String.valueOf(messageType.getName());
         throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
      }
   }
}
