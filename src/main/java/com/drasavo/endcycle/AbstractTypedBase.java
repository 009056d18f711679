/*
 * Empty generic base class bounded by ApiResult; it declares no members.
 */
package com.drasavo.endcycle;

public abstract class AbstractTypedBase<R extends ApiResult> {
}
