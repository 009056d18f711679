/*
 * Combines several unit lookups into one, asking each in array order and answering with the first
 * that reports having the requested type; get throws UnsupportedOperationException naming the type
 * when none does.
 */
package com.drasavo.endcycle;

public final class DefaultMessageInfoFactory
  implements UnitLookup
{
  public UnitLookup[] factories;
  
  public DefaultMessageInfoFactory(UnitLookup... factories)
  {
    this.factories = factories;
  }
  
  @Override
  public final boolean has(Class<?> type)
  {
    for (UnitLookup factory : this.factories) {
      if (factory.has(type)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final Holder get(Class<?> type)
  {
    for (UnitLookup factory : this.factories) {
      // Checks has before get, so each lookup is only asked for types it claims.
      if (factory.has(type)) {
        return factory.get(type);
      }
    }
    String str = String.valueOf(type.getName());
    throw new UnsupportedOperationException(str.length() != 0 ? "No factory is available for message type: ".concat(str) : new String("No factory is available for message type: "));
  }
}
